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
     * 900,000 / 3 = 300,000 ms.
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
     * Branches on the value from WorkerStatus.getRealState. Any result outside 0 to 3 yields an
     * empty string.
     */
    public static String getSyStr(OrderList.RowsBean rowsBean, int status) {
        String getWorkerStatuss = "";
        long time = rowsBean.getCountDown();
        int realState = WorkerStatus.getRealState(status);
        switch (realState) {
            case 0:
                getWorkerStatuss = getSyStrJ(rowsBean);
                break;
            case 1:
                getWorkerStatuss = getSyStrY(time);
                break;
            case 2:
                getWorkerStatuss = getSyStrQ(rowsBean);
                break;
            case 3:
                getWorkerStatuss = getSyStrW(time);
                break;
            default:
                break;
        }
        return getWorkerStatuss;
    }

    /**
     * 根据剩余时间返回接单提示
     */
    private static String getSyStrJ(OrderList.RowsBean rowsBean) {
        String getWorkerStatus;
        long time = rowsBean.getCountDown();
        long currentTime = System.currentTimeMillis();
        long nextEndTimes = TimeUtil.TimeToLong(rowsBean.getNext_time_end());
        long times = nextEndTimes - currentTime;
        getWorkerStatus = "接单";
        Log.i("=========", "getSyStrJ: "+(time/(60 * 1000)));
        // A countdown of 1000 ms or less counts as overdue. Bounds are tested smallest first, so
        // each branch covers the range from the previous bound up to its own.
        if (time > 1000) {
            if (time <= MINUTE_5) {
                getWorkerStatus = "请于" + CountDownUtil.getCountDownSTR2(time) + "内" + getWorkerStatus;
            } else if (time <= MINUTE_15) {
                getWorkerStatus = "请于15分钟内接单";
            } else if (time <= MINUTE_30) {
                getWorkerStatus = "请于30分钟内接单";
            } else if (time <= MINUTE_60) {
                getWorkerStatus = "请于1小时内接单";
            }else if (0 < times && times <= HOUR_2) {
                getWorkerStatus = "请于2小时内接单";
            } else {
                getWorkerStatus = "请于3小时内接单";
            }
        } else {
            getWorkerStatus = TIMER_LOST;
        }
        return getWorkerStatus;
    }

    /**
     * 根据剩余时间返回预约提示
     */
    private static String getSyStrY(long time) {
        String getWorkerStatus;
        long time24 = TimeUtil.getToday24Time();
        long hadTime = time24 - System.currentTimeMillis();
        long time48 = TimeUtil.getToday48Time();
        getWorkerStatus = "预约";
        // Longer spans are tested first. A countdown over 60 minutes that misses both checks gets
        // the 24:00 text.
        if (time48 - System.currentTimeMillis() < time) {
            // hadTime is time24 minus now. For example, a time of 50 h with hadTime 2 h gives 48 /
            // 24 + 1 = 3 days.
            getWorkerStatus = "请于" + ((time - hadTime) / (HOUR_24) + 1) + "天内" + getWorkerStatus;
        } else if (time24 - System.currentTimeMillis() < time) {
            getWorkerStatus = "请于明天24：00之前预约";
        } else if (time > MINUTE_60) {
            getWorkerStatus = "请于24：00之前预约";
        } else if (time > 1000) {
            if (time <= MINUTE_5) {
                getWorkerStatus = "请于" + CountDownUtil.getCountDownSTR2(time) + "内" + getWorkerStatus;
            } else if (time <= MINUTE_15) {
                getWorkerStatus = "请于15分钟内" + getWorkerStatus;
            } else if (time <= MINUTE_30) {
                getWorkerStatus = "请于30分钟内" + getWorkerStatus;
            } else if (time <= MINUTE_60) {
                getWorkerStatus = "请于1小时内" + getWorkerStatus;
            }
        } else {
            getWorkerStatus = TIMER_LOST;
        }
            return getWorkerStatus;
    }

    /**
     * 根据剩余时间返回签到提示
     */
    private static String getSyStrQ(OrderList.RowsBean rowsBean) {
        String getWorkerStatus;
        long time = rowsBean.getCountDown();
        long time24 = TimeUtil.getToday24Time();
        long hadTime = time24 - System.currentTimeMillis();
        long nextTimes = TimeUtil.TimeToLong(rowsBean.getNext_time());
        long nextEndTimes = TimeUtil.TimeToLong(rowsBean.getNext_time_end());
        long currentTime = System.currentTimeMillis();
        getWorkerStatus = "签到";
        // Applies to countdowns longer than hadTime. Below HOUR_24 + hadTime, the today text is
        // used.
        if (time > hadTime) {
            if (time < (HOUR_24 + hadTime)) {
                getWorkerStatus = "请于今日签到复查";
            } else {
                getWorkerStatus = "还剩" + ((time - hadTime) / (HOUR_24) + 1) + "天" + getWorkerStatus;
            }
        } else if (time <= 1000) {
            getWorkerStatus = TIMER_LOST;
        } else if (time <= MINUTE_5) {
            getWorkerStatus = "请于" + CountDownUtil.getCountDownSTR2(time) + "之内" + getWorkerStatus;
        } else if (time <= MINUTE_15) {
            getWorkerStatus = "请于15分钟之内" + getWorkerStatus;
        } else if (time <= MINUTE_30) {
            getWorkerStatus = "请于30分钟之内" + getWorkerStatus;
        } else if (time <= MINUTE_60) {
            getWorkerStatus = "请于1小时之内" + getWorkerStatus;
        } else {
            if (currentTime < nextTimes) {
                // If time24 - nextTimes is 10 h, this gives 24 - 10 = 14, shown as "14:00".
                getWorkerStatus = "请于" + ((HOUR_24 - (time24 - nextTimes)) / (MINUTE_60)) + ":00之后" + getWorkerStatus;
            } else {
                // Rounds whole hours and then adds one: 90 minutes left gives 2, and exactly 2
                // hours gives 3.
                getWorkerStatus = "请于" + ((nextEndTimes - currentTime) / (MINUTE_60) + 1) + "小时之内" + getWorkerStatus;

            }
        }
        return getWorkerStatus;
    }

    /**
     * 根据剩余时间返回核销提示
     */
    private static String getSyStrW(long time) {
        long time24 = TimeUtil.getToday24Time();
        String getWorkerStatus;
        getWorkerStatus = "核销";

        // Unlike the other builders, exactly 1000 ms is still treated as open here and prints
        // "00:01".
        if (time < 1000) {
            getWorkerStatus = TIMER_LOST;
        } else {
            if (time <= MINUTE_5) {
                getWorkerStatus = "请于" + CountDownUtil.getCountDownSTR2(time) + "内" + getWorkerStatus;
            } else if (time <= MINUTE_15) {
                getWorkerStatus = "请于15分钟内" + getWorkerStatus;
            } else if (time <= MINUTE_30) {
                getWorkerStatus = "请于30分钟内" + getWorkerStatus;
            } else if (time <= MINUTE_60) {
                getWorkerStatus = "请于1小时内" + getWorkerStatus;
            } else {
                // 2.5 hours gives 2 + 1 = 3. Exact whole hours also get one extra.
                getWorkerStatus = "请于" + ((time / MINUTE_60) + 1) + "小时内" + getWorkerStatus;
            }
        }
        return getWorkerStatus;
    }

    public static String getStrQ(Order.RowsBean rowsBean) {
        String getWorkerStatus;
        long time24 = TimeUtil.getToday24Time();
        long hadTime = time24 - System.currentTimeMillis();
        long nextTimes = TimeUtil.TimeToLong(rowsBean.getNext_time());
        long nextEndTimes = TimeUtil.TimeToLong(rowsBean.getNext_time_end());
        long currentTime = System.currentTimeMillis();
        // Remaining time comes from next_time_end, not from the countdown.
        long time = nextEndTimes - System.currentTimeMillis();
        getWorkerStatus = "签到";
        if (time > hadTime) {
            // Equivalent to time > HOUR_24 + hadTime. An exactly equal value falls through to the
            // tomorrow text.
            if (time >= (HOUR_24 + hadTime) && time != (HOUR_24 + hadTime)) {
                getWorkerStatus = "还剩" + ((time - hadTime) / (HOUR_24) + 1) + "天" + getWorkerStatus;
            } else {
                getWorkerStatus = "请于明天签到";
            }
        } else if (time <= 1000) {
            getWorkerStatus = "签到";
        } else if (time <= MINUTE_5) {
            getWorkerStatus = "请于" + CountDownUtil.getCountDownSTR2(time) + "之内" + getWorkerStatus;
        } else if (time <= MINUTE_15) {
            getWorkerStatus = "请于15分钟之内" + getWorkerStatus;
        } else if (time <= MINUTE_30) {
            getWorkerStatus = "请于30分钟之内" + getWorkerStatus;
        } else if (time <= MINUTE_60) {
            getWorkerStatus = "请于1小时之内" + getWorkerStatus;
        } else {
            if (currentTime < nextTimes) {
                getWorkerStatus = "请于" + ((HOUR_24 - (time24 - nextTimes)) / (MINUTE_60)) + ":00之后" + getWorkerStatus;
            } else {
                getWorkerStatus = "请于" + ((nextEndTimes - currentTime) / (MINUTE_60) + 1) + "小时之内" + getWorkerStatus;

            }
        }
        return getWorkerStatus;
    }

}
