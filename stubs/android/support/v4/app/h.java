// Thin name over a served package: support-v4 r7's FragmentActivity, under the name the app calls.
package android.support.v4.app;

public class h extends FragmentActivity {

    /** getSupportFragmentManager */
    public n e() {
        return new n(getSupportFragmentManager());
    }
}
