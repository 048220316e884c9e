package com.telsabex.entity;

/**
 * Share data the invite page hands over through the InviteClickBack bridge handler.
 */
public class ShareBean {
    /**
     * No setters: the values come only from the data the page hands over.
     */
    private String title;
    private String url;
    private String text;
    private String image;
    /** 二维码图片地址 */
    private String codeUrl;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public String getCodeUrl() {
        return codeUrl;
    }
}
