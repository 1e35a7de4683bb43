/*
 * Holds two strings, a zip URL and a zip version, through plain getters and setters with no checks
 * or defaults.
 */
package com.melvoria.housekeeper.mvp.model.entities;

public class AppZipConfEntity {

    String zipUrl, zipVersion;

    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public String getZipVersion() {
        return zipVersion;
    }

    public void setZipVersion(String zipVersion) {
        this.zipVersion = zipVersion;
    }
}
