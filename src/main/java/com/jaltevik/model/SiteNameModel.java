/*
 * Holds the parsed reply of the site-info request made through Api.getSiteInfo: a result header
 * plus three independent row lists, each row carrying ids and display names. Field names use the
 * reply's underscored keys, so a JSON mapper that binds by field name can fill them without extra
 * mapping. Every nested class is Serializable along with the outer one, so the whole object can be
 * passed where Java serialization is required. Each list stays null until its setter runs, so
 * readers must check before iterating.
 */
package com.jaltevik.model;

import java.io.Serializable;
import java.util.List;

public class SiteNameModel implements Serializable{

    /**
     * Status part of the reply, kept apart from the data rows; null until setResult is called.
     */
    private ResultBean result;
    private List<RowsBean> rows;
    private List<Rows1Bean> rows1;
    private List<Rows2Bean> rows2;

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

    public List<Rows2Bean> getRows2() {
        return rows2;
    }

    public void setRows2(List<Rows2Bean> rows2) {
        this.rows2 = rows2;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Row of the rows list: an integer id paired with its display name; an id missing from the
     * source stays at the int default of 0.
     */
    public static class RowsBean implements Serializable {
        private int s_org_id;
        private String s_org_name;

        public String getS_org_name() {
            return s_org_name;
        }

        public void setS_org_name(String s_org_name) {
            this.s_org_name = s_org_name;
        }

        public int getS_org_id() {
            return s_org_id;
        }

        public void setS_org_id(int s_org_id) {
            this.s_org_id = s_org_id;
        }
    }

    /**
     * Row of rows2: ids are strings here, unlike the int ids of the other row types. Each row also
     * names its parent by id and name, so one flat list can describe a two-level tree.
     */
    public static class Rows2Bean implements Serializable {
        private String service_ability_id;
        private String service_ability_name;
        private String service_ability_parent_id;
        private String service_ability_parent_name;

        public String getService_ability_id() {
            return service_ability_id;
        }

        public void setService_ability_id(String service_ability_id) {
            this.service_ability_id = service_ability_id;
        }

        public String getService_ability_name() {
            return service_ability_name;
        }

        public void setService_ability_name(String service_ability_name) {
            this.service_ability_name = service_ability_name;
        }

        public String getService_ability_parent_id() {
            return service_ability_parent_id;
        }

        public void setService_ability_parent_id(String service_ability_parent_id) {
            this.service_ability_parent_id = service_ability_parent_id;
        }

        public String getService_ability_parent_name() {
            return service_ability_parent_name;
        }

        public void setService_ability_parent_name(String service_ability_parent_name) {
            this.service_ability_parent_name = service_ability_parent_name;
        }
    }

    /**
     * Row of rows1: an integer type id with its name, defaulting to 0 when absent.
     */
    public static class Rows1Bean implements Serializable {
        private int worker_type_id;

        private String worker_type_name;

        public String getWorker_type_name() {
            return worker_type_name;
        }

        public void setWorker_type_name(String worker_type_name) {
            this.worker_type_name = worker_type_name;
        }

        public int getWorker_type_id() {
            return worker_type_id;
        }

        public void setWorker_type_id(int worker_type_id) {
            this.worker_type_id = worker_type_id;
        }
    }

    /**
     * Reply status: an integer flag plus the text returned with it.
     */
    public static class ResultBean implements Serializable {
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
