/*
 * Collects a title, message, optional content view and button texts with listeners through chained
 * setters. create() then builds a CustomDialog from R.layout.customdialog. For each button, create
 * shows it with a forwarding listener when a callback was supplied, shows it with a dismiss-only
 * listener when only text was given, or hides it along with its divider. The forwarding listeners
 * read the package-visible listener fields of this builder when clicked.
 */
package com.torlania.ui.custom.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.woyaoliuba.app.R;

@SuppressLint("WrongViewCast") public class DialogBuilder {
    
    private Context context;
    private String message;
    private String title;
    private String positiveText;
    /**
     * These fields are package-visible so the button listener classes can read them on click.
     */
    OnClickListener positiveListener;
    OnClickListener negativeListener;
    OnClickListener neutralListener;
    private String negativeText;
    private String neutralText;
    private View contentView;

    public DialogBuilder(Context context) {
        this.context = context;
    }
    
    @SuppressLint("WrongViewCast")
	public CustomDialog create() {
        CustomDialog dialog;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog = new CustomDialog(context, R.style.mystyle);
        View layout = inflater.inflate(R.layout.customdialog, null);
        dialog.addContentView(layout, new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        ((TextView) layout.findViewById(R.id.title)).setText(title);
        ((TextView) layout.findViewById(R.id.title)).getPaint().setFakeBoldText(true);
        // With no title text, the message is centered.
        if(title==null||title.trim().length()==0)
        {
        	((TextView) layout.findViewById(R.id.message)).setGravity(Gravity.CENTER);
        }
        
        // The neutral button appears only when neutral, positive and negative texts are all set;
        // otherwise it and single_line are hidden.
        if (neutralText != null && positiveText != null && negativeText != null) {
            ((Button) layout.findViewById(R.id.confirm_btn)).setText(positiveText);
            if (neutralListener != null) { 
                layout.findViewById(R.id.neutral_btn)
                        .setOnClickListener(new NeutralButtonListener(this, dialog));
            } else {
                layout.findViewById(R.id.neutral_btn)
                        .setOnClickListener(new NeutralDismissListener(this, dialog));
			}
		} else {
            layout.findViewById(R.id.neutral_btn).setVisibility(View.GONE);
            layout.findViewById(R.id.single_line).setVisibility(View.GONE);
		}
		if (positiveText != null) {
			((Button) layout.findViewById(R.id.confirm_btn)).setText(positiveText);
			if (positiveListener != null) {
                layout.findViewById(R.id.confirm_btn)
                        .setOnClickListener(new PositiveButtonListener(this, dialog));
            } else {
                layout.findViewById(R.id.confirm_btn)
                        .setOnClickListener(new PositiveDismissListener(this, dialog));
			}
		} else {
            // With no positive button, the cancel button takes the single-button background so it
            // spans the row alone.
            layout.findViewById(R.id.confirm_btn).setVisibility(View.GONE);
            layout.findViewById(R.id.second_line).setVisibility(View.GONE);
            layout.findViewById(R.id.cancel_btn).setBackgroundResource(R.drawable.single_btn_select);

		}
        if (negativeText != null) {
            ((Button) layout.findViewById(R.id.cancel_btn)).setText(negativeText);
            if (negativeListener != null) {
                layout.findViewById(R.id.cancel_btn)
                        .setOnClickListener(new NegativeButtonListener(this, dialog));
            } else {
                layout.findViewById(R.id.cancel_btn)
                        .setOnClickListener(new NegativeDismissListener(this, dialog));
            }
        } else {
            // Mirrors the positive case: the confirm button gets the single-button background when
            // it stands alone.
            layout.findViewById(R.id.cancel_btn).setVisibility(View.GONE);
            layout.findViewById(R.id.second_line).setVisibility(View.GONE);
            layout.findViewById(R.id.confirm_btn).setBackgroundResource(R.drawable.single_btn_select);

        }
        if (message != null) {
            ((TextView) layout.findViewById(R.id.message)).setText(message);
        } 
        // A supplied content view goes into content_p at full width and takes the place of the
        // message text, which is hidden even if set.
        if (contentView != null) {
        	Log.i("GFH", "contentView!===null");
        	((LinearLayout) layout.findViewById(R.id.content_p)).addView(contentView,new android.view.ViewGroup.LayoutParams(
        			android.view.ViewGroup.LayoutParams.MATCH_PARENT,
        			android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        	layout.findViewById(R.id.message).setVisibility(View.GONE);
        }
        dialog.setContentView(layout);
        return dialog;
    }
    
    public DialogBuilder setTitle(int title) {
        // Reads text from a string resource; the result is cast to String.
        this.title = (String) context.getText(title);
        return this;
    }
    
	public DialogBuilder setPositiveButton(int positiveButtonText, OnClickListener listener) {
        this.positiveText = (String) context.getText(positiveButtonText);
        this.positiveListener = listener;
        return this;
    }
    public DialogBuilder setContentView(View view)
    {
    	this.contentView=view;
    	return this;
    }

	public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

	public DialogBuilder setNegativeButton(int negativeButtonText,
			OnClickListener listener) {
        this.negativeText = (String) context.getText(negativeButtonText);
        this.negativeListener = listener;
        return this;
    }
    
}
