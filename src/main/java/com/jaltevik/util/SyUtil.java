/*
 * Turns an order's remaining time into a short Chinese deadline prompt. getSyStr maps the raw
 * status through WorkerStatus.getRealState and picks one builder per stage; each builder tests
 * windows from widest to narrowest, so the order of its else-if chain decides which message wins.
 * Spans of up to five minutes show a live mm:ss from CountDownUtil.getCountDownSTR2, and longer
 * spans are rounded into 15-, 30- or 60-minute, hour or day wording. getStrQ builds the sign-in
 * prompt for a single Order from next_time_end instead of the list countdown.
 */
package com.jaltevik.util;

import android.util.Log;

import com.jaltevik.constant.WorkerStatus;
import com.jaltevik.model.Order;
import com.jaltevik.model.OrderList;

public class SyUtil {

    // 剩余时间结余类型的毫秒数
    private static final long MINUTE_60 = 60 * 60 * 1000;
    private static final long MINUTE_30 = MINUTE_60 / 2;
    public static final long MINUTE_15 = MINUTE_30 / 2;
    /**
     * 15 min / 3 = 300,000 ms, the limit up to which a mm:ss countdown is shown.
     */
    private static final long MINUTE_5 = MINUTE_15 / 3;
    private static final long ONE_MINUTE = 60 * 1000;
    private static final long HOUR_2 = MINUTE_60 * 2;
    private static final long HOUR_3 = MINUTE_60 * 3;
    private static final long HOUR_4 = MINUTE_60 * 4;

    /**
     * 5小时
     */
    private static final long HOUR_5 = MINUTE_60 * 5;

    /**
     * 6小时
     */
    private static final long HOUR_6 = MINUTE_60 * 6;

    /**
     * 24小时
     */
    public static final long HOUR_24 = MINUTE_60 * 24;
    private static final long HOUR_48 = HOUR_24 * 2;

    private static final String TIMER_LOST = "已超时";

    /**
     * Branches on the value from WorkerStatus.getRealState. Any result past STATU_W yields an
     * empty string.
     */
    public static String getSyStr(OrderList.RowsBean rowsBean, int status) {
        String tip = "";
        // Read once here for the Y and W builders; the J and Q builders read it again from
        // rowsBean.
        long time = rowsBean.getCountDown();
        switch (WorkerStatus.getRealState(status)) {
            case WorkerStatus.STATU_J:
                tip = getSyStrJ(rowsBean);
                break;
            case WorkerStatus.STATU_Y:
                tip = getSyStrY(time);
                break;
            case WorkerStatus.STATU_Q:
                tip = getSyStrQ(rowsBean);
                break;
            case WorkerStatus.STATU_W:
                tip = getSyStrW(time);
                break;
            default:
                break;
        }
        return tip;
    }

    /**
     * 根据剩余时间返回接单提示
     */
    private static String getSyStrJ(OrderList.RowsBean rowsBean) {
        String tip;
        long time = rowsBean.getCountDown();
        long currentTime = System.currentTimeMillis();
        long nextEndTimes = TimeUtil.TimeToLong(rowsBean.getNext_time_end());
        long times = nextEndTimes - currentTime;
        tip = "接单";
        Log.i("=========", "getSyStrJ: "+(time/ONE_MINUTE));
        // Past an hour the wording depends on next_time_end, not the countdown: 2 hours when it
        // lies between 0 and 2 hours ahead, otherwise 3 hours, which also covers an end time
        // already passed.
        if (time > 1000) {
            if (time <= MINUTE_5) {
                // For example 270,000 ms gives "请于04:30内接单".
                tip = "请于" + CountDownUtil.getCountDownSTR2(time) + "内" + tip;
            } else if (time <= MINUTE_15) {
                tip = "请于15分钟内接单";
            } else if (time <= MINUTE_30) {
                tip = "请于30分钟内接单";
            } else if (time <= MINUTE_60) {
                tip = "请于1小时内接单";
            }else if (0 < times && times <= HOUR_2) {
                tip = "请于2小时内接单";
            } else {
                tip = "请于3小时内接单";
            }
        } else {
            tip = TIMER_LOST;
        }
        return tip;
    }

    /**
     * 根据剩余时间返回预约提示
     */
    private static String getSyStrY(long time) {
        String tip;
        long time24 = TimeUtil.getToday24Time();
        long hadTime = time24 - System.currentTimeMillis();
        long time48 = TimeUtil.getToday48Time();
        tip = "预约";
        // Widest window first: with hadTime = 3 h and a 53 h countdown reaching past time48, (53 −
        // 3) / 24 + 1 = 3 days.
        if (time48 - System.currentTimeMillis() < time) {
            tip = "请于" + ((time - hadTime) / (HOUR_24) + 1) + "天内" + tip;
        } else if (time24 - System.currentTimeMillis() < time) {
            tip = "请于明天24：00之前预约";
        } else if (time > MINUTE_60) {
            tip = "请于24：00之前预约";
        } else if (time > 1000) {
            if (time <= MINUTE_5) {
                tip = "请于" + CountDownUtil.getCountDownSTR2(time) + "内" + tip;
            } else if (time <= MINUTE_15) {
                tip = "请于15分钟内" + tip;
            } else if (time <= MINUTE_30) {
                tip = "请于30分钟内" + tip;
            } else if (time <= MINUTE_60) {
                tip = "请于1小时内" + tip;
            }
        } else {
            tip = TIMER_LOST;
        }
            return tip;
    }

    /**
     * 根据剩余时间返回签到提示
     */
    private static String getSyStrQ(OrderList.RowsBean rowsBean) {
        String tip;
        long time = rowsBean.getCountDown();
        long time24 = TimeUtil.getToday24Time();
        long hadTime = time24 - System.currentTimeMillis();
        long nextTimes = TimeUtil.TimeToLong(rowsBean.getNext_time());
        long nextEndTimes = TimeUtil.TimeToLong(rowsBean.getNext_time_end());
        long currentTime = System.currentTimeMillis();
        tip = "签到";
        // hadTime is the span from now to time24; a countdown ending within one day after that
        // gets the same-day prompt, later ones a day count worked out as in getSyStrY.
        if (time > hadTime) {
            if (time < (HOUR_24 + hadTime)) {
                tip = "请于今日签到复查";
            } else {
                tip = "还剩" + ((time - hadTime) / (HOUR_24) + 1) + "天" + tip;
            }
        } else if (time <= 1000) {
            tip = TIMER_LOST;
        } else if (time <= MINUTE_5) {
            tip = "请于" + CountDownUtil.getCountDownSTR2(time) + "之内" + tip;
        } else if (time <= MINUTE_15) {
            tip = "请于15分钟之内" + tip;
        } else if (time <= MINUTE_30) {
            tip = "请于30分钟之内" + tip;
        } else if (time <= MINUTE_60) {
            tip = "请于1小时之内" + tip;
        } else {
            if (currentTime < nextTimes) {
                // Before next_time the hour of day is derived from it: if next_time is 10 h before
                // time24, (24 h − 10 h) / 1 h gives "请于14:00之后签到".
                tip = "请于" + ((HOUR_24 - (time24 - nextTimes)) / (MINUTE_60)) + ":00之后" + tip;
            } else {
                // Once next_time has passed, hours left until next_time_end are rounded up with
                // +1, which also adds one on exact hours: 2.5 h and 2 h both give 3.
                tip = "请于" + ((nextEndTimes - currentTime) / (MINUTE_60) + 1) + "小时之内" + tip;

            }
        }
        return tip;
    }

    /**
     * 根据剩余时间返回核销提示
     */
    private static String getSyStrW(long time) {
        String tip;
        tip = "核销";

        // Strictly below 1000 ms here, so exactly 1000 ms still reaches the mm:ss branch as
        // "00:01".
        if (time < 1000) {
            tip = TIMER_LOST;
        } else {
            if (time <= MINUTE_5) {
                tip = "请于" + CountDownUtil.getCountDownSTR2(time) + "内" + tip;
            } else if (time <= MINUTE_15) {
                tip = "请于15分钟内" + tip;
            } else if (time <= MINUTE_30) {
                tip = "请于30分钟内" + tip;
            } else if (time <= MINUTE_60) {
                tip = "请于1小时内" + tip;
            } else {
                // Whole hours plus one, so 90 minutes gives "请于2小时内核销".
                tip = "请于" + ((time / MINUTE_60) + 1) + "小时内" + tip;
            }
        }
        return tip;
    }

    public static String getStrQ(Order.RowsBean rowsBean) {
        String tip;
        long time24 = TimeUtil.getToday24Time();
        long hadTime = time24 - System.currentTimeMillis();
        long nextTimes = TimeUtil.TimeToLong(rowsBean.getNext_time());
        long nextEndTimes = TimeUtil.TimeToLong(rowsBean.getNext_time_end());
        long currentTime = System.currentTimeMillis();
        // Unlike getSyStrQ, the remaining time comes from next_time_end minus now, not from a list
        // countdown.
        long time = nextEndTimes - System.currentTimeMillis();
        tip = "签到";
        if (time > hadTime) {
            // Together the two tests mean strictly greater; a span of exactly one day past hadTime
            // falls to "请于明天签到".
            if (time >= (HOUR_24 + hadTime) && time != (HOUR_24 + hadTime)) {
                tip = "还剩" + ((time - hadTime) / (HOUR_24) + 1) + "天" + tip;
            } else {
                tip = "请于明天签到";
            }
        } else if (time <= 1000) {
            tip = "签到";
        } else if (time <= MINUTE_5) {
            tip = "请于" + CountDownUtil.getCountDownSTR2(time) + "之内" + tip;
        } else if (time <= MINUTE_15) {
            tip = "请于15分钟之内" + tip;
        } else if (time <= MINUTE_30) {
            tip = "请于30分钟之内" + tip;
        } else if (time <= MINUTE_60) {
            tip = "请于1小时之内" + tip;
        } else {
            if (currentTime < nextTimes) {
                tip = "请于" + ((HOUR_24 - (time24 - nextTimes)) / (MINUTE_60)) + ":00之后" + tip;
            } else {
                tip = "请于" + ((nextEndTimes - currentTime) / (MINUTE_60) + 1) + "小时之内" + tip;

            }
        }
        return tip;
    }

}
