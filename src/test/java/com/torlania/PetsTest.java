/*
 * Robolectric tests of the pet profile screen and its breed chooser, run against the local HTTP
 * server that StandIn starts once before the class. One test logs a fresh user in and walks the
 * screens by hand: it opens the chooser for a result, passes the result back, picks the sex in a
 * popup, saves, then reads the pet back through a second screen. The other test drives the
 * chooser's letter index and search, and checks that an empty profile is refused.
 */
package com.torlania;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.torlania.activity.HomeActivity;
import com.torlania.activity.MyPetsActivity;
import com.torlania.pets.kinds.PetsChooseActivity;
import com.woyaoliuba.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.torlania.MineTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My pets, with the breed chosen in PetsChooseActivity. */
@RunWith(RobolectricTestRunner.class)
public class PetsTest {

    @BeforeClass
    public static void server() throws Exception {
        StandIn.start();
    }

    @Test
    public void petIsSavedAndShownFromTheServer() throws Exception {
        // Each run gets a new account, so the saved pet cannot clash with earlier data; element 0
        // is passed as the phone and element 1 as the id.
        String[] user = MineTest.newUser();
        HomeActivity home = MineTest.mineTab(user[0], "pw1234", user[1]);
        home.findViewById(R.id.mypets_layout).performClick();
        // This intent is kept because the same intent later builds the second screen that must
        // show the saved pet.
        Intent open = shadowOf(home).getNextStartedActivity();
        MyPetsActivity pets = Robolectric.buildActivity(MyPetsActivity.class, open).setup().get();

        pets.findViewById(R.id.type_layout).performClick();
        // Robolectric only records the start, so the test builds the chooser from the recorded
        // intent and later hands its result back itself.
        ShadowActivity.IntentForResult choose = shadowOf(pets).getNextStartedActivityForResult();
        PetsChooseActivity chooser = Robolectric.buildActivity(PetsChooseActivity.class, choose.intent).setup().get();
        ((EditText) chooser.findViewById(R.id.sh)).setText("泰迪");
        ListView found = chooser.findViewById(R.id.search_result);
        found.performItemClick(null, 0, 0);
        // Delivers the chooser's result code and intent to the pets screen as if the chooser had
        // finished, which fills in the breed.
        shadowOf(pets).receiveResult(choose.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        pets.findViewById(R.id.sex_layout).performClick();
        PopupWindow sex = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sex.getContentView().findViewById(R.id.MM).performClick();
        ((EditText) pets.findViewById(R.id.nick)).setText("咪咪");
        ((EditText) pets.findViewById(R.id.dog_age)).setText("3岁");
        pets.findViewById(R.id.save_btn).performClick();

        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null); // its text is a hidden string

        // A new screen from the same intent loads the profile from the server, so the assertion
        // proves the pet was stored and not just left in the old views.
        MyPetsActivity again = Robolectric.buildActivity(MyPetsActivity.class, open).setup().get();
        StandIn.waitFor(() -> text(again, R.id.nick).length() > 0);
        assertEquals("咪咪 泰迪犬 MM 3岁", text(again, R.id.nick) + " " + text(again, R.id.dog_type) + " "
                + text(again, R.id.sex) + " " + text(again, R.id.dog_age));
    }

    @Test
    public void breedListLettersSearchAndEmptyFieldsRefused() {
        PetsChooseActivity chooser = Robolectric.buildActivity(PetsChooseActivity.class).setup().get();
        ListView list = chooser.findViewById(R.id.list_view);
        assertEquals("[#, 全部]", StandIn.visibleTexts(list.getAdapter().getView(0, null, list)).toString());
        View letters = chooser.findViewById(R.id.MyLetterListView01);
        // The index strip is split into 27 equal bands, and t aims at the middle of band 20. With
        // a 540 px strip, each band is 20 px, so t = 20.5 * 20 = 410.
        float t = (20 + 0.5f) * letters.getHeight() / 27f; // "#", A..Z: T is the 21st
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, t, 0));
        // The jump to the letter is posted to the main looper, so the looper is drained before the
        // list is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("[T, 泰迪犬]", StandIn.visibleTexts(list.getChildAt(0)).toString());

        EditText search = chooser.findViewById(R.id.sh);
        search.setText("zzz");
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.tv_noresult).getVisibility());
        // A query in Latin letters still finds a breed, as the 'dog' extra of the chooser's result
        // shows.
        search.setText("xuena");
        ((ListView) chooser.findViewById(R.id.search_result)).performItemClick(null, 0, 0);
        assertEquals("雪纳瑞", shadowOf(chooser).getResultIntent().getStringExtra("dog"));

        // This profile screen is built without an intent and left with every field empty, so
        // saving must end in the refusal toast.
        MyPetsActivity pets = Robolectric.buildActivity(MyPetsActivity.class).setup().get();
        pets.findViewById(R.id.save_btn).performClick();
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
    }
}
