/*
 * Declares the backend endpoints as a Retrofit interface that returns RxJava 1 Observables. Every
 * form call posts to the same router/rest path and differs only in the field map sent and the
 * model the reply is parsed into. Because of that, whatever selects the operation has to travel
 * inside the map, such as the one Params.getNetWorkParams builds. The two image uploads instead
 * post a single multipart part each to their own paths. An Observable does nothing until
 * subscribed, so a request is sent only on subscription.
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
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface Api {
    /**
     * Each map entry becomes one form field, with its value converted by toString; Retrofit
     * rejects a null key or value with an exception.
     */
    @FormUrlEncoded
    @POST("router/rest")
    Observable<Base> login(@FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("router/rest")
    Observable<Base> modifyPsw(@FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("router/rest")
    Observable<Base> setBankCode(@FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("router/rest")
    Observable<Base> getExamUrl(@FieldMap Map<String, Object> options);

    /**
     * Same path and encoding as login; only the reply model, OrderList, tells this call apart on
     * the client side.
     */
    @FormUrlEncoded
    @POST("router/rest")
    Observable<OrderList> getOrderList(@FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("router/rest")
    Observable<Order> getDetail(@FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("router/rest")
    Observable<Base> action(@FieldMap Map<String, Object> options);

    /**
     * Multipart upload: the caller builds the MultipartBody.Part, including its form field name
     * and file name, and the reply is parsed into UpLoadModel.
     */
    @Multipart
    @POST("router/upload_idcard")
    Observable<UpLoadModel> uploadCardImg(@Part MultipartBody.Part image);

    @Multipart
    @POST("router/upload_workimg")
    Observable<UpLoadModel> uploadWorkImg(@Part MultipartBody.Part image);


    @FormUrlEncoded
    @POST("router/rest")
    Observable<InfoModel> info(@FieldMap Map<String, Object> options);


    @FormUrlEncoded
    @POST("router/rest")
    Observable<MsgModel> getMsg(@FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("router/rest")
    Observable<MsgDetailModel> getMsgDetail(@FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("router/rest")
    Observable<OrderNumModel> getOrderNum(@FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("router/rest")
    Observable<YCModel> getYiChangeResult(@FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("router/rest")
    Observable<VersionModel> getVersion(@FieldMap Map<String, Object> options);


    @FormUrlEncoded
    @POST("router/rest")
    Observable<AdvertisementModel> getAdvertisement(@FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("router/rest")
    Observable<FenModel> getFen(@FieldMap Map<String, Object> options);

    /**
     * The reply fills SiteNameModel, including its result header and all three row lists.
     */
    @FormUrlEncoded
    @POST("router/rest")
    Observable<SiteNameModel> getSiteInfo(@FieldMap Map<String, Object> options);


    @FormUrlEncoded
    @POST("router/rest")
    Observable<StreetInfoModel> getStreetInfo(@FieldMap Map<String, Object> options);

}
