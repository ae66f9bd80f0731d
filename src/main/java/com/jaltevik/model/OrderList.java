/*
 * Holds a list-style result: a flag-and-text header, a list of summary rows and a list of line
 * items, all as plain fields with getters and setters and no logic. Only RowsBean here implements
 * Serializable, while OrderList itself, its ResultBean and its Rows1Bean do not. Java
 * serialization of a whole OrderList therefore throws NotSerializableException. Field names
 * overlap with Order's nested classes, but several field types differ, and all of these are
 * separate classes.
 */
package com.jaltevik.model;

import java.io.Serializable;
import java.util.List;

public class OrderList {
    private ResultBean result;
    /**
     * The getters return, and the setters keep, the list reference itself. Changes made through a
     * returned list show up in this object, and a null argument is stored as given.
     */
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
     * Same two fields as Order.ResultBean, but a separate type that does not implement
     * Serializable.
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

    /**
     * Summary row that adds countDown and ReminderStatus to the schedule and status fields. No
     * method here derives either value from the time fields; each holds whatever was last set, or
     * 0 by default.
     */
    public static class RowsBean implements Serializable {

        private long order_title_id;
        private String next_time_end;
        private String next_time;
        private String buyer_name;
        private String buyer_mobile;
        private String buyer_address;
        private int worker_status;
        private String this_time;
        /**
         * Typed as Object, so callers must cast what the getter returns. Because this bean is
         * Serializable, the stored value must also be serializable for serialization to succeed.
         */
        private Object reserv_times;
        private String this_opt;
        private String next_opt;
        private int this_status;
        private int near_time;
        private String parent_wk_order_type;
        /**
         * An int here, whereas Order.Rows1Bean keeps receive_status as a String, so moving a value
         * between the two needs a conversion.
         */
        private int receive_status;
        private String tag;
        private String real_address;//实际地址
        private int is_address_correct;//地址是否正确
        private int next_status;
        /**
         * countDown is a long and near_time is an int, so copying countDown into near_time needs
         * an explicit narrowing cast that can drop high bits.
         */
        private long countDown;
        /**
         * The field name starts with a capital letter, but its accessors are getReminderStatus and
         * setReminderStatus, so the JavaBeans property name is reminderStatus.
         */
        private int ReminderStatus;
        private int system_status;

        public int getSystem_status() {
            return system_status;
        }

        public void setSystem_status(int system_status) {
            this.system_status = system_status;
        }

        public int getReminderStatus() {
            return ReminderStatus;
        }

        /**
         * The parameter's lowercase first letter keeps it distinct from the field, so the
         * unqualified assignment writes the field.
         */
        public void setReminderStatus(int reminderStatus) {
            ReminderStatus = reminderStatus;
        }

        public String getBuyer_name() {
            return buyer_name;
        }

        public void setBuyer_name(String buyer_name) {
            this.buyer_name = buyer_name;
        }

        public String getBuyer_mobile() {
            return buyer_mobile;
        }

        public void setBuyer_mobile(String buyer_mobile) {
            this.buyer_mobile = buyer_mobile;
        }

        public String getBuyer_address() {
            return buyer_address;
        }

        public void setBuyer_address(String buyer_address) {
            this.buyer_address = buyer_address;
        }

        public String getNext_time_end() {
            return next_time_end;
        }

        public void setNext_time_end(String next_time_end) {
            this.next_time_end = next_time_end;
        }

        public String getNext_time() {
            return next_time;
        }

        public void setNext_time(String next_time) {
            this.next_time = next_time;
        }


        public long getCountDown() {
            return countDown;
        }

        public void setCountDown(long countDown) {
            this.countDown = countDown;
        }

        public String getThis_opt() {
            return this_opt;
        }

        public void setThis_opt(String this_opt) {
            this.this_opt = this_opt;
        }

        public String getNext_opt() {
            return next_opt;
        }

        public void setNext_opt(String next_opt) {
            this.next_opt = next_opt;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public int getThis_status() {
            return this_status;
        }

        public void setThis_status(int this_status) {
            this.this_status = this_status;
        }

        public int getNear_time() {
            return near_time;
        }

        public void setNear_time(int near_time) {
            this.near_time = near_time;
        }

        public int getNext_status() {
            return next_status;
        }

        public void setNext_status(int next_status) {
            this.next_status = next_status;
        }

        public String getThis_time() {
            return this_time;
        }

        public void setThis_time(String this_time) {
            this.this_time = this_time;
        }

        public Object getReserv_times() {
            return reserv_times;
        }

        public void setReserv_times(Object reserv_times) {
            this.reserv_times = reserv_times;
        }

        public String getParent_wk_order_type() {
            return parent_wk_order_type;
        }

        public void setParent_wk_order_type(String parent_wk_order_type) {
            this.parent_wk_order_type = parent_wk_order_type;
        }

        public int getWorker_status() {
            return worker_status;
        }

        public void setWorker_status(int worker_status) {
            this.worker_status = worker_status;
        }

        public long getOrder_title_id() {
            return order_title_id;
        }

        public void setOrder_title_id(long order_title_id) {
            this.order_title_id = order_title_id;
        }

        public int getReceive_status() {
            return receive_status;
        }

        public void setReceive_status(int receive_status) {
            this.receive_status = receive_status;
        }

        public String getReal_address() {
            return real_address;
        }

        public void setReal_address(String real_address) {
            this.real_address = real_address;
        }

        public int getIs_address_correct() {
            return is_address_correct;
        }

        public void setIs_address_correct(int is_address_correct) {
            this.is_address_correct = is_address_correct;
        }
    }

    /**
     * Line item whose numeric fields are all ints, including order_sub_id and service_count, which
     * Order.Rows1Bean holds as a long and a double. A count of 1.5 or an id above 2147483647
     * cannot be held here.
     */
    public static class Rows1Bean {
        private String workcard_id;
        private int order_sub_id;
        private int service_count;
        private int order_title_id;
        private String auction_sku_properties;

        public String getWorkcard_id() {
            return workcard_id;
        }

        public void setWorkcard_id(String workcard_id) {
            this.workcard_id = workcard_id;
        }

        public int getOrder_sub_id() {
            return order_sub_id;
        }

        public void setOrder_sub_id(int order_sub_id) {
            this.order_sub_id = order_sub_id;
        }

        public int getService_count() {
            return service_count;
        }

        public void setService_count(int service_count) {
            this.service_count = service_count;
        }

        public int getOrder_title_id() {
            return order_title_id;
        }

        public void setOrder_title_id(int order_title_id) {
            this.order_title_id = order_title_id;
        }

        public String getAuction_sku_properties() {
            return auction_sku_properties;
        }

        public void setAuction_sku_properties(String auction_sku_properties) {
            this.auction_sku_properties = auction_sku_properties;
        }
    }
}
