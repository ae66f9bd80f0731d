/*
 * Plain data holder with a result part and a list of rows. The result part has a numeric flag and
 * a text value; each row has an operator id, a time and a remark text, all kept as strings.
 * Accessors only read or assign fields, with no checks or conversion.
 */
package com.jaltevik.model;

import java.util.List;

public class FenModel {

    private ResultBean result;
    private List<RowsBean> rows;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Returns the stored list reference itself, and setRows keeps the caller's list, so edits made
     * through either side are shared. The list is null until it is set.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class ResultBean {

        private String out_nszRtn;
        private int out_Flag;

        public String getOut_nszRtn() {
            return out_nszRtn;
        }

        public void setOut_nszRtn(String out_nszRtn) {
            this.out_nszRtn = out_nszRtn;
        }

        public int getOut_Flag() {
            return out_Flag;
        }

        public void setOut_Flag(int out_Flag) {
            this.out_Flag = out_Flag;
        }
    }

    public static class RowsBean {

        private String remark_operator_id;
        /**
         * The time is held as a raw string, so no format is parsed or checked here.
         */
        private String remark_time;
        private String s_org_remark;

        public String getRemark_time() {
            return remark_time;
        }

        public void setRemark_time(String remark_time) {
            this.remark_time = remark_time;
        }

        public String getS_org_remark() {
            return s_org_remark;
        }

        public void setS_org_remark(String s_org_remark) {
            this.s_org_remark = s_org_remark;
        }

        public String getRemark_operator_id() {
            return remark_operator_id;
        }

        public void setRemark_operator_id(String remark_operator_id) {
            this.remark_operator_id = remark_operator_id;
        }
    }
}
