package com.velroto.yellowpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.velroto.superyellowpage.TestSdk;

/** The full text of a shop's intro, and the registration details of a company, from their extras. */
@RunWith(RobolectricTestRunner.class)
public class MoreInfoActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void showsTheIntroAndGoesBack() {
        MoreInfoActivity info = Robolectric.buildActivity(MoreInfoActivity.class,
                new Intent().putExtra("moreInfo", "百年老店，烤鸭外卖")).setup().get();
        assertEquals("百年老店，烤鸭外卖", ((TextView) info.findViewById(R.id.more_info_text)).getText().toString());
        info.findViewById(R.id.back_button).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void showsTheRegistrationDetails() {
        RegistInfoActivity regist = Robolectric.buildActivity(RegistInfoActivity.class,
                new Intent().putExtra("shopname", "宏达贸易公司").putExtra("capital", "100万")).setup().get();
        assertEquals("宏达贸易公司", ((TextView) regist.findViewById(R.id.info_shopname)).getText().toString());
        assertEquals("100万", ((TextView) regist.findViewById(R.id.info_capital)).getText().toString());
        regist.findViewById(R.id.return_info_button).performClick();
        assertTrue(regist.isFinishing());
    }
}
