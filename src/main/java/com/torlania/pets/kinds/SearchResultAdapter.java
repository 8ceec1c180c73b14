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

    public SearchResultAdapter(PetsChooseActivity petschooseactivity,
            Context context, ArrayList searchresults)
    {
        super();
        activity = petschooseactivity;
        inflater = LayoutInflater.from(context);
        results = searchresults;
    }

    public int getCount()
    {
        return results.size();
    }

    public Object getItem(int i)
    {
        return Integer.valueOf(i);
    }

    public long getItemId(int i)
    {
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        SearchViewHolder holder;
        if (view == null)
        {
            view = inflater.inflate(R.layout.list_item, null);
            holder = new SearchViewHolder(this);
            holder.nameView = (TextView) view.findViewById(R.id.name);
            view.setTag(holder);
        } else
        {
            holder = (SearchViewHolder) view.getTag();
        }
        holder.nameView.setText(((City) results.get(i)).getName());
        return view;
    }

    private ArrayList results = new ArrayList();
    private LayoutInflater inflater;
}
