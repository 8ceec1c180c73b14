/*
 * Draws 27 index letters, # then A to Z, in equal slots down its height and maps each touch's y to
 * a slot. While pressed or dragging it tints the background and highlights the touched letter,
 * calling the listener only when the slot changes; any other action clears both.
 */
package com.torlania.pets.kinds;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 右侧字母索引(#, A-Z): 按下或滑过某个字母时通知LetterTouchListener
 */
public class MyLetterListView extends View
{
    private static final String[] LETTERS = new String[27];
    static
    {
        LETTERS[0] = "#";
        for (int i = 0; i < 26; i++)
        {
            LETTERS[i + 1] = String.valueOf((char) ('A' + i));
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LetterTouchListener listener;
    private int touchedIndex = -1;

    public MyLetterListView(Context context)
    {
        this(context, null);
    }

    public MyLetterListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(LetterTouchListener listener)
    {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Text size is 80% of the smaller of slot height and view width, so letters fit in either
        // direction.
        float itemHeight = getHeight() / (float) LETTERS.length;
        paint.setTextSize(Math.min(itemHeight * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < LETTERS.length; i++)
        {
            paint.setColor(i == touchedIndex ? Color.rgb(255, 140, 0) : Color.DKGRAY);
            // Baseline at the slot's bottom minus descent, so descenders stay inside the slot.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - paint.descent(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // On a 540px-high view each slot is 20px, so y = 45 gives 45 / 540 × 27 = 2.25, truncated
        // to 2, letter B.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_MOVE:
            setBackgroundColor(Color.argb(64, 0, 0, 0));
            // Dragging below the view gives indexes past the array, which are ignored.
            if (index != touchedIndex && index >= 0 && index < LETTERS.length)
            {
                touchedIndex = index;
                if (listener != null)
                {
                    listener.onLetterTouched(LETTERS[index]);
                }
                invalidate();
            }
            break;
        default:
            touchedIndex = -1;
            setBackgroundColor(Color.TRANSPARENT);
            invalidate();
            break;
        }
        // Returning true keeps the MOVE and UP events coming after the DOWN.
        return true;
    }
}
