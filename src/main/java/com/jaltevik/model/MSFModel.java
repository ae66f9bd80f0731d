/*
 * Plain mutable bean of seven fields, each with a getter and a setter, holding two success flags,
 * several id strings, an image path and an int service type. Unlike InfoModel, it does not
 * implement Serializable. Unset booleans read as false, the int as 0 and the strings as null.
 */
package com.jaltevik.model;

public class MSFModel {

    private boolean verifysuccess;
    private String outerId;
    private String imgpath;
    private boolean siginsuccess;
    private String orderIds;
    private String tpId;
    private int serviceType;

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public String getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }

    public String getOuterId() {
        return outerId;
    }

    public void setOuterId(String outerId) {
        this.outerId = outerId;
    }

    /**
     * Boolean getters use the is prefix, so JavaBeans introspection names these properties
     * siginsuccess and verifysuccess.
     */
    public boolean isSiginsuccess() {
        return siginsuccess;
    }

    public void setSiginsuccess(boolean siginsuccess) {
        this.siginsuccess = siginsuccess;
    }

    public String getTpId() {
        return tpId;
    }

    public void setTpId(String tpId) {
        this.tpId = tpId;
    }

    public boolean isVerifysuccess() {
        return verifysuccess;
    }

    public void setVerifysuccess(boolean verifysuccess) {
        this.verifysuccess = verifysuccess;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }
}
