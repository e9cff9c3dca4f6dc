package com.velroto.android.common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velroto.android.common.db.handler.CursorHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SQLiteOpenHelperBaseDAOTest {

    static class NameDao extends SQLiteOpenHelperBaseDAO<String> {
        private final SQLiteOpenHelper helper;

        NameDao(Context context) {
            helper = new SQLiteOpenHelper(context, "names.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE names (_id INTEGER PRIMARY KEY, name TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }

        @Override
        protected String getTableName() {
            return "names";
        }

        @Override
        protected SQLiteOpenHelper getSQLiteOpenHelper() {
            return helper;
        }

        @Override
        protected ContentValues beanToContentValues(String name) {
            ContentValues values = new ContentValues();
            values.put("name", name);
            return values;
        }
    }

    private static final CursorHandler<List<String>> NAMES = cursor -> {
        List<String> names = new ArrayList<>();
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        return names;
    };

    @Test
    public void insertQueryUpdateDelete() {
        NameDao dao = new NameDao(RuntimeEnvironment.getApplication());
        assertTrue(dao.insert("ann") > 0);
        assertEquals(2, dao.batch(Arrays.asList("bob", "cy")));

        assertEquals(Arrays.asList("bob"),
                dao.query(new String[]{"name"}, "name = ?", new String[]{"bob"}, NAMES));
        assertEquals(1, dao.update("bea", "name = ?", new String[]{"bob"}));
        assertEquals(1, dao.delete("name = ?", new String[]{"ann"}));

        assertEquals(Arrays.asList("bea", "cy"),
                dao.query(new String[]{"name"}, null, null, NAMES));
        assertEquals(2, dao.count(new String[]{"name"}, null, null));
    }
}
