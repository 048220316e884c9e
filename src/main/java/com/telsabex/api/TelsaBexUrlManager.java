/*
 * Holds the backend API base, web addresses and escrow service hosts, and builds a full API URL
 * from an endpoint path. basehttp is read once from a system property when the class loads,
 * falling back to the built-in host, and http appends the fixed folder to it.
 */
package com.telsabex.api;

import java.io.Serializable;
import java.net.MalformedURLException;

public class TelsaBexUrlManager implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 接口的域名，不包括folder文件夹; the system property lender.api points it elsewhere
     */
    public static final String basehttp = System.getProperty("lender.api", "https://api.lender.example");
    /**
     * 接口的文件夹
     */
    public static final String folder = "tdfs3/auth/";
    /**
     * Ends with "/", so apitype values should not start with one.
     */
    public static final String http = basehttp + "/" + folder;

    public static final String WebBackHttp = "www.lender.example";

    public static final String websit_http = "https://" + WebBackHttp;

    public static final String webbase = "https://m.lender.example";


    public static final String WebAPP = webbase;

    //---------------------------------moneymoremore---------------------------------------//

    //开户
    public static final String moneymore_http_kaihu = "https://register.moneymoremore.com";

    //zhuanzhang
    public static final String moneymore_http_zhuanzhang = "https://transfer.moneymoremore.com";

    //bangka
    public static final String moneymore_http_bangka = "https://register.moneymoremore.com";

    //chongzhi
    public static final String moneymore_http_chongzhi = "https://recharge.moneymoremore.com";

    //tixian
    public static final String moneymore_http_tixian = "https://www.moneymoremore.com";

    //新测试接口
    public static final String moneymore_http_test = "http://test.moneymoremore.com:88/main";


    public String apitype = "";

    public TelsaBexUrlManager(String apitype) {
        this.apitype = apitype;
    }

    /**
     * Only type 1 is handled, giving http + apitype ("login" gives http followed by "login"); any
     * other type returns "". Nothing here throws the declared MalformedURLException.
     */
    public String GetUrl(int type) throws MalformedURLException {
        String val = "";

        switch (type) {
            case 1:
                val = http + this.apitype;
                break;
        }

        return val;
    }

}
