/*
 * Switches the screen between browsing and searching on every text change. Non-empty text hides
 * the main list and the sidebar, runs a fresh database search, and shows either the results or the
 * no-result view. Empty text brings the main list and sidebar back and hides both search views.
 */
package com.torlania.pets.kinds;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements android.text.TextWatcher
{

    final PetsChooseActivity activity;

    SearchTextWatcher(PetsChooseActivity activity)
    {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s)
    {}

    public void beforeTextChanged(CharSequence s, int start, int count,
            int after)
    {}

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Whitespace counts as non-empty, so typing a single space runs a search with the pattern
        // "% %".
        if (s.toString() != null && !"".equals(s.toString()))
        {
            // Must come before searchCities, because that method only appends results.
            activity.searchResults.clear();
            activity.letterListView.setVisibility(View.GONE);
            activity.listView.setVisibility(View.GONE);
            activity.searchCities(s.toString());
            if (activity.searchResults.size() > 0)
            {
                activity.noResultView.setVisibility(View.GONE);
                activity.searchListView.setVisibility(View.VISIBLE);
                // Notified only when there are results; with none, the list is hidden, so its old
                // rows are not seen.
                activity.searchAdapter.notifyDataSetChanged();
            } else
            {
                activity.noResultView.setVisibility(View.VISIBLE);
                activity.searchListView.setVisibility(View.GONE);
            }
        } else
        {
            activity.letterListView.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.VISIBLE);
            activity.searchListView.setVisibility(View.GONE);
            activity.noResultView.setVisibility(View.GONE);
        }
    }
}
