package com.torlania.activity.citychoose;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.torlania.activity.BaseActivity;
import com.torlania.util.FileUtil;
import com.woyaoliuba.app.R;

import java.io.IOException;
import java.util.HashMap;

public class CityActivity extends BaseActivity{
	HashMap cityIndexMap;
	private QuicLocationBar locationBar;
	private TextView dialogText;
	ListView cityList;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city);
		try {
			FileUtil.copyRawFile(getApplicationContext(),
					R.raw.china_city_name, "/data/data/com.example.torlania/databases/", "china_city_name.db");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		locationBar = (QuicLocationBar) findViewById(R.id.city_loactionbar);
		locationBar.setOnTouchLitterChangedListener(new CitySelectListener(this));
		
		dialogText = (TextView) findViewById(R.id.city_dialog);
		cityList =  (ListView) findViewById(R.id.city_list);
		locationBar.setTextDialog(dialogText);
		initCityList();
	}

	private void initCityList() {
		
	}
	
	
	
}
