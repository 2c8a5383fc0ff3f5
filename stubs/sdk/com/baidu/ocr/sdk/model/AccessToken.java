// Stand-in for the Baidu OCR SDK (an ID-card reading service that can't be had here): the token of a session.
package com.baidu.ocr.sdk.model;

public class AccessToken {

    private String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
