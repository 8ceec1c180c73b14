/*
 * Shows city names from a bundled SQLite database and jumps through them with a side letter bar.
 * onCreate copies the raw resource into the app's database directory, then connects the
 * QuicLocationBar to a CitySelectListener and to its popup TextView, and then builds the list.
 * cityIndexMap and cityList are package-visible so that the listener can read them.
 */
package com.torlania.activity.citychoose;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torlania.activity.BaseActivity;
import com.torlania.util.FileUtil;
import com.woyaoliuba.app.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityActivity extends BaseActivity{
	/**
	 * A raw map from letter to Integer list position; it stays empty or partial if reading the
	 * database fails, and letters that are missing from it do nothing.
	 */
	HashMap cityIndexMap;
	private QuicLocationBar locationBar;
	private TextView dialogText;
	ListView cityList;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city);
		// The copy must finish before initCityList opens the file; if it throws, the error is only
		// printed and initCityList still runs on whatever is at that path.
		try {
			FileUtil.copyRawFile(getApplicationContext(),
					R.raw.china_city_name, getDatabasePath("china_city_name.db").getParent() + "/", "china_city_name.db");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		locationBar = (QuicLocationBar) findViewById(R.id.city_loactionbar);
		locationBar.setOnTouchLetterChangedListener(new CitySelectListener(this));
		
		dialogText = (TextView) findViewById(R.id.city_dialog);
		cityList =  (ListView) findViewById(R.id.city_list);
		locationBar.setTextDialog(dialogText);
		initCityList();
	}

	// 从复制好的数据库读城市(按拼音排序), 记下每个首字母的第一个城市的位置
	private void initCityList() {
		cityIndexMap = new HashMap();
		List names = new ArrayList();
		try {
			SQLiteDatabase db = SQLiteDatabase.openDatabase(getDatabasePath("china_city_name.db").getPath(),
					null, SQLiteDatabase.OPEN_READONLY);
			Cursor c = db.rawQuery("select name, pinyin from city order by pinyin", null);
			while (c.moveToNext()) {
				// Because rows arrive sorted by pinyin, the first row seen for each letter marks
				// where that letter's block starts: if rows 0-2 start with A and row 3 with B, the
				// map gets A→0 and B→3.
				String letter = c.getString(1).substring(0, 1).toUpperCase();
				if (!cityIndexMap.containsKey(letter))
					cityIndexMap.put(letter, names.size());
				names.add(c.getString(0));
			}
			c.close();
			db.close();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		// The adapter is set even after a failed query, so the screen shows an empty or partial
		// list instead of crashing.
		cityList.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, names));
	}
	
	
	
}
