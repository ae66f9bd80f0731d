/*
 * Loads province, city and area rows from the bundled SQLite file into three static lists that
 * stay aligned by index for a three-level picker. initCitys first lets PickDBManager copy the file
 * into place if it is missing, then opens the file itself and reads every province, each
 * province's cities and each city's areas. Where a province has no cities or a city has no areas,
 * a placeholder entry is added, so every index still has a list.
 */
package com.jaltevik.city;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class CityUtils {

    /**
     * 一级列表数据
     */
    public static ArrayList<AreaBean> options1Items = new ArrayList<>();
    /**
     * 二级列表数据
     */
    public static ArrayList<ArrayList<AreaBean>> options2Items = new ArrayList<>();
    /**
     * 三级列表数据
     */
    public static ArrayList<ArrayList<ArrayList<AreaBean>>> options3Items = new ArrayList<>();


    /**
     * 初始化三级数据
     */
    public static void initCitys(Context context) {
        // Reloads only when any of the three lists is empty, so later calls do no work, and a
        // partial load is cleared and redone.
        if (options1Items.size() <= 0 || options2Items.size() <= 0 || options3Items.size() <= 0) {
            ArrayList<ArrayList<AreaBean>> options3Items_temp;//三级列表数据
            options1Items.clear();
            options2Items.clear();
            options3Items.clear();
            PickDBManager dbManager = new PickDBManager(context);
            // Opening and closing through PickDBManager serves only to copy the raw resource to
            // DB_PATH when the file is missing; the handle used for the queries is opened
            // separately on the next line.
            dbManager.openDateBase();
            dbManager.closeDatabase();
            SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(PickDBManager.DB_PATH + "/" + PickDBManager.DB_NAME, null);
            // Replaces the static list object instead of filling it, so a caller that still holds
            // the earlier options1Items reference keeps the old, cleared list.
            options1Items = dbManager.findProvince(database);//【省】
            for (AreaBean entity : options1Items) {
                ArrayList<AreaBean> cities = dbManager.findCity(database, entity);
                options3Items_temp = new ArrayList<>();
                if (cities.size() > 0) {
                    options2Items.add(cities);
                    for (AreaBean areaBean : cities) {
                        ArrayList<AreaBean> areas = dbManager.findArea(database, areaBean);
                        if (areas.size() > 0) {
                            options3Items_temp.add(areas);
                        } else {
                            areas.add(new AreaBean("0", "", "0"));//0表示此字段null
                            options3Items_temp.add(areas);
                        }
                    }
                } else {
                    cities.add(new AreaBean("0", "", "0"));//0表示此字段null
                    options2Items.add(cities);
                    ArrayList<AreaBean> list2 = new ArrayList();
                    list2.add(new AreaBean("0", "", "0"));//0表示此字段null
                    options3Items_temp.add(list2);
                }
                options3Items.add(options3Items_temp);
            }
            database.close();
        }
    }
}
