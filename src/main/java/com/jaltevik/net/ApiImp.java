/*
 * Exposes Api through a lazily created shared instance that forwards each call to the Retrofit
 * proxy obtained from HttpService. Each method fetches the proxy again through genApi rather than
 * keeping one, so it uses whatever HttpService.instance().getApi() returns at call time. The
 * methods add no logic of their own. The Observable returned is the proxy's, so the request goes
 * out only when a caller subscribes.
 */
package com.jaltevik.net;

import com.jaltevik.model.AdvertisementModel;
import com.jaltevik.model.Base;
import com.jaltevik.model.FenModel;
import com.jaltevik.model.InfoModel;
import com.jaltevik.model.MsgDetailModel;
import com.jaltevik.model.MsgModel;
import com.jaltevik.model.Order;
import com.jaltevik.model.OrderList;
import com.jaltevik.model.OrderNumModel;
import com.jaltevik.model.SiteNameModel;
import com.jaltevik.model.StreetInfoModel;
import com.jaltevik.model.UpLoadModel;
import com.jaltevik.model.VersionModel;
import com.jaltevik.model.YCModel;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;

import rx.Observable;

public class ApiImp implements Api {


    /**
     * Created on the first get() call; being static, it lives as long as the class stays loaded.
     */
    private static ApiImp mApiImp;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static ApiImp get() {
        if (mApiImp == null) {
            mApiImp = new ApiImp();
        }
        return mApiImp;
    }

    /**
     * Looks up the proxy on every call and keeps no reference here, so no stale proxy is held if
     * HttpService hands out a different one.
     */
    private Api genApi() {
        return HttpService.instance().getApi();
    }

    @Override
    public Observable<Base> login(Map<String, Object> options) {
        return genApi().login(options);

    }

    @Override
    public Observable<Base> modifyPsw(Map<String, Object> options) {
        return genApi().modifyPsw(options);
    }

    @Override
    public Observable<Base> setBankCode(Map<String, Object> options) {
        return genApi().modifyPsw(options);
    }

    @Override
    public Observable<Base> getExamUrl(@FieldMap Map<String, Object> options) {
        return genApi().getExamUrl(options);
    }

    @Override
    public Observable<OrderList> getOrderList(@FieldMap Map<String, Object> options) {
        return genApi().getOrderList(options);
    }

    @Override
    public Observable<Order> getDetail(@FieldMap Map<String, Object> options) {
        return genApi().getDetail(options);
    }

    @Override
    public Observable<Base> action(@FieldMap Map<String, Object> options) {
        return genApi().action(options);
    }

    /**
     * Passes the part through unchanged; its form name and file name come from the caller.
     */
    @Override
    public Observable<UpLoadModel> uploadCardImg(MultipartBody.Part image) {
        return genApi().uploadCardImg(image);
    }

    @Override
    public Observable<UpLoadModel> uploadWorkImg(MultipartBody.Part image) {
        return genApi().uploadWorkImg(image);
    }


    @Override
    public Observable<InfoModel> info(@FieldMap Map<String, Object> options) {
        return genApi().info(options);
    }
    @Override
    public Observable<MsgModel> getMsg(@FieldMap Map<String, Object> options) {
        return genApi().getMsg(options);
    }

    @Override
    public Observable<MsgDetailModel> getMsgDetail(@FieldMap Map<String, Object> options) {
        return genApi().getMsgDetail(options);
    }

    @Override
    public Observable<OrderNumModel> getOrderNum(@FieldMap Map<String, Object> options) {
        return genApi().getOrderNum(options);
    }

    @Override
    public Observable<YCModel> getYiChangeResult(@FieldMap Map<String, Object> options) {
        return genApi().getYiChangeResult(options);
    }

    @Override
    public Observable<VersionModel> getVersion(@FieldMap Map<String, Object> options) {
        return genApi().getVersion(options);
    }

    @Override
    public Observable<AdvertisementModel> getAdvertisement(@FieldMap Map<String, Object> options) {
        return genApi().getAdvertisement(options);
    }

    @Override
    public Observable<FenModel> getFen(@FieldMap Map<String, Object> options) {
        return genApi().getFen(options);
    }

    @Override
    public Observable<SiteNameModel> getSiteInfo(@FieldMap Map<String, Object> options) {
        return genApi().getSiteInfo(options);
    }

    @Override
    public Observable<StreetInfoModel> getStreetInfo(@FieldMap Map<String, Object> options) {
        return genApi().getStreetInfo(options);
    }
}
