/*
 * Stores review comments for shops through DianPingDao. Rows are keyed by review id together with
 * shop id. A shop's reviews are read back with the handler from CursorHandlerFactory, and
 * insertDianPingBean upserts by calling find and then either update or insert.
 */
package com.velroto.superyellowpage.db.biz;

import android.content.Context;
import android.text.TextUtils;

import com.velroto.superyellowpage.db.dao.DianPingDao;
import com.velroto.superyellowpage.db.handler.CursorHandlerFactory;
import com.velroto.superyellowpage.modelbean.Comments;

public class DianPingDaoBizImpl implements DianPingDaoBiz {
    private DianPingDao dianPingDao;
    private CursorHandlerFactory mCursorHandlerFactory;

    public DianPingDaoBizImpl(Context context) {
        dianPingDao = new DianPingDao(context);
        mCursorHandlerFactory = CursorHandlerFactory.init();
    }

    @Override
    public Comments getDianPingBeanByShopId(String shopId) {
        // An empty or null shop id returns null without touching the database.
        if (TextUtils.isEmpty(shopId)) {
            return null;
        }
        String[] columns = new String[]{"shop_id", "count", "more_reviews_url", "review_id", "user_nickname",
                "created_time", "text_excerpt", "review_rating", "product_rating", "decoration_rating",
                "service_rating", "review_url", "source", "source_logo"};
        String selection = "shop_id = ?";
        String[] selectionArgs = new String[]{shopId};
        return dianPingDao.query(columns, selection,
                selectionArgs,
                mCursorHandlerFactory.createDianPingHandler());

    }

    @Override
    public long insertDianPingBean(Comments comments, String shopId) {
        // The review id is turned into text with String.valueOf so it can go into the string
        // selection arguments.
        boolean isExist = find(String.valueOf(comments.getReview_id()), shopId);
        if (isExist) {
            update(comments, shopId);
        } else {
            dianPingDao.insert(comments, shopId);
        }
        // The result is -1 whether the row was updated or inserted, so callers cannot learn the
        // outcome from it.
        return -1;
    }

    @Override
    public boolean find(String reviewId, String shopid) {
        String selection = "review_id = ? and shop_id = ? ";
        // Arguments go in placeholder order, review id first and then shop id. The parameter order
        // is the reverse of insertDianPingBean's call, which passes the review id first as well.
        String[] selectionArgs = new String[]{reviewId, shopid};
        // Only existence matters here, so a single column is fetched.
        String[] columns = new String[]{"shop_id"};

        return dianPingDao.query(columns, selection, selectionArgs,
                mCursorHandlerFactory.createDianPingFindHandler()) != null;
    }

    @Override
    public int update(Comments comments, String shopId) {
        String selection = "review_id = ? and shop_id = ? ";
        String[] selectionArgs = new String[]{String.valueOf(comments.getReview_id()), shopId};
        return dianPingDao.update(comments, selection, selectionArgs);
    }

    @Override
    public int delete(String shopId) {
        String selection = "shop_id = ?";
        String[] selectionArgs = new String[]{shopId};
        return dianPingDao.delete(selection, selectionArgs);
    }
}
