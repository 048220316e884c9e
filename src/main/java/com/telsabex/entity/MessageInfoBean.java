/*
 * Holds one message detail response: ret and msg strings plus the message's type, title, content,
 * msgSid, msgSname and isReaded values. Each is stored and returned unchanged through its own
 * setter and getter. The class has no nested types and no derived values.
 */
package com.telsabex.entity;

public class MessageInfoBean {
    private String ret;
    private String msg;
    private int msgType;
    private String msgContent;
    /**
     * A primitive long, so an unset time reads as 0 rather than null, and converting it to a date
     * is left to callers.
     */
    private long addTime;
    private String msgTitle;
    private String msgSid;
    private String msgSname;
    /**
     * Kept as an int rather than a boolean, and nothing here limits it to particular values.
     */
    private int isReaded;

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setMsgSid(String msgSid) {
        this.msgSid = msgSid;
    }

    public void setMsgSname(String msgSname) {
        this.msgSname = msgSname;
    }

    public void setIsReaded(int isReaded) {
        this.isReaded = isReaded;
    }

    public String getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public long getAddTime() {
        return addTime;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgSid() {
        return msgSid;
    }

    public String getMsgSname() {
        return msgSname;
    }

    public int getIsReaded() {
        return isReaded;
    }
}
