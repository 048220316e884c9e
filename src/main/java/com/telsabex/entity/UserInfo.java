/*
 * Carries the logged-in user as plain fields that Gson fills by matching each field name to a JSON
 * key, so renaming a field stops that key from being read. Screens read the fields through
 * getters. Only some fields have setters, so those can be changed after parsing. A key missing
 * from the reply leaves its field at the Java default: null for strings, false for the flag, 0 for
 * the ints.
 */
package com.telsabex.entity;

/**
 * The logged-in user, read with Gson from the login, register and user-info replies; the user
 * fields sit beside ret and msg at the top level of the reply.
 */
public class UserInfo extends BaseBean {
    /**
     * Session token, which has a setter so it can be replaced after parsing.
     */
    private String token;
    private String memberId;
    private String userName;
    private String userPhone;
    private String userEmail;
    private String realName;
    private String idcardNo;
    private String headImage;
    /** 托管账户（乾多多）账号 */
    private String escrowName;
    /** 是否已开通托管账户 */
    private boolean thirdEntrusFlag;
    /** 0 企业用户, 1 个人用户; read directly as a field by some screens */
    public int userType;
    /** 二次授权: 0 未授权, 1 已授权 */
    private int authorization;
    /**
     * autoInvest through source keep the reply's raw strings and have no setters, so nothing in
     * this class changes them after parsing.
     */
    private String autoInvest;
    private String autoRepay;
    private String firstInvamount;
    private String firstInvtime;
    private String gender;
    private String marriage;
    private String qq;
    private String weibo;
    private String source;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdcardNo() {
        return idcardNo;
    }

    public void setIdcardNo(String idcardNo) {
        this.idcardNo = idcardNo;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getEscrowName() {
        return escrowName;
    }

    public void setEscrowName(String escrowName) {
        this.escrowName = escrowName;
    }

    /**
     * False both when the reply says the escrow account is not open and when the key is absent.
     */
    public boolean isThirdEntrusFlag() {
        return thirdEntrusFlag;
    }

    public void setThirdEntrusFlag(boolean thirdEntrusFlag) {
        this.thirdEntrusFlag = thirdEntrusFlag;
    }

    /**
     * Returns the same public field some screens read directly; a reply without userType leaves it
     * 0, which counts as 企业用户.
     */
    public int getUserType() {
        return userType;
    }

    /**
     * A reply without this key leaves it 0, so the user reads as 未授权.
     */
    public int getAuthorization() {
        return authorization;
    }

    public void setAuthorization(int authorization) {
        this.authorization = authorization;
    }

    public String getAutoInvest() {
        return autoInvest;
    }

    public String getAutoRepay() {
        return autoRepay;
    }

    public String getFirstInvamount() {
        return firstInvamount;
    }

    public String getFirstInvtime() {
        return firstInvtime;
    }

    public String getGender() {
        return gender;
    }

    public String getMarriage() {
        return marriage;
    }

    public String getQq() {
        return qq;
    }

    public String getWeibo() {
        return weibo;
    }

    public String getSource() {
        return source;
    }
}
