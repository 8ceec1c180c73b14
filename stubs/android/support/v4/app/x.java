// Thin name over a served package: support-v4 r7's FragmentTransaction, under the name the app calls.
package android.support.v4.app;

public class x {
    private final FragmentTransaction real;

    x(FragmentTransaction real) {
        this.real = real;
    }

    /** add */
    public x a(int containerId, Fragment fragment, String tag) {
        real.add(containerId, fragment, tag);
        return this;
    }

    /** show */
    public x b(Fragment fragment) {
        real.show(fragment);
        return this;
    }

    /** hide */
    public x a(Fragment fragment) {
        real.hide(fragment);
        return this;
    }

    /** commit */
    public int b() {
        return real.commit();
    }
}
