/*
 * Handles taps on the search results by sending the tapped result's name back under the extra
 * "dog" with result code 1, the same as CityItemClickListener, then finishing.
 */
package com.torlania.pets.kinds;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final PetsChooseActivity activity;
    
    SearchItemClickListener(PetsChooseActivity activity)
    {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Intent in = new Intent();
        // Position indexes searchResults directly, which matches the order in which
        // SearchResultAdapter draws the rows.
        in.putExtra("dog", ((City)activity.searchResults.get(position)).getName());
        activity.setResult(1, in);
        activity.finish();
    }
}
