/*
 * Mutable bean linking two users with a room. For each side, sender and receiver, it keeps both a
 * user id and a separate ImId, and it also keeps a room number, all as strings. The setters store
 * values without checks, so any field stays null until it is set.
 */
package com.galdero.tryq.model;

public class ServerGroupModel {

    private String fromUserId;
    private String fromUserImId;
    private String toUserId;
    private String toUserImId;
    private String roomNo;

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserImId() {
        return fromUserImId;
    }

    public void setFromUserImId(String fromUserImId) {
        this.fromUserImId = fromUserImId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserImId() {
        return toUserImId;
    }

    public void setToUserImId(String toUserImId) {
        this.toUserImId = toUserImId;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }
}
