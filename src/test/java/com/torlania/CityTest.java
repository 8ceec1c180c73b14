package com.torlania;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.torlania.activity.citychoose.CityActivity;
import com.torlania.activity.citychoose.OnTouchLetterChangedListener;
import com.woyaoliuba.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Issue 9 job 11: the city list from the copied china_city_name database and its letter index. */
@RunWith(RobolectricTestRunner.class)
public class CityTest {

    @Test
    public void citiesListedByPinyinAndALetterSelectsItsFirstCity() throws Exception {
        CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
        ListView list = city.findViewById(R.id.city_list);
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(list.getAdapter().getItem(i));
        }
        assertEquals(Arrays.asList("北京", "成都", "广州", "杭州", "南京", "上海", "深圳", "武汉"), names);

        // a touch on the bar gives one of its letters (blank in the code: it selects nothing)
        View bar = city.findViewById(R.id.city_loactionbar);
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        Field listener = bar.getClass().getDeclaredField("touchListener");
        listener.setAccessible(true);
        OnTouchLetterChangedListener letters = (OnTouchLetterChangedListener) listener.get(bar);
        letters.onTouchLetterChanged("S");
        assertEquals(5, list.getSelectedItemPosition());
        letters.onTouchLetterChanged("N");
        assertEquals(4, list.getSelectedItemPosition());
    }
}
