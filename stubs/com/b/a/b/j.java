// Thin name over a served package: Universal Image Loader 1.9.5's ImageLoaderConfiguration.Builder.
package com.b.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class j {
    private final ImageLoaderConfiguration.Builder real;

    public j(Context context) {
        real = new ImageLoaderConfiguration.Builder(context);
    }

    /** threadPoolSize */
    public j a(int size) {
        real.threadPoolSize(size);
        return this;
    }

    /** threadPriority */
    public j b(int priority) {
        real.threadPriority(priority);
        return this;
    }

    /** memoryCacheSizePercentage */
    public j c(int percent) {
        real.memoryCacheSizePercentage(percent);
        return this;
    }

    /** diskCacheSize */
    public j d(int bytes) {
        real.diskCacheSize(bytes);
        return this;
    }

    /** diskCacheFileCount */
    public j e(int count) {
        real.diskCacheFileCount(count);
        return this;
    }

    /** tasksProcessingOrder */
    public j a(QueueProcessingType order) {
        real.tasksProcessingOrder(order);
        return this;
    }

    /** defaultDisplayImageOptions */
    public j a(d_2 options) {
        real.defaultDisplayImageOptions(options.real);
        return this;
    }

    /** denyCacheImageMultipleSizesInMemory */
    public j a() {
        real.denyCacheImageMultipleSizesInMemory();
        return this;
    }

    /** build */
    public h b() {
        return new h(real.build());
    }
}
