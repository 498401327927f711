/*
 * Mutable record of one user's profit ranking entry: id, nickname, last update time, score and
 * ranking. A copy constructor derives variants from an existing entry.
 */
package com.quanetec.beatpoker.common.bean;

import java.util.Date;

public class UserProfitBean {
    private String userId;
    private String nickName;
    private Date lastUpdateTime;
    private long score;
    private int ranking;

    /**
     * Leaves the strings and the date null, and the score and ranking zero.
     */
    public UserProfitBean() {
    }

    public Date getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRanking() {
        return ranking;
    }

    public long getScore() {
        return score;
    }

    public String getUserId() {
        return userId;
    }

    public void setLastUpdateTime(Date lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Copies field by field. The Date is shared rather than cloned, so mutating it through one
     * copy changes the other. A null argument throws NullPointerException.
     */
    public UserProfitBean(UserProfitBean userProfitBean) {
        this.userId = userProfitBean.userId;
        this.nickName = userProfitBean.nickName;
        this.lastUpdateTime = userProfitBean.lastUpdateTime;
        this.score = userProfitBean.score;
        this.ranking = userProfitBean.ranking;
    }
}
