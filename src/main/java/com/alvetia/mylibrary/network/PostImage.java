/*
 * Uploads one file as a multipart/form-data POST on a background thread and reports the outcome
 * through a Handler. uploadFiles reads the current listener once and starts a thread that calls
 * upload with the routed url. That thread parses the reply as JSON and posts success or failure.
 * upload writes the text fields, the file part and the closing boundary, reporting progress to the
 * listener, then reads the whole reply. The shared instance holds the listener, so
 * setOnUploadProcessListener has to be called before uploadFiles to take effect for that upload.
 */
package com.alvetia.mylibrary.network;

import android.content.Context;
import android.os.Handler;

import com.alvetia.mylibrary.tools.LogTools;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 图片上传：multipart POST，成功时 Handler 收到 what=100，obj 为服务器返回的 "url"；
 * 失败时 what=99，obj 为错误说明
 */
public class PostImage {

    public static final int UPLOAD_SUCCESS = 100;
    public static final int UPLOAD_FAIL = 99;

    /**
     * Separates the parts of the body. It must match the boundary named in the Content-Type header
     * and must not occur inside the uploaded bytes.
     */
    private static final String BOUNDARY = "----subsidyUploadBoundary";

    /**
     * Created on the first getInstance call and shared afterwards, together with its listener.
     */
    private static PostImage mInstance = null;

    private OnUploadProcessListener mListener = null;

    public interface OnUploadProcessListener {
        void initUpload(int fileSize);

        void onUploadProcess(int uploadSize);

        void onUploadDone(int responseCode, String message);
    }

    public static PostImage getInstance() {
        if (mInstance == null) {
            mInstance = new PostImage();
        }
        return mInstance;
    }

    public void setOnUploadProcessListener(OnUploadProcessListener listener) {
        this.mListener = listener;
    }

    public void uploadFiles(Context context, final Handler handler, final String filePath, final String fileKey,
                            final String url, final Map<String, String> params) {
        // Read once here, so a listener set after this call does not affect an upload already
        // started.
        final OnUploadProcessListener listener = mListener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any failure lands in the catch below and posts UPLOAD_FAIL. That covers
                    // network errors, I/O errors and a reply that is not a JSON object.
                    JSONObject reply = new JSONObject(upload(filePath, fileKey, NetWork.route(url), params, listener));
                    String imageUrl = reply.optString("url", "");
                    // A reply without a non-empty url field is a failure. Its msg field, or a
                    // default text, becomes the message.
                    if ("".equals(imageUrl)) {
                        handler.obtainMessage(UPLOAD_FAIL, reply.optString("msg", "上传失败")).sendToTarget();
                    } else {
                        handler.obtainMessage(UPLOAD_SUCCESS, imageUrl).sendToTarget();
                    }
                } catch (Exception e) {
                    LogTools.e("上传失败: " + e);
                    handler.obtainMessage(UPLOAD_FAIL, "上传失败，请检查网络").sendToTarget();
                }
            }
        }).start();
    }

    /**
     * Returns the raw reply body whatever the status code, so error texts from the server still
     * reach the caller's JSON parsing.
     */
    private String upload(String filePath, String fileKey, String url, Map<String, String> params,
                          OnUploadProcessListener listener) throws Exception {
        File file = new File(filePath);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(20 * 1000);
        conn.setReadTimeout(20 * 1000);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);

        DataOutputStream out = new DataOutputStream(conn.getOutputStream());
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Each parameter becomes one form field part, written before the file part.
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
            }
        }
        out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + fileKey + "\"; filename=\""
                + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
        // All listener callbacks run on the upload thread, not the main thread. initUpload gets
        // the total byte count before the first chunk is sent.
        if (listener != null) {
            listener.initUpload((int) file.length());
        }
        InputStream in = new FileInputStream(file);
        byte[] buffer = new byte[8192];
        int len;
        int uploaded = 0;
        try {
            // The reported value is cumulative. A 20000-byte file reports 8192, 16384, then 20000.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                uploaded += len;
                if (listener != null) {
                    listener.onUploadProcess(uploaded);
                }
            }
            // The leading CRLF ends the file data, and the two trailing dashes mark the last
            // boundary.
            out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            out.flush();
        } catch (Exception e) {
            // On a write failure the connection is dropped and the error is rethrown. The finally
            // block still closes the file stream.
            conn.disconnect();
            throw e;
        } finally {
            in.close();
        }
        out.close();

        int code = conn.getResponseCode();
        // Status 400 and above has its body on the error stream. That stream may be null, and then
        // the loop below stops at once and the message is empty.
        InputStream reply = code < 400 ? conn.getInputStream() : conn.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        while (reply != null && (len = reply.read(buffer)) != -1) {
            bytes.write(buffer, 0, len);
        }
        conn.disconnect();
        String message = bytes.toString("UTF-8");
        LogTools.e("上传返回 code = " + code + " " + message);
        if (listener != null) {
            listener.onUploadDone(code, message);
        }
        return message;
    }
}
