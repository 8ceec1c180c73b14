package com.torlania.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.woyaoliuba.app.Styleables;

/**
 * Image view whose measured height is derived from its measured width, either from a fixed aspect
 * ratio or from the drawable bitmap's own proportions.
 */
public class AutoAdjustHeightImageView extends ImageView {

    private int imageWidth;
    private int imageHeight;
    private double aspectRatio;

    public AutoAdjustHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.AutoAdjustHeightImageView);

        // Styleable index 0 is the ratio; 0 means "use the bitmap's width and height instead".
        aspectRatio = a.getFloat(0, 0.0f);
        if (aspectRatio == 0.0) {
            getImageSize();
        }

        a.recycle();
    }

    private void getImageSize() {
        // Only a BitmapDrawable is accepted; any other drawable type throws here, and with no
        // drawable the size fields stay 0.
        BitmapDrawable drawable = (BitmapDrawable) getDrawable();
        if (drawable != null) {
            Bitmap bm = drawable.getBitmap();
            imageWidth = bm.getWidth();
            imageHeight = bm.getHeight();
        }
    }

    public double getAspectRatio() {
        return aspectRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (aspectRatio == 0.0) {
            // Example: width 300 with a 600x400 bitmap gives 300*400/600 = 200. Multiplying before
            // dividing keeps integer precision.
            height = width * imageHeight / imageWidth;
        } else {
            // Example: width 300 with ratio 1.5 gives height 200, truncated toward zero.
            height = (int) (width / aspectRatio);
        }
        setMeasuredDimension(width, height);
    }

    public void setAspectRatio(double aspectRatio) {
        this.aspectRatio = aspectRatio;
    }
}
