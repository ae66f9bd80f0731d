/*
 * Holds the rows of a notice answer; each row gives a numeric id, a title, an image address and
 * the content.
 */
package com.jaltevik.model;

import java.util.List;

/**
 * Answer of PROC_DATA_APP_MSG_UPDATE: the next notice to show, if any.
 */
public class AdvertisementModel {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        /**
         * Numeric id of the notice, the one value of the row that is not text.
         */
        private int msg_id;
        private String msg_title;
        private String img_url;
        private String msg_content;

        public int getMsg_id() {
            return msg_id;
        }

        public String getMsg_title() {
            return msg_title;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getMsg_content() {
            return msg_content;
        }
    }
}
