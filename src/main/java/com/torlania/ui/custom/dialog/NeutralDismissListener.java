/*
 * Set by DialogBuilder.create for the neutral button when no neutral callback exists; a click only
 * dismisses the dialog.
 */
package com.torlania.ui.custom.dialog;

import android.view.View;

class NeutralDismissListener implements android.view.View.OnClickListener {

    final DialogBuilder builder;
    private final CustomDialog dialog;

    NeutralDismissListener(DialogBuilder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
	public void onClick(View v)
    {
        dialog.dismiss();
    }
}
