/*
 * Opens a WCDB database file through SQLiteOpenHelper and makes sure it holds an icon table keyed
 * by title. Both onCreate and onUpgrade go through createTables, and its CREATE TABLE IF NOT
 * EXISTS is harmless to repeat. onUpgrade then adds any missing columns to the rcontact, chatroom,
 * message, gift and vote tables. Before each ALTER TABLE it calls checkColumnExist, so running the
 * upgrade again skips columns that are already there. These five tables are not created here, so
 * they must already exist before an upgrade runs.
 */
package com.jalvivio.nhx.dbutils.cw;

import android.content.Context;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	/**
	 * This is passed to the superclass as the schema version. onUpgrade runs only when an existing
	 * file records a lower version, so this value must be raised before any new column steps take
	 * effect.
	 */
	private static int DATABASE_VERSION = 1;

    /*图标表sql*/
    private static final String ICON = "CREATE TABLE IF NOT EXISTS icon(title TEXT default '' PRIMARY KEY, icon_select TEXT default '',icon_unselect TEXT default'', " +
            "icon_select_local TEXT default '', icon_unselect_local TEXT default '')";

    /**
     * name is the database file name, for example "icon.db" as built by DatabaseUtils.
     */
    public DBHelper(Context context, String name) {
        super(context, name, null, DATABASE_VERSION, null);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    private void createTables(SQLiteDatabase db) {
        db.execSQL(ICON);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is created first, so an upgraded file that never had an icon table gains one.
        createTables(db);
        // Each check-then-alter pair adds one column. Existing rows take the DEFAULT value, so
        // every old rcontact row reads relation1 as 0.
        if (!checkColumnExist(db, "rcontact", "relation1")) {
            db.execSQL("ALTER TABLE 'rcontact' ADD 'relation1' INTEGER DEFAULT 0;");
        }
        if (!checkColumnExist(db, "chatroom", "names")) {
            db.execSQL("ALTER TABLE 'chatroom' ADD 'names' TEXT DEFAULT '';");
        }
        if (!checkColumnExist(db, "rcontact", "favorite")) {
            db.execSQL("ALTER TABLE 'rcontact' ADD 'favorite' INTEGER DEFAULT 0;");
        }
        if (!checkColumnExist(db, "rcontact", "addpower")) {
            db.execSQL("ALTER TABLE 'rcontact' ADD 'addpower' INTEGER DEFAULT 0;");
        }
        if (!checkColumnExist(db, "rcontact", "callright")) {
            db.execSQL("ALTER TABLE 'rcontact' ADD 'callright' INTEGER DEFAULT 0;");
        }
        if (!checkColumnExist(db, "rcontact", "mute")) {
            db.execSQL("ALTER TABLE 'rcontact' ADD 'mute' INTEGER DEFAULT 0;");
        }
        if (!checkColumnExist(db, "rcontact", "liveright")) {
            // Unlike its neighbours, this column defaults to 1. Likewise gift.type defaults to 1
            // and vote.type to 3, so old rows get those values rather than 0.
            db.execSQL("ALTER TABLE 'rcontact' ADD 'liveright' INTEGER DEFAULT 1;");
        }
        if (!checkColumnExist(db, "rcontact", "mutelive")) {
            db.execSQL("ALTER TABLE 'rcontact' ADD 'mutelive' INTEGER DEFAULT 0;");
        }
        if (!checkColumnExist(db, "message", "mevent")) {
            db.execSQL("ALTER TABLE 'message' ADD 'mevent' INTEGER DEFAULT 0;");
        }
        if (!checkColumnExist(db, "message", "reply")) {
            db.execSQL("ALTER TABLE 'message' ADD 'reply' TEXT DEFAULT '';");
        }
        if (!checkColumnExist(db, "message", "mentions")) {
            db.execSQL("ALTER TABLE 'message' ADD 'mentions' TEXT DEFAULT '';");
        }
        if (!checkColumnExist(db, "message", "tag_users")) {
            db.execSQL("ALTER TABLE 'message' ADD 'tag_users' TEXT DEFAULT '';");
        }
        if (!checkColumnExist(db, "gift", "type")) {
            db.execSQL("ALTER TABLE 'gift' ADD 'type' INTEGER DEFAULT 1;");
        }
        if (!checkColumnExist(db, "gift", "full_image")) {
            db.execSQL("ALTER TABLE 'gift' ADD 'full_image' TEXT DEFAULT '';");
        }
        if (!checkColumnExist(db, "gift", "json_url")) {
            db.execSQL("ALTER TABLE 'gift' ADD 'json_url' TEXT DEFAULT '';");
        }
        if (!checkColumnExist(db, "gift", "download")) {
            db.execSQL("ALTER TABLE 'gift' ADD 'download' INTEGER DEFAULT 0;");
        }
        if (!checkColumnExist(db, "vote", "type")) {
            db.execSQL("ALTER TABLE 'vote' ADD 'type' INTEGER DEFAULT 3;");
        }
    }

    /**
     * 方法名字是check，但理论上还是查询 查询某张表上的某个字段是否存在
     */
    private boolean checkColumnExist(SQLiteDatabase db, String table_name, String column_name) {
        boolean result = false;
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows, but the cursor still carries the table's column names, so
            // getColumnIndex can be checked without reading any data. It returns -1 when the
            // column is absent.
            cursor = db.rawQuery("SELECT * FROM " + table_name + " LIMIT 0", null);
            if (cursor != null && cursor.getColumnIndex(column_name) != -1) {
                result = true;
            }
        } finally {
            // The cursor is closed in finally, so it is released even when the query throws, for
            // example on a missing table.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }
}
