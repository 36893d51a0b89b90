/*
 * Shows the zodiac sign for the date chosen in a date picker, and opens a web page for that sign.
 * onDateChanged maps a month and day to one index shared by names and zodiacSymbols, and to a
 * lowercase slug kept in zodiacParameter. The label and image are updated from that index, and
 * clickImg builds the browser link from the slug. The settings menu item starts Main2Activity for
 * a result, and onActivityResult changes the window background according to the returned code.
 * onCreate must run before any listener callback, because it looks up the views and sets the
 * starting sign.
 */
package com.meltenix.horoskop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity implements DatePicker.OnDateChangedListener
{


    DatePicker datePick;
    TextView zodiacLabel;
    ImageView imgView;
    /**
     * Holds the index into names and zodiacSymbols, from 0 for vodnar to 11 for kozoroh. It must
     * stay within 0..11 or the array lookups in onDateChanged fail.
     */
    int symbol;
    /**
     * Holds the lowercase sign slug appended to the link in clickImg. onCreate sets it to kozoroh,
     * so a click before any date change still names a sign.
     */
    String zodiacParameter;
    /**
     * The signs are ordered from Vodnář at index 0 to Kozoroh at 11. This order must match
     * zodiacSymbols and the index values chosen in onDateChanged.
     */
    static String[] names= {"Vodnář", "Ryby", "Beran", "Býk", "Blíženci", "Rak", "Lev", "Panna", "Váhy",
            "Štír", "Střelec", "Kozoroh"};

    /**
     * The drawables follow the same order as names, so p11 pairs with index 0 (Vodnář) and p10
     * with index 11 (Kozoroh).
     */
    static int[] zodiacSymbols= {R.drawable.p11, R.drawable.p12, R.drawable.p1, R.drawable.p2,
            R.drawable.p3,R.drawable.p4, R.drawable.p5, R.drawable.p6, R.drawable.p7, R.drawable.p8,
            R.drawable.p9, R.drawable.p10};

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        datePick= findViewById(R.id.datePicker);
        // Months are zero-based, so 0 is January. 1 January falls before the 20th, so it belongs
        // to kozoroh at index 11, which the lines below set directly.
        datePick.init(1986, 0, 1, this);
        zodiacLabel= findViewById(R.id.zodiacLabel);
        zodiacLabel.setText(names[11]);
        zodiacParameter= "kozoroh";
        imgView= findViewById(R.id.imageView);
        imgView.setImageResource(zodiacSymbols[11]);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The picker restores its date after a rotation without calling the listener.
        onDateChanged(datePick, datePick.getYear(), datePick.getMonth(), datePick.getDayOfMonth());
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Each case splits its month at a cutoff day. Days below the cutoff keep the sign
                // that began in the previous month, and the rest get the sign that starts this
                // month. For example, monthOfYear 2 (March) with day 25 is not below 21, so symbol
                // becomes 2 and the slug is beran. The year is ignored.
                switch (monthOfYear) {
                    case 0: {
                        // January 19 or earlier is still kozoroh, index 11, which wraps around the
                        // end of the year. From the 20th on it is vodnar, index 0.
                        if (dayOfMonth < 20){
                            symbol= 11;
                            zodiacParameter= "kozoroh";
                        }
                        else{
                            symbol= 0;
                            zodiacParameter= "vodnar";
                        }
                        break;
                    }
                    case 1: {
                        if (dayOfMonth < 20){
                            symbol= 0;
                            zodiacParameter= "vodnar";
                        }
                        else{
                            symbol= 1;
                            zodiacParameter= "ryby";
                        }
                        break;
                    }
                    case 2: {
                        if (dayOfMonth < 21){
                            symbol= 1;
                            zodiacParameter= "ryby";
                        }
                        else{
                            symbol= 2;
                            zodiacParameter= "beran";
                        }
                        break;
                    }

                    case 3: {
                        if (dayOfMonth < 21){
                            symbol= 2;
                            zodiacParameter= "beran";
                        }
                        else{
                            symbol= 3;
                            zodiacParameter= "byk";
                        }
                        break;
                    }
                    case 4: {
                        if (dayOfMonth < 22) {
                            symbol= 3;
                            zodiacParameter= "byk";
                        }
                        else{
                            symbol= 4;
                            zodiacParameter= "blizenci";
                        }
                        break;
                    }
                    case 5: {
                        if (dayOfMonth < 22) {
                            symbol= 4;
                            zodiacParameter= "blizenci";
                        }
                        else{
                            symbol= 5;
                            zodiacParameter= "rak";
                        }
                        break;
                    }
                    case 6: {
                        if (dayOfMonth < 23) {
                            symbol= 5;
                            zodiacParameter= "rak";
                        }
                        else{
                            symbol= 6;
                            zodiacParameter= "lev";
                        }
                        break;
                    }
                    case 7: {
                        if (dayOfMonth < 23) {
                            symbol= 6;
                            zodiacParameter= "lev";
                        }
                        else{
                            symbol= 7;
                            zodiacParameter= "panna";
                        }
                        break;
                    }
                    case 8: {
                        if (dayOfMonth < 23) {
                            symbol= 7;
                            zodiacParameter= "panna";
                        }
                        else{
                            symbol= 8;
                            zodiacParameter= "vahy";
                        }
                        break;
                    }
                    case 9: {
                        if (dayOfMonth < 24) {
                            symbol= 8;
                            zodiacParameter= "vahy";
                        }
                        else{
                            symbol= 9;
                            zodiacParameter= "stir";
                        }
                        break;
                    }
                    case 10: {
                        // Stir lasts until 22 November; strelec starts on the 23rd.
                        if (dayOfMonth < 23) {
                            symbol = 9;
                            zodiacParameter= "stir";
                        }
                        else{
                            symbol= 10;
                            zodiacParameter= "strelec";
                        }


                        break;
                    }
                    case 11: {
                        // From December 22 onward the sign is kozoroh. This is the same index 11
                        // that early January days use, which closes the wrap-around.
                        if (dayOfMonth < 22) {
                            symbol= 10;
                            zodiacParameter= "strelec";
                        }
                        else{
                            symbol= 11;
                            zodiacParameter= "kozoroh";
                        }
                        break;
                    }
                }
                // Both arrays are read with the same symbol, so the label text and the image
                // always show the same sign.
                zodiacLabel.setText(names[symbol]);
                imgView.setImageResource(zodiacSymbols[symbol]);


            }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_settings) {
            Intent intent = new Intent(this, Main2Activity.class);
            // Request code 1 must match the check in onActivityResult, or the returned choice is
            // ignored.
            startActivityForResult(intent, 1);

        }
        // The settings item also falls through to the super call, so the return value comes from
        // the base class in every case.
        return super.onOptionsItemSelected(item);
    }

    public void clickImg(View v){
        // Appends the current slug to the site's base address, so right after onCreate the path
        // ends in kozoroh. ACTION_VIEW leaves the choice of app to the system.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.horoskopy.cz/" + zodiacParameter));
        startActivity(browserIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result from the settings request, code 1, with RESULT_OK changes the background.
        // A cancelled Main2Activity, for example after pressing back, leaves the background as it
        // is.
        if (requestCode == 1) {
            if(resultCode == Activity.RESULT_OK){
                // The background is set on the window's root decor view rather than on a single
                // widget.
                View view = this.getWindow().getDecorView();
                String result=data.getStringExtra("result");
                // Code b2 selects drawable b2, while b3 selects drawable b1. Any other code leaves
                // the background unchanged.
                if(result.equals("b2")){
                    view.setBackgroundResource(R.drawable.b2);
                }
                if(result.equals("b3")){
                    view.setBackgroundResource(R.drawable.b1);

                }
            }
        }
    }





}
