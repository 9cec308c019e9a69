/*
 * Hosts a three-tab bar above one content frame. Each tab click builds a new fragment, clears the
 * back stack, swaps that fragment into frame_main_content and recolors the tabs so that only the
 * chosen one uses colorPrimary. bindViews and showTab share the three tab fields.
 */
package com.example.tirafausertest.Main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.example.tirafausertest.Component.TextViewCustom;
import com.example.tirafausertest.Main.Home.FrMainHome;
import com.example.tirafausertest.Main.Profile.FrMainProfile;
import com.example.tirafausertest.Main.Report.FrMainReport;
import com.example.tirafausertest.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Main screen: frame_main_content shows one of the three tabs (home, report, profile), home first.
 */
public class AcMain extends AppCompatActivity {
    TextViewCustom homeTab, reportTab, profileTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_main);
        // Must run before showTab, which recolors all three tab fields and would fail on nulls.
        bindViews();
        // After a recreation the fragment manager restores the shown tab itself.
        if (savedInstanceState == null) {
            showTab(new FrMainHome(), homeTab);
        }
    }

    private void bindViews() {
        homeTab = findViewById(R.id.tv_mainTabHome);
        reportTab = findViewById(R.id.tv_mainTabReport);
        profileTab = findViewById(R.id.tv_mainTabProfile);
        // A fresh fragment is built on every click, so tapping the tab already shown replaces it
        // with a new instance.
        homeTab.setOnClickListener(v -> showTab(new FrMainHome(), homeTab));
        reportTab.setOnClickListener(v -> showTab(new FrMainReport(), reportTab));
        profileTab.setOnClickListener(v -> showTab(new FrMainProfile(), profileTab));
    }

    private void showTab(Fragment fragment, TextViewCustom selectedTab) {
        Log.e("Constraints", "showTab: " + fragment.getClass().getSimpleName());
        // Drops the report's date screens so Back cannot bring them over another tab.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // replace removes whatever fragment sits in frame_main_content before adding the new one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_main_content, fragment)
                .commit();
        // Choosing the report tab, for example, turns reportTab colorPrimary and turns homeTab and
        // profileTab grayDark.
        for (TextViewCustom tab : new TextViewCustom[]{homeTab, reportTab, profileTab})
            tab.setTextColor(getResources().getColor(tab == selectedTab ? R.color.colorPrimary : R.color.grayDark));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context so views inflated here get the app font.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
