package com.torlania.pets.kinds;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final PetsChooseActivity activity;
    
    CityItemClickListener(PetsChooseActivity petschooseactivity)
    {
        activity = petschooseactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        if(i >= 0)
        {
            Intent in = new Intent();            
            in.putExtra("dog", ((City)activity.allItems.get(i)).getName());
            activity.setResult(1, in);
            activity.finish();
        }
    }
}
