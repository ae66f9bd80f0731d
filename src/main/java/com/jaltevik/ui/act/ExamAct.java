/*
 * Shows an exam web page inside a WebView and hands the page's file downloads to the system
 * download manager. At start, initEvent calls loadExamUrl, which asks the server for the exam
 * address and, on flag 0, passes it to loading, which configures the WebView and loads the page.
 * Each finished page stores its cookies in cookieStr, and downloadBySystem later sends them as the
 * Cookie header. A download the page starts is first checked by isDownloading, then confirmed in
 * the dialog from download, and only the confirm button enqueues it.
 */
package com.jaltevik.ui.act;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.jaltevik.R;
import com.jaltevik.base.BaseActivity;
import com.jaltevik.model.Base;
import com.jaltevik.net.ApiImp;
import com.jaltevik.net.Params;
import com.jaltevik.net.ReqJson;
import com.jaltevik.pop.dialog.MyAlertDialog;
import com.jaltevik.util.LoginUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 考试页面
 */

public class ExamAct extends BaseActivity {
    public static final String TAG = "ExamActivity";
    /**
     * Left package-private because ExamAct$$ViewBinder assigns it and clears it directly; it is
     * null before binding and after unbind.
     */
    @BindView(R.id.wenView_exam)
    WebView mWebView;
    /**
     * Cookies of the page the WebView last finished loading; null until the first onPageFinished,
     * and attached to every download request as it stands at that moment.
     */
    private String cookieStr;


    @Override
    protected int getViewId() {
        // This layout must contain R.id.wenView_exam, or binding the WebView fails.
        return R.layout.act_exam;
    }

    @Override
    protected void initEvent() {
        // Only starts the network request; the WebView is configured later, inside the response
        // callback.
        loadExamUrl();
    }


    /**
     * Sets up the WebView, then loads examUrl. It runs on every successful exam-URL response with
     * flag 0.
     */
    private void loading(String examUrl) {
        WebSettings mWebSettings = mWebView.getSettings();

        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //   设置可以访问文件
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置缓存模式：首先检查该缓存对象是否可用，并且没有过期，
        // 开启DOM storage API 功能
        mWebSettings.setDomStorageEnabled(true);
        //开启application Cache功能
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setLoadWithOverviewMode(true);// 缩放到适合屏幕的大小
        mWebSettings.setUseWideViewPort(true);
        // 隐藏原生的缩放控件
        mWebSettings.setDisplayZoomControls(false);

        /**
         * 设置支持缩放
         */
        //   设置内置的缩放控件。
        //   若为false，则该WebView不可缩放
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setSupportZoom(true);


        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // densityDpi is compared for exact equality, so only the named buckets get special zoom:
        // 320 dpi (DENSITY_XHIGH) gets FAR, 120 dpi (DENSITY_LOW) gets CLOSE, while 480 dpi
        // matches none and falls through to MEDIUM.
        int density = metrics.densityDpi;
        if (density == DisplayMetrics.DENSITY_HIGH) {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (density == DisplayMetrics.DENSITY_MEDIUM) {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (density == DisplayMetrics.DENSITY_LOW) {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (density == DisplayMetrics.DENSITY_XHIGH) {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (density == DisplayMetrics.DENSITY_TV) {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


        // The chrome client only forwards progress to the default implementation; no progress is
        // shown to the user.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            // Returning false lets the WebView load every navigation the page starts, so links and
            // downloads work.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                //返回false表示由WebView加载该链接
                return false;
            }

            /**
             * @param webView
             * @param url
             */
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);

                //获取当前URL的cookie
                CookieManager cookieManager = CookieManager.getInstance();
                // Reading the cookies per finished page keeps cookieStr in step with the page
                // currently shown, so a later download carries the same cookies the page used.
                cookieStr = cookieManager.getCookie(url);

            }
        });
        // Wipes any earlier cache, history, form data and SSL choices before loading, so
        // LOAD_CACHE_ELSE_NETWORK cannot serve an old cached copy of the exam page on this load.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.clearFormData();
        mWebView.clearSslPreferences();

        mWebView.loadUrl(examUrl);
        // For each download the page starts, a running or paused system download of the exact same
        // URL only produces a toast; any other URL goes to the confirm dialog.
        mWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(final String url, String userAgent, final String contentDisposition, final String mimetype, long contentLength) {
                final DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
                if (isDownloading(downloadManager, url)) {
                    showToast("正在下载中");
                } else {
                    download(url, contentDisposition, mimetype);

                }
            }
        });

    }

    /**
     * Shows a full-width dialog from the bottom; confirm enqueues the download and then dismisses,
     * cancel only dismisses, and the arguments pass unchanged to downloadBySystem.
     */
    private void download( final String url, final String contentDisposition, final String mimetype) {
        final MyAlertDialog myAlertDialog = new MyAlertDialog.Builder(mContext, R.style.MyDialogStyleBottom)
                .setContentView(R.layout.pop_download_file)
                .setText(R.id.tv_dialog_title, "确认下载?")
                .setFullWith()
                .setBottomAnimation(true)
                .setCancelable(true)
                .show();
        myAlertDialog.setClick(R.id.btn_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Log.i(TAG, url);
                        downloadBySystem(url, contentDisposition, mimetype);
                        myAlertDialog.dismiss();
                    }
                });
        myAlertDialog.setClick(R.id.btn_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAlertDialog.dismiss();
            }
        });
    }
    /**
     * Builds a DownloadManager request for url with the page cookies and a completion
     * notification, names the file from the URL, Content-Disposition and MIME type, and saves it
     * under the public Downloads directory; the returned id is only logged.
     */
    private void downloadBySystem(String url, String contentDisposition, String mimeType) {
        Log.i(TAG, url);
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // 指定下载地址
        DownloadManager.Request
                request = new DownloadManager.Request(Uri.parse(url));
        // 允许媒体扫描，根据下载的文件类型被加入相册、音乐等媒体库
        request.allowScanningByMediaScanner();
        // 设置通知的显示类型，下载进行时和完成后显示通知
        request.setNotificationVisibility
                (DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        request.addRequestHeader("Cookie", cookieStr);

        // 该记录在下载管理界面不可见
        request.setVisibleInDownloadsUi(false);
        // 允许漫游时下载
        request.setAllowedOverRoaming(true);
        // 允许下载的网路类型
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE |
                DownloadManager.Request.NETWORK_WIFI);
        // 设置下载文件保存的路径和文件名

        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        Log.i(TAG + "fileName:{}", fileName);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

        // enqueue returns at once; the transfer itself runs in the system download service.
        final long downloadId = downloadManager.enqueue(request);
        Log.i(TAG + "download{}", "" + downloadId);

    }

    /**
     * 判断是否正在下载
     *
     * @param dm  DownloadManager
     * @param url 下载网址
     * @return true:正在下载
     */
    public static boolean isDownloading(DownloadManager dm, String url) {
        // STATUS_RUNNING and STATUS_PAUSED are bit flags, so OR-ing them matches downloads in
        // either state, while pending, finished and failed ones are not returned.
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterByStatus(DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_PAUSED);

        Cursor cursor = dm.query(query);
        boolean result = false;
        while (cursor.moveToNext()) {
            String uri = cursor.getString(cursor.getColumnIndex(
                    DownloadManager.COLUMN_URI));
            // TextUtils.equals compares whole strings, so the same file under a different query
            // string counts as another download; the loop stops at the first match.
            if (TextUtils.equals(uri, url)) {
                result = true;
                break;
            }
        }
        // Closed after the loop so the cursor is released whether or not a match was found.
        cursor.close();

        return result;
    }

    private void loadExamUrl() {
        ReqJson reqJson = new ReqJson();
        // The request names the stored procedure and identifies the worker by the user id and
        // bound phone stored by LoginUtil; the URL comes back in the result's Out_nszRtn.
        reqJson.setProc("PROC_APP_WORKER_EXAM");
        reqJson.setUser_id(LoginUtil.getUserId(mContext));
        reqJson.setS_bind_tel(LoginUtil.getTel(mContext));
        reqJson.setHas_rows("no");
        // Network work runs on the io scheduler and callbacks on the main thread, where the
        // WebView may be touched; the subscription is kept in mSubscription.
        mSubscription = ApiImp.get().getExamUrl(Params.getNetWorkParams(reqJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Base>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dissmisProgressDialog();
                        showToast("网络不给力");
                    }

                    @Override
                    public void onNext(Base base) {
                        // Any non-zero Out_Flag is ignored without a message, so the WebView stays
                        // empty.
                        if (base.getResult().getOut_Flag() == 0) {

                            String url = base.getResult().getOut_nszRtn();
                            Log.i(TAG, url);
                            loading(url);
                        }
                    }
                });
    }
}
