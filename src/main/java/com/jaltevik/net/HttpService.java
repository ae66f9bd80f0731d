package com.jaltevik.net;

import com.jaltevik.constant.Constant;
import com.jaltevik.util.StringUtil;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit Api of the server. The server is Constant.BASE_URL unless the system property
 * SERVER_SETTING names another address (ending with a slash).
 */
public class HttpService {

    public static final String SERVER_SETTING = "jaltevik.server";

    private static HttpService mHttpService;
    private final String mBaseUrl;
    private final Api mApi;

    private HttpService(String baseUrl) {
        mBaseUrl = baseUrl;
        mApi = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    /**
     * Made again when the server setting has changed since the last call.
     */
    public static synchronized HttpService instance() {
        String baseUrl = getBaseUrl();
        if (mHttpService == null || !mHttpService.mBaseUrl.equals(baseUrl)) {
            mHttpService = new HttpService(baseUrl);
        }
        return mHttpService;
    }

    public Api getApi() {
        return mApi;
    }

    public static String getBaseUrl() {
        String url = System.getProperty(SERVER_SETTING);
        return StringUtil.isEmpty(url) ? Constant.BASE_URL : url;
    }

    /**
     * Constant.BASE_WOKE_IMG on the server of the setting.
     */
    public static String getWorkImgUrl() {
        return getBaseUrl() + Constant.BASE_WOKE_IMG.substring(Constant.BASE_URL.length());
    }
}
