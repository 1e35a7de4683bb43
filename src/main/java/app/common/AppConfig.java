/*
 * Resolves the server environment once, lazily, and derives from it every server, page and link
 * address the app uses, next to the storage keys and fixed codes. getNetAddress picks
 * NetAddress.PRODUCT and, when the server property is set, rewrites that shared object's addresses
 * in place through onServer. The static url fields are computed from it when the class is first
 * used, while the get and build methods read it again on every call. The card style arrays share
 * one index, which getCardColorIndex maps a stored color name back to.
 */
package app.common;

import android.net.Uri;
import android.text.TextUtils;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.NetAddress;

/**
 * Where the app's servers and pages are, and the keys it stores its state under.
 * <p>
 * The environment is NetAddress.PRODUCT. The system property {@value #SERVER_PROPERTY}, when set
 * (for example to http://127.0.0.1:8080/), points every address of that environment at the given
 * server, keeping each address's path.
 */
public class AppConfig {

    public static final String SERVER_PROPERTY = "housekeeper.server";

    /**
     * Stays null until the first getNetAddress call; it has no initializer, so the static field
     * initializers below, which call getNetAddress, do not reset it.
     */
    private static NetAddress netAddress;

    /**
     * Synchronized so two threads cannot both run the rewrite, and it runs once because later
     * calls find netAddress set. The fields are written on NetAddress.PRODUCT itself, so every
     * holder of that object sees the changed addresses; juheKey is left as it is.
     */
    public static synchronized NetAddress getNetAddress() {
        if (netAddress == null) {
            netAddress = NetAddress.PRODUCT;
            String server = System.getProperty(SERVER_PROPERTY);
            // An unset or empty property leaves every address as NetAddress.PRODUCT has it.
            if (!TextUtils.isEmpty(server)) {
                netAddress.serverUrl = onServer(server, netAddress.serverUrl);
                netAddress.juHeServerUrl = onServer(server, netAddress.juHeServerUrl);
                netAddress.caiPuServerUrl = onServer(server, netAddress.caiPuServerUrl);
                netAddress.h5ServerUrl = onServer(server, netAddress.h5ServerUrl);
                netAddress.bannerServerUrl = onServer(server, netAddress.bannerServerUrl);
                netAddress.appEnvUrl = onServer(server, netAddress.appEnvUrl);
                netAddress.h5HostUrl = onServer(server, netAddress.h5HostUrl);
            }
        }
        return netAddress;
    }

    /** The url with the scheme, host and port of server. */
    private static String onServer(String server, String url) {
        // Only the scheme and authority, that is host and port, come from server; path, query and
        // fragment stay those of url. For example, an http server on port 8080 and a url with path
        // /api/ give http on that host and port, still with path /api/.
        Uri base = Uri.parse(server);
        return Uri.parse(url).buildUpon().scheme(base.getScheme()).encodedAuthority(base.getEncodedAuthority()).build().toString();
    }

    // Preference and bundle keys
    public static final String loginInfoKey = "login_info";
    public static final String userNameKey = "user_name";
    public static final String merchantNoKey = "merchant_no";
    /** Whether payments are announced by voice. */
    public static final String switchStateKey = "switch_state";
    public static final String saleRecordStatusKey = "sale_record_status";
    public static final String incomeStatusKey = "income_status";
    public static final String SALE_RECORD_TYPE = "sale_record_type";

    /** The end time that stands for "no end". */
    public static final String defaultExpireTime = "2099-12-31 23:59:59";

    /** Order categories of QR ordering: eat in, self pickup, delivery. */
    public static class ResultCode {
        /**
         * These are Integer objects, so compare them with equals; unboxing a null Integer from
         * elsewhere would throw.
         */
        public static final Integer ZERO = 0;
        public static final Integer ONE = 1;
        public static final Integer TWO = 2;
    }

    /** The order status each tab of the QR order list shows. */
    public static class OrderStatus {
        /** Paid, waiting to be taken. */
        public static final Integer STEP1 = 1;
        /** Taken. */
        public static final Integer STEP2 = 5;
        /** Refunded. */
        public static final Integer STEP3 = 4;
        /** Not paid. */
        public static final Integer STEP4 = 0;
        /** Finished. */
        public static final Integer STEP5 = 8;
    }

    // Servers and pages of the current environment
    public static String cpServerUrl = getNetAddress().caiPuServerUrl;
    /**
     * Computed once, when the class is first used, from the address getNetAddress gives; unlike
     * getH5HostUrl and the other methods below, these fields do not follow later changes to it.
     */
    public static String appEnvUrl = getNetAddress().appEnvUrl;
    /**
     * No slash is inserted, so the result reads .../bank/query only when juHeServerUrl itself ends
     * with one.
     */
    public static String bankQueryUrl = getNetAddress().juHeServerUrl + "bank/query";
    public static String bankInfoUrl = getNetAddress().juHeServerUrl + "bank/info";
    public static String regionUrl = getNetAddress().juHeServerUrl + "bank/region";
    public static String helpUrl = getH5HostUrl() + "/pages/help/index";
    public static String eTechServiceUrl = getH5HostUrl() + "/pages/agreement/etech-service";
    public static String couponAgreementUrl = getH5HostUrl() + "/pages/agreement/coupon";
    public static String WX_COUPON_URL = getH5HostUrl() + "/pages/coupon/wx-coupon";
    public static String YSD_URL = getNetAddress().appEnvUrl + "ysd/";

    // Keys of the outside services; the real ones are not part of this tree
    public static String juheAppKey = getNetAddress().juheKey;
    public static final String YSD_CHANNEL = "YOUR_YSD_CHANNEL";
    public static final String YSD_SIGN_KEY = "YOUR_YSD_SIGN_KEY";
    public static final String rsaPublicKey = "YOUR_RSA_PUBLIC_KEY";

    public static String getH5HostUrl() {
        return getNetAddress().h5HostUrl;
    }

    public static String getMiniAppUrl() {
        return getNetAddress().h5ServerUrl + "/qr/";
    }

    /**
     * serialNo goes into the path unencoded; a null one becomes the text null, as string
     * concatenation does.
     */
    public static String getReceiptUrl(String serialNo) {
        return getNetAddress().h5ServerUrl + "/receipt/" + serialNo;
    }

    public static String getActivityDrawUrl(String merchantNo) {
        return getH5HostUrl() + "/pages/activity/draw?merchantNo=" + merchantNo;
    }

    public static String getMemberUrl(String merchantNo) {
        return getH5HostUrl() + "/pages/member/index?merchantNo=" + merchantNo;
    }

    public static String getHelpUrl() {
        return helpUrl;
    }

    /** The app's code in help links. */
    public static String getAppCode() {
        return "housekeeper";
    }

    public static String buildCouponUrl(String cardId) {
        return WX_COUPON_URL + "?card_id=" + cardId;
    }

    /**
     * The id becomes the last path segment, e.g. 12 gives h5ServerUrl + /coupon/12.
     */
    public static String buildCouponQrContent(int couponId) {
        return getNetAddress().h5ServerUrl + "/coupon/" + couponId;
    }

    /** The goods category that lists the recommended goods of all categories. */
    public static boolean isRecommendProduct(String categoryName) {
        // Exact, case-sensitive match; a null name gives false, because equals is called on the
        // literal.
        return "推荐".equals(categoryName);
    }

    // Member card styles, in the order of the card form's swatches; one index selects the same
    // style in every array. cardImageUrls are the card backgrounds (the card form sends them as
    // background_pic_url) and cardImageUrlsB the logos (the form and the card list show them in
    // the logo view, the form sends them as logo_url)
    public static final String[] cardColorNames = {"yellow", "blue_deep", "orange", "black", "blue_baby"};
    public static final int[] cardImageResIds = {R.drawable.card_bg_yellow, R.drawable.card_bg_blue_deep,
            R.drawable.card_bg_orange, R.drawable.card_bg_black, R.drawable.card_bg_blue_baby};
    /**
     * cardColorNames must stay declared above these lines: static fields initialize in text order,
     * and cardUrls would otherwise meet a null array.
     */
    public static String[] cardImageUrls = cardUrls("bg");
    public static String[] cardImageUrlsB = cardUrls("logo");

    private static String[] cardUrls(String kind) {
        String[] urls = new String[cardColorNames.length];
        for (int i = 0; i < urls.length; i++) {
            // Index 1 with kind logo gives bannerServerUrl + card/logo_blue_deep.png;
            // bannerServerUrl must end with its own slash.
            urls[i] = getNetAddress().bannerServerUrl + "card/" + kind + "_" + cardColorNames[i] + ".png";
        }
        return urls;
    }

    /** The index of a card color name; an unknown name gets the first style. */
    public static int getCardColorIndex(String color) {
        // A null or unknown color falls through to 0, e.g. orange gives 2 and purple gives 0.
        for (int i = 0; i < cardColorNames.length; i++) {
            if (cardColorNames[i].equals(color)) {
                return i;
            }
        }
        return 0;
    }
}
