/*
 * Click handler that closes the owning MyPetsActivity by calling finish(), whichever view was
 * clicked.
 */
package com.torlania.activity;

import android.view.View;

class MyPetsBackListener implements View.OnClickListener{
	final MyPetsActivity activity;
	MyPetsBackListener(MyPetsActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
