/*
 * Callback pair for connect and disconnect events, plus the int codes that identify the connected
 * network type.
 */
package com.telsabex.utils;

/**
 * 网络类型变化监听接口
 */
public interface NetworkChangedListener {
	public static final int OFF = -1;// 无网络
    public static final int UNKNOWN = 0;
    public static final int _3G = 1;
    public static final int _2G = 2;
    public static final int WIFI = 3;
    public static final int _4G = 4;

	void onNetworkConnect(int networkType);
	void onNetworkDisconnect();

}
