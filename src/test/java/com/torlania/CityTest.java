/*
 * Builds CityActivity and collects every adapter item of the city list, in order. It then presses
 * the letter bar at 70% of its height and lifts again. The letter dialog must be visible while
 * pressed and gone after release, and the list's selected position must stay the same both times.
 */
package com.torlania;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torlania.activity.citychoose.CityActivity;
import com.woyaoliuba.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The city list from the copied china_city_name database and its letter index. */
@RunWith(RobolectricTestRunner.class)
public class CityTest {

    @Test
    public void citiesListedByPinyinAndATouchOnTheBlankLetterBarSelectsNothing() throws Exception {
        CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
        ListView list = city.findViewById(R.id.city_list);
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(list.getAdapter().getItem(i));
        }
        // The order is alphabetical by pinyin; sha comes before she, which is why 上海 sits ahead of
        // 深圳.
        assertEquals(Arrays.asList("北京", "成都", "广州", "杭州", "南京", "上海", "深圳", "武汉"), names);

        // a touch on the bar gives one of its letters: blank in the code, so it selects nothing
        View bar = city.findViewById(R.id.city_loactionbar);
        TextView shown = city.findViewById(R.id.city_dialog);
        // The position is read before any touch, so the checks compare against the list's own
        // earlier state rather than a fixed index.
        int selected = list.getSelectedItemPosition();
        long t = SystemClock.uptimeMillis();
        // The y coordinate scales with the bar's measured height, so the touch lands at the same
        // relative spot on any layout size.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 0.7f, 0));
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals("", shown.getText().toString());
        assertEquals(selected, list.getSelectedItemPosition());
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, bar.getHeight() * 0.7f, 0));
        assertEquals(View.GONE, shown.getVisibility());
        assertEquals(selected, list.getSelectedItemPosition());
    }
}
