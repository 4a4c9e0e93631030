/*
 * Starts an app update download through the system DownloadManager from one lazily created shared
 * instance. updateAPP ignores a null context or a blank address. It names the file after the
 * address's last path segment and logs any failure instead of throwing.
 */
package com.solnodor.firstbank.utils.update;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

/**
 * 应用更新: hands the new version's address to the system DownloadManager, which shows its own
 * notification; the file goes to the app's external Downloads folder.
 */
public class UpdateManager {

    private static final String TAG = "UpdateManager";
    private static UpdateManager instance;

    private UpdateManager() {
    }

    public static synchronized UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    public void updateAPP(Context context, String url) {
        if (context == null || url == null || url.trim().length() == 0) {
            return;
        }
        try {
            Uri uri = Uri.parse(url.trim());
            String fileName = uri.getLastPathSegment();
            // The last path segment is kept as the file name only when it ends in .apk, e.g. a
            // path ending in /v2.apk gives v2.apk and one ending in /get?id=3 gives update.apk.
            if (fileName == null || !fileName.endsWith(".apk")) {
                fileName = "update.apk";
            }
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // The download is titled with this app's label.
            request.setTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()));
            request.setDescription("正在下载新版本");
            request.setMimeType("application/vnd.android.package-archive");
            // The notification stays visible while downloading and after the download completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // Without the download service nothing is enqueued and no error is reported.
            if (dm != null) {
                // The returned download id is not kept, and the download goes on in the system
                // service after this method returns.
                dm.enqueue(request);
            }
        } catch (Exception e) {
            // Not an http(s) address, or no external storage: nothing is downloaded.
            Log.e(TAG, "updateAPP: " + e.getMessage());
        }
    }
}
