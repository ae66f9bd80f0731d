/*
 * Carries an action code plus optional num, msg and flag in public mutable fields. Each
 * constructor sets only its own arguments, so the rest keep Java defaults: 0 for the ints and null
 * for msg.
 */
package com.jaltevik.event;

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
