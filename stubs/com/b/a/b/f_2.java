// Thin name over a served package: Universal Image Loader 1.9.5's DisplayImageOptions.Builder.
package com.b.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class f_2 {
    private final DisplayImageOptions.Builder real = new DisplayImageOptions.Builder();

    /** cacheInMemory */
    public f_2 a(boolean cache) {
        real.cacheInMemory(cache);
        return this;
    }

    /** cacheOnDisk */
    public f_2 b(boolean cache) {
        real.cacheOnDisk(cache);
        return this;
    }

    /** imageScaleType */
    public f_2 a(ImageScaleType type) {
        real.imageScaleType(type);
        return this;
    }

    /** build */
    public d_2 a() {
        return new d_2(real.build());
    }
}
