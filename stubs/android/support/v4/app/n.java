// Thin name over a served package: support-v4 r7's FragmentManager, under the name the app calls.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class n {
    private final FragmentManager real;

    n(FragmentManager real) {
        this.real = real;
    }

    /** beginTransaction */
    public x a() {
        return new x(real.beginTransaction());
    }

    /** findFragmentByTag */
    public Fragment a(String tag) {
        return real.findFragmentByTag(tag);
    }

    /** The manager's fragments: r7 has no getFragments(), so a copy of its own active list (may hold null slots). */
    public List<Fragment> c() {
        ArrayList<Fragment> active = ((FragmentManagerImpl) real).mActive;
        return active == null ? new ArrayList<Fragment>() : new ArrayList<Fragment>(active);
    }
}
