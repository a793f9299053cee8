package com.jalvivio.nhx.dbutils.cw;

import android.content.Context;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

/**
 * Base of the table managers: database access through the shared DatabaseUtils helper.
 */
public abstract class BaseDbManager {

    protected SQLiteDatabase getWriteDB(Context context) {
        return DatabaseUtils.getInstance().getWriteDB(context);
    }

    protected SQLiteDatabase getReadDB(Context context) {
        return DatabaseUtils.getInstance().getReadDB(context);
    }

    /**
     * The helper reopens a closed database on the next get.
     */
    protected void closeDataBase(SQLiteDatabase database) {
        if (database != null) {
            database.close();
        }
    }

    protected void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
