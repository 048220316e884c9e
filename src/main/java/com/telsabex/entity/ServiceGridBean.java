/*
 * Mutable holder that pairs one grid cell's text with an int image id; both stay unset until their
 * setters run.
 */
package com.telsabex.entity;

/**
 * One grid entry: its label and image resource.
 */
public class ServiceGridBean {
    private String content;
    private int image;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
