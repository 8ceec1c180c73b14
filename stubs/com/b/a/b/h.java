// Thin name over a served package: Universal Image Loader 1.9.5's ImageLoaderConfiguration.
package com.b.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class h {
    final ImageLoaderConfiguration real;

    h(ImageLoaderConfiguration real) {
        this.real = real;
    }
}
