/*
 * Hides the floating letter overlay; LetterTouchHandler posts it with a delay so the overlay hides
 * itself.
 */
package com.torlania.pets.kinds;

import android.view.View;

class DismissOverlayTask implements Runnable
{

    final PetsChooseActivity activity;
    
    DismissOverlayTask(PetsChooseActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        activity.overlayText.setVisibility(View.GONE);
    }
}
