/*
 * Shows an update prompt for a version record and, on confirm, either opens the download URL with
 * a VIEW intent when the system download provider is disabled, or queues the APK with
 * DownloadManager. Before any dialog appears it checks for a running or paused download of the
 * same URL; if one exists, it only shows the worker-info hint. Each path that skips or closes the
 * dialog calls UpdateWokerInfoUtil.showHint with the caller's infoState, so the info dialog always
 * follows the update decision. startDownload registers a SystemReceiver bound to the enqueued id;
 * when that download finishes, the receiver compares the APK's package name and signatures with
 * the installed app before launching the installer or removing the download.
 */
package com.jaltevik.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jaltevik.R;
import com.jaltevik.model.VersionModel;
import com.jaltevik.pop.dialog.MyAlertDialog;

import java.io.File;
import java.util.Arrays;

/**
 * 强制更新的Dialog出现，由于归属不同模块，不好统一类，共用
 */
public class UpdateUtils {

    /**
     * infoState is not used here; it is passed unchanged to showHint on the downloading, confirm
     * and cancel paths.
     */
    public static void alertDownload(final Context context, final VersionModel.RowsBean versionBean,final int infoState) {

        final String url = versionBean.getUrl();
        final String version = versionBean.getVersion();
        String updateManual = versionBean.getUpdate_reason();
        String isForce = versionBean.getIs_force();
        // The same DownloadManager lookup serves the duplicate check; the URL must match the
        // queued request's URI string exactly to count.
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        //检测是否正在下载
        boolean downloading = isDownloading(downloadManager, url);
        // Returning early means no second request is enqueued for a URL already in progress, and
        // the update dialog is not shown at all.
        if (downloading) {
            Toast.makeText(context, "更新正在下载，请稍后重试", Toast.LENGTH_SHORT).show();
           UpdateWokerInfoUtil updateWokerInfoUtil = new UpdateWokerInfoUtil(context);
            updateWokerInfoUtil.showHint(infoState);
            return;
        }

        // The dialog is not cancelable, so back and outside taps do nothing; only confirm, or
        // cancel when it is made visible below, can close it.
        final MyAlertDialog dialog = new MyAlertDialog.Builder(context)
                .setContentView(R.layout.pop_update_force)
                .setCancelable(false)
                .setText(R.id.version, version)
                .setText(R.id.update_reson, updateManual)
                .show();


        dialog.setClick(R.id.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检测是否能够下载
                boolean canDownload = canDownloadState(context);
                // When the download provider is disabled, nothing is enqueued; the URL goes to
                // whatever app handles VIEW for it, typically a browser.
                if (!canDownload) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri contentUrl = Uri.parse(url);
                    intent.setData(contentUrl);
                    context.startActivity(intent);
                    UpdateWokerInfoUtil updateWokerInfoUtil = new UpdateWokerInfoUtil(context);
                    updateWokerInfoUtil.showHint(infoState);
                } else {
                    dialog.dismiss();
                    // The dialog is dismissed first, so the install prompt later raised by the
                    // receiver does not sit behind it.
                    startDownload(context, url, version);
                    UpdateWokerInfoUtil updateWokerInfoUtil = new UpdateWokerInfoUtil(context);
                    updateWokerInfoUtil.showHint(infoState);
                }
            }
        });

        //非强制更新时显示取消按钮
        if ("N".equals(isForce)) {
            // Only the exact string "N" reveals the cancel button; "Y", null or any other value
            // leaves the update forced.
            dialog.setVisibility(R.id.cancel, View.VISIBLE);
            dialog.setClick(R.id.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    UpdateWokerInfoUtil updateWokerInfoUtil = new UpdateWokerInfoUtil(context);
                    updateWokerInfoUtil.showHint(infoState);
                }
            });
        }
    }




    /**
     * 开始下载
     */
    public static void startDownload(Context context, String url, String version) {
        //调用系统自带下载机制
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        PackageManager pm = context.getPackageManager();
        ApplicationInfo appInfo = null;
        // This fallback title is used only if the app's own ApplicationInfo cannot be found.
        String appName = "com.jaltevik";
        try {
            appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appInfo != null) {
            appName = context.getString(appInfo.labelRes);
        }
        // The system notification stays visible after the download completes, not just while it
        // runs.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(appName);
        // Version "2.1.0" gives com_jaltevik_2.1.0.apk in the public Downloads directory.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "com.jaltevik".replace(".", "_") + "_" + version + ".apk");
        // Both mobile data and Wi-Fi are allowed, so the download is not held back waiting for
        // Wi-Fi.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        // The returned id is the only link between this request and the completion broadcast that
        // SystemReceiver filters on.
        long downloadId = manager.enqueue(request);
        //注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        SystemReceiver receiver = new SystemReceiver(downloadId);
        // The receiver is registered on the caller's context and stays registered until its own
        // download id completes.
        context.registerReceiver(receiver, filter);
    }


    /**
     * Returns true on the first running or paused row whose COLUMN_URI equals url;
     * TextUtils.equals also counts two nulls as equal.
     */
    public static boolean isDownloading(DownloadManager downloadManager, String url) {
        DownloadManager.Query statusFilter = new DownloadManager.Query();
        statusFilter.setFilterByStatus(DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_PAUSED);
        Cursor c = downloadManager.query(statusFilter);
        while (c.moveToNext()) {
            String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI));
            if (TextUtils.equals(uriString, url)) {
                // The cursor is closed on both the match and no-match exits.
                c.close();
                return true;
            }

        }
        c.close();
        return false;
    }

    /**
     * Returns the local filename of the first successful download of url whose file still exists,
     * or null if there is none.
     */
    public static String isDownloadCompleted(DownloadManager downloadManager, String url) {
        DownloadManager.Query statusFilter = new DownloadManager.Query();
        statusFilter.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
        Cursor c = downloadManager.query(statusFilter);
        while (c.moveToNext()) {
            String localFilename = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
            String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI));
            // apk stays null for an empty filename; the isEmpty test below runs before
            // apk.exists(), so the null is never dereferenced.
            File apk = TextUtils.isEmpty(localFilename) ? null : new File(localFilename);
            if (TextUtils.equals(uriString, url) && !TextUtils.isEmpty(localFilename) && apk.exists()) {
                c.close();
                return localFilename;
            }

        }
        c.close();
        return null;
    }

    /**
     * Checks the enabled state of the system downloads provider package. Default or enabled gives
     * true, while any disabled state or an exception, such as the package being absent, gives
     * false.
     */
    private static boolean canDownloadState(Context ctx) {
        try {
            int state = ctx.getPackageManager()
                    .getApplicationEnabledSetting("com.android.providers.downloads");
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * True only when the archive parses, declares this app's package name, carries at least one
     * signature, and its signature array equals the installed app's element by element in the same
     * order.
     */
    private static boolean isSignedLikeApp(Context context, File apk) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            // A package-name mismatch returns before the installed signatures are read.
            if (archive == null || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Each instance handles exactly one download id, so several update downloads can each have
     * their own receiver.
     */
    public static class SystemReceiver extends BroadcastReceiver {
        private long cDownloadId = -1L;

        public SystemReceiver(long downloadId) {
            this.cDownloadId = downloadId;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // A missing extra reads as 0, which matches only if the stored id were 0.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            if (cDownloadId == id) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(id);
                Cursor c = dm.query(query);
                // With no row for the id, the status handling is skipped and the receiver still
                // closes the cursor and unregisters.
                if (c.moveToFirst()) {
                    int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    int status = c.getInt(columnIndex);
                    switch (status) {
                        case DownloadManager.STATUS_SUCCESSFUL:
                            String filePath = null;
                            // Above API 23 the path comes from COLUMN_LOCAL_URI, parsed as a URI;
                            // older versions read COLUMN_LOCAL_FILENAME directly.
                            if (Build.VERSION.SDK_INT > 23) {
                                int fileUriIdx = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                                String fileUri = c.getString(fileUriIdx);
                                if (fileUri != null) {
                                    filePath = Uri.parse(fileUri).getPath();
                                }
                            } else {
                                int fileNameIdx = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
                                filePath = c.getString(fileNameIdx);
                            }

                            // A null path or a missing file ends the case without installing or
                            // removing anything.
                            if (filePath == null) {
                                break;
                            }
                            File file = new File(filePath);
                            if (!file.exists()) {
                                break;
                            }
                            if (!isSignedLikeApp(context, file)) {
                                // A file that fails the package or signature check is removed
                                // through DownloadManager, which deletes the downloaded file along
                                // with the entry.
                                dm.remove(id);
                                break;
                            }
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            Uri downloadFileUri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // This authority must match a FileProvider declared for the app,
                                // or getUriForFile throws.
                                downloadFileUri = FileProvider.getUriForFile(context, "com.jph.takephoto.rubukeji", file);
                                // NEW_TASK is required because the receiver's context is not an
                                // Activity.
                                install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                                install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
                            } else {
                                downloadFileUri = Uri.fromFile(file);
                                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
                            }
                            context.startActivity(install);
                            break;
                        // Any other final status, such as failed, drops the download entry instead
                        // of leaving it in the system list.
                        default:
                            dm.remove(id);
                            break;
                    }
                }
                c.close();
                // Runs once this receiver's own download has completed; broadcasts for other
                // downloads leave it registered.
                context.unregisterReceiver(this);
            }

        }
    }
}
