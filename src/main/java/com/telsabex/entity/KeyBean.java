/*
 * Holds the payment gateway's private key, public key and platform account as plain strings. The
 * setters let the object be rebuilt from saved preferences as well as filled from the server
 * response.
 */
package com.telsabex.entity;

/**
 * Keys and platform account of the payment gateway (authorization/tokeys), also rebuilt from the
 * saved preferences.
 */
public class KeyBean extends BaseBean {
    private String privateKeys;
    private String publicKeys;
    private String platformMoneymoremore;

    public String getPrivateKeys() {
        return privateKeys;
    }

    public void setPrivateKeys(String privateKeys) {
        this.privateKeys = privateKeys;
    }

    public String getPublicKeys() {
        return publicKeys;
    }

    public void setPublicKeys(String publicKeys) {
        this.publicKeys = publicKeys;
    }

    public String getPlatformMoneymoremore() {
        return platformMoneymoremore;
    }

    public void setPlatformMoneymoremore(String platformMoneymoremore) {
        this.platformMoneymoremore = platformMoneymoremore;
    }
}
