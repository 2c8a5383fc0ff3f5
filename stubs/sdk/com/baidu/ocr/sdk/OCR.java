// Stand-in for the Baidu OCR SDK (an ID-card reading service that can't be had here): the token calls
// issue a local session token; recognizeIDCard reads the card's fields from a text file beside the
// picture (picture path + ".txt", lines 姓名=, 性别=, 公民身份号码=, 住址=) and fails with OCRError when
// the picture or that file is missing. Results arrive on the main thread.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class OCR {

    private static OCR instance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String token;

    public static synchronized OCR getInstance() {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /**
     * Unlike the SDK, which fetches the token from a server, this never calls onError; the context
     * only supplies the package name.
     */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        issueToken(listener, context.getPackageName());
    }

    /**
     * sk is ignored and ak is not checked.
     */
    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        issueToken(listener, ak);
    }

    private void issueToken(final OnResultListener<AccessToken> listener, String owner) {
        token = owner + "." + UUID.randomUUID();
        final AccessToken accessToken = new AccessToken(token);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(accessToken);
            }
        });
    }

    public void initWithToken(Context context, String token) {
        this.token = token;
    }

    /**
     * Unlike the SDK, this works without any earlier token call and ignores the direction flag; it
     * only checks that the picture exists and never reads it.
     */
    public void recognizeIDCard(IDCardParams params, final OnResultListener<IDCardResult> listener) {
        File image = params.getImageFile();
        File fields = new File(image.getPath() + ".txt");
        if (!image.exists() || !fields.exists()) {
            final OCRError error = new OCRError(216200, "image not recognised: " + image.getPath());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(error);
                }
            });
            return;
        }
        Map<String, String> map = new HashMap<>();
        try {
            for (String line : new String(Files.readAllBytes(fields.toPath()), StandardCharsets.UTF_8).split("\n")) {
                int i = line.indexOf('=');
                if (i > 0) {
                    map.put(line.substring(0, i).trim(), line.substring(i + 1).trim());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        final IDCardResult result = new IDCardResult(params.getIdCardSide(), word(map, "姓名"), word(map, "性别"),
                word(map, "公民身份号码"), word(map, "住址"));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
    }

    private static Word word(Map<String, String> map, String key) {
        return new Word(map.containsKey(key) ? map.get(key) : "");
    }
}
