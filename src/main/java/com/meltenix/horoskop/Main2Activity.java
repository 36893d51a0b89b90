/*
 * Lets the user pick one of two choices and hands it back to the activity that started this
 * screen. Each handler puts a short code under the "result" extra, marks the result as OK and
 * closes the screen.
 */
package com.meltenix.horoskop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class Main2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
    }

    public void clickImg1(View v){
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result", "b2");
        // The result must be set before finish, so the caller receives RESULT_OK together with
        // this intent.
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    public void clickImg2(View v){
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result", "b3");
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }



}
