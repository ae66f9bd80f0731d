/*
 * Keeps the city database as a file in the app's data directory, copying it from a raw resource
 * the first time, and reads three linked tables from it. Cities carry their province code and
 * areas carry their city code; findCity and findArea take the parent AreaBean and query by its
 * code. The find methods work on a database the caller opens, and they close each cursor but not
 * the database.
 */
package com.jaltevik.city;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.jaltevik.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class PickDBManager {
    public static final String DB_NAME = "city.db"; //保存的数据库文件名
    private static final String PACKAGE_NAME = "com.jaltevik";
    /**
     * Environment.getDataDirectory() is normally "/data", which gives "/data/data/com.jaltevik".
     * PACKAGE_NAME must match the app's package, or the file cannot be written there.
     */
    public static final String DB_PATH = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/" + PACKAGE_NAME; //在手机里存放数据库的位置
    private SQLiteDatabase database;
    private Context mContext;
    /**
     * Only sets how many bytes move per loop while copying the raw resource; the written file is
     * the same for any positive size.
     */
    private final int BUFFER_SIZE = 400000; //缓冲区内存块大小

    //表名      省份                    //各个字段-----------------------------------省编号----------省名
    public String PROVINCE_TABLE_NAME = "Province", PROVINCE_COL_ID = "code", PROVINCE_COL_NAME = "name";
    //表名  地级市                    //列-----------------------------------地级市编号-----地级市名----归属于省编号------
    public String CITY_TABLE_NAME = "City", CITY_COL_ID = "code", CITY_COL_NAME = "name", CITY_COL_PROVINCE = "provinceCode";
    //各个字段-----------------------------------县级市编号-----县级市名----归属于地级市编号------
    public String AREA_TABLE_NAME = "Area", AREA_COL_ID = "code", AREA_COL_NAME = "name", AREA_COL_CITY = "cityCode";

    public PickDBManager(Context context) {
        this.mContext = context;
    }

    /**
     * 打开数据库文件
     ***/
    public void openDateBase() {
        this.database = this.openDateBase(DB_PATH + "/" + DB_NAME);
    }

    /**
     * 数据库文件不存在时从raw资源复制并打开
     */
    private SQLiteDatabase openDateBase(String dbFile) {
        File destFile = new File(dbFile);
        // The copy runs only when no file exists at dbFile, and an existing file is kept as it is.
        // In that case nothing is opened here, and the current value of the database field is
        // returned.
        if (!destFile.exists()) {
            InputStream stream = mContext.getResources().openRawResource(R.raw.tumu);
            try {
                FileOutputStream fos = new FileOutputStream(dbFile);
                byte[] buffer = new byte[BUFFER_SIZE];
                int count = 0;
                // read returns -1 at the end of the stream, which ends the loop; each write copies
                // only the bytes actually read.
                while ((count = stream.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.close();
                stream.close();
                // Only this path opens a database. A FileNotFoundException, for example when the
                // DB_PATH directory does not exist, falls through to return the field unchanged.
                return SQLiteDatabase.openOrCreateDatabase(dbFile, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // A part-written file would be taken as the database next time.
                destFile.delete();
                e.printStackTrace();
            }
        }
        return database;
    }


    /**
     * 关闭数据库
     ***/
    public void closeDatabase() {
        // Does nothing when the field is null or already closed, so it can follow an openDateBase
        // call that opened nothing.
        if (database != null && database.isOpen()) {
            this.database.close();
        }
    }

    /***
     * 查询省份
     * **/
    public ArrayList<AreaBean> findProvince(SQLiteDatabase database) {
        ArrayList<AreaBean> provice = new ArrayList<>();
        // The column constants look up code and name by column name, so the order of columns in
        // the table does not matter.
        Cursor cursor = database.rawQuery("SELECT * FROM Province", null);
        while (cursor.moveToNext()) {
            AreaBean entity = new AreaBean(cursor.getString(cursor.getColumnIndex(PROVINCE_COL_ID)), cursor.getString
                    (cursor.getColumnIndex(PROVINCE_COL_NAME)));
            provice.add(entity);
        }
        cursor.close();
        return provice;
    }

    /*** 查询城市
     ***/
    public ArrayList<AreaBean> findCity(SQLiteDatabase database, AreaBean entity) {
        ArrayList<AreaBean> city = new ArrayList<>();
        // The parent's code is bound as a parameter; a code that matches no city gives an empty
        // list, which CityUtils replaces with a placeholder.
        Cursor cursor = database.rawQuery("SELECT * FROM " + CITY_TABLE_NAME + " WHERE " + CITY_COL_PROVINCE + " = ?"
                , new String[]{entity.getCode()});
        while (cursor.moveToNext()) {
            AreaBean entity1 = new AreaBean(cursor.getString(cursor.getColumnIndex(CITY_COL_ID)), cursor.getString
                    (cursor.getColumnIndex(CITY_COL_NAME)), cursor.getString(cursor.getColumnIndex(CITY_COL_PROVINCE)));
            city.add(entity1);
        }
        cursor.close();
        return city;
    }

    /***
     * 查询地区
     * **/
    public ArrayList<AreaBean> findArea(SQLiteDatabase database, AreaBean entity) {
        ArrayList<AreaBean> area = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM " + AREA_TABLE_NAME + " WHERE " + AREA_COL_CITY + " = ?",
                new String[]{entity.getCode()});
        while (cursor.moveToNext()) {
            // Each area keeps its city code as the third constructor argument, in the same way
            // that cities keep their province code.
            AreaBean entity1 = new AreaBean(cursor.getString(cursor.getColumnIndex(AREA_COL_ID)), cursor.getString
                    (cursor.getColumnIndex(AREA_COL_NAME)), cursor.getString(cursor.getColumnIndex(AREA_COL_CITY)));
            area.add(entity1);
        }
        cursor.close();
        return area;
    }

}
