/*
 * Carries the call's result flag and message in the shared Base.ResultBean beside the rows, each
 * row pairing a street's numeric id with its name.
 */
package com.jaltevik.model;

import java.util.List;

/**
 * Answer of PROC_APP_WORKER_STREET_LOAD: the streets of a district.
 */
public class StreetInfoModel {

    private Base.ResultBean result;
    private List<RowsBean> rows;

    public Base.ResultBean getResult() {
        return result;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private int street_id;
        private String street_name;

        public int getStreet_id() {
            return street_id;
        }

        public String getStreet_name() {
            return street_name;
        }
    }
}
