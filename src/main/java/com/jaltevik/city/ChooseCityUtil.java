/*
 * Builds three-level option pickers from province, city and area lists, where options2Items and
 * options3Items are indexed in step with options1Items. Both methods set the same title, turn off
 * wheel looping and start with all three wheels at index 0; only the first also sets the picker
 * cancelable. The work-history variant first puts a 无 entry at the head of all three levels,
 * changing the caller's lists in place.
 */
package com.jaltevik.city;

import android.content.Context;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;

/**
 * 城市选择util
 */
public class ChooseCityUtil {


    /**
     * 初始化 城市选择器
     *
     * @param context       上下文
     * @param options1Items 一级菜单显示数据
     * @param options2Items 二级菜单显示数据
     * @param options3Items 三级菜单显示数据
     * @return 城市选择器
     */
    public static OptionsPickerView initPickView(Context context,
                                                 ArrayList<AreaBean> options1Items,
                                                 ArrayList<ArrayList<AreaBean>> options2Items,
                                                 ArrayList<ArrayList<ArrayList<AreaBean>>> options3Items) {
        OptionsPickerView pvOptions = new OptionsPickerView(context);
        //是否可取消
        pvOptions.setCancelable(true);
        pvOptions.setPicker(options1Items, options2Items, options3Items,true);//三级选择
        //设置标题
        pvOptions.setTitle("选择城市");
        //不循环
        pvOptions.setCyclic(false, false, false);
        //设置默认选中的三级项目
        pvOptions.setSelectOptions(0, 0, 0);
        return pvOptions;
    }

    /**
     * 初始化 城市选择器 工作经历
     *
     * @param context       上下文
     * @param options1Items 一级菜单显示数据
     * @param options2Items 二级菜单显示数据
     * @param options3Items 三级菜单显示数据
     * @return 城市选择器
     */
    public static OptionsPickerView initPickViewWork(Context context,
                                                     ArrayList<AreaBean> options1Items,
                                                     ArrayList<ArrayList<AreaBean>> options2Items,
                                                     ArrayList<ArrayList<ArrayList<AreaBean>>> options3Items) {
        OptionsPickerView pvOptions = new OptionsPickerView(context);
        // options1Items must hold at least one entry, or get(0) throws. Checking the first name
        // stops repeated calls on the same lists from inserting the entry twice.
        if (!options1Items.get(0).getName().equals("无")) {
            ArrayList<AreaBean> options2 = new ArrayList<>();
            options2.add(new AreaBean("-100", "无"));
            ArrayList<ArrayList<AreaBean>> options3 = new ArrayList<>();
            options3.add(options2);
            // Inserting at index 0 on all three levels keeps them aligned: afterwards
            // options1Items.get(0) pairs with options2Items.get(0), a one-entry city list, and
            // options3Items.get(0), which holds that same list as its only area list.
            options1Items.add(0, new AreaBean("-100", "无"));//添加数据
            options2Items.add(0, options2);//添加数据
            options3Items.add(0, options3);//添加数据
        }
        pvOptions.setPicker(options1Items, options2Items, options3Items,true);//三级选择
        //设置标题
        pvOptions.setTitle("选择城市");
        //不循环
        pvOptions.setCyclic(false, false, false);
        //设置默认选中的三级项目
        pvOptions.setSelectOptions(0, 0, 0);
        return pvOptions;
    }
}
