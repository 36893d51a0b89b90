/*
 * Robolectric tests for MainActivity's date picker, sign label, symbol image, settings menu and
 * the Main2Activity background chooser, checking what is shown after each step. Before every test,
 * launch builds and starts a fresh activity. The helpers assertSign and clickImage read the label
 * and image, and capture the view intent an image click sends. chooseBackground runs the whole
 * result round trip: click the menu item, build the chooser from the captured intent, press a
 * button or back, then hand the chooser's result back to main.
 */
package com.meltenix.horoskop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private DatePicker picker;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        picker = main.findViewById(R.id.datePicker);
    }

    private void assertSign(String name, int symbol) {
        assertEquals(name, ((TextView) main.findViewById(R.id.zodiacLabel)).getText().toString());
        Drawable image = ((ImageView) main.findViewById(R.id.imageView)).getDrawable();
        // The symbol is checked by the resource the drawable was created from, not by its pixels.
        assertEquals(symbol, shadowOf(image).getCreatedFromResId());
    }

    private String clickImage() {
        main.findViewById(R.id.imageView).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        return browser.getDataString();
    }

    @Test
    public void startsOnFirstJanuary1986AsKozoroh() {
        assertEquals(1986, picker.getYear());
        assertEquals(0, picker.getMonth());
        assertEquals(1, picker.getDayOfMonth());
        assertSign("Kozoroh", R.drawable.p10);
    }

    @Test
    public void dateShowsItsSign() {
        picker.updateDate(1990, 6, 30);
        assertSign("Lev", R.drawable.p5);
        // recreate destroys and rebuilds the activity, so main must be reassigned; the repeated
        // check shows the date survives recreation.
        main = controller.recreate().get();
        assertSign("Lev", R.drawable.p5);
        assertEquals("https://www.horoskopy.cz/lev", clickImage());
    }

    @Test
    public void signsChangeOnTheirFirstDay() {
        // Each pair is {0-based month, first day of the sign with that index}, so index i is the
        // sign that begins in month i.
        int[][] firstDays = {{0, 20}, {1, 20}, {2, 21}, {3, 21}, {4, 22}, {5, 22}, {6, 23}, {7, 23},
                {8, 23}, {9, 24}, {10, 23}, {11, 22}};
        for (int[] first : firstDays) {
            // The +11 wraps index 0 to 11, so the sign before January's first day is the last
            // entry; {9,24} checks October 23 against names[8] and October 24 against names[9].
            int sign = first[0], before = (sign + 11) % 12;
            // Every listed first day is at least 20, so the day before stays in the same month.
            picker.updateDate(2000, sign, first[1] - 1);
            assertSign(MainActivity.names[before], MainActivity.zodiacSymbols[before]);
            picker.updateDate(2000, sign, first[1]);
            assertSign(MainActivity.names[sign], MainActivity.zodiacSymbols[sign]);
        }
    }

    @Test
    public void imageOpensTheShownSignsHoroscope() {
        assertEquals("https://www.horoskopy.cz/kozoroh", clickImage());
        picker.updateDate(1986, 9, 24);
        assertEquals("https://www.horoskopy.cz/stir", clickImage());
    }

    private Drawable chooseBackground(Integer button) {
        // Runs queued main-thread work so the options menu is ready before its item is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Main2Activity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(1, request.requestCode);
        Main2Activity chooser = Robolectric.buildActivity(Main2Activity.class, request.intent).setup().get();
        // A null button means leaving the chooser with back, which must give RESULT_CANCELED and
        // no data.
        if (button == null) {
            chooser.onBackPressed();
            assertEquals(Activity.RESULT_CANCELED, shadowOf(chooser).getResultCode());
            assertNull(shadowOf(chooser).getResultIntent());
        } else {
            chooser.findViewById(button).performClick();
        }
        assertTrue(chooser.isFinishing());
        // This must follow the chooser's finish, because its result code and intent are only final
        // by then.
        shadowOf(main).receiveResult(request.intent, shadowOf(chooser).getResultCode(),
                shadowOf(chooser).getResultIntent());
        return main.getWindow().getDecorView().getBackground();
    }

    @Test
    public void chosenBackgroundCoversTheWindow() {
        // The buttons map crosswise: img1 gives b2 and img2 gives b1.
        assertEquals(R.drawable.b2, shadowOf(chooseBackground(R.id.img1)).getCreatedFromResId());
        assertEquals(R.drawable.b1, shadowOf(chooseBackground(R.id.img2)).getCreatedFromResId());
    }

    @Test
    public void backingOutKeepsTheBackground() {
        Drawable chosen = chooseBackground(R.id.img1);
        // assertSame requires the very same Drawable instance, so a cancelled choice must not even
        // reload the background.
        assertSame(chosen, chooseBackground(null));
    }
}
