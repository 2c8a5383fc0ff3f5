// Stand-in for the Baidu OCR SDK (an ID-card reading service that can't be had here): a failed request.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    private int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
