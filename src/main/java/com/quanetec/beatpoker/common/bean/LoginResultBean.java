/*
 * Mutable holder for a login result: the user id, email, token and nickname. The four-argument
 * constructor or the setters fill these values, and the getters read them.
 */
package com.quanetec.beatpoker.common.bean;

public class LoginResultBean {
    protected String userId;
    protected String emailAddress;
    protected String token;
    protected String nickName;

    /**
     * The no-argument constructor leaves every field null, for code that fills it through the
     * setters.
     */
    public LoginResultBean() {
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getNickName() {
        return nickName;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Builds a readable dump of all four fields; a null field appears as the text null.
        return "LoginResultBean{" +
                "userId='" + userId + '\'' +
                ", emailAddress='" + emailAddress + '\'' +
                ", token='" + token + '\'' +
                ", nickName='" + nickName + '\'' +
                '}';
    }

    public LoginResultBean(String userId, String emailAddress, String token, String nickName) {
        this.userId = userId;
        this.emailAddress = emailAddress;
        this.token = token;
        this.nickName = nickName;
    }
}
