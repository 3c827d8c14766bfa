/*
 * Shows the activity_zhibo layout on creation and has no state or behavior beyond that.
 */
package com.pelmevik.tjgb.zhibo.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmevik.tjgb.R;

public class ZhiboActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhibo);
    }
}
