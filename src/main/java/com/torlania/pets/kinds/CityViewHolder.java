package com.torlania.pets.kinds;

import android.widget.TextView;

class CityViewHolder
{

    final CityListAdapter adapter;
    
    CityViewHolder(CityListAdapter citylistadapter)
    {
    
        adapter = citylistadapter;
    }
    
    // 首字母
    TextView alphaView;
    // 名称
    TextView nameView;
}
