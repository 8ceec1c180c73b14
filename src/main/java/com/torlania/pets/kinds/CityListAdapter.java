/*
 * Backs the main alphabetical list. Each row shows an entry's name, and a letter header appears
 * only on the first row of each run of entries whose pinyin gives the same group letter. The
 * constructor also fills the activity's letterPositions map and sectionLetters array, which
 * LetterTouchHandler uses to jump to a group. The index reflects the list as it is at
 * construction, so rows must be loaded and sorted before this adapter is built.
 */
package com.torlania.pets.kinds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.woyaoliuba.app.R;

import java.util.HashMap;
import java.util.List;

/***
 * 列表显示
 *
 */
public class CityListAdapter extends BaseAdapter
{

    final PetsChooseActivity activity;
    
    private Context context;
    private LayoutInflater inflater;
    private List cities;
    private List pinnedList;
    private List extraList;

    /**
     * Returned by getViewTypeCount; getItemViewType only returns 0 or 1 for non-negative
     * positions, which stays below this count.
     */
    final int viewTypeCount = 5;

    /**
     * Reassigned on every getView call, so it only refers to the row being bound inside that call.
     */
    CityViewHolder holder;
    
    public int getCount()
    {
        return cities.size();
    }

    public Object getItem(int position)
    {
        return cities.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    public CityListAdapter(PetsChooseActivity activity, Context context, List allCities,
            List gpsCities, List previouslySelectedCities)
    {
        super();
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        this.cities = allCities;
        this.context = context;
        pinnedList = gpsCities;
        extraList = previouslySelectedCities;

        // Replaces the activity's earlier map and array, so each new adapter rebuilds the letter
        // index from scratch.
        activity.letterPositions = new HashMap();
        activity.sectionLetters = new String[allCities.size()];
        // Example: pinyins "aa", "ab", "ba" give letters A, A, B; k=0 differs from " " so A maps
        // to 0, k=1 matches A and is skipped, k=2 maps B to 2, and sectionLetters[1] stays null.
        for(int k=0; k<allCities.size(); k++)
        {
            
            String curr = activity.getSectionLetter(((City) allCities.get(k)).getPinyin());
            // getSectionLetter only returns "#" or one uppercase letter, never " ", so row 0
            // always starts a group.
            String prev = k - 1 < 0 ? " "
                    : activity.getSectionLetter(((City) allCities.get(k - 1)).getPinyin());
            if (!prev.equals(curr))
            {
                String letter = activity.getSectionLetter(((City) allCities.get(k)).getPinyin());
                // put overwrites, so if a letter's rows were split across the list, the later
                // start position would win.
                activity.letterPositions.put(letter, k);
                activity.sectionLetters[k] = letter;
            }
        }
    }

    public int getItemViewType(int position)
    {
        if (position < 1)
        {
            return position;
        } else
        {
            return 1;
        }
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        getItemViewType(position);
        // A recycled row reuses the holder stored in its tag, which avoids repeating the
        // findViewById lookups.
        if(convertView == null)
        {
            convertView = inflater.inflate(
                    R.layout.list_item, null);
            // 查找获取到的布局当中的控件
            holder = new CityViewHolder(this);
            holder.alphaView = (TextView) convertView
                    .findViewById(R.id.alpha);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.name);
            convertView.setTag(holder);
        }
        else
        {
            holder = (CityViewHolder) convertView.getTag();
        }
        
        if(position >= 0)
        {
            holder.nameView.setText(((City) cities.get(position)).getName());
            String currentStr = activity.getSectionLetter(((City) cities.get(position)).getPinyin());
            // Uses the same rule as the constructor: rows with letters #, A, A show a header on
            // rows 0 and 1 only.
            String previewStr = (position - 1) >=0 ? activity.getSectionLetter(((City) cities.get(position - 1)).getPinyin())
                    : " ";
            if (!previewStr.equals(currentStr))
            {
                holder.alphaView.setVisibility(View.VISIBLE);
                holder.alphaView.setText(currentStr);
            }
            else
            {
                // GONE is set explicitly because a recycled view may still show the header from
                // the row it displayed before.
                holder.alphaView.setVisibility(View.GONE);
            }
        }
        
        return convertView;
    }

    public int getViewTypeCount()
    {
        return viewTypeCount;
    }

}
