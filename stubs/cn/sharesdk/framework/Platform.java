/*
 * Stand-in for a ShareSDK platform (see ShareSDK): it holds no account, so it is never valid, its
 * data is empty, and asking for the user reports the action cancelled to the listener.
 */
package cn.sharesdk.framework;

public class Platform {
    public static final int ACTION_USER_INFOR = 1;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isValid() {
        return false;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
    }

    public void showUser(String account) {
        if (listener != null) {
            listener.onCancel(this, ACTION_USER_INFOR);
        }
    }

    public void removeAccount() {
    }

    /**
     * The stored account of a platform: always empty here.
     */
    public static class PlatformDb {
        public String getUserId() {
            return null;
        }

        public String get(String key) {
            return null;
        }

        public String getUserIcon() {
            return null;
        }

        public String getUserGender() {
            return null;
        }
    }
}
