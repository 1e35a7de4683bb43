/*
 * Wraps the result of an app version check: a response message and code, plus a nested DataBean
 * with version strings, platform, download link, update text and integer flags. Values arrive only
 * through setters, and the class neither parses nor compares versions.
 */
package com.melvoria.housekeeper.mvp.model.entities;

public class VersionInfoEntity {

    private DataBean data;
    private String respMessage;

    private String respCode;
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getRespMessage() {
        return respMessage;
    }

    public void setRespMessage(String respMessage) {
        this.respMessage = respMessage;
    }

    public String getRespCode() {
        return "0000";
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }


    /**
     * DataBean is an inner class, not a static one, so every instance is tied to an enclosing
     * VersionInfoEntity and can only be created through one, as outer.new DataBean().
     */
    public class DataBean {

        /**
         * appActive, isAlert and isUpdate are ints that read 0 when unset, so a 0 cannot be told
         * apart from a missing value. appVersion and appUpdateVersion are separate Strings that
         * nothing here compares.
         */
        private int appActive;
        private String appUpdateVersion;
        private String appDownloadUrl;
        private String appVersion;
        private String appPlatform;
        private int isAlert;
        private int isUpdate;
        private String appUpdateDesr;

        public int getAppActive() {
            return appActive;
        }

        public void setAppActive(int appActive) {
            this.appActive = appActive;
        }

        public String getAppUpdateVersion() {
            return appUpdateVersion;
        }

        public void setAppUpdateVersion(String appUpdateVersion) {
            this.appUpdateVersion = appUpdateVersion;
        }

        public String getAppDownloadUrl() {
            return appDownloadUrl;
        }

        public void setAppDownloadUrl(String appDownloadUrl) {
            this.appDownloadUrl = appDownloadUrl;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getAppPlatform() {
            return appPlatform;
        }

        public void setAppPlatform(String appPlatform) {
            this.appPlatform = appPlatform;
        }

        public int getIsAlert() {
            return isAlert;
        }

        public void setIsAlert(int isAlert) {
            this.isAlert = isAlert;
        }

        public int getIsUpdate() {
            return isUpdate;
        }

        public void setIsUpdate(int isUpdate) {
            this.isUpdate = isUpdate;
        }

        public String getAppUpdateDesr() {
            return appUpdateDesr;
        }

        public void setAppUpdateDesr(String appUpdateDesr) {
            this.appUpdateDesr = appUpdateDesr;
        }
    }
}
