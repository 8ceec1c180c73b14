/*
 * Checks that the package's launch Intent targets HomeActivity. Home is then built from that
 * Intent, and once the banner dot group exists the visible texts are printed. The test ends by
 * checking the title and that the pay button is shown.
 */
package com.torlania;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.torlania.activity.HomeActivity;
import com.woyaoliuba.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app starts as a user starts it; the README's start command runs this and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void server() throws Exception {
        StandIn.start();
    }

    @Test
    public void launcherShowsTheHomeTab() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // Resolved from the manifest's launcher entry, so this also checks which activity the app
        // declares as its start.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());

        Activity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        // Waiting for the banner dot group means the home tab is in place before the screen's
        // texts are printed.
        StandIn.waitFor(() -> home.findViewById(R.id.banner_pointer_group) != null);
        System.out.println("Screen: " + StandIn.visibleTexts(home.getWindow().getDecorView()));

        assertEquals("遛吧", ((TextView) home.findViewById(R.id.title)).getText().toString());
        assertTrue(home.findViewById(R.id.pay_btn).isShown());
    }
}
