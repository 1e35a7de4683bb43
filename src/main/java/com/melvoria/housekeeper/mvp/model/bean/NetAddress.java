/*
 * Enumerates target backend environments; each constant fixes eight strings, passed positionally
 * to the constructor and exposed as public fields. DEV, STG1, STG3 and STG5 share the same juHe
 * URL, juheKey, caiPu URL and h5HostUrl, and GRAY and PRODUCT share the juHe URL, key, caiPu URL
 * and h5 URL. Each remaining constant copies one of these sets and swaps its h5HostUrl, plus its
 * h5ServerUrl in the last one. The fields are not final, so an assignment changes that constant
 * for the whole process.
 */
package com.melvoria.housekeeper.mvp.model.bean;

public enum NetAddress {

    /**
     * Argument order must match the constructor: url, juHeUrl, juheKey, caiPuUrl, h5Url,
     * bannerUrl, appEnvUrl, h5HostUrl. All are strings, so a swap still compiles and silently
     * points a field at the wrong host.
     */
    DEV("http://dev-mer-app-api.test-env.example/posx_mer_service/",
            "http://172.16.200.75:8763/",
            "<TEST_JUHE_KEY>",
            "http://test.recipe-env.example/",
            "https://dev-qr.test-env.example",
            "http://dev-mer.test-env.example/api/",
            "https://dev-common-gateway.test-env.example/",
            "https://stg5-agent.test-env.example/mini-app"
    ),

    STG1("http://stg1-mer-app-api.test-env.example/posx_mer_service/",
            "http://172.16.200.75:8763/",
            "<TEST_JUHE_KEY>",
            "http://test.recipe-env.example/",
            "https://stg1-qr.test-env.example",
            "http://stg1-mer.test-env.example/api/",
            "https://stg1-common-gateway.test-env.example/",
            "https://stg5-agent.test-env.example/mini-app"
    ),

    STG3("http://stg3-mer-app-api.test-env.example/posx_mer_service/",
            "http://172.16.200.75:8763/",
            "<TEST_JUHE_KEY>",
            "http://test.recipe-env.example/",
            "https://stg3-qr.test-env.example",
            "http://stg3-mer.test-env.example/api/",
            "https://stg3-common-gateway.test-env.example/",
            "https://stg5-agent.test-env.example/mini-app"
    ),

    /**
     * Its h5HostUrl is the same value that DEV, STG1 and STG3 use.
     */
    STG5("http://stg5-mer-app-api.test-env.example/posx_mer_service/",
            "http://172.16.200.75:8763/",
            "<TEST_JUHE_KEY>",
            "http://test.recipe-env.example/",
            "https://stg5-qr.test-env.example",
            "http://stg5-mer.test-env.example/api/",
            "https://stg5-common-gateway.test-env.example/",
            "https://stg5-agent.test-env.example/mini-app"
    ),

    /**
     * Differs from PRODUCT only in serverUrl, bannerServerUrl, appEnvUrl and h5HostUrl; the juHe,
     * caiPu and h5 entries are shared.
     */
    GRAY("https://merchant-gray.prod-env.example/posx_mer_service/",
            "https://juhe.data-env.example:10800/",
            "<JUHE_KEY>",
            "http://api.recipe-env.example/",
            "https://wechatpay.prod-env.example",
            "https://merapi-gray.prod-env.example/",
            "https://common-gateway-gray.pay-env.example/",
            "https://h5-gray.pay-env.example/mini-app"
    ),

    PRODUCT("https://merchant.prod-env.example/posx_mer_service/",
            "https://juhe.data-env.example:10800/",
            "<JUHE_KEY>",
            "http://api.recipe-env.example/",
            "https://wechatpay.prod-env.example",
            "https://merapi.prod-env.example/",
            "https://common-gateway.pay-env.example/",
            "https://h5.pay-env.example/mini-app"
    ),



    /**
     * Same as STG3 except h5HostUrl, which is a bare host with no /mini-app path.
     */
    XINGFU_STG3("http://stg3-mer-app-api.test-env.example/posx_mer_service/",
            "http://172.16.200.75:8763/",
            "<TEST_JUHE_KEY>",
            "http://test.recipe-env.example/",
            "https://stg3-qr.test-env.example",
            "http://stg3-mer.test-env.example/api/",
            "https://stg3-common-gateway.test-env.example/",
            "http://172.16.25.158:8083"
    ),

    /**
     * Same as DEV except h5HostUrl, which has no /mini-app path.
     */
    HUJIAN_DEV("http://dev-mer-app-api.test-env.example/posx_mer_service/",
            "http://172.16.200.75:8763/",
            "<TEST_JUHE_KEY>",
            "http://test.recipe-env.example/",
            "https://dev-qr.test-env.example",
            "http://dev-mer.test-env.example/api/",
            "https://dev-common-gateway.test-env.example/",
            "http://172.16.25.125:8083"
    ),

    /**
     * Same as STG3 except h5HostUrl.
     */
    ZHANGYAN_STG3("http://stg3-mer-app-api.test-env.example/posx_mer_service/",
            "http://172.16.200.75:8763/",
            "<TEST_JUHE_KEY>",
            "http://test.recipe-env.example/",
            "https://stg3-qr.test-env.example",
            "http://stg3-mer.test-env.example/api/",
            "https://stg3-common-gateway.test-env.example/",
            "http://172.16.25.112:8083"
    ),

    /**
     * Same as STG3 except h5HostUrl.
     */
    HUJIAN_STG3("http://stg3-mer-app-api.test-env.example/posx_mer_service/",
            "http://172.16.200.75:8763/",
            "<TEST_JUHE_KEY>",
            "http://test.recipe-env.example/",
            "https://stg3-qr.test-env.example",
            "http://stg3-mer.test-env.example/api/",
            "https://stg3-common-gateway.test-env.example/",
            "http://172.16.25.125:8083"
    ),

    /**
     * Same as STG5 except h5HostUrl, which keeps the /mini-app path, unlike the host-only variants
     * above.
     */
    HUJIAN_STG5("http://stg5-mer-app-api.test-env.example/posx_mer_service/",
            "http://172.16.200.75:8763/",
            "<TEST_JUHE_KEY>",
            "http://test.recipe-env.example/",
            "https://stg5-qr.test-env.example",
            "http://stg5-mer.test-env.example/api/",
            "https://stg5-common-gateway.test-env.example/",
            "http://172.16.25.125:8083/mini-app"
    ),

    /**
     * Differs from GRAY in both h5ServerUrl and h5HostUrl.
     */
    HUJIAN_GRAY("https://merchant-gray.prod-env.example/posx_mer_service/",
            "https://juhe.data-env.example:10800/",
            "<JUHE_KEY>",
            "http://api.recipe-env.example/",
            "https://qr-gray.pay-env.example",
            "https://merapi-gray.prod-env.example/",
            "https://common-gateway-gray.pay-env.example/",
            "http://172.16.25.125:8083/mini-app"
    );


    /**
     * Copies each argument into the field at the same position; nothing is validated, so a null or
     * malformed URL only surfaces where it is used.
     */
    NetAddress(String url,
               String juHeUrl,
               String juheKey,
               String caiPuUrl,
               String h5Url,
               String bannerUrl,
               String appEnvUrl,
               String h5HostUrl) {
        this.serverUrl = url;
        this.juHeServerUrl = juHeUrl;
        this.juheKey = juheKey;
        this.caiPuServerUrl = caiPuUrl;
        this.h5ServerUrl = h5Url;
        this.bannerServerUrl = bannerUrl;
        this.appEnvUrl = appEnvUrl;
        this.h5HostUrl = h5HostUrl;
    }

    /**
     * serverUrl, juHeServerUrl, caiPuServerUrl, bannerServerUrl and appEnvUrl end with a slash in
     * every constant, so relative paths appended to them should not start with one.
     */
    public String serverUrl;

    public String juHeServerUrl;

    public String juheKey;

    public String caiPuServerUrl;

    /**
     * h5ServerUrl and h5HostUrl never end with a slash, so a path joined to them needs a leading
     * one, e.g. h5HostUrl + "/page".
     */
    public String h5ServerUrl;

    public String bannerServerUrl;

    public String appEnvUrl;

    public String h5HostUrl;
}
