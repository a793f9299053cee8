/*
 * Reads and writes the icon table created by DBHelper, getting databases from getWriteDB or
 * getReadDB and closing them with closeDataBase after every operation. insertIconList replaces the
 * whole table in one transaction using only title, icon_select and icon_unselect. The two update
 * methods then fill in the _local columns for a given title, and getIconList returns all five
 * columns. Because insertIconList clears the table first, any _local values saved earlier are lost
 * and must be written again after each insert.
 */
package com.jalvivio.nhx.dbutils.cw;

import android.content.ContentValues;
import android.content.Context;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.jalvivio.nhx.entity.IconEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 图标表的数据库管理类
 */
public class IconDBManager extends BaseDbManager {

    /**
     * This is the singleton held for the process. It is created on the first getInstance call
     * under the class lock.
     */
    private static IconDBManager instance = null;

    /**
     * 构造函数
     */
    private IconDBManager() {

    }
    /**
     * 获取单例
     */
    public static IconDBManager getInstance() {
        synchronized (IconDBManager.class) {
            if (instance == null) {
                instance = new IconDBManager();
            }
        }
        return instance;
    }

    /**
     * 批量插入图标数据
     */
    public void insertIconList(Context context,List<IconEntity> icons) {
        SQLiteDatabase database = getWriteDB(context);
        try {
            database.beginTransaction();
            // Every row is deleted first, so the table ends up holding exactly the passed list.
            // Because title is the primary key, replace lets a later entry with the same title
            // overwrite an earlier one: three icons with two titles alike leave two rows.
            database.delete("icon", null, null);
            for (IconEntity icon : icons) {
                ContentValues values = new ContentValues();
                values.put("title", icon.title);
                values.put("icon_select", icon.icon_select);
                values.put("icon_unselect", icon.icon_unselect);
                // The _local columns are not set, so new rows get their '' default.
                database.replace("icon", null, values);
            }
            database.setTransactionSuccessful();
            // setTransactionSuccessful runs before endTransaction, so the delete and all the
            // replaces commit together. Without it, endTransaction would roll them all back.
            database.endTransaction();
        } finally {
            closeDataBase(database);
        }
    }

    /**
     * This is synchronized on the singleton. If no row has this title, nothing is updated and no
     * error is raised.
     */
    public synchronized void updateIconSelect(Context context, String title, String local) {
        SQLiteDatabase database = getWriteDB(context);
        try {
            ContentValues values = new ContentValues();
            values.put("icon_select_local", local);
            database.update("icon",values,"title=?", new String[]{title});
        } finally {
            closeDataBase(database);
        }

    }

    public synchronized void updateIconUnSelect(Context context, String title, String local) {
        SQLiteDatabase database = getWriteDB(context);
        try {
            ContentValues values = new ContentValues();
            values.put("icon_unselect_local", local);
            database.update("icon",values,"title=?", new String[]{title});
        } finally {
            closeDataBase(database);
        }
    }
    /**
     * 获取全部图标
     */
    public List<IconEntity> getIconList(Context context) {
        SQLiteDatabase db = getReadDB(context);
        Cursor cursor = null;
        List<IconEntity> icons = new ArrayList<IconEntity>();
        try {
            cursor = db.rawQuery(
                    "select title,icon_select,icon_unselect,icon_select_local,icon_unselect_local from icon", null);
            // An empty table gives an empty list. The _local fields read '' until an update method
            // has set them.
            while (cursor.moveToNext()) {
                IconEntity icon = new IconEntity();

                icon.title = cursor.getString(cursor.getColumnIndex("title"));
                icon.icon_select = cursor.getString(cursor.getColumnIndex("icon_select"));
                icon.icon_unselect = cursor.getString(cursor.getColumnIndex("icon_unselect"));
                icon.icon_select_local = cursor.getString(cursor.getColumnIndex("icon_select_local"));
                icon.icon_unselect_local = cursor.getString(cursor.getColumnIndex("icon_unselect_local"));
                icons.add(icon);
            }
        } finally {
            // The cursor is closed before its database, in finally, so both are released even if a
            // read throws.
            closeCursor(cursor);
            closeDataBase(db);
        }
        return icons;
    }

    /**
     * This deletes every row outside any transaction. It is the same clearing step that
     * insertIconList runs before it inserts.
     */
    public void removeAll(Context context) {
        SQLiteDatabase database = getWriteDB(context);
        try {
            database.delete("icon", null, null);
        } finally {
            closeDataBase(database);
        }
    }

}
