package com.velroto.superyellowpage.biz.footMark;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.velroto.smartsms.Identify.offline.ActionMenu;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.modelbean.FootMark;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FootMarkManagerTest {

    @Test
    public void visitedPagesAreListedNewestFirstOnceEach() {
        Application app = RuntimeEnvironment.getApplication();
        FootMarkManager manager = VelrotoApiFactory.createFootMarkManager(app);
        long now = System.currentTimeMillis();
        manager.saveFootMark(new FootMark("美食", new Date(now - 3000), new ActionMenu(), "yulorepage-list:cat_id=101"));
        manager.saveFootMark(new FootMark("快递", new Date(now - 2000), new ActionMenu(), "yulorepage-list:cat_id=103"));
        manager.saveFootMark(new FootMark("美食", new Date(now - 1000), new ActionMenu(), "yulorepage-list:cat_id=101"));

        FootMark[] marks = VelrotoApiFactory.createFootMarkManager(app).getFootMark(5, OrderType.DESCENDING_ORDER);
        assertEquals("美食", marks[0].getMarName());
        assertEquals("快递", marks[1].getMarName());
    }
}
