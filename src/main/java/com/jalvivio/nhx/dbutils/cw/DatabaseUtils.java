/*
 * Keeps one lazily created DBHelper inside a singleton and hands out readable or writable
 * databases from it. initHelper builds the helper only while none exists, so the first call fixes
 * the file name: "icon.db", or dbName plus ".db". getReadDB and getWriteDB fall back to the
 * default name if nothing was initialised. releaseHelper drops the helper so that the next call
 * builds a new one.
 */
package com.jalvivio.nhx.dbutils.cw;

import android.app.Application;
import android.content.Context;

import com.tencent.wcdb.database.SQLiteDatabase;

/**
 * 获取DBHelper对象的类，所有的数据库管理类从这里获取数据库对象
 */
public class DatabaseUtils {

    /**
     * 单例对象
     */
    private static DatabaseUtils databaseUtils = null;
    /**
     * DB对象
     */
    private DBHelper mHelper;

    /**
     * 构造函数
     */
    private DatabaseUtils() {
    }

    /**
     * 获取单例
     */
    public static DatabaseUtils getInstance() {
        // Every call takes the class lock, so only one instance is ever created, even when threads
        // race on the first call.
        synchronized (DatabaseUtils.class) {
            if (databaseUtils == null) {
                databaseUtils = new DatabaseUtils();

            }

        }
        return databaseUtils;
    }

    /**
     * 初始化DBHelper
     *
     * @param app
     */
    public void initHelper(Application app) {
        if (mHelper == null) {
            mHelper = new DBHelper(app, getDbName(app));
        }
    }
    /**
     * 初始化DBHelper
     *
     * @param app
     * @param dbName
     */
    public void initHelper(Application app,String dbName){

        // If a helper already exists, dbName is ignored. For example, initHelper(app, "user")
        // after initHelper(app) still uses "icon.db" until releaseHelper is called.
        if(mHelper == null){
            mHelper = new DBHelper(app, formatDbName(dbName));
        }
    }

    /**
     * 返回读数据库
     */
    protected SQLiteDatabase getReadDB(Context application) {
        if (mHelper == null) {
            mHelper = new DBHelper(application, getDbName(application));
        }
        return mHelper.getReadableDatabase();
    }
    /**
     * 返回写数据库
     */
    protected SQLiteDatabase getWriteDB(Context application) {
        if (mHelper == null) {//未经初始化时在此创建
            mHelper = new DBHelper(application, getDbName(application));
        }
        return mHelper.getWritableDatabase();
    }

    /**
     * 修改数据库名称
     */
    private String formatDbName(String dbName){
        return dbName + ".db";
    }
    /**
     * 释放DBHelper
     */
    public void releaseHelper() {
        // This only clears the reference. The next initHelper, getReadDB or getWriteDB builds a
        // fresh helper, which is how a different file name can take effect.
        mHelper = null;
    }

    private String getDbName(Context app) {
        // The Context argument is not used, so the default name is always "icon.db".
        return "icon" + ".db";
    }
}
