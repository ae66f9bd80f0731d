package com.jaltevik.model;

/**
 * Not Serializable, unlike InfoModel, so it cannot go into a Bundle or Intent as a Serializable
 * value.
 */
public class MSFModel {

    /**
     * Both success flags start false and serviceType starts at 0, so an instance that was never
     * filled reads as neither flag succeeding.
     */
    private boolean verifysuccess;
    private String outerId;
    private String imgpath;
    private boolean siginsuccess;
    /**
     * A single String despite the plural name, and nothing here checks its format.
     */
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
