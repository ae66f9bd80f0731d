/*
 * Holds a flat set of request values as mutable fields, each read and written through its own
 * public getter and setter, with no validation, conversion or cross-checks between fields. Callers
 * fill an instance with only the setters they need and leave the rest at Java defaults: null for
 * String fields and 0 for int fields. Nothing in the class reads one field to set another, so each
 * value comes back exactly as it was last stored. The class implements Serializable without
 * declaring serialVersionUID, so the runtime derives that ID from the class shape. Adding,
 * removing or retyping a field therefore changes the ID and makes previously serialized instances
 * unreadable.
 */
package com.jaltevik.net;

import java.io.Serializable;

/**
 * No equals, hashCode or toString is declared, so the Object versions apply: two instances holding
 * identical values compare unequal, and hashing goes by identity. There is no synchronization
 * either, so one instance shared across threads needs coordination from outside.
 */
public class ReqJson implements Serializable {
    /**
     * Each String field starts as null. Its getter returns null until the matching setter runs,
     * and the setter stores null, empty or any other text without complaint.
     */
    private   String   s_address ;
    private   String   s_region_tag ;
    private   String   s_smss_time ;
    private   String   buyer_mobile ;
    private   String   has_rows;
    private   String   reserv_memo ;
    private   String   s_bind_tel ;
    private   String   proc;
    private   String   reserving_time;
    private   String   user_code ;
    private   String   s_user_name ;
    /**
     * password is an ordinary field, not transient, so it is written out with the rest of the
     * object whenever an instance is serialized. getPassword returns it exactly as it was set.
     */
    private   String   password;
    private   String   login_type;
    /**
     * smss_code and s_smss_code are separate fields with their own accessors. Setting one leaves
     * the other untouched, so code that fills one and reads the other gets null.
     */
    private   String   smss_code ;
    /**
     * user_id and s_user_id are likewise independent. Neither accessor falls back to the other
     * when its own field is unset.
     */
    private   String   user_id;
    private   String   worker_status ;
    private   String   flag ;
    private   String   order_tag ;
    private   String   s_smss_code;
    private   String   s_status ;
    private   String   identify_code;
    private   String   s_user_id;
    private   String   audience;
    /**
     * is_hurry_fee is a primitive int, so an instance that never had it set reports 0. That cannot
     * be told apart from an explicit setIs_hurry_fee(0), and any integer, negative ones included,
     * is accepted.
     */
    private   int   is_hurry_fee;

    public String getService_ability_parent_idStr() {
        return service_ability_parent_idStr;
    }

    public void setService_ability_parent_idStr(String service_ability_parent_idStr) {
        this.service_ability_parent_idStr = service_ability_parent_idStr;
    }

    public String getService_ability_parent_nameStr() {
        return service_ability_parent_nameStr;
    }

    public void setService_ability_parent_nameStr(String service_ability_parent_nameStr) {
        this.service_ability_parent_nameStr = service_ability_parent_nameStr;
    }

    public String getShengShiQuStr() {
        return shengShiQuStr;
    }

    public void setShengShiQuStr(String shengShiQuStr) {
        this.shengShiQuStr = shengShiQuStr;
    }

    public String getS_bank_account() {
        return s_bank_account;
    }

    public void setS_bank_account(String s_bank_account) {
        this.s_bank_account = s_bank_account;
    }

    /**
     * Field declarations are scattered among the accessors. Java resolves field names inside
     * method bodies regardless of where the field is declared, so moving a declaration up or down
     * does not change behaviour.
     */
    private   String   shengShiQuStr ;
    private   String   service_ability_parent_idStr ;
    private   String   service_ability_parent_nameStr ;
    private   String   s_bank_account ;


    /**
     * street_id is an int and returns 0 until set, just like worker_type_id and ss_org_id. A
     * caller that treats 0 as unset cannot distinguish it from a real id of 0.
     */
    public int getStreet_id() {
        return street_id;
    }

    public void setStreet_id(int street_id) {
        this.street_id = street_id;
    }

    public int getWorker_type_id() {
        return worker_type_id;
    }

    public void setWorker_type_id(int worker_type_id) {
        this.worker_type_id = worker_type_id;
    }

    public String getService_ability_idStr() {
        return service_ability_idStr;
    }

    public void setService_ability_idStr(String service_ability_idStr) {
        this.service_ability_idStr = service_ability_idStr;
    }

    /**
     * Values whose names end in Str, like this one, are stored as a single String exactly as
     * given. The class never splits or parses them, so any list or separator format is up to the
     * code that builds and reads them.
     */
    private   String   service_ability_idStr;

    public String getStreet_name() {
        return street_name;
    }

    public void setStreet_name(String street_name) {
        this.street_name = street_name;
    }

    /**
     * street_id and street_name are not linked. Setting the id does not fill in or clear the name,
     * so the two can disagree if only one is updated.
     */
    private   int   street_id ;
    private   String   street_name ;

    public String getWorker_type_name() {
        return worker_type_name;
    }

    public void setWorker_type_name(String worker_type_name) {
        this.worker_type_name = worker_type_name;
    }

    /**
     * worker_type_id and worker_type_name follow the same pattern: an int that defaults to 0
     * alongside an independent String that defaults to null.
     */
    private   int   worker_type_id ;
    private   String   worker_type_name ;


    public String getService_ability_nameStr() {
        return service_ability_nameStr;
    }

    public void setService_ability_nameStr(String service_ability_nameStr) {
        this.service_ability_nameStr = service_ability_nameStr;
    }

    private   String   service_ability_nameStr;

    public String getWorker_idcard_pic() {
        return worker_idcard_pic;
    }

    public void setWorker_idcard_pic(String worker_idcard_pic) {
        this.worker_idcard_pic = worker_idcard_pic;
    }

    public String getWorker_register_pic() {
        return worker_register_pic;
    }

    public void setWorker_register_pic(String worker_register_pic) {
        this.worker_register_pic = worker_register_pic;
    }

    private   String   worker_idcard_pic;
    private   String   worker_register_pic;


    public String getS_user_account() {
        return s_user_account;
    }

    public void setS_user_account(String s_user_account) {
        this.s_user_account = s_user_account;
    }

    private   String   s_user_account;

    public int getSs_org_id() {
        return ss_org_id;
    }

    public void setSs_org_id(int ss_org_id) {
        this.ss_org_id = ss_org_id;
    }

    public String getSs_org_name() {
        return ss_org_name;
    }

    public void setSs_org_name(String ss_org_name) {
        this.ss_org_name = ss_org_name;
    }

    /**
     * ss_org_id and ss_org_name are also unrelated in code. For example, setSs_org_id(5) leaves
     * getSs_org_name() returning null until its own setter is called.
     */
    private   int   ss_org_id ;
    private   String   ss_org_name ;



    public String getSubstationStr() {
        return substationStr;
    }

    public void setSubstationStr(String substationStr) {
        this.substationStr = substationStr;
    }

    private   String   substationStr;




    public String getAudience() {
        return audience;
    }

    public void setAudience(String audience) {
        this.audience = audience;
    }



    public String getOrder_sub_idStr() {
        return order_sub_idStr;
    }

    public void setOrder_sub_idStr(String order_sub_idStr) {
        this.order_sub_idStr = order_sub_idStr;
    }

    /**
     * order_sub_idStr is a different field from order_sub_id declared further down. Writing
     * through setOrder_sub_idStr has no effect on getOrder_sub_id, and the reverse holds too.
     */
    private String order_sub_idStr ;

    public String getS_is_taking() {
        return s_is_taking;
    }

    public void setS_is_taking(String s_is_taking) {
        this.s_is_taking = s_is_taking;
    }

    private String  s_is_taking ;

    public String getNext_resv_time() {
        return next_resv_time;
    }

    public void setNext_resv_time(String next_resv_time) {
        this.next_resv_time = next_resv_time;
    }

    public String getNext_resv_date() {
        return next_resv_date;
    }

    public void setNext_resv_date(String next_resv_date) {
        this.next_resv_date = next_resv_date;
    }

    /**
     * next_resv_time and next_resv_date are stored apart from resv_time and resv_date, and each
     * date and time pair is two plain strings. Nothing combines them, checks their format, or
     * checks that the next values fall after the current ones.
     */
    private String next_resv_time ;
    private String next_resv_date ;


    public String getFail_code() {
        return fail_code;
    }

    public void setFail_code(String fail_code) {
        this.fail_code = fail_code;
    }

    /**
     * fail_code is free text like the other Strings. No set of allowed values is enforced here.
     */
    private String fail_code;



    public String getResv_time() {
        return resv_time;
    }

    public void setResv_time(String resv_time) {
        this.resv_time = resv_time;
    }

    public String getResv_date() {
        return resv_date;
    }

    public void setResv_date(String resv_date) {
        this.resv_date = resv_date;
    }

    private String resv_time ;
    private String resv_date ;



    public String getWorker_mobile() {

        return worker_mobile;
    }

    public void setWorker_mobile(String worker_mobile) {
        this.worker_mobile = worker_mobile;
    }

    public String getWorker_name() {
        return worker_name;
    }

    public void setWorker_name(String worker_name) {
        this.worker_name = worker_name;
    }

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

    /**
     * worker_mobile, worker_name, parent_biz_order_id and service_order_id are stored only as
     * given. No lookup or consistency check ties them together.
     */
    private String worker_mobile ;
    private String worker_name ;
    private String parent_biz_order_id;
    private String service_order_id ;






    public int getWorker_verification_status() {
        return worker_verification_status;
    }

    public void setWorker_verification_status(int worker_verification_status) {
        this.worker_verification_status = worker_verification_status;
    }

    public String getWorker_verification_time() {
        return worker_verification_time;
    }

    public void setWorker_verification_time(String worker_verification_time) {
        this.worker_verification_time = worker_verification_time;
    }

    public String getVerification_code() {
        return verification_code;
    }

    public void setVerification_code(String verification_code) {
        this.verification_code = verification_code;
    }

    private String verification_code ;
    private String worker_verification_time ;
    /**
     * worker_verification_status defaults to 0 as an int, while worker_verification_time stays
     * null. Setting the status never stamps a time, so the pair can be read in any combination.
     */
    private int worker_verification_status ;

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    private String msg_id;


    public String getFinished_images() {
        return finished_images;
    }

    public void setFinished_images(String finished_images) {
        this.finished_images = finished_images;
    }

    private   String   finished_images;

    /**
     * The getter for reserved_result sits apart from its setter and its field declaration further
     * down. They still form one ordinary get and set pair over the same field.
     */
    public String getReserved_result() {
        return reserved_result;
    }

    public String getAccident_status() {
        return accident_status;
    }

    public void setAccident_status(String accident_status) {
        this.accident_status = accident_status;
    }

    /**
     * accident_status is a String rather than a number, so a value such as an empty string is kept
     * and returned unchanged.
     */
    private   String   accident_status;

    public String getMarker_description() {
        return marker_description;
    }

    public void setMarker_description(String marker_description) {
        this.marker_description = marker_description;
    }

    private   String   marker_description;

    public void setReserved_result(String reserved_result) {
        this.reserved_result = reserved_result;
    }


    private   String   reserved_result;


    public String getOrder_sub_id() {
        return order_sub_id;
    }

    public void setOrder_sub_id(String order_sub_id) {
        this.order_sub_id = order_sub_id;
    }

    private  String order_sub_id ;

    public String getLogged_x() {
        return logged_x;
    }

    public void setLogged_x(String logged_x) {
        this.logged_x = logged_x;
    }

    /**
     * logged_x and logged_y are held as Strings, not numbers. No parsing or range check happens,
     * so text that is not numeric is stored and returned as is, and the two fields can be set
     * independently.
     */
    private String  logged_x ;


    public String getLogged_y() {
        return logged_y;
    }

    public void setLogged_y(String logged_y) {
        this.logged_y = logged_y;
    }

    private String  logged_y ;




    public String getLogged_address() {
        return logged_address;
    }

    public void setLogged_address(String logged_address) {
        this.logged_address = logged_address;
    }

    /**
     * logged_address is not derived from logged_x or logged_y. All three must be set separately,
     * and any one of them can be null while the others hold values.
     */
    private   String logged_address ;




    /**
     * s_idcard_a, s_idcard_b and s_idcard_no are three unrelated Strings. Setting the number does
     * not fill or check the other two, and order_title_id, declared alongside them, is likewise
     * independent.
     */
    private   String   s_idcard_a ;
    private   String   s_idcard_b ;
    private   String   s_idcard_no ;
    private   String  order_title_id;

    public String getS_idcard_a() {
        return s_idcard_a;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * platform is a plain String with no fixed set of values checked here. Callers must agree
     * among themselves on what it contains.
     */
    private   String   platform ;

    public void setS_idcard_a(String s_idcard_a) {
        this.s_idcard_a = s_idcard_a;
    }

    public String getS_idcard_b() {
        return s_idcard_b;
    }

    public void setS_idcard_b(String s_idcard_b) {
        this.s_idcard_b = s_idcard_b;
    }

    public String getS_idcard_no() {
        return s_idcard_no;
    }

    public void setS_idcard_no(String s_idcard_no) {
        this.s_idcard_no = s_idcard_no;
    }

    public String getOrder_title_id() {
        return order_title_id;
    }

    public void setOrder_title_id(String order_title_id) {
        this.order_title_id = order_title_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }





    public String getS_address() {
        return s_address;
    }

    public void setS_address(String s_address) {
        this.s_address = s_address;
    }

    public String getS_region_tag() {
        return s_region_tag;
    }

    public void setS_region_tag(String s_region_tag) {
        this.s_region_tag = s_region_tag;
    }

    public String getS_smss_time() {
        return s_smss_time;
    }

    public void setS_smss_time(String s_smss_time) {
        this.s_smss_time = s_smss_time;
    }

    public String getHas_rows() {
        return has_rows;
    }

    public void setHas_rows(String has_rows) {
        this.has_rows = has_rows;
    }

    public String getReserv_memo() {
        return reserv_memo;
    }

    public void setReserv_memo(String reserv_memo) {
        this.reserv_memo = reserv_memo;
    }

    public String getS_bind_tel() {
        return s_bind_tel;
    }

    public void setS_bind_tel(String s_bind_tel) {
        this.s_bind_tel = s_bind_tel;
    }

    public String getProc() {
        return proc;
    }

    public void setProc(String proc) {
        this.proc = proc;
    }

    public String getReserving_time() {
        return reserving_time;
    }

    public void setReserving_time(String reserving_time) {
        this.reserving_time = reserving_time;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public String getS_user_name() {
        return s_user_name;
    }

    public void setS_user_name(String s_user_name) {
        this.s_user_name = s_user_name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLogin_type() {
        return login_type;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public String getSmss_code() {
        return smss_code;
    }

    public void setSmss_code(String smss_code) {
        this.smss_code = smss_code;
    }

    public String getS_user_id() {
        return s_user_id;
    }

    public void setS_user_id(String s_user_id) {
        this.s_user_id = s_user_id;
    }

    public String getWorker_status() {
        return worker_status;
    }

    public void setWorker_status(String worker_status) {
        this.worker_status = worker_status;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getOrder_tag() {
        return order_tag;
    }

    public void setOrder_tag(String order_tag) {
        this.order_tag = order_tag;
    }

    public String getS_smss_code() {
        return s_smss_code;
    }

    public void setS_smss_code(String s_smss_code) {
        this.s_smss_code = s_smss_code;
    }

    public String getS_status() {
        return s_status;
    }

    public void setS_status(String s_status) {
        this.s_status = s_status;
    }

    public String getIdentify_code() {
        return identify_code;
    }

    public void setIdentify_code(String identify_code) {
        this.identify_code = identify_code;
    }

    public String getBuyer_mobile() {
        return buyer_mobile;
    }

    public void setBuyer_mobile(String buyer_mobile) {
        this.buyer_mobile = buyer_mobile;
    }

    /**
     * is_hurry_fee is handed back as the raw int. Nothing maps it to a boolean, so values other
     * than 0 and 1 pass through unchanged.
     */
    public int getIs_hurry_fee() {
        return is_hurry_fee;
    }

    public void setIs_hurry_fee(int is_hurry_fee) {
        this.is_hurry_fee = is_hurry_fee;
    }

    public String getIssee() {
        return issee;
    }

    public void setIssee(String issee) {
        this.issee = issee;
    }

    /**
     * issee is the last field declared. Like every other String here, it stays null until setIssee
     * is called and is serialized with the rest of the instance.
     */
    private   String   issee;
}
