/*
 * Bean of four int counters named for at, comment, fans and praise additions. Each counter is zero
 * until its setter runs, and the setters accept any value, including negatives, without checks.
 */
package com.galdero.tryq.model;

public class UnreadModel {

    private int atAdd;
    private int commentAdd;
    private int fansAdd;
    private int praiseAdd;


    public int getAtAdd() {
        return atAdd;
    }

    public void setAtAdd(int atAdd) {
        this.atAdd = atAdd;
    }

    public int getCommentAdd() {
        return commentAdd;
    }

    public void setCommentAdd(int commentAdd) {
        this.commentAdd = commentAdd;
    }

    public int getFansAdd() {
        return fansAdd;
    }

    public void setFansAdd(int fansAdd) {
        this.fansAdd = fansAdd;
    }

    public int getPraiseAdd() {
        return praiseAdd;
    }

    public void setPraiseAdd(int praiseAdd) {
        this.praiseAdd = praiseAdd;
    }
}
