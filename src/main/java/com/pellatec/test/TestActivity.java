package com.pellatec.test;

import android.app.Activity;
import android.os.Bundle;

import com.ant.liao.R;

/**
 * Activity whose only work is setting its content view from one resource in onCreate.
 */
public class TestActivity extends Activity {
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.setContentView(R.layout.main);
    }
}
