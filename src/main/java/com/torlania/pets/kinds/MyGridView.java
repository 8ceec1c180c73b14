/*
 * GridView that measures its full content height instead of scrolling itself, so all rows show
 * inside an outer scrolling container.
 */
package com.torlania.pets.kinds;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView 高度自适应
 */

public class MyGridView extends GridView
{

    public MyGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Shifting right by two keeps the size within the bits a MeasureSpec can hold, and AT_MOST
        // lets the grid take as much height as its rows need.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
