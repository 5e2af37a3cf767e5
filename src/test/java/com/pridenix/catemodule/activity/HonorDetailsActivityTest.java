/*
 * Starts the honor screen the way a host app would, with customerPhone and level extras, and
 * checks the level, phone and phone icon shown. start builds a new activity on each call, so one
 * test can compare two levels.
 */
package com.pridenix.catemodule.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pridenix.catemodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Honor details as the host starts it, with customerPhone and level. */
@RunWith(RobolectricTestRunner.class)
public class HonorDetailsActivityTest {

    private HonorDetailsActivity start(String level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HonorDetailsActivity.class);
        return Robolectric.buildActivity(HonorDetailsActivity.class, intent.putExtra("customerPhone", "13800000001").putExtra("level", level)).setup().get();
    }

    private static String text(HonorDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheLevelAndPhone() {
        HonorDetailsActivity activity = start("3");
        assertEquals("LV 3", text(activity, R.id.personcenter_myseatinfor_titlelevel));
        assertEquals("13800000001", text(activity, R.id.personcenter_myseatinfor_dettel));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.personcenter_myseatinfor_dettelimage).getVisibility());
        // A negative level such as "-2" is shown as "LV 0", so levels below zero display as zero.
        assertEquals("LV 0", text(start("-2"), R.id.personcenter_myseatinfor_titlelevel));
    }
}
