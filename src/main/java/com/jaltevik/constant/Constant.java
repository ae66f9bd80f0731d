/*
 * Holds compile-time string and int constants: two base addresses, a long list of uppercase
 * identifiers, and a few numeric settings. The class has no methods or instance state, and callers
 * only read its static fields. Every field is static final with a constant initializer, so Java
 * copies each value into the classes that use it at compile time. A changed value therefore takes
 * effect only after those callers are recompiled.
 */
package com.jaltevik.constant;

public class Constant {

    public static final String APPLICATION_ID = "com.jaltevik";

    /**
     * Ends with a slash, so a relative path can be appended directly without adding a separator.
     */
    public static final String BASE_URL = "http://www.service-host.example:8080/";

    /**
     * Repeats the host and port of BASE_URL as a literal instead of being built from it, so moving
     * the server means editing both strings. The trailing slash lets a file name be appended as
     * is.
     */
    public static final String BASE_WOKE_IMG = "http://www.service-host.example:8080/upload/workimg/";

    /**
     * This value and the next two differ from their constant names, as do those of CHECK_CODE,
     * GET_CODE and REGISTER. Every other PROC_ constant's value equals its own name.
     */
    public static final String LOGIN_PROC = "PROC_APP_S_USER_LOGIN";//登陆

    public static final String ORDER_LOAD_PROC = "PROC_APP_ORDER_LOAD";//工单获取

    public static final String ORDER_DETAIL_PROC = "PROC_APP_ORDER_DETAIL_LOAD";//工单详情

    public static final String PROC_APP_WORKER_SUBSTATION = "PROC_APP_WORKER_SUBSTATION";

    public static final String PROC_APP_ORDER_TAKING_EDIT = "PROC_APP_ORDER_TAKING_EDIT";//接单

    public static final String PROC_APP_ORDER_TAKING_CANCEL = "PROC_APP_ORDER_TAKING_CANCEL";//接单取消

    public static final String PROC_APP_ORDER_COUNT_LOAD = "PROC_APP_ORDER_COUNT_LOAD";//工单数目

    /**
     * CHECK_CODE holds the STEP2 value and GET_CODE the STEP1 value, so these three appear here in
     * a different order from their step numbers.
     */
    public static final String CHECK_CODE = "PROC_APP_S_USER_STEP2_ADD";

    public static final String GET_CODE = "PROC_APP_S_USER_STEP1_ADD";

    public static final String REGISTER = "PROC_APP_S_USER_STEP3_ADD";//完成注册

    public static final String PROC_APP_WORKER_VERIFICATION_EDIT = "PROC_APP_WORKER_VERIFICATION_EDIT";

    public static final String PROC_APP_IDENTIFYCODE_AGAIN = "PROC_APP_IDENTIFYCODE_AGAIN";

    public static final String PROC_APP_ABNORMAL_SAVE = "PROC_APP_ABNORMAL_SAVE"; //异常提交

    public static final String PROC_APP_ELSE_RESULT_LOAD = "PROC_APP_ELSE_RESULT_LOAD"; //其它记录

    public static final String PROC_APP_PHOTO_UPDATE = "PROC_APP_PHOTO_UPDATE"; //图片上传

    public static final String PROC_APP_MSG_LOAD = "PROC_APP_MSG_LOAD";  //消息

    public static final String PROC_APP_MSG_DETAIL_LOAD = "PROC_APP_MSG_DETAIL_LOAD";  //消息详情

    public static final String PROC_APP_WORKER_PASSWORD_EDIT = "PROC_APP_WORKER_PASSWORD_EDIT"; //修改密码

    public static final String PROC_APP_ORDER_LOGGING_EDIT = "PROC_APP_ORDER_LOGGING_EDIT";

    public static final String PROC_APP_ORDER_RESERVING_EDIT = "PROC_APP_ORDER_RESERVING_EDIT"; //预约单提交

    public static final String PROC_APP_ORDER_RESERVING_FAIL = "PROC_APP_ORDER_RESERVING_FAIL"; //预约有误

    public static final String PROC_APP_ORDER_RESERVING_AGAIN = "PROC_APP_ORDER_RESERVING_AGAIN"; //再次预约

    public static final String PROC_APP_ORDER_ELSE_EDIT = "PROC_APP_ORDER_ELSE_EDIT"; //其他结果

    public static final String PROC_APP_ORDER_FINISHING_EDIT = "PROC_APP_ORDER_FINISHING_EDIT"; //完成

    public static final String PROC_APP_ORDER_RESERVING_MEMO = "PROC_APP_ORDER_RESERVING_MEMO";//反馈备注

    public static final String PROC_APP_BDORDER_FINISHING_EDIT = "PROC_APP_BDORDER_FINISHING_EDIT";//补单完成

    public static final String PROC_DATA_APP_VERSION_UPDATE = "PROC_DATA_APP_VERSION_UPDATE"; //版本更新

    public static final String PROC_DATA_APP_MSG_UPDATE = "PROC_DATA_APP_MSG_UPDATE";

    public static final String PROC_APP_S_USER_STEP3_UPDATE = "PROC_APP_S_USER_STEP3_UPDATE";//更新个人信息

    public static final String PROC_APP_WORKER_EXAM = "PROC_APP_WORKER_EXAM";

    public static final String PROC_APP_WORKER_STREET_LOAD = "PROC_APP_WORKER_STREET_LOAD"; //服务街道

    public static final String PROC_APP_S_USER_LOAD = "PROC_APP_S_USER_LOAD"; //加载用户信息

    public static final String PROC_APP_S_USER_LOGIN1_ADD = "PROC_APP_S_USER_LOGIN1_ADD";

    public static final String PROC_APP_S_USER_STATUS_EDIT = "PROC_APP_S_USER_STATUS_EDIT"; //状态变化

    public static final String PROC_APP_ORG_MARK_LOAD = "PROC_APP_ORG_MARK_LOAD"; //机构公告

    public static final String PROC_APP_ORDER_SUB_LOAD = "PROC_APP_ORDER_SUB_LOAD";

    public static final String PROC_APP_WORKER_BRANK_MSG = "PROC_APP_WORKER_BRANK_MSG";


    public static final int SERVICE_TYPE = 3;

    public static final String TPID  = "YOUR_TPID";

    public static final String AES_KEY = "YOUR_AES_KEY";

    /**
     * The three FROM_ constants take the distinct values 1, 2 and 3. FROM_ACCOUNT equals
     * SERVICE_TYPE numerically, though they are separate constants.
     */
    public static final int FROM_GONG = 1;

    public static final int FROM_YI = 2;

    public static final int FROM_ACCOUNT = 3;

}
