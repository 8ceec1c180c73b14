// Thin name over a served package: Universal Image Loader 1.9.5's ImageScaleType constants.
package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class e {
    public static final ImageScaleType EXACTLY = ImageScaleType.EXACTLY;

    private e() {
    }
}
