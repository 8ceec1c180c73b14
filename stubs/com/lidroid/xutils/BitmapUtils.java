// Small replacement for xUtils 2's BitmapUtils (not served): display hands on to Universal Image Loader (served).
package com.lidroid.xutils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class BitmapUtils {

    /** Loads the image at uri (its string form) into view. */
    public void display(ImageView view, Object uri) {
        ImageLoader.getInstance().displayImage(uri == null ? null : uri.toString(), view);
    }
}
