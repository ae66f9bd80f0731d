/*
 * Holds the parsed reply of the version request made through Api.getVersion: a status header, a
 * list of release rows and a second list of per-worker exam state. The lists are independent and
 * each stays null until its setter runs. None of these classes implement Serializable, unlike
 * those in SiteNameModel, so instances cannot go where Java serialization is required.
 */
package com.jaltevik.model;

import java.util.List;

public class VersionModel {


    private ResultBean result;
    private List<RowsBean> rows;
    private List<Rows1Bean> rows1;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public List<Rows1Bean> getRows1() {
        return rows1;
    }

    public void setRows1(List<Rows1Bean> rows1) {
        this.rows1 = rows1;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }


    /**
     * Release row. is_force is a string, not a boolean, so any check on it is a text comparison,
     * and a missing value is null rather than false.
     */
    public static class RowsBean {
        private String is_force;
        private String url;
        private String version;
        private String update_reason;


        public String getUpdate_reason() {
            return update_reason;
        }

        public void setUpdate_reason(String update_reason) {
            this.update_reason = update_reason;
        }

        public String getIs_force() {
            return is_force;
        }

        public void setIs_force(String is_force) {
            this.is_force = is_force;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * Exam-state row. is_examine is an int while is_old_worker is a string, so the two flags need
     * different kinds of comparison.
     */
    public static class Rows1Bean {
        private int examine_sums; //考试次数
        private int is_examine;

        private String is_old_worker;


        public String getIs_old_worker() {
            return is_old_worker;
        }

        public void setIs_old_worker(String is_old_worker) {
            this.is_old_worker = is_old_worker;
        }

        public int getIs_examine() {
            return is_examine;
        }

        public void setIs_examine(int is_examine) {
            this.is_examine = is_examine;
        }

        public int getExamine_sums() {
            return examine_sums;
        }

        public void setExamine_sums(int examine_sums) {
            this.examine_sums = examine_sums;
        }
    }

    /**
     * Same shape as SiteNameModel.ResultBean but a separate class, so a value of one type cannot
     * be assigned to the other.
     */
    public static class ResultBean {
        private int out_Flag;
        private String out_nszRtn;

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
}
