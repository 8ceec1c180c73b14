/*
 * Forwards a cancel-button click to the builder's negativeListener with the dialog and
 * BUTTON_NEGATIVE. It does not dismiss the dialog itself, so the callback must close it if needed.
 */
package com.torlania.ui.custom.dialog;

import android.content.DialogInterface;
import android.view.View;

class NegativeButtonListener implements android.view.View.OnClickListener {
        final DialogBuilder builder;
        private final CustomDialog dialog;

		NegativeButtonListener(DialogBuilder builder, CustomDialog dialog) {
            this.builder = builder;
            this.dialog = dialog;
        }

    @Override
		public void onClick(View v)
    {
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
