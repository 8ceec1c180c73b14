package com.torlania.ui.custom.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torlania.activity.BaseActivity;
import com.torlania.ui.custom.TitleWidget;
import com.torlania.util.HttpUtil;
import com.woyaoliuba.app.R;

/**
 * Shows the page of the extra url (a server address is mapped by HttpUtil.toServer) in a WebView,
 * under the extra title where one is given.
 */
public class WebViewAcitivty extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		Bundle extras = getIntent().getExtras();
		TitleWidget titleWidget = (TitleWidget) findViewById(R.id.mypets_title);
		// Extras must be present with "url"; "title" is optional.
		if (extras.getString("title") != null) {
			titleWidget.setTitle(extras.getString("title"));
		}
		// The activity is the title's finish listener, and onClick finishes on any click it
		// receives.
		titleWidget.setOnTitleFinish(this);
		WebView webView = (WebView) findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		// links open in this view, not in a browser
		webView.setWebViewClient(new WebViewClient());
		// The url passes through HttpUtil.toServer before loading.
		webView.loadUrl(HttpUtil.toServer(this, extras.getString("url")));
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
