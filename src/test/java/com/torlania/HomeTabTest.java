/*
 * Covers the home tab: home() returns once the banner dot group holds two dots. One test checks
 * that the first dot is selected and that a banner tap opens its link in the web screen. It also
 * checks the web pages the activity and points buttons open, that three service buttons open
 * MerchantActivity with no url extra, and that the pay button opens the pay screen. The update
 * test compares the installed version name with the server's: equal versions show no dialog, and a
 * lower one shows a dialog whose progress bar reaches 100.
 */
package com.torlania;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torlania.activity.CheckPayAcvitity;
import com.torlania.activity.HomeActivity;
import com.torlania.activity.MerchantActivity;
import com.torlania.ui.custom.webview.WebViewAcitivty;
import com.woyaoliuba.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab and the app update check. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @BeforeClass
    public static void server() throws Exception {
        StandIn.start();
    }

    private static Activity home() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup dots = home.findViewById(R.id.banner_pointer_group);
        StandIn.waitFor(() -> dots.getChildCount() == 2);
        return home;
    }

    private static String opened(Activity home, int id) {
        home.findViewById(id).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Joins class name and url extra so one string compares both; a missing extra becomes the
        // text "null".
        return intent.getComponent().getClassName() + " " + intent.getStringExtra("url");
    }

    @Test
    public void homeTabShowsServerBannersAndOpensItsPages() {
        Activity home = home();
        ViewGroup dots = home.findViewById(R.id.banner_pointer_group);
        assertTrue(dots.getChildAt(0).isSelected());

        // a tap on the banner opens its link (the first banner's) in the web screen
        View pager = home.findViewById(R.id.banner_pager);
        long t = SystemClock.uptimeMillis();
        // A down and an up 10 ms apart at the same point count as a tap rather than a swipe.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent banner = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewAcitivty.class.getName(), banner.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8080/server/choujiang/index.jsp", banner.getStringExtra("url"));

        // The buttons send urls with one host, but the loaded page below has the banner link's
        // host with the same path.
        String web = WebViewAcitivty.class.getName() + " http://203.0.113.10:8080/server/";
        assertEquals(web + "choujiang/index.jsp", opened(home, R.id.activity_layout));
        assertEquals(web + "jifen/index.jsp", opened(home, R.id.integral_layout));
        Intent mall = new Intent(home, WebViewAcitivty.class).putExtra("url", "http://203.0.113.10:8080/server/jifen/index.jsp");
        Activity page = Robolectric.buildActivity(WebViewAcitivty.class, mall).setup().get();
        WebView webView = page.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1:8080/server/jifen/index.jsp", shadowOf(webView).getLastLoadedUrl());

        // Ends in "null" because these screens are started without a url extra.
        String shop = MerchantActivity.class.getName() + " null";
        assertEquals(shop, opened(home, R.id.take_shower));
        assertEquals(shop, opened(home, R.id.cosmetology_layout));
        assertEquals(shop, opened(home, R.id.medical_care_layout));
        assertEquals(CheckPayAcvitity.class.getName() + " null", opened(home, R.id.pay_btn));
    }

    @Test
    public void updateShownAndDownloadedOnlyWhenTheServerHasANewerVersion() throws Exception {
        // installed 1.0 = the server's record: no update dialog
        home();
        // With no event to watch for, the test waits 1.5 s of wall-clock time before checking that
        // no dialog appeared.
        long end = System.currentTimeMillis() + 1500;
        StandIn.waitFor(() -> System.currentTimeMillis() > end);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The mutable PackageInfo lets the installed version be lowered in place. "0.9" is below
        // the server's record, so the next home screen offers the update.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.versionName = "0.9";
        home();
        StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView message = dialog.getWindow().findViewById(R.id.tv_dialog_message);
        assertEquals("新版本：修复已知问题，优化体验。", message.getText().toString());
        ProgressBar progress = dialog.getWindow().findViewById(R.id.pro_bar);
        // The dialog's progress bar reaching 100 shows the download ran to the end after the
        // dialog appeared.
        StandIn.waitFor(() -> progress.getProgress() == 100);
    }
}
