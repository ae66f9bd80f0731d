/*
 * Groups one result header with five independent lists of row records, each a nested class holding
 * only fields, getters and setters. No method computes, validates or links anything: each getter
 * returns the stored value or list reference, and each setter overwrites it. Every class in this
 * file implements Serializable, so an Order can pass through Java serialization as long as its
 * lists and the Object-typed fields hold serializable values. Unset fields keep Java defaults (0,
 * false or null), which readers cannot tell apart from values that were explicitly set.
 */
package com.jaltevik.model;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {

    /**
     * Null until setResult is called; nothing here checks it against the row lists.
     */
    private ResultBean result;
    /**
     * The five lists are independent: nothing keeps their sizes in step or links an entry in one
     * list to an entry in another. Any pairing is left to callers, for example through the
     * order_title_id values in RowsBean, Rows1Bean and Rows2Bean, or the order_sub_id values in
     * Rows1Bean and Rows4Bean.
     */
    private List<RowsBean> rows;
    private List<Rows1Bean> rows1;
    private List<Rows2Bean> rows2;
    private List<Rows3Bean> rows3;
    private List<Rows4Bean> rows4;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the returned list
     * changes this Order; every list getter in this class works the same way.
     */
    public List<Rows1Bean> getRows1() {
        return rows1;
    }

    /**
     * Keeps the caller's list reference as given. Null is accepted, and the getter then returns
     * null, so readers must check before iterating.
     */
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

    public List<Rows3Bean> getRows3() {
        return rows3;
    }

    public void setRows3(List<Rows3Bean> rows3) {
        this.rows3 = rows3;
    }

    public List<Rows4Bean> getRows4() {
        return rows4;
    }

    public void setRows4(List<Rows4Bean> rows4) {
        this.rows4 = rows4;
    }

    /**
     * Two-field header: the int reads 0 and the String reads null when never set. This type is
     * distinct from the same-shaped ResultBean classes in OrderList and OrderNumModel, so a value
     * of one cannot be assigned to another without copying its fields.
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
     * One header record with buyer contact, schedule, status and address fields. The int status
     * fields accept any int, because nothing here restricts them to particular codes. An unset
     * status reads 0, the same as an explicit 0.
     */
    public static class RowsBean implements Serializable {

        private String tag;
        private String service_order_id;
        /**
         * Held as a long here and in Rows2Bean, but as an int in Rows1Bean. Values above
         * 2147483647 therefore fit only in the long fields, and comparing across the beans widens
         * the int side.
         */
        private long order_title_id;
        private String tp_id;
        private String tp_name;
        private String next_time;
        private String buyer_name;
        private String buyer_mobile;
        private String buyer_address;
        private int worker_status;
        private String this_time;
        /**
         * Typed as Object, so any value can be stored. Serializing this bean throws
         * NotSerializableException if the stored value's class is not Serializable.
         */
        private Object reserv_times;
        private String reserv_memo;
        private String this_opt;
        private int this_status;
        private int near_time;
        private int worker_verification_status;
        private int system_status;
        private String b_org_name;
        private String parent_wk_order_type;
        private int account_status;
        private int next_status;
        private String next_time_end;
        /**
         * Kept as an int rather than a boolean, so values other than 0 and 1 are stored exactly as
         * given.
         */
        private int is_address_correct;//地址是否正确
        /**
         * Stored separately from buyer_address. Neither setter touches the other field, so
         * updating one leaves the other unchanged.
         */
        private String real_address;//实际地址
        private String parent_wk_order_id;
        private String next_opt;//下一步操作名称
        private String finished_images;
        private String memo_updatetime;
        private String parent_biz_order_id;

        public String getParent_biz_order_id() {
            return parent_biz_order_id;
        }

        public void setParent_biz_order_id(String parent_biz_order_id) {
            this.parent_biz_order_id = parent_biz_order_id;
        }

        public String getService_order_id() {
            return service_order_id;
        }

        public void setService_order_id(String service_order_id) {
            this.service_order_id = service_order_id;
        }

        public String getNext_time_end() {
            return next_time_end;
        }

        public void setNext_time_end(String next_time_end) {
            this.next_time_end = next_time_end;
        }

        public int getAccount_status() {
            return account_status;
        }

        public void setAccount_status(int account_status) {
            this.account_status = account_status;
        }

        public int getSystem_status() {
            return system_status;
        }

        public void setSystem_status(int system_status) {
            this.system_status = system_status;
        }

        public String getMemo_updatetime() {
            return memo_updatetime;
        }

        public void setMemo_updatetime(String memo_updatetime) {
            this.memo_updatetime = memo_updatetime;
        }

        public String getFinished_images() {
            return finished_images;
        }

        public void setFinished_images(String finished_images) {
            this.finished_images = finished_images;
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

        public String getParent_wk_order_id() {
            return parent_wk_order_id;
        }

        public void setParent_wk_order_id(String parent_wk_order_id) {
            this.parent_wk_order_id = parent_wk_order_id;
        }

        public int getThis_status() {
            return this_status;
        }

        public void setThis_status(int this_status) {
            this.this_status = this_status;
        }

        public int getNext_status() {
            return next_status;
        }

        public void setNext_status(int next_status) {
            this.next_status = next_status;
        }

        public String getBuyer_name() {
            return buyer_name;
        }

        public void setBuyer_name(String buyer_name) {
            this.buyer_name = buyer_name;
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

        public String getThis_opt() {
            return this_opt;
        }

        public void setThis_opt(String this_opt) {
            this.this_opt = this_opt;
        }

        public String getReserv_memo() {
            return reserv_memo;
        }

        public void setReserv_memo(String reserv_memo) {
            this.reserv_memo = reserv_memo;
        }

        public String getNext_time() {
            return next_time;
        }

        public void setNext_time(String next_time) {
            this.next_time = next_time;
        }

        public String getBuyer_mobile() {
            return buyer_mobile;
        }

        public void setBuyer_mobile(String buyer_mobile) {
            this.buyer_mobile = buyer_mobile;
        }

        public String getTp_name() {
            return tp_name;
        }

        public void setTp_name(String tp_name) {
            this.tp_name = tp_name;
        }

        public String getBuyer_address() {
            return buyer_address;
        }

        public void setBuyer_address(String buyer_address) {
            this.buyer_address = buyer_address;
        }

        public int getNear_time() {
            return near_time;
        }

        public void setNear_time(int near_time) {
            this.near_time = near_time;
        }

        public String getThis_time() {
            return this_time;
        }

        public void setThis_time(String this_time) {
            this.this_time = this_time;
        }

        /**
         * Callers must cast the returned Object themselves; a cast to the wrong type fails with
         * ClassCastException at the call site.
         */
        public Object getReserv_times() {
            return reserv_times;
        }

        public void setReserv_times(Object reserv_times) {
            this.reserv_times = reserv_times;
        }

        public String getTp_id() {
            return tp_id;
        }

        public void setTp_id(String tp_id) {
            this.tp_id = tp_id;
        }

        public long getOrder_title_id() {
            return order_title_id;
        }

        public void setOrder_title_id(long order_title_id) {
            this.order_title_id = order_title_id;
        }

        public String getB_org_name() {
            return b_org_name;
        }

        public void setB_org_name(String b_org_name) {
            this.b_org_name = b_org_name;
        }

        public int getWorker_verification_status() {
            return worker_verification_status;
        }

        public void setWorker_verification_status(int worker_verification_status) {
            this.worker_verification_status = worker_verification_status;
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
     * One line item with mixed numeric types. service_count is a double, so a fractional count
     * such as 1.5 is kept. service_money is a String that this class never parses, and it is
     * stored exactly as given.
     */
    public static class Rows1Bean implements Serializable {

        private long order_sub_id;
        private double service_count;
        /**
         * Same rule as reserv_times: any object is accepted, but it must be Serializable for this
         * bean to serialize.
         */
        private Object received_time;
        private String brand;
        private String auction_sku_properties;
        private int order_title_id;
        private String biz_order_id;
        private String auction_id;
        private String service_order_id;
        private String img_url;
        /**
         * Under the JavaBeans convention, the isCheck()/setCheck() pair exposes this field as a
         * property named check. It defaults to false and is not tied to any other field.
         */
        private boolean isCheck;
        private String workcard_id;//工单号
        private String model_number;// 型号
        private String service_money; //上门服务费
        private String receive_status;
        private String receive_flag;
        /**
         * cancel_flag is an int, while receive_flag and receive_status are Strings, so code
         * comparing them needs int literals for the first and String comparisons for the others.
         */
        private int cancel_flag;
        private String s_org_show_status;


        public String getS_org_show_status() {
            return s_org_show_status;
        }

        public void setS_org_show_status(String s_org_show_status) {
            this.s_org_show_status = s_org_show_status;
        }

        public int getCancel_flag() {
            return cancel_flag;
        }

        public void setCancel_flag(int cancel_flag) {
            this.cancel_flag = cancel_flag;
        }

        public String getService_order_id() {
            return service_order_id;
        }

        public void setService_order_id(String service_order_id) {
            this.service_order_id = service_order_id;
        }

        public String getAuction_id() {
            return auction_id;
        }

        public void setAuction_id(String auction_id) {
            this.auction_id = auction_id;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }


        public boolean isCheck() {
            return isCheck;
        }

        /**
         * The parameter is named check rather than isCheck, so the assignment reaches the field
         * without a this. qualifier.
         */
        public void setCheck(boolean check) {
            isCheck = check;
        }

        public String getService_money() {
            return service_money;
        }

        public void setService_money(String service_money) {
            this.service_money = service_money;
        }

        public String getReceive_flag() {
            return receive_flag;
        }

        public void setReceive_flag(String receive_flag) {
            this.receive_flag = receive_flag;
        }

        public String getModel_number() {
            return model_number;
        }

        public void setModel_number(String model_number) {
            this.model_number = model_number;
        }

        public String getReceive_status() {
            return receive_status;
        }

        public void setReceive_status(String receive_status) {
            this.receive_status = receive_status;
        }

        public String getWorkcard_id() {
            return workcard_id;
        }

        public void setWorkcard_id(String workcard_id) {
            this.workcard_id = workcard_id;
        }

        public long getOrder_sub_id() {
            return order_sub_id;
        }

        public void setOrder_sub_id(long order_sub_id) {
            this.order_sub_id = order_sub_id;
        }

        public double getService_count() {
            return service_count;
        }

        public void setService_count(double service_count) {
            this.service_count = service_count;
        }

        public Object getReceived_time() {
            return received_time;
        }

        public void setReceived_time(Object received_time) {
            this.received_time = received_time;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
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

        public String getBiz_order_id() {
            return biz_order_id;
        }

        public void setBiz_order_id(String biz_order_id) {
            this.biz_order_id = biz_order_id;
        }
    }

    /**
     * One entry with an operation time, content, status and result. opt_real_time is a plain
     * String: nothing here parses or sorts it, so any ordering by time depends on the text format
     * the caller supplies.
     */
    public static class Rows2Bean implements Serializable {

        private String opt_real_time;
        private String opt_content;
        private int opt_status;
        private long order_title_id;
        private String opt_result;

        public String getOpt_result() {
            return opt_result;
        }

        public void setOpt_result(String opt_result) {
            this.opt_result = opt_result;
        }

        public int getOpt_status() {
            return opt_status;
        }

        public void setOpt_status(int opt_status) {
            this.opt_status = opt_status;
        }

        public String getOpt_real_time() {
            return opt_real_time;
        }

        public void setOpt_real_time(String opt_real_time) {
            this.opt_real_time = opt_real_time;
        }

        public String getOpt_content() {
            return opt_content;
        }

        public void setOpt_content(String opt_content) {
            this.opt_content = opt_content;
        }

        public long getOrder_title_id() {
            return order_title_id;
        }

        public void setOrder_title_id(long order_title_id) {
            this.order_title_id = order_title_id;
        }
    }

    /**
     * Three Strings: an amount and two names. The amount is kept as text, so summing fees means
     * parsing each value, and nothing in this class does that.
     */
    public static class Rows3Bean implements Serializable {

        private String fee;
        private String fee_parent_name;
        private String fee_subclass_name;

        public String getFee_parent_name() {
            return fee_parent_name;
        }

        public void setFee_parent_name(String fee_parent_name) {
            this.fee_parent_name = fee_parent_name;
        }

        public String getFee_subclass_name() {
            return fee_subclass_name;
        }

        public void setFee_subclass_name(String fee_subclass_name) {
            this.fee_subclass_name = fee_subclass_name;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }
    }

    /**
     * A service line with integer prices. service_price is stored independently of unit_price and
     * service_num: setting unit_price to 30 and service_num to 2 leaves service_price at its
     * previous value (0 if never set) rather than 60.
     */
    public static class Rows4Bean implements Serializable {

        private int service_num;
        /**
         * A long here, as in Order.Rows1Bean, so entries from the two lists can be matched on this
         * value without narrowing.
         */
        private long order_sub_id;
        private String service_name;
        /**
         * Prices are ints, so fractional amounts cannot be represented; an amount such as 12.5
         * must be scaled or rounded before it is set.
         */
        private int service_price;
        private int unit_price;
        private boolean isCheck;

        public String getService_name() {
            return service_name;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public int getService_price() {
            return service_price;
        }

        public void setService_price(int service_price) {
            this.service_price = service_price;
        }

        public int getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(int unit_price) {
            this.unit_price = unit_price;
        }


        public int getService_num() {
            return service_num;
        }

        public void setService_num(int service_num) {
            this.service_num = service_num;
        }

        public long getOrder_sub_id() {
            return order_sub_id;
        }

        public void setOrder_sub_id(long order_sub_id) {
            this.order_sub_id = order_sub_id;
        }

        /**
         * Like Rows1Bean, this exposes a JavaBeans property named check that starts false and
         * changes only through setCheck.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

    }
}
