package com.torlania.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.woyaoliuba.app.Styleables;

/**
 * Image view whose measured height is derived from its measured width, either from a fixed aspect
 * ratio or from the drawable's own proportions.
 */
public class AutoAdjustHeightImageView extends ImageView {

    private int imageWidth;
    private int imageHeight;
    private double aspectRatio;

    public AutoAdjustHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.AutoAdjustHeightImageView);

        // Styleable index 0 is the ratio; 0 means "use the drawable's width and height instead".
        aspectRatio = a.getFloat(0, 0.0f);

        a.recycle();
    }

    private void getImageSize() {
        // Any drawable gives its intrinsic size (-1 when it has none, as a color); with no
        // drawable the size fields keep their last values.
        Drawable drawable = getDrawable();
        if (drawable != null) {
            imageWidth = drawable.getIntrinsicWidth();
            imageHeight = drawable.getIntrinsicHeight();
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
            // The image may have been set after construction. Example: width 300 with a 600x400
            // image gives 300*400/600 = 200; with no size known yet the height is 0.
            getImageSize();
            height = imageWidth > 0 ? width * imageHeight / imageWidth : 0;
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
