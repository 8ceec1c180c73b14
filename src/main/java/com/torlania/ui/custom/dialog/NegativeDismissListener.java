/*
 * Set by DialogBuilder.create when negative text was given without a callback; a click only
 * dismisses the dialog.
 */
package com.torlania.ui.custom.dialog;

import android.view.View;

class NegativeDismissListener implements android.view.View.OnClickListener {
        final DialogBuilder builder;
        private final CustomDialog dialog;
        
        NegativeDismissListener(DialogBuilder builder, CustomDialog dialog) {
            this.builder = builder;
            this.dialog = dialog;
        }

    @Override
		public void onClick(View v)
    {
        dialog.dismiss();
    }
}
