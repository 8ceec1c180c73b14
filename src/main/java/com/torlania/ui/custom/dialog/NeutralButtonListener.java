/*
 * Forwards a neutral-button click to the builder's neutralListener with the dialog and
 * BUTTON_NEUTRAL. The listener is read at click time, and nothing here dismisses the dialog.
 */
package com.torlania.ui.custom.dialog;

import android.content.DialogInterface;
import android.view.View;

class NeutralButtonListener implements android.view.View.OnClickListener {
        final DialogBuilder builder;
        private final CustomDialog dialog;

        NeutralButtonListener(DialogBuilder builder, CustomDialog dialog) {
            this.builder = builder;
            this.dialog = dialog;
        }

    @Override
	public void onClick(View v)
    {
        builder.neutralListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
    }
}
