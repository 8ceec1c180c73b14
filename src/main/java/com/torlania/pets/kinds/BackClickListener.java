/*
 * Closes the pet kind screen when the title's back action is clicked, by finishing the activity
 * without setting a result.
 */
package com.torlania.pets.kinds;

import android.view.View;

class BackClickListener
    implements android.view.View.OnClickListener
{

    final PetsChooseActivity activity;
    
    BackClickListener(PetsChooseActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.finish();
    }
}
