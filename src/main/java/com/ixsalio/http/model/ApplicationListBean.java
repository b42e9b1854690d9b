package com.ixsalio.http.model;

import java.util.List;

/**
 * 移动应用列表
 */
public class ApplicationListBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    /**
     * Wraps the category list; apps holds one AppsBean per category.
     */
    public static class DatasBean {

        private List<AppsBean> apps;

        public List<AppsBean> getApps() {
            return apps;
        }

        public void setApps(List<AppsBean> apps) {
            this.apps = apps;
        }

        /**
         * 一个分类下的应用
         */
        public static class AppsBean {

            private int id;
            private String categoryName;
            private List<AppListBean> appList;

            public AppsBean() {
            }

            /**
             * Leaves id at 0, so a category built locally carries no server id.
             */
            public AppsBean(String categoryName, List<AppListBean> appList) {
                this.categoryName = categoryName;
                this.appList = appList;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public List<AppListBean> getAppList() {
                return appList;
            }

            public void setAppList(List<AppListBean> appList) {
                this.appList = appList;
            }

            /**
             * One app entry; only id takes part in equality.
             */
            public static class AppListBean {

                private int id;
                private String nameApp;
                private String iconMobileurl;
                private String openUrl;
                /**
                 * Int flag kept as returned; no value is interpreted here.
                 */
                private int isTouristVisit;

                // 缓存中的应用与服务端返回的应用按 id 比较
                @Override
                public boolean equals(Object o) {
                    // Name and urls are ignored, so a cached entry with id 7 equals a server entry
                    // with id 7 even if its icon changed. Null or any other type gives false.
                    return o instanceof AppListBean && ((AppListBean) o).id == id;
                }

                @Override
                public int hashCode() {
                    // Must stay in step with equals. Equal ids give equal hashes, so a HashSet
                    // keeps one entry per id.
                    return id;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getNameApp() {
                    return nameApp;
                }

                public void setNameApp(String nameApp) {
                    this.nameApp = nameApp;
                }

                public String getIconMobileurl() {
                    return iconMobileurl;
                }

                public void setIconMobileurl(String iconMobileurl) {
                    this.iconMobileurl = iconMobileurl;
                }

                public String getOpenUrl() {
                    return openUrl;
                }

                public void setOpenUrl(String openUrl) {
                    this.openUrl = openUrl;
                }

                public int getIsTouristVisit() {
                    return isTouristVisit;
                }

                public void setIsTouristVisit(int isTouristVisit) {
                    this.isTouristVisit = isTouristVisit;
                }
            }
        }
    }
}
