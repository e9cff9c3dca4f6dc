package com.velroto.yellowpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.velroto.superyellowpage.TestSdk;
import com.velroto.yellowpage.app.ApplicationContext;
import com.velroto.yellowpage.util.AppConfig;
import com.velroto.yellowpage.view.Switch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older call settings: switches and ranges are stored where the call-state receiver reads them, and read back. */
@RunWith(RobolectricTestRunner.class)
public class IncomingSettingActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void switchesAndRangesAreStoredAndReadBack() {
        IncomingSettingActivity first = Robolectric.buildActivity(IncomingSettingActivity.class).setup().get();
        first.findViewById(R.id.rl_incoming_setting).performClick();
        ((Switch) first.findViewById(R.id.switch_mark)).setChecked(false);
        first.findViewById(R.id.rl_outgoing_time_range).performClick();
        ListView options = (ListView) first.popupWindow.getContentView().findViewById(R.id.mListView);
        options.performItemClick(null, 0, 0);

        // PhoneStatReceiver reads the switch through SPUtil
        assertFalse(ApplicationContext.getInstance().spUtil.getBooleanVal("incoming", true));
        Activity second = Robolectric.buildActivity(IncomingSettingActivity.class).setup().get();
        assertFalse(((Switch) second.findViewById(R.id.switch_incoming)).isChecked());
        assertFalse(((Switch) second.findViewById(R.id.switch_mark)).isChecked());
        assertEquals(AppConfig.OUTGOING_TIME_RANGE_OPTIONS[0],
                ((TextView) second.findViewById(R.id.tv_outgoing_time_range)).getText().toString());
        assertEquals(AppConfig.NUMBER_RANGE_OPTIONS[0],
                ((TextView) second.findViewById(R.id.tv_incoming_number_range)).getText().toString());
    }
}
