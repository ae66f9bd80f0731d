package com.jaltevik.model;

import com.google.gson.JsonElement;

/**
 * The plain answer of a call: its result, and rows kept as JSON, so String.valueOf(getRows()) is
 * the JSON text of the rows (null when the answer has none).
 */
public class Base {

    private ResultBean result;
    private JsonElement rows;

    public ResultBean getResult() {
        return result;
    }

    public JsonElement getRows() {
        return rows;
    }

    public static class ResultBean {
        private int out_Flag;
        private String out_nszRtn;

        public int getOut_Flag() {
            return out_Flag;
        }

        public String getOut_nszRtn() {
            return out_nszRtn;
        }
    }
}
