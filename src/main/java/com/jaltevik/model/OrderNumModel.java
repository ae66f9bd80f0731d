/*
 * Pairs a flag-and-text header with a list of rows, where each row is a set of independent int
 * counters. The class holds values only: getters return them and setters overwrite them, with no
 * totals or checks computed anywhere.
 */
package com.jaltevik.model;

import java.util.List;

public class OrderNumModel {

    private ResultBean result;
    /**
     * Nothing limits how many rows this list holds. An empty list or null is stored as given, so
     * readers must check before taking an element.
     */
    private List<RowsBean> rows;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Same shape as the ResultBean classes in Order and OrderList but a separate type; its int
     * field reads 0 when never set.
     */
    public static class ResultBean {

        private int out_Flag;
        private String out_nszRtn;

        public String getOut_nszRtn() {
            return out_nszRtn;
        }

        public void setOut_nszRtn(String out_nszRtn) {
            this.out_nszRtn = out_nszRtn;
        }

        public int getOut_Flag() {
            return out_Flag;
        }

        public void setOut_Flag(int out_Flag) {
            this.out_Flag = out_Flag;
        }
    }

    /**
     * Each counter is a separate int, set on its own. count_all is not computed from the others,
     * so after only setCount_0(3) and setCount_1(2), getCount_all() still returns 0. An unset
     * counter reads 0, the same as a real zero.
     */
    public static class RowsBean {

        private int count_57;
        private int count_68;
        private int count_55;
        private int count_69;
        private int count_56;
        private int count_2;
        private int count_1;
        private int count_0;
        private int count_44;
        /**
         * An int holds at most 2147483647, and adding several of these counters together in int
         * arithmetic wraps silently on overflow.
         */
        private int count_all;

        public int getCount_1() {
            return count_1;
        }

        public void setCount_1(int count_1) {
            this.count_1 = count_1;
        }

        public int getCount_0() {
            return count_0;
        }

        public void setCount_0(int count_0) {
            this.count_0 = count_0;
        }

        public int getCount_2() {
            return count_2;
        }

        public void setCount_2(int count_2) {
            this.count_2 = count_2;
        }

        public int getCount_44() {
            return count_44;
        }

        public void setCount_44(int count_44) {
            this.count_44 = count_44;
        }

        public int getCount_all() {
            return count_all;
        }

        public void setCount_all(int count_all) {
            this.count_all = count_all;
        }

        public int getCount_57() {
            return count_57;
        }

        public void setCount_57(int count_57) {
            this.count_57 = count_57;
        }

        public int getCount_68() {
            return count_68;
        }

        public void setCount_68(int count_68) {
            this.count_68 = count_68;
        }

        public int getCount_55() {
            return count_55;
        }

        public void setCount_55(int count_55) {
            this.count_55 = count_55;
        }

        public int getCount_69() {
            return count_69;
        }

        public void setCount_69(int count_69) {
            this.count_69 = count_69;
        }

        public int getCount_56() {
            return count_56;
        }

        public void setCount_56(int count_56) {
            this.count_56 = count_56;
        }
    }
}
