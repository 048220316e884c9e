package com.telsabex.entity;

import java.util.List;

/**
 * Home banners (common/banner): the list sits under ad.data.
 */
public class AdBean extends BaseBean {

    /**
     * No setters: filled only from the parsed response, and each getter returns null until a value
     * is set.
     */
    private Ad ad;

    public Ad getAd() {
        return ad;
    }

    public static class Ad {
        private List<AdBeans> data;

        public List<AdBeans> getData() {
            return data;
        }

        /**
         * One banner: image url and the link opened on click ("#" or empty for none).
         */
        public static class AdBeans {
            private String url;
            private String link;

            public String getUrl() {
                return url;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
