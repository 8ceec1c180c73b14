/*
 * Reacts to a touch on the letter sidebar by jumping the main list to the start of that letter's
 * group, showing the letter in the overlay, and scheduling the overlay to hide.
 */
package com.torlania.pets.kinds;

import android.view.View;

class LetterTouchHandler
    implements LetterTouchListener
{

    final PetsChooseActivity activity;
    
    LetterTouchHandler(PetsChooseActivity activity)
    {
        this.activity = activity;
    }

    public void onLetterTouched(String letter)
    {
        activity.scrolling = false;
        // Letters with no group in letterPositions are ignored, and the overlay is not shown for
        // them.
        if(activity.letterPositions.get(letter) != null)
        {
            activity.listView.setSelection(((Integer)activity.letterPositions.get(letter)).intValue());
            activity.overlayText.setText(letter);
            activity.overlayText.setVisibility(View.VISIBLE);
            // Removing the pending task first restarts the timer, so rapid touches keep the
            // overlay up until one second after the last touch.
            activity.handler.removeCallbacks(activity.dismissOverlayTask);
            activity.handler.postDelayed(activity.dismissOverlayTask, 1000L);
        }
    }
}
