package com.jaltevik.model;

import java.util.List;

/**
 * Answer of PROC_APP_ELSE_RESULT_LOAD and PROC_APP_ABNORMAL_SAVE: what was marked on an abnormal
 * order and how it was handled.
 */
public class YCModel {

    private Base.ResultBean result;
    private List<RowsBean> rows;

    public Base.ResultBean getResult() {
        return result;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String marker_description;
        private String handler_description;

        public String getMarker_description() {
            return marker_description;
        }

        public String getHandler_description() {
            return handler_description;
        }
    }
}
