package com.velroto.yellowpage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.velroto.superyellowpage.TestSdk;
import com.velroto.yellowpage.app.MyApplication;
import com.velroto.yellowpage.entity.Category;
import com.velroto.yellowpage.parser.CategoryParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The two-pane category browser: a top-level category on the left shows its sub-categories on the right. */
@RunWith(RobolectricTestRunner.class)
public class AllCategoryActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    /** Two top-level categories, food and hotels, with one sub-category each. */
    private static MyApplication withCategories() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        String json = "{\"status\":\"0\",\"category\":[{\"id\":\"101\",\"pid\":\"0\",\"name\":\"美食\",\"hot\":1},"
                + "{\"id\":\"102\",\"pid\":\"0\",\"name\":\"酒店\",\"hot\":1},{\"id\":\"105\",\"pid\":\"101\",\"name\":\"外卖\"},"
                + "{\"id\":\"107\",\"pid\":\"102\",\"name\":\"客栈\"}]}";
        app.setCategories(new ArrayList(new CategoryParser(app).parseJSON(json)));
        return app;
    }

    @Test
    public void showsTheSubCategoriesOfTheChosenCategory() throws Exception {
        withCategories();

        AllCategoryActivity activity = Robolectric.buildActivity(AllCategoryActivity.class).setup().get();
        ListView left = (ListView) activity.findViewById(R.id.lv_category_left);
        GridView right = (GridView) activity.findViewById(R.id.lv_category_right);
        assertEquals(2, left.getAdapter().getCount());

        left.performItemClick(null, 1, 1);
        assertEquals(1, right.getAdapter().getCount());
        assertEquals("102", activity.prefs.getString("select_cid", null));

        right.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("107", next.getStringExtra("categoryId"));
        assertEquals("客栈", next.getStringExtra("categoryName"));
    }

    @Test
    public void opensOnTheSavedCategoryWithItsSubCategories() throws Exception {
        MyApplication app = withCategories();
        app.getSharedPreferences("yp_data", Context.MODE_PRIVATE).edit().putString("select_cid", "102").commit();

        AllCategoryActivity activity = Robolectric.buildActivity(AllCategoryActivity.class).setup().get();
        GridView right = (GridView) activity.findViewById(R.id.lv_category_right);
        assertEquals("客栈", ((Category) right.getAdapter().getItem(0)).getName());
    }
}
