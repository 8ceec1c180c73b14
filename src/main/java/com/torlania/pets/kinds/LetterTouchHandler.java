package com.torlania.pets.kinds;

class LetterTouchHandler
    implements LetterTouchListener
{

    final PetsChooseActivity activity;
    
    LetterTouchHandler(PetsChooseActivity petschooseactivity)
    {
        activity = petschooseactivity;
    }

    public void onLetterTouched(String s)
    {
        activity.scrolling = false;
        if(activity.letterPositions.get(s) != null)
        {
            int i = ((Integer)activity.letterPositions.get(s)).intValue();
            activity.listView.setSelection(i);
            activity.overlayText.setText(s);
            activity.overlayText.setVisibility(0);
            activity.handler.removeCallbacks(activity.dismissOverlayTask);
            activity.handler.postDelayed(activity.dismissOverlayTask, 1000L);
        }
    }
}
