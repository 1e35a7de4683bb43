// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the download app's compliance info of an ad.
package cn.jiguang.jgssp.ad.entity;

public class ADJgAppInfo {

    private String name;
    private String developer;
    private String version;
    private String permissionsUrl;
    private String privacyUrl;
    private String descriptionUrl;

    public void setName(String name) {
        this.name = name;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setPermissionsUrl(String permissionsUrl) {
        this.permissionsUrl = permissionsUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void setDescriptionUrl(String descriptionUrl) {
        this.descriptionUrl = descriptionUrl;
    }
}
