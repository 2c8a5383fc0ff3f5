// Stand-in for the Baidu OCR SDK (an ID-card reading service that can't be had here): one recognised field.
package com.baidu.ocr.sdk.model;

public class Word {

    private String words;

    public Word(String words) {
        this.words = words;
    }

    public String getWords() {
        return words;
    }

    @Override
    public String toString() {
        return words;
    }
}
