/*
 * Business layer over CustomDao for custom menu rows grouped by shop id. Each method builds a SQL
 * selection with ? placeholders and a matching argument array, then hands both to the DAO. Reads
 * also pass a cursor handler from CursorHandlerFactory, which turns result rows into objects. Rows
 * are identified by shop id and title, so generalInsert can upsert a batch by calling find and
 * then either update or insert.
 */
package com.velroto.superyellowpage.db.biz;

import android.content.Context;

import com.velroto.superyellowpage.db.dao.CustomDao;
import com.velroto.superyellowpage.db.handler.CursorHandlerFactory;
import com.velroto.superyellowpage.modelbean.CustomMenu;

import java.util.List;

public class CustomDaoBizImpl implements CustomDaoBiz {
    private CustomDao customDao;
    private CursorHandlerFactory mCursorHandlerFactory;

    public CustomDaoBizImpl(Context c) {
        customDao = new CustomDao(c);
        mCursorHandlerFactory = CursorHandlerFactory.init();
    }

    @Override
    public List<CustomMenu> getAll(String shopid) {
        // Only these columns reach the list handler, so a CustomMenu field outside this set is not
        // filled in by getAll.
        String[] columns = new String[]{"title", "subtitle", "icon", "url", "shop_id", "servType"};
        String selection = "shop_id = ? ";
        String[] selectionArgs = new String[]{shopid};
        List<CustomMenu> list = customDao.query(columns, selection, selectionArgs,
                mCursorHandlerFactory.createCustomHandlerList());
        return list;
    }

    @Override
    public long insert(CustomMenu menu, String shopId) {
        return customDao.insert(menu, shopId);
    }

    @Override
    public int generalInsert(CustomMenu[] menus, String shopId) {
        // A null or empty batch returns -1 before any query runs.
        if (menus == null || menus.length == 0) {
            return -1;
        }
        // Each menu costs one lookup plus one write, and no transaction is opened here. The method
        // returns 1 whatever the individual writes report.
        for (CustomMenu menu : menus) {
            boolean isExist = find(shopId, menu.getTitle());
            if (isExist) {
                update(menu, shopId);
            } else {
                insert(menu, shopId);
            }
        }
        return 1;
    }

    @Override
    public boolean find(String shopId, String title) {
        String selection = "shop_id = ? and title = ? ";
        String[] selectionArgs = new String[]{shopId, title};
        String[] columns = new String[]{"title"};
        // Existence is judged only by whether the find handler's result is non-null, and just the
        // title column is read.
        return customDao.query(
                columns,
                selection,
                selectionArgs,
                mCursorHandlerFactory.createCustomFindHandler()) != null;
    }

    @Override
    public int update(CustomMenu menu, String shopId) {
        // This is the same shop-and-title key that find uses, so an update reaches the row find
        // reported.
        String selection = "shop_id = ? and title = ? ";
        String[] selectionArgs = new String[]{shopId, menu.getTitle()};
        return customDao.update(menu, selection, selectionArgs);
    }

    @Override
    public int delete(String shopId) {
        String selection = "shop_id = ?";
        String[] selectionArgs = new String[]{shopId};
        return customDao.delete(selection, selectionArgs);
    }

    @Override
    public int deleteAll() {
        // No selection or arguments are passed, so the DAO receives no row filter.
        return customDao.delete(null, null);
    }
}
