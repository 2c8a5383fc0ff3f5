/*
 * Downloads an installer package in a started service and then opens the system install screen for
 * it. onStartCommand reads the name and address extras and runs download on a worker thread. The
 * result is handed to the main looper, which either calls install or shows a failure toast. In
 * both cases it stops this start request.
 */
package com.alvetia.mylibrary.network;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.alvetia.mylibrary.cropimageview.utils.FileUtils;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.LogTools;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包（"Key_Down_Url"），保存为 "Key_App_Name".apk 后打开系统安装界面
 */
public class UpdateServices extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String appName = intent.getStringExtra("Key_App_Name");
        final String downUrl = intent.getStringExtra("Key_Down_Url");
        // Bound to the main looper so the install intent, the toast and stopSelf run on the UI
        // thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Saves into app-private storage under the given name. A null name yields the
                    // file null.apk.
                    final File apk = download(NetWork.route(downUrl), new File(getFilesDir(), appName + ".apk"));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            install(apk);
                            // stopSelf with this startId stops the service only if no later start
                            // request has arrived.
                            stopSelf(startId);
                        }
                    });
                } catch (Exception e) {
                    LogTools.e("下载失败: " + e);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ShowMessage.showToast(UpdateServices.this, "下载失败");
                            stopSelf(startId);
                        }
                    });
                }
            }
        }).start();
        // The service is not restarted with this intent if its process is killed during the
        // download.
        return START_NOT_STICKY;
    }

    private File download(String url, File file) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(20 * 1000);
            conn.setReadTimeout(20 * 1000);
            // A status of 400 or above makes getInputStream throw, so the download fails.
            // disconnect runs either way.
            FileUtils.copy(conn.getInputStream(), file);
        } finally {
            conn.disconnect();
        }
        return file;
    }

    private void install(File apk) {
        // The authority is the package name plus .fileprovider. A provider with that authority
        // must be declared and must be allowed to share this files directory.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a service context. The read grant lets the
        // installer open the content uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
