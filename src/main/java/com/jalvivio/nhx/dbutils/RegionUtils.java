/*
 * Reads region rows from a SQLite file named region.db in the app's files directory and turns each
 * row of nhx_region into an AddressEntity. Each of the three methods opens the database, runs a
 * parent_id query, copies region_name, parent_id and region_id into a new entity, then closes the
 * cursor and the database before returning. No state is kept between calls. Provinces are the rows
 * whose parent_id is 1, so a region_id returned at one level can be passed as parenId to get the
 * next level down.
 */
package com.jalvivio.nhx.dbutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalvivio.nhx.entity.AddressEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RegionUtils {
    public static final String DB_NAME = "region.db";

    /**
     * 获取城市
     *
     * @param parenId  省份ID
     * @return 城市
     */
    public static List<AddressEntity> getCity(Context context, int parenId) {
        File dbFile = new File(context.getFilesDir(), DB_NAME);
        // openOrCreateDatabase creates an empty file if region.db is absent, so the populated
        // file, with its nhx_region table, must already be in the files directory before this
        // runs.
        SQLiteDatabase regionDB = SQLiteDatabase.openOrCreateDatabase(dbFile.getPath(), null);
        // parenId is an int joined straight into the SQL, so the WHERE clause is always a plain
        // number. An id with no children gives an empty list, not null.
        Cursor cityCursor = regionDB.rawQuery("select * from nhx_region where parent_id=" + parenId, null);
        List<AddressEntity> listCity = new ArrayList();
        while (cityCursor.moveToNext()) {
            AddressEntity address = new AddressEntity();
            String region_name = cityCursor.getString(cityCursor.getColumnIndex("region_name"));
            int parentId = cityCursor.getInt(cityCursor.getColumnIndex("parent_id"));
            int region_id = cityCursor.getInt(cityCursor.getColumnIndex("region_id"));
            address.setParent_id(parentId);
            address.setRegion_name(region_name);
            address.setRegion_id(region_id);
            listCity.add(address);
        }
        // The cursor is closed before the database that produced it, and both are closed before
        // returning, so each call leaves nothing open.
        cityCursor.close();
        regionDB.close();
        return listCity;
    }

    /**
     * 获取区县
     *
     * @param parenId  城市ID
     * @return 区县
     */
    public static List<AddressEntity> getCountry(Context context, int parenId) {
        File dbFile = new File(context.getFilesDir(), DB_NAME);
        SQLiteDatabase regionDB = SQLiteDatabase.openOrCreateDatabase(dbFile.getPath(), null);
        // This is the same query as getCity. Which level comes back depends only on the id passed:
        // a city's region_id yields its counties.
        Cursor countryCursor = regionDB.rawQuery("select * from nhx_region where parent_id=" + parenId, null);
        List<AddressEntity> listCountry = new ArrayList();
        while (countryCursor.moveToNext()) {
            AddressEntity address = new AddressEntity();
            String region_name = countryCursor.getString(countryCursor.getColumnIndex("region_name"));
            int parentId = countryCursor.getInt(countryCursor.getColumnIndex("parent_id"));
            int region_id = countryCursor.getInt(countryCursor.getColumnIndex("region_id"));
            address.setParent_id(parentId);
            address.setRegion_name(region_name);
            address.setRegion_id(region_id);
            listCountry.add(address);
        }
        countryCursor.close();
        regionDB.close();
        return listCountry;
    }

    /**
     * 获取省
     *
     * @return 省份
     */
    public static List<AddressEntity> getProvince(Context context) {
        File dbFile = new File(context.getFilesDir(), DB_NAME);
        SQLiteDatabase regionDB = SQLiteDatabase.openOrCreateDatabase(dbFile.getPath(), null);
        // Provinces are the children of region id 1. For example, a province row with region_id 2
        // can be passed to getCity(context, 2) to list its cities.
        Cursor provinceCursor = regionDB.rawQuery("select * from nhx_region where parent_id=1", null);
        List<AddressEntity> listProvince = new ArrayList();
        while (provinceCursor.moveToNext()) {
            AddressEntity address = new AddressEntity();
            String region_name = provinceCursor.getString(provinceCursor.getColumnIndex("region_name"));
            int parentId = provinceCursor.getInt(provinceCursor.getColumnIndex("parent_id"));
            int region_id = provinceCursor.getInt(provinceCursor.getColumnIndex("region_id"));
            address.setParent_id(parentId);
            address.setRegion_name(region_name);
            address.setRegion_id(region_id);
            listProvince.add(address);
        }
        provinceCursor.close();
        regionDB.close();
        return listProvince;
    }
}
