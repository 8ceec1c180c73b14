/*
 * Forwards a confirm-button click to the builder's positiveListener with the dialog and
 * BUTTON_POSITIVE. The listener is read when clicked, and the dialog stays open unless the
 * callback closes it.
 */
package com.torlania.ui.custom.dialog;

import android.content.DialogInterface;
import android.view.View;

class PositiveButtonListener implements android.view.View.OnClickListener {
        final DialogBuilder builder;
        private final CustomDialog dialog;
        
        PositiveButtonListener(DialogBuilder builder, CustomDialog dialog) {
            this.builder = builder;
            this.dialog = dialog;
        }

    @Override
		public void onClick(View v)
    {
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
