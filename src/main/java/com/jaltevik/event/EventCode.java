/*
 * Holds seven consecutive int codes, 123 to 129, as static constants with no behavior; any new
 * code needs a value not already used here.
 */
package com.jaltevik.event;

public class EventCode {


    public static final int EVENT_ORDER_CHANGE = 123;

    public static final int EVENT_ORDER_NUM_CHANGE = 124;

    public static final int EVENT_ABNORMAL_ORDER_NUM_CHANGE = 125;

    /**
     * 告诉结算的
     */
    public static final int EVENT_ACCOUNTING_ORDER_NUM_CHANGE = 126;

    public static final int EVENT_START_MSF = 127;

    public static final int EVENT_ORDER_SET_FAIL = 128;

    public static final int EVENT_ORDER_STATUS_CHANGE = 129;

}
