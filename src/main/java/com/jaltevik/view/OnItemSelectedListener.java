package com.jaltevik.view;

/**
 * 选着时间和行业的监听器
 */
public interface OnItemSelectedListener {
    /**
     * 选着结束,调用刷新工作
     *
     * @param selectId 选择id
     */
    void onItemSelected(int selectId);
}
