/*
 * A plain Dialog subclass that passes the given context and theme resource on to Dialog.
 */
package com.torlania.ui.custom.dialog;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }
}
