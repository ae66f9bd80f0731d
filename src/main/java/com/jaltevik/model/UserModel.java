/*
 * Plain holder for one user's details: an integer user id, a name, a bound phone number and the
 * code and name of the user's organization. Unlike SiteNameModel it does not implement
 * Serializable, so it cannot go where Java serialization is required.
 */
package com.jaltevik.model;

public class UserModel {


    private String s_bind_tel;
    private String s_org_code;

    private String s_org_name;
    private int s_user_id;
    private String s_user_name;

    public int getS_user_id() {
        return s_user_id;
    }

    public void setS_user_id(int s_user_id) {
        this.s_user_id = s_user_id;
    }

    public String getS_org_name() {
        return s_org_name;
    }

    public void setS_org_name(String s_org_name) {
        this.s_org_name = s_org_name;
    }

    public String getS_org_code() {
        return s_org_code;
    }

    public void setS_org_code(String s_org_code) {
        this.s_org_code = s_org_code;
    }

    public String getS_bind_tel() {
        return s_bind_tel;
    }

    public void setS_bind_tel(String s_bind_tel) {
        this.s_bind_tel = s_bind_tel;
    }

    public String getS_user_name() {
        return s_user_name;
    }

    public void setS_user_name(String s_user_name) {
        this.s_user_name = s_user_name;
    }
}
