package com.torlania.pets.kinds;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements android.text.TextWatcher
{

    final PetsChooseActivity activity;

    SearchTextWatcher(PetsChooseActivity petschooseactivity)
    {
        activity = petschooseactivity;
    }

    public void afterTextChanged(Editable s)
    {}

    public void beforeTextChanged(CharSequence s, int start, int count,
            int after)
    {}

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        if (s.toString() != null && !"".equals(s.toString()))
        {
            activity.searchResults.clear();
            activity.letterListView.setVisibility(8);
            activity.listView.setVisibility(8);
            activity.searchCities(s.toString());
            if (activity.searchResults.size() > 0)
            {
                activity.noResultView.setVisibility(8);
                activity.searchListView.setVisibility(0);
                activity.searchAdapter.notifyDataSetChanged();
            } else
            {
                activity.noResultView.setVisibility(0);
                activity.searchListView.setVisibility(8);
            }
        } else
        {
            activity.letterListView.setVisibility(0);
            activity.listView.setVisibility(0);
            activity.searchListView.setVisibility(8);
            activity.noResultView.setVisibility(8);
        }
    }
}
