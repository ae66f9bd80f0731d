/*
 * Serializable data holder grouping a result with a flag and text, a list of user profile rows,
 * and a second list of id and name pairs. Every nested type also implements Serializable. Java
 * serialization needs this, because writing an InfoModel also writes its result and each list
 * element. Accessors only get or set fields; nothing is validated or converted, and setters keep
 * the reference they are given.
 */
package com.jaltevik.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure. Adding,
 * removing or retyping a field changes that value, and instances serialized before the change then
 * fail to deserialize with InvalidClassException.
 */
public class InfoModel implements Serializable {

    private ResultBean result;
    /**
     * The declared type is List, so serialization also depends on the concrete list passed to
     * setRows or setRows1 being serializable, as ArrayList is.
     */
    private List<RowsBean> rows;
    private List<Rows1Bean> rows1;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public List<Rows1Bean> getRows1() {
        return rows1;
    }

    public void setRows1(List<Rows1Bean> rows1) {
        this.rows1 = rows1;
    }

    /**
     * Has the same two fields as the result part of FenModel but is a separate class, so one
     * cannot be assigned to the other without copying values.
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

    /**
     * The user id, status and taking indicator are ints, while every other field is a String. An
     * unset int reads as 0 and an unset String as null, so 0 cannot be told apart from an absent
     * value.
     */
    public static class RowsBean implements Serializable {

        private int s_user_id;
        private String s_user_name;
        private String s_bind_tel;
        private String s_org_short;
        private String s_org_name;
        private String s_user_incometype;
        private String s_idcard_no;
        private String s_region_tag;
        private String s_address;

        /**
         * service_ability_name here is a single string, separate from the per-ability entries in
         * rows1; nothing in this class keeps the two in agreement.
         */
        private String service_ability_name;
        private String worker_type_name;
        private String s_bank_account;
        private String s_user_account;

        private int s_status;

        private int s_is_taking;

        public String getS_region_tag() {
            return s_region_tag;
        }

        public void setS_region_tag(String s_region_tag) {
            this.s_region_tag = s_region_tag;
        }

        public String getS_address() {
            return s_address;
        }

        public void setS_address(String s_address) {
            this.s_address = s_address;
        }

        public String getWorker_type_name() {
            return worker_type_name;
        }

        public void setWorker_type_name(String worker_type_name) {
            this.worker_type_name = worker_type_name;
        }

        public String getService_ability_name() {
            return service_ability_name;
        }

        public void setService_ability_name(String service_ability_name) {
            this.service_ability_name = service_ability_name;
        }

        public String getS_bank_account() {
            return s_bank_account;
        }

        public void setS_bank_account(String s_bank_account) {
            this.s_bank_account = s_bank_account;
        }

        public int getS_is_taking() {
            return s_is_taking;
        }

        public void setS_is_taking(int s_is_taking) {
            this.s_is_taking = s_is_taking;
        }

        public int getS_status() {
            return s_status;
        }

        public void setS_status(int s_status) {
            this.s_status = s_status;
        }

        public String getS_user_account() {
            return s_user_account;
        }

        public void setS_user_account(String s_user_account) {
            this.s_user_account = s_user_account;
        }

        public String getS_org_short() {
            return s_org_short;
        }

        public void setS_org_short(String s_org_short) {
            this.s_org_short = s_org_short;
        }

        public String getS_idcard_no() {
            return s_idcard_no;
        }

        public void setS_idcard_no(String s_idcard_no) {
            this.s_idcard_no = s_idcard_no;
        }

        public String getS_user_incometype() {
            return s_user_incometype;
        }

        public void setS_user_incometype(String s_user_incometype) {
            this.s_user_incometype = s_user_incometype;
        }

        public int getS_user_id() {
            return s_user_id;
        }

        public void setS_user_id(int s_user_id) {
            this.s_user_id = s_user_id;
        }

        public String getS_org_name() {
            return s_org_name;
        }

        public void setS_org_name(String s_org_name) {
            this.s_org_name = s_org_name;
        }

        public String getS_bind_tel() {
            return s_bind_tel;
        }

        public void setS_bind_tel(String s_bind_tel) {
            this.s_bind_tel = s_bind_tel;
        }

        public String getS_user_name() {
            return s_user_name;
        }

        public void setS_user_name(String s_user_name) {
            this.s_user_name = s_user_name;
        }
    }

    /**
     * Both the id and the name are strings, so an id is stored and compared as text rather than as
     * a number.
     */
    public static class Rows1Bean implements Serializable {

        private String service_ability_id;
        private String service_ability_name;

        public String getService_ability_name() {
            return service_ability_name;
        }

        public void setService_ability_name(String service_ability_name) {
            this.service_ability_name = service_ability_name;
        }

        public String getService_ability_id() {
            return service_ability_id;
        }

        public void setService_ability_id(String service_ability_id) {
            this.service_ability_id = service_ability_id;
        }
    }
}
