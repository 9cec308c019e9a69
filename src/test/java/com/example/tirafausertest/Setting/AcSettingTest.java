/*
 * Opens AcSetting under Robolectric, checks that the manifest declares it, and checks that
 * clicking the back image finishes it.
 */
package com.example.tirafausertest.Setting;

import android.content.ComponentName;

import com.example.tirafausertest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AcSettingTest {
    @Test
    public void registeredAndBackImageClosesIt() throws Exception {
        AcSetting setting = Robolectric.buildActivity(AcSetting.class).setup().get();
        // getActivityInfo throws NameNotFoundException for an activity missing from the manifest,
        // so assertNotNull is only reached for a declared one.
        assertNotNull(setting.getPackageManager().getActivityInfo(new ComponentName(setting, AcSetting.class), 0));

        // performClick runs the click listener at once on this thread, so isFinishing can be read
        // right after it.
        setting.findViewById(R.id.img_settingBack).performClick();
        assertTrue(setting.isFinishing());
    }
}
