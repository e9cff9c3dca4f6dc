package com.velroto.android.common.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velroto.android.common.holder.BaseHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XBaseAdapterTest {

    static class TextHolder extends BaseHolder<String> {
        TextHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView(Context context) {
            return new TextView(context);
        }

        @Override
        public void renderView(int position, String data) {
            ((TextView) getView()).setText(data);
        }
    }

    @Test
    public void rowsRenderThroughRecycledHolderAndDataFieldCanBeSwapped() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        XBaseAdapter<String> adapter = new XBaseAdapter<String>(context, Arrays.asList("a", "b")) {
            @Override
            public BaseHolder<String> getHolder(Context context) {
                return new TextHolder(context);
            }
        };
        View first = adapter.getView(0, null, null);
        assertSame(first, adapter.getView(1, first, null));
        assertEquals("b", ((TextView) first).getText().toString());

        // ShopItemAdapter and FavoritesLVAdapter replace the rows through this public field.
        XBaseAdapter.class.getField("data").set(adapter, Arrays.asList("x", "y", "z"));
        assertEquals(3, adapter.getCount());
        assertEquals("z", adapter.getItem(2));
    }
}
