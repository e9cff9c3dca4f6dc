/*
 * Maps the next cursor row to a RecognitionTelephone whose only content is a TelephoneNum built
 * from tel_number. Returns null for a null cursor or when no row remains.
 */
package com.velroto.superyellowpage.db.handler;

import android.database.Cursor;
import android.database.SQLException;

import com.velroto.android.common.db.handler.CursorHandler;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.TelephoneNum;

public class RecognizeFindHandler implements CursorHandler<RecognitionTelephone> {
    private static final String TAG = "RecognizeFindHandler";

    @Override
    public RecognitionTelephone handle(Cursor cursor) throws SQLException {
        while (cursor != null && cursor.moveToNext()) {
            // getCount reports the cursor's total row count, not the rows left; for example, five
            // rows log "cursor size = 5" even though only one is used.
            Logger.i(TAG, "cursor size = " + cursor.getCount());
            RecognitionTelephone item = new RecognitionTelephone();
            // The number is wrapped in its own TelephoneNum before being attached, so tel is the
            // only field set on the result.
            TelephoneNum mTel = new TelephoneNum();
            mTel.setTelNum(cursor.getString(cursor.getColumnIndex("tel_number")));
            item.setTel(mTel);
            return item;
        }
        return null;
    }
}
