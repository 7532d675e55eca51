/*
 * Wraps one nested record of five server-address strings and an app version string; both classes
 * only store and return what their setters receive.
 */
package com.zalranex.dangjiang.partye.entity;

public class UPEntity {

    /**
     * Null until setData is called, so a chained call such as getData().getServerUrl() on an
     * unfilled instance throws NullPointerException.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * Each URL is kept exactly as set; nothing here joins paths or checks format, so complete
         * addresses must be supplied.
         */
        private String serverUrl;
        private String pageNodeServerUrl;
        private String accountServerUrl;
        private String usersServerUrl;
        private String unitsServerUrl;
        private String appVersion;

        public String getServerUrl() {
            return serverUrl;
        }

        public void setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
        }

        public String getPageNodeServerUrl() {
            return pageNodeServerUrl;
        }

        public void setPageNodeServerUrl(String pageNodeServerUrl) {
            this.pageNodeServerUrl = pageNodeServerUrl;
        }

        public String getAccountServerUrl() {
            return accountServerUrl;
        }

        public void setAccountServerUrl(String accountServerUrl) {
            this.accountServerUrl = accountServerUrl;
        }

        public String getUsersServerUrl() {
            return usersServerUrl;
        }

        public void setUsersServerUrl(String usersServerUrl) {
            this.usersServerUrl = usersServerUrl;
        }

        public String getUnitsServerUrl() {
            return unitsServerUrl;
        }

        public void setUnitsServerUrl(String unitsServerUrl) {
            this.unitsServerUrl = unitsServerUrl;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }
    }
}
