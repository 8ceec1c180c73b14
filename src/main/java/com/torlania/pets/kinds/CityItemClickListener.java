/*
 * Handles taps on the main list by sending the tapped entry's name back to the caller under the
 * extra key "dog" with result code 1, then finishing the screen.
 */
package com.torlania.pets.kinds;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final PetsChooseActivity activity;
    
    CityItemClickListener(PetsChooseActivity activity)
    {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // Position indexes allItems directly, so position 0 returns the "全部" entry.
        if(position >= 0)
        {
            Intent in = new Intent();            
            in.putExtra("dog", ((City)activity.allItems.get(position)).getName());
            activity.setResult(1, in);
            activity.finish();
        }
    }
}
