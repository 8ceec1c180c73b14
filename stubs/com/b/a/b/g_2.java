// Thin name over a served package: Universal Image Loader 1.9.5's ImageLoader; it hands on to the same
// ImageLoader.getInstance() singleton that the rest of the app uses.
package com.b.a.b;

import com.nostra13.universalimageloader.core.ImageLoader;

public class g_2 {
    private static final g_2 INSTANCE = new g_2();

    /** getInstance */
    public static g_2 a() {
        return INSTANCE;
    }

    /** init */
    public void a(h config) {
        ImageLoader.getInstance().init(config.real);
    }
}
