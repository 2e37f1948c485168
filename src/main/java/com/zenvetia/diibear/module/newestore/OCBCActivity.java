/*
 * Shows the activity_ocbc layout with no further setup; it extends AppCompatActivity rather than
 * the app's BaseActivity.
 */
package com.zenvetia.diibear.module.newestore;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetia.diibear.china.R;

public class OCBCActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocbc);
    }
}
