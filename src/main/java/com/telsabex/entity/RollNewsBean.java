package com.telsabex.entity;

import java.util.List;

/**
 * Rolling notices on the home tab (common/indexNotice); ret is compared as a string.
 */
public class RollNewsBean {
    /**
     * Kept as a string, so compare with equals against string codes, not numbers. msg has no
     * getter.
     */
    private String ret;
    private String msg;
    private List<ListEntity> list;

    public String getRet() {
        return ret;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
