/*
 * Set by DialogBuilder.create when positive text was given without a callback; clicking the
 * confirm button only dismisses the dialog.
 */
package com.torlania.ui.custom.dialog;

import android.view.View;

class PositiveDismissListener implements android.view.View.OnClickListener {
        final DialogBuilder builder;
        private final CustomDialog dialog;

        PositiveDismissListener(DialogBuilder builder, CustomDialog dialog) {
            this.builder = builder;
            this.dialog = dialog;
        }

    @Override
		public void onClick(View v)
    {
        dialog.dismiss();
    }
}
