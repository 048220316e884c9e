/*
 * Application subclass that starts the analytics, sharing, image, HTTP and upload libraries,
 * registers for push in the main process, and holds process-wide state that screens reach through
 * getInstance(). Two broadcast receivers live as long as the process: connectivity changes update
 * type and NetworkOk, notify registered NetworkChangedListener objects and show a toast, while a
 * home-key press opens LockActivity. The login flag and the user and account beans sit in static
 * fields, so every caller shares one copy, and the user bean can be restored lazily from the JSON
 * memory cache. Asset helpers parse bundled JSON lists for provinces, banks and backgrounds.
 */
package com.telsabex;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.zentetec.more.basil.Conts;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.telsabex.entity.AccountBean;
import com.telsabex.entity.BgBean;
import com.telsabex.entity.SelectBean;
import com.telsabex.entity.UserInfo;
import com.telsabex.ui.LockActivity;
import com.telsabex.utils.LruJsonCache;
import com.telsabex.utils.NetworkChangedListener;
import com.telsabex.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class MyApp extends Application {
    /**
     * Set in onCreate, so getInstance() returns null until the application object has been
     * created.
     */
    private static MyApp context;
    private Gson gson;
    public Utils toast;
    public static boolean NetworkOk = true;
    private static boolean isLogin = false;
    private static UserInfo userinfo;
    private static AccountBean cashinfo;
    private static Typeface typeface;
    private static ImageLoader imageLoader;
    /**
     * Static and never cleared here, so a listener stays referenced until
     * removeNetworkChangedListener is called with it.
     */
    private static ArrayList<NetworkChangedListener> networkListeners = new ArrayList<>();
    /**
     * Connection code written by the connectivity receiver: -1 none, 0 connected but unclassified,
     * 1 3G-class, 2 2G-class, 3 Wi-Fi, 4 LTE.
     */
    public int type = -1;
    public String url;
    public boolean isRunning;
    public List<SelectBean.SelectBean1.SelectBean2> city;
    public static int currentPageIndex = 0;
    private static final String DIR = "apatch";
    private static final String APATCH_PATH = "/out.apatch";
    public String update = "有新版本可以更新";
    public long time;
    public int postion = -1;
    /**
     * Extra key and values carried by CLOSE_SYSTEM_DIALOGS, which the home listener compares
     * against.
     */
    String SYSTEM_REASON = "reason";
    String SYSTEM_HOME_KEY = "homekey";
    String SYSTEM_HOME_KEY_LONG = "recentapps";
    public UploadManager uploadManager;
    public Configuration config;
    public TextView mTv;

    @Override
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        ShareSDK.initSDK(getApplicationContext());
        // Must be assigned before tf() below, because tf() reads the static context to reach the
        // asset manager; moved later, the typeface line would throw a NullPointerException.
        context = this;
        gson = new Gson();
        toast = Utils.getInstance();
        typeface = tf(Config.lthj);
        Fresco.initialize(context);
        // Upload config: 256 KB chunks (262144 bytes). Files above 512 KB (524288 bytes) are sent
        // in chunks. The connect timeout is 10. The system property upload.api points the uploads
        // at that address instead of zone 0's hosts.
        String upload = System.getProperty("upload.api");
        config = new Configuration.Builder()
                .chunkSize(256 * 1024)
                .putThreshhold(512 * 1024)
                .connectTimeout(10)
                .zone(upload == null ? Zone.zone0 : new Zone(new ServiceAddress(upload), new ServiceAddress(upload)))
                .build();
        uploadManager = new UploadManager(config);

        // register for push only in the main process
        if (shouldInit()) {
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        }
        // Both receivers are registered on the application context and never unregistered, so they
        // stay active for the life of the process.
        initNetworkListener();
        initHomeListener();
    }

    public String getPath(){
        return  getCacheDir().toString();
    }

    public void setServiceUrl(int tag){
        // Case 0 has no break and falls through to case 4, so both tags select the registration
        // address; any other tag leaves the current address unchanged.
        switch (tag){
            case 0://账户注册和绑卡

            case 4://账户注册和绑卡
                Conts.setServiceUrl("https://register.moneymoremore.com");
                break;
            case 1://充值入口
                Conts.setServiceUrl("https://recharge.moneymoremore.com");
                break;
            case 2://提现入口
                Conts.setServiceUrl("https://www.moneymoremore.com");
                break;
            case 3://投资入口
                Conts.setServiceUrl("https://transfer.moneymoremore.com");
                break;
            default:
                break;
        }
        // Checked after the switch, so a platform setting of p145 replaces whatever the tag chose
        // with the test address.
        if ("p145".equals(Config.platmoneymore)) Conts.setServiceUrl("http://test.moneymoremore.com:88/main");
        // The system property gateway.api points the payment library elsewhere, whatever the tag chose.
        String gateway = System.getProperty("gateway.api");
        if (gateway != null) Conts.setServiceUrl(gateway);

    }

    /**
     * Returns the external storage root only when its state is MEDIA_MOUNTED and null otherwise,
     * so callers must check for null.
     */
    public String getSDPath() {
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);// 判断sd卡是否存在
        return sdCardExist ? Environment.getExternalStorageDirectory().toString() : null;
    }

    /**
     * Loads a font from the assets fonts folder; Typeface.createFromAsset throws a
     * RuntimeException when the file is missing.
     */
    public Typeface tf(String sting) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + sting);
    }

    /**
     * Reads the asset line by line and joins the lines with no separator, so a file holding "a"
     * and "b" on two lines yields "ab"; any exception, including a missing asset, yields "".
     */
    public String getFromAssets(String fileName) {
        String Result = "";
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources()
                    .getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null)
                Result += line;
            byte[]bytes = Result.getBytes();
            Result = new String(bytes, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            Result = "";
        }
        return Result;
    }

    public static MyApp getInstance() {
        return context;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * Despite its name, returns the upload manager built in onCreate.
     */
    public UploadManager getUpdate() {
        return uploadManager;
    }

    public static void addNetworkChangedListener(NetworkChangedListener listener) {
        networkListeners.add(listener);
    }

    public static void removeNetworkChangedListener(NetworkChangedListener listener) {
        networkListeners.remove(listener);
    }

    private void initNetworkListener() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(CONNECTIVITY_SERVICE);
                // getActiveNetworkInfo returns null when no network is active, which leads to the
                // disconnected branch below.
                NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
                if (netInfo != null) {
                    // Starts at 0, so a mobile subtype not listed below, or a connection that is
                    // neither mobile nor Wi-Fi, reports 0; an LTE connection ends at 4 and a Wi-Fi
                    // connection at 3.
                    type = 0;
                    if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        switch (netInfo.getSubtype()) {
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                type = 1;
                                break;
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                                type = 2;
                                break;
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                type = 4;
                                break;
                            default:
                                break;
                        }
                    } else if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        type = 3;
                    }
                    // Listeners hear the new code before NetworkOk is updated, so one that reads
                    // NetworkOk inside onNetworkConnect sees the previous value.
                    for (NetworkChangedListener listener : networkListeners) {
                        listener.onNetworkConnect(type);
                    }
                    NetworkOk = true;
                    // Code 0 matches no case in isNetworkConnect, so an unclassified connection
                    // shows no toast.
                    isNetworkConnect(type);
                } else {
                    for (NetworkChangedListener listener : networkListeners) {
                        listener.onNetworkDisconnect();
                    }
                    NetworkOk = false;
                    type = -1;
                    isNetworkConnect(type);
                }
            }
        }, filter);
    }

    public void initHomeListener() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                    String reason = intent.getStringExtra(SYSTEM_REASON);
                    // Only the home-key reason acts; the recent-apps reason is matched but does
                    // nothing.
                    if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                        Config.print("kdkekd", "后台");
                        Intent intents = new Intent(MyApp.getInstance(), LockActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
                        // the application context rather than from an activity.
                        intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intents.putExtra("data",12);
                        startActivity(intents);
                    } else if (TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG)) {
                    }
                }
            }
        }, filter);
    }

    /**
     * Maps a connection code from the receiver to a toast: -1 shows the disconnected message, 1, 2
     * and 4 share the mobile-network message, 3 shows the Wi-Fi message, and 0 or any other value
     * shows nothing.
     */
    public void isNetworkConnect(int info) {
        switch (info) {
            case -1: // 断开
                toast.toast(R.string.off_);
                break;
            case 1: // 3g
                toast.toast(R.string.network_);
                break;
            case 2: // 2g
                toast.toast(R.string.network_);
                break;
            case 3: // wifi
                toast.toast(R.string.wifi_);
                break;
            case 4: // 4g
                toast.toast(R.string.network_);
                break;
        }
    }

    /**
     * Activities registered through addActivity so that clearActivity can finish them all at once;
     * the list holds strong references until it is cleared.
     */
    private ArrayList<Activity> activitys = new ArrayList<>();

    public void addActivity(Activity activity) {
        activitys.add(activity);
    }

    public void clearActivity() {
        for (Activity act : activitys) {
            act.finish();
        }
        activitys.clear();
    }

    /**
     * Finishes and removes only the first entry equal to acts, then returns at once so the loop
     * never continues over the changed list; nothing happens if acts was never added.
     */
    public void clearOnlyActivity(Activity acts) {
        for (Activity act : activitys) {
            if (acts.equals(act)) {
                act.finish();
                activitys.remove(act);
                return;
            }
        }
    }

    public boolean getIsLogin() {
        return isLogin;
    }


    public void setUserBean(UserInfo info) {
        userinfo = info;
    }

    /**
     * Lazily creates an empty UserInfo so callers never get null; unlike getMemberId, it does not
     * try the JSON cache first.
     */
    public UserInfo getUserBean() {
        if (userinfo == null) {
            userinfo = new UserInfo();
        }
        return userinfo;
    }

    public void setAccountBean(AccountBean info) {
        cashinfo = info;
    }

    public AccountBean getAccountBean() {
        if (cashinfo == null) {
            cashinfo = new AccountBean();
        }
        return cashinfo;
    }


    /**
     * Replaces the user bean with an empty one rather than null, so a later getMemberId skips the
     * cache and returns the empty bean's token; the account bean is left as it is.
     */
    public void logout() {
        isLogin = false;
        userinfo = new UserInfo();
    }

    public void login() {
        isLogin = true;
    }

    /**
     * When no user bean is held, rebuilds one from the JSON cached under "data"; returns null only
     * when that cache entry is empty too.
     */
    public String getMemberId() {
        if (userinfo == null) {
            String str = new LruJsonCache().getJsonFromMemCache("data");
            if (!TextUtils.isEmpty(str)) {
                userinfo = gson.fromJson(str, UserInfo.class);
            }
        }
        return userinfo == null ? null : userinfo.getToken();
    }


    /**
     * Parses the bundled province list through Config.getJson and returns null when Gson yields
     * null, for example on empty input; getData0 and getBg follow the same steps for the bank and
     * background lists.
     */
    public List<SelectBean.SelectBean1> getData() {
        String json = Config.getJson("moneymoremore_provice.txt");
        SelectBean city = gson.fromJson(json, SelectBean.class);
        if (city != null)
            return city.getData();
        return null;
    }

    public List<SelectBean.SelectBean1> getData0() {
        String json = Config.getJson("moneymoremore_bank.txt");
        SelectBean city = gson.fromJson(json, SelectBean.class);
        if (city != null)
            return city.getData();
        return null;
    }

    public List<BgBean.BgListBean> getBg() {
        String json = Config.getJson("listbg.json");
        BgBean city = gson.fromJson(json, BgBean.class);
        if (city != null)
            return city.getData();
        return null;
    }

    /**
     * Lazily creates an empty list so callers can add to it; setCity may replace it, even with
     * null, which the next getCity turns back into a new empty list.
     */
    public List<SelectBean.SelectBean1.SelectBean2> getCity() {
        if (city == null) {
            city = new ArrayList<>();
        }
        return city;
    }

    public void setCity(List<SelectBean.SelectBean1.SelectBean2> city) {
        this.city = city;
    }

    /**
     * Returns true only when this pid appears in the running-process list under the bare package
     * name, which marks the main process; any other process returns false, so push registration
     * runs once.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
