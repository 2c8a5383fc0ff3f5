// Stand-in for the Baidu OCR SDK (an ID-card reading service that can't be had here): the fields read from a card.
package com.baidu.ocr.sdk.model;

public class IDCardResult {

    private String idCardSide;
    private Word name, gender, idNumber, address;

    public IDCardResult(String idCardSide, Word name, Word gender, Word idNumber, Word address) {
        this.idCardSide = idCardSide;
        this.name = name;
        this.gender = gender;
        this.idNumber = idNumber;
        this.address = address;
    }

    public Word getName() {
        return name;
    }

    public Word getGender() {
        return gender;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "IDCardResult{idCardSide=" + idCardSide + ", name=" + name + ", gender=" + gender
                + ", idNumber=" + idNumber + ", address=" + address + "}";
    }
}
