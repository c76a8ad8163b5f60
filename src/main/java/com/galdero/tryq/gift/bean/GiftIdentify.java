/*
 * Describes a gift record through paired getters and setters for gift and user ids, current index,
 * gift count, send size, latest refresh time and stay, and requires implementations to be
 * comparable with each other.
 */
package com.galdero.tryq.gift.bean;

public interface GiftIdentify extends Comparable<GiftIdentify>{
    String getTheGiftId();

    void setTheGiftId(String id);


    String getTheUserId();

    void setTheUserId(String userId);

    int getTheCurrentIndex();

    void setTheCurrentIndex(int index);

    int getTheGiftCount();

    void setTheGiftCount(int count);

    int getTheSendGiftSize();

    void setTheSendGiftSize(int count);

    long getTheLatestRefreshTime();

    void setTheLatestRefreshTime(long time);

    long getTheGiftStay();

    void setTheGiftStay(long count);

}
