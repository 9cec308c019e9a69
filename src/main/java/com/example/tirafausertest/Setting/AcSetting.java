/*
 * Settings screen that shows its layout and closes when the back image is tapped, returning to
 * whichever screen opened it.
 */
package com.example.tirafausertest.Setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.example.tirafausertest.R;

public class AcSetting extends AppCompatActivity {

    ImageView backButton;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews must run after setContentView, because findViewById looks only in the layout
        // inflated here.
        setContentView(R.layout.ac_setting);

        bindViews();
    }

    private void bindViews() {
        backButton = findViewById(R.id.img_settingBack);
        
        backButton.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }
}
