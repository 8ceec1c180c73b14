package com.torlania.pets.kinds;

import android.widget.TextView;

class SearchViewHolder
{

    final SearchResultAdapter adapter;

    SearchViewHolder(SearchResultAdapter searchresultadapter)
    {
        adapter = searchresultadapter;
    }

    TextView nameView;
}
