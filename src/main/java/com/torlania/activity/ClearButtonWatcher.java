/*
 * Sets the given view visible whenever the watched text is non-empty and invisible (still taking
 * its space) when emptied; only afterTextChanged acts, the other two callbacks are left empty.
 */
package com.torlania.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入框有内容时才显示清除按钮
 */
class ClearButtonWatcher implements TextWatcher {

	private final View clearButton;

	ClearButtonWatcher(View clearButton) {
		this.clearButton = clearButton;
	}

	@Override
	public void afterTextChanged(Editable s) {
		clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
