/*
 * Mutable gift bean with a getter/setter pair for each field. String fields start empty rather
 * than null, so an unset gift still serializes strings. clone gives a field-by-field copy.
 */
package com.galdero.tryq.model;

import java.io.Serializable;

/**
 * A gift from the server (id, showName, cover, gifEffect, currency); the other fields are set on
 * sending and travel with the gift message. Cloneable for the gift-combo view. A Java bean, so that
 * fastjson reads it back from the message without Kotlin reflection.
 */
public class GiftModel implements Serializable, Cloneable {
    private int id;
    /**
     * The empty defaults mean getters return "" for a gift whose server data leaves these fields
     * out.
     */
    private String showName = "";
    private String cover = "";
    private String gifEffect = "";
    private int currency;
    private boolean checked;
    private int number;
    private int combo;
    private String userName = "";
    private String avatar = "";
    private long sendTime;
    private String theGiftId = "";
    private String theUserId = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getGifEffect() {
        return gifEffect;
    }

    public void setGifEffect(String gifEffect) {
        this.gifEffect = gifEffect;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    /**
     * getChecked rather than isChecked; both are valid JavaBeans getter forms for a boolean
     * property named checked.
     */
    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getCombo() {
        return combo;
    }

    public void setCombo(int combo) {
        this.combo = combo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public String getTheGiftId() {
        return theGiftId;
    }

    public void setTheGiftId(String theGiftId) {
        this.theGiftId = theGiftId;
    }

    public String getTheUserId() {
        return theUserId;
    }

    public void setTheUserId(String theUserId) {
        this.theUserId = theUserId;
    }

    /**
     * Object.clone copies every field. All fields are primitives or immutable Strings, so the copy
     * shares nothing mutable with the original. The declared CloneNotSupportedException cannot
     * occur because the class implements Cloneable, but callers must still handle it.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
