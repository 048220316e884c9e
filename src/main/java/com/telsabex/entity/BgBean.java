/*
 * Wraps a list of entries, each holding id, name, bg and icon strings, under the ret and msg
 * inherited from BaseBean.
 */
package com.telsabex.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class BgBean extends BaseBean {

    private ArrayList<BgListBean> data;

    public ArrayList<BgListBean> getData() {
        // The first call creates and stores an empty list, so this getter never returns null and
        // every later call returns that same list.
        if (data == null) {
            data = new ArrayList<BgBean.BgListBean>();
        }
        return data;
    }

    /**
     * A non-static inner class with getters only, so its fields can only be filled from outside
     * the class.
     */
    public class BgListBean implements Serializable {
        private String id;
        private String name;
        private String bg;
        private String icon;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBg() {
            return bg;
        }

        public String getIcon() {
            return icon;
        }

    }

}
