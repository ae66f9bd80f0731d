/*
 * Each row of the answer carries a message's title, content and creation time, all read as
 * strings.
 */
package com.jaltevik.model;

import java.util.List;

/**
 * Answer of PROC_APP_MSG_DETAIL_LOAD: one message in full.
 */
public class MsgDetailModel {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String msg_title;
        private String msg_content;
        private String create_time;

        public String getMsg_title() {
            return msg_title;
        }

        public String getMsg_content() {
            return msg_content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
