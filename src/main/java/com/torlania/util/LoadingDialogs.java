/*
 * Builds a loading dialog by inflating loading_layout, putting the string resource textId in its
 * text view, and wrapping the view in a Dialog styled with R.style.dialog. The dialog is returned
 * without being shown, so callers show and dismiss it themselves.
 */
package com.torlania.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.woyaoliuba.app.R;

public class LoadingDialogs
{
    public static Dialog createLoadingDialog(Context context, int textId)
    {

        // Stays null when context is null, so callers must check the result before showing it.
        Dialog loadingDialog = null;

        if (context != null)
        {
            // 首先得到整个View
            View view = LayoutInflater.from(context).inflate(
                    R.layout.loading_layout, null);
            // 获取文本控件
            TextView textView = (TextView) view.findViewById(R.id.loading_tv);
            // 页面中显示文本
            String text = context.getString(textId);
            textView.setText(text);

            // 创建自定义样式dialog
            loadingDialog = new Dialog(context, R.style.dialog);
            // 设置布局
            loadingDialog.setContentView(view);

            Window dialogWindow = loadingDialog.getWindow();
            // 获取window属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Writes the window attributes back as they were read; any size or position change
            // would go on lp before this call.
            dialogWindow.setAttributes(lp);

            // Touching outside does not dismiss the dialog, but the back key does.
            loadingDialog.setCanceledOnTouchOutside(false);
            // 点击返回可关闭对话框
            loadingDialog.setCancelable(true);
        }
        return loadingDialog;

    }

    public static Dialog create(Context context, int textId)
    {
        return createLoadingDialog(context, textId);
    }
}
