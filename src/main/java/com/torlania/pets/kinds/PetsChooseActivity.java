/*
 * Screen for picking a pet kind from the local SQLite table city. onCreate builds the views, loads
 * every row sorted by pinyin behind a "全部" entry, and binds them through CityListAdapter, which
 * also builds the letter index for the sidebar. Typing in the search box switches to a second list
 * filled by a LIKE query. Tapping a row in either list returns the chosen name to the caller and
 * finishes. A floating TextView added straight to the window shows the touched sidebar letter; it
 * is added in onCreate and removed in onDestroy.
 */
package com.torlania.pets.kinds;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torlania.ui.custom.TitleWidget;
import com.woyaoliuba.app.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class PetsChooseActivity extends Activity
        implements OnScrollListener
{

    private int state = 1;
    private TitleWidget titleWidget;
    private EditText searchInput;
    SearchResultAdapter searchAdapter;
    ListView searchListView;
    TextView noResultView;

    private BaseAdapter adapter;
    MyLetterListView letterListView;
    TextView overlayText;

    ListView listView;
    /**
     * Rows of the main list, with the "全部" entry at index 0; CityItemClickListener reads it by
     * position.
     */
    ArrayList allItems;
    private CityDbHelper dbHelper;
    /**
     * SearchResultAdapter keeps this same list object, so clearing and refilling it here changes
     * what the search list shows once notifyDataSetChanged is called.
     */
    ArrayList searchResults;
    private ArrayList selectedItems;
    private ArrayList dbCities;
    private ArrayList pinnedItems;

    Handler handler;
    DismissOverlayTask dismissOverlayTask;
    private boolean initialized;
    /**
     * Set true when a touch scroll or fling starts and set back to false when a sidebar letter is
     * touched.
     */
    boolean scrolling = false;
    /**
     * For each row, the group letter if that row starts a group and null otherwise; filled by
     * CityListAdapter.
     */
    String[] sectionLetters;
    /**
     * Maps a group letter to the row where its group starts; CityListAdapter fills it and
     * LetterTouchHandler reads it.
     */
    HashMap letterPositions;
    private boolean overlayAdded;

    Comparator pinyinComparator = new PinyinComparator(this);

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        // The overlay was added to the WindowManager in showOverlay, not to the layout, so it has
        // to be removed here explicitly.
        super.onDestroy();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(overlayText);
    }

    // 数据初始化
    private void initCityList()
    {
        // The placeholder is added first so it sits at position 0, ahead of the sorted database
        // rows. Only loadCitiesFromDb's own list is sorted. Calling this again would append
        // duplicates, because allItems is not cleared.
        City currentCity = new City("全部", "0");
        allItems.add(currentCity);
        dbCities = loadCitiesFromDb();
        allItems.addAll(dbCities);

    }

    // 用户进行搜索，此处查询数据库获取的是模糊查询的数据
    final void searchCities(String s)
    {
        // Rows are appended to searchResults and the list is never cleared here; SearchTextWatcher
        // clears it before each call.
        CityDatabase dbOpenHelper = new CityDatabase(this);
        Cursor c;
        try
        {
            dbOpenHelper.createDataBase();
            SQLiteDatabase db = dbOpenHelper.getWritableDatabase();

            // The same pattern fills both placeholders, so a row matches if either name or pinyin
            // contains s anywhere. For example, typing "ha" gives "%ha%". Because s is bound as an
            // argument, quotes in it cannot change the SQL, but % and _ typed by the user still
            // act as LIKE wildcards.
            String pattern = "%" + s + "%";
            c = db.rawQuery("select * from city"
                    + " where name like ? or pinyin like ?",
                    new String[] { pattern, pattern });
            Log.e("info", "length = " + c.getCount());
            // 读取信息，放入一个City对象中。
            while (c.moveToNext())
            {
                // Columns 1 and 2 go to City in the same order as in loadCitiesFromDb; column 0 is
                // not read.
                City item = new City(c.getString(1), c.getString(2));
                searchResults.add(item);
            }
            c.close();
            db.close();
        }
        catch (IOException e)
        {
            // When createDataBase throws, no rows are added and the trace is only printed, so the
            // search shows no results.
            e.printStackTrace();
        }

        // Results are sorted with the same comparator as the main list, so they appear in the same
        // order.
        Collections.sort(searchResults, pinyinComparator);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewById call below, or those calls find
        // nothing.
        setContentView(R.layout.main);
        titleWidget = (TitleWidget) findViewById(R.id.mypets_kinds_title);
        titleWidget.setTitle("宠物品种");
        titleWidget.setOnTitleFinish(new BackClickListener(this));
        listView = (ListView) findViewById(R.id.list_view);
        allItems = new ArrayList();
        pinnedItems = new ArrayList();
        searchResults = new ArrayList();
        selectedItems = new ArrayList();

        searchListView = (ListView) findViewById(R.id.search_result);
        searchInput = (EditText) findViewById(R.id.sh);
        noResultView = (TextView) findViewById(R.id.tv_noresult);
        dbHelper = new CityDbHelper(this);

        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        letterListView = (MyLetterListView) findViewById(R.id.MyLetterListView01);
        letterListView.setOnTouchingLetterChangedListener(new LetterTouchHandler(this));

        // Starts empty, so a letter touched before the adapter is built finds no group;
        // CityListAdapter later replaces this map.
        letterPositions = new HashMap();
        handler = new Handler();
        dismissOverlayTask = new DismissOverlayTask(this);
        initialized = true;

        listView.setOnItemClickListener(new CityItemClickListener(this));

        state = 1;
        // adapter is still null at this point; setupAdapter at the end of onCreate sets the real
        // one.
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);

        searchAdapter = new SearchResultAdapter(this, this, searchResults);
        searchListView.setAdapter(searchAdapter);
        searchListView.setOnItemClickListener(new SearchItemClickListener(this));
        // The overlay must exist before any letter touch, because LetterTouchHandler and
        // DismissOverlayTask both use overlayText.
        showOverlay();
        initCityList();
        // Must follow initCityList, because the adapter's constructor builds the letter index from
        // allItems as it is at that moment.
        setupAdapter(allItems, pinnedItems, selectedItems);
    }

    // 向数据库查询信息
    private ArrayList loadCitiesFromDb()
    {
        // Returns an empty list when createDataBase throws IOException.
        CityDatabase dboh = new CityDatabase(this);
        ArrayList cities = new ArrayList();
        try
        {
            dboh.createDataBase();
            SQLiteDatabase db = dboh.getWritableDatabase();

            Cursor c = db.rawQuery("select * from city", null);
            // 当一直有值，循环向city中添加城市数据
            while (c.moveToNext())
            {
                City city = new City(c.getString(1), c.getString(2));
                cities.add(city);
            }
            c.close();
            db.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // Sorting puts rows with the same first pinyin character next to each other, which the
        // letter grouping in CityListAdapter relies on.
        Collections.sort(cities, pinyinComparator);
        return cities;
    }

    // 获取首字母分组
    final String getSectionLetter(String name)
    {
        // Returns "#" for null, blank, or text whose first character is not an ASCII letter, and
        // otherwise that character uppercased. For example, " beijing" gives "B" and "0" gives
        // "#".
        String letter ;
        if(null == name)
        {
            letter = "#";
        }
        else
        {
            String word = name.trim();
            if (word.length() == 0)
            {
                letter = "#";
            }
            else
            {
                // Only the first character of the trimmed text is tested, so accented letters and
                // non-Latin characters fall into "#".
                String cl = word.substring(0, 1);
                char first = cl.charAt(0);
                // 必须是字母开头，否则归为#
                if (!Pattern.compile("^[A-Za-z]+$").matcher(String.valueOf(first)).matches())
                {
                    letter = "#";
                }
                else
                {
                    letter = String.valueOf(first).toUpperCase();
                }
            }
        }
        return letter;
    }
    
    // listiew 数据加载。
    private void setupAdapter(List allCities,
            List gpsCities, List dbCities)
    {
        // pinnedItems and selectedItems fill the GPS and previously-selected slots; at this point
        // both are the empty lists created in onCreate.
        adapter = new CityListAdapter(this, this, allCities, gpsCities,
                dbCities);
        listView.setAdapter(adapter);
    }

    private void showOverlay()
    {
        // The overlay stays INVISIBLE until a letter is touched.
        overlayAdded = true;
        overlayText = (TextView) LayoutInflater.from(this).inflate(
                R.layout.overlay, null);
        overlayText.setVisibility(View.INVISIBLE);

        // FLAG_NOT_TOUCHABLE lets touches pass through to the list underneath, and
        // FLAG_NOT_FOCUSABLE keeps the overlay from taking input focus.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(overlayText, lp);
    }
    
    // 以下处理滑动的逻辑
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount)
    {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // Only the start of a drag or fling sets scrolling; returning to idle leaves it unchanged
        // until LetterTouchHandler resets it.
        switch (scrollState)
        {
        case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
        case OnScrollListener.SCROLL_STATE_FLING:
            scrolling = true;
            break;
        default:
            break;
        }

    }
}
