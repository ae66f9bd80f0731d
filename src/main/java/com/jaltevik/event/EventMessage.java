package com.jaltevik.event;

/**
 * Each constructor sets only the fields it takes, and the rest keep Java defaults (msg null, num
 * and flag 0). A num of 0 can therefore mean unset as well as an actual zero.
 */
public class EventMessage {

    public EventMessage(int action, String msg) {
        this.action = action;
        this.msg = msg;
    }

    public EventMessage(int action, String msg, int num) {
        this.action = action;
        this.msg = msg;
        this.num = num;
    }

    public EventMessage(int action, int flag, int num) {
        this.action = action;
        this.flag = flag;
        this.num = num;
    }

    public EventMessage(int action, int num) {
        this.action = action;
        this.num = num;
    }

    public int action;

    /**
     * 得到的多少数据
     */
    public int num;

    public String msg;

    public int flag;

}
