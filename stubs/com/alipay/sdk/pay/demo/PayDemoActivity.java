// Stand-in for the Alipay sample's pay screen (billing, not rebuilt): a plain screen that says what it stands for.
package com.alipay.sdk.pay.demo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PayDemoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText("支付宝支付示例页（替代页）：本构建不含支付宝 SDK，此页不付款。\n"
                + "Alipay pay sample (stand-in): this build has no Alipay SDK; nothing is paid here.");
        setContentView(text);
    }
}
