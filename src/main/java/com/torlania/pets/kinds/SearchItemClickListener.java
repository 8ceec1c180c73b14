package com.torlania.pets.kinds;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final PetsChooseActivity activity;
    
    SearchItemClickListener(PetsChooseActivity petschooseactivity)
    {
        activity = petschooseactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Intent in = new Intent();
        in.putExtra("dog", ((City)activity.searchResults.get(i)).getName());
        activity.setResult(1, in);
        activity.finish();
    }
}
