package com.torlania.pets.kinds;

class DismissOverlayTask implements Runnable
{

    final PetsChooseActivity activity;
    
    DismissOverlayTask(PetsChooseActivity petschooseactivity)
    {
        activity = petschooseactivity;
    }

    public void run()
    {
        activity.overlayText.setVisibility(8);
    }
}
