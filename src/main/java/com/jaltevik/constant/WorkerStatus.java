/*
 * Translates server status codes into display text and color resources. getRealState first folds a
 * code such as 57 into an index from 0 to 5, and each of the four lookup methods uses that index
 * into its own six-element array. Unknown codes, including R_ALL, fall back to index 0.
 */
package com.jaltevik.constant;

import com.jaltevik.R;

public class WorkerStatus {

    /**
     * 接单
     */
    public static final int STATU_J = 0;

    /**
     * 预约
     */
    public static final int STATU_Y = 1;

    /**
     * 签到
     */
    public static final int STATU_Q = 2;

    /**
     * 完工
     */
    public static final int STATU_W = 3;

    /**
     * 结算中
     */
    public static final int STATU_j_N0 = 4;

    /**
     * 已结算
     */
    public static final int STATU_j_YES = 5;

    public static final int R_ALL = 0;

    public static final int R_J = 44;

    public static final int R_Y = 55;

    public static final int R_Q = 56;

    public static final int R_W = 57;

    public static final int R_J_NO = 68;

    public static final int R_J_YES = 69;

    /**
     * These four arrays are parallel: position i of each belongs to the STATU_ value i. Entries
     * must be added or reordered in all of them together, or lookups return mismatched text or
     * colors.
     */
    private static final String[] WORKER_STATUS = {"接单", "预约", "签到", "完工", "结算中", "已结算"};

    private static final String[] WORKER_STATUS_LAST = {"收到工单", "您已接单", "您已预约", "您已签到", "结算", "已结算"};

    private static final String[] WORKER_STATUS_TITLE = {"接单操作", "预约操作", "签到操作", "完工操作", "结算操作", "已结算"};

    private static final int[] WORKER_STATUS_COLOS_ID = {R.color.blue, R.color.green, R.color.orange, R.color.red_dark, R.color.purple, R.color.blue};

    public static String getWorkerStatus(int ws) {
        return WORKER_STATUS[getRealState(ws)];
    }

    public static String getWorkerStatusLast(int ws) {
        return WORKER_STATUS_LAST[getRealState(ws)];
    }

    public static String getWorkerStatusTitle(int ws) {
        return WORKER_STATUS_TITLE[getRealState(ws)];
    }

    public static int getWorkerStatusColorId(int ws) {
        return WORKER_STATUS_COLOS_ID[getRealState(ws)];
    }

    /**
     * Maps a server status code to an index into the status arrays; unknown codes map to 0.
     */
    public static int getRealState(int state) {
        int s = 0;
        // Example: 57 matches R_W, giving STATU_W, which is 3, so getWorkerStatusColorId(57)
        // returns R.color.red_dark. Codes such as 0 or 100 match no case and keep s at 0.
        switch (state) {
            case R_J:
                s = STATU_J;
                break;
            case R_Y:
                s = STATU_Y;
                break;
            case R_Q:
                s = STATU_Q;
                break;
            case R_W:
                s = STATU_W;
                break;
            case R_J_NO:
                s = STATU_j_N0;
                break;
            case R_J_YES:
                s = STATU_j_YES;
                break;
        }
        return s;
    }

}
