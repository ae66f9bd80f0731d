/*
 * Maps three nested levels of region data: the top list holds provinces, each with a name and its
 * cities, each city with a name and its districts, each district with only a name. The field names
 * match the keys, "list" and "name" at every level.
 */
package com.jaltevik.city;

import java.util.List;

/**
 * The region JSON of TxtUtil.getSSX: provinces, each with its cities, each with its districts.
 */
public class AreaModel {

    private List<ListBeanXX> list;

    public List<ListBeanXX> getList() {
        return list;
    }

    /**
     * A province: its name and its cities.
     */
    public static class ListBeanXX {
        private String name;
        private List<ListBeanX> list;

        public String getName() {
            return name;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        /**
         * A city: its name and its districts.
         */
        public static class ListBeanX {
            private String name;
            private List<ListBean> list;

            public String getName() {
                return name;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * A district, the lowest level, with only a name.
             */
            public static class ListBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
