package com.telsabex.entity;

import java.util.List;

/**
 * Picker data read from the assets: provinces with their cities in b, or banks (b unused).
 */
public class SelectBean {

    private List<SelectBean1> data;

    public List<SelectBean1> getData() {
        return data;
    }

    /**
     * A province or a bank: code and name.
     */
    public static class SelectBean1 {
        private String id;
        private String name;
        /**
         * Only provinces fill b with cities; for banks it may stay null, so check before reading
         * cities.
         */
        private List<SelectBean2> b;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<SelectBean2> getB() {
            return b;
        }

        /**
         * A city: code and name.
         */
        public static class SelectBean2 {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
