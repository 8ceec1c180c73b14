/*
 * Holds the letter header and name TextViews of one list row so CityListAdapter can rebind
 * recycled rows.
 */
package com.torlania.pets.kinds;

import android.widget.TextView;

class CityViewHolder
{

    final CityListAdapter adapter;
    
    CityViewHolder(CityListAdapter adapter)
    {
    
        this.adapter = adapter;
    }
    
    // 首字母
    TextView alphaView;
    // 名称
    TextView nameView;
}
