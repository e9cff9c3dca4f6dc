package com.velroto.superyellowpage.biz.footMark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velroto.smartsms.Identify.offline.ActionMenu;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.impl.ObjCashHandler;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.modelbean.FootMark;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FootMarkManagerTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void visitedPagesAreListedNewestFirstOnceEach() {
        Application app = RuntimeEnvironment.getApplication();
        // a manager as on a fresh start, which reads the stored marks once
        ((Map<?, ?>) ReflectionHelpers.getField(ObjCashHandler.init(), "weakObjects")).clear();
        FootMarkManager manager = VelrotoApiFactory.createFootMarkManager(app);
        long later = System.currentTimeMillis();
        manager.saveFootMark(new FootMark("美食", new Date(later), new ActionMenu(), "yulorepage-list:cat_id=101"));
        manager.saveFootMark(new FootMark("快递", new Date(later + 1000), new ActionMenu(), "yulorepage-list:cat_id=103"));
        manager.saveFootMark(new FootMark("美食", new Date(later + 2000), new ActionMenu(), "yulorepage-list:cat_id=101"));

        List<String> names = new ArrayList<String>();
        for (FootMark mark : manager.getFootMark(5, OrderType.DESCENDING_ORDER)) {
            names.add(mark.getMarName());
        }
        assertEquals("美食", names.get(0));
        assertEquals("快递", names.get(1));
        assertTrue(names.lastIndexOf("美食") == 0);
    }
}
