/*
 * Each row lists a message by its numeric id, its title and its creation time as a string.
 */
package com.jaltevik.model;

import java.util.List;

/**
 * Answer of PROC_APP_MSG_LOAD: the worker's messages.
 */
public class MsgModel {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private int msg_id;
        private String msg_title;
        private String create_time;

        public int getMsg_id() {
            return msg_id;
        }

        public String getMsg_title() {
            return msg_title;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
