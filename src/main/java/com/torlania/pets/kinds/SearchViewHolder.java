/*
 * Holds the name TextView of one search result row so SearchResultAdapter can rebind it.
 */
package com.torlania.pets.kinds;

import android.widget.TextView;

class SearchViewHolder
{

    final SearchResultAdapter adapter;

    SearchViewHolder(SearchResultAdapter adapter)
    {
        this.adapter = adapter;
    }

    TextView nameView;
}
