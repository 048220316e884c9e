package com.telsabex.http;

/**
 * 手机网络状态变化监听器
 */
public interface NetworkChangedListener {

    /**
     * 网络断开：-1
     */
    int OFF = -1;
    /**
     * 未知网络（无法检测当前网络类型）：0
     */
    int UNKNOWN = 0;
    /**
     * Type for 3G
     */
    int _3G = 1;

    /**
     * Type for 2G
     */
    int _2G = 2;
    /**
     * Type for WIFI
     */
    int WIFI = 3;

    /**
     * Type for 4G
     */
	public static final int _4G = 4;

    /**
     * 网络已连接到网络
     * 
     * @param worktype
     */
    void onNetworkConnect(int worktype);

    /**
     * 网络断开
     */
    void onNetworkDisconnect();

}
