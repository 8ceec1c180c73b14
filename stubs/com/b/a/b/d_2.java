// Thin name over a served package: Universal Image Loader 1.9.5's DisplayImageOptions, under the name the app calls.
package com.b.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {
    final DisplayImageOptions real;

    d_2(DisplayImageOptions real) {
        this.real = real;
    }
}
