/*
 * Plain data holder for a user record: a numeric id, a nickname, and a creation time kept as text.
 */
package com.galdero.tryq.model;

public class AnliUserModel {

    public String createTime;
    public long id;
    public String nickName;
}
