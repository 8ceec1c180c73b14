/*
 * Adapter for the search list. It draws one name per entry from a list it shares with the
 * activity's searchResults, so the activity refreshes it by refilling that list and calling
 * notifyDataSetChanged.
 */
package com.torlania.pets.kinds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.woyaoliuba.app.R;

import java.util.ArrayList;

class SearchResultAdapter extends BaseAdapter
{

    final PetsChooseActivity activity;

    public SearchResultAdapter(PetsChooseActivity activity,
            Context context, ArrayList results)
    {
        super();
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        this.results = results;
    }

    public int getCount()
    {
        return results.size();
    }

    public Object getItem(int position)
    {
        // Returns the position boxed as an Integer, not the City; the click handler reads
        // searchResults itself.
        return Integer.valueOf(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        SearchViewHolder holder;
        if (convertView == null)
        {
            // Reuses the list_item layout but binds only the name view; the letter header view
            // keeps whatever state the layout gives it.
            convertView = inflater.inflate(R.layout.list_item, null);
            holder = new SearchViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else
        {
            holder = (SearchViewHolder) convertView.getTag();
        }
        holder.nameView.setText(((City) results.get(position)).getName());
        return convertView;
    }

    /**
     * This initial empty list is replaced in the constructor, because field initializers run
     * before the constructor body.
     */
    private ArrayList results = new ArrayList();
    private LayoutInflater inflater;
}
