/*
 * Builds the guide that walks the user through letting this app start automatically or keep
 * running in the background, as a BrandPermissionPage whose steps pair a screenshot file name with
 * a caption. getCurrentPage asks RomDetector which manufacturer the device has, calls the matching
 * private builder and caches the page in a static field. Each builder lists its steps in display
 * order, numbers its image names to match that order and leaves the description empty.
 */
package com.melvoria.housekeeper.ui.activity.permission;

import java.util.ArrayList;

public class PermissionPageFactory {

    /**
     * Cached page shared by every caller for the life of the process; stays null while no brand
     * check has matched.
     */
    private static BrandPermissionPage currentPage;

    private static BrandPermissionPage createSmartisanPage() {
        ArrayList<BrandPermissionPage.PermissionItem> data = new ArrayList<>();
        // Four steps: permission management, auto-start management, the app's own entry, then
        // allowing it to be started by the system.
        data.add(new BrandPermissionPage.PermissionItem("smartisan1.png", "权限管理"));
        data.add(new BrandPermissionPage.PermissionItem("smartisan2.png", "自启动权限管理"));
        data.add(new BrandPermissionPage.PermissionItem("smartisan3.png", "邮易付管家"));
        data.add(new BrandPermissionPage.PermissionItem("smartisan4.png", "允许被系统启动"));
        return new BrandPermissionPage("smartisan", "", data);
    }

    private static BrandPermissionPage createGooglePage() {
        ArrayList<BrandPermissionPage.PermissionItem> data = new ArrayList<>();
        // Two steps: battery settings, then allowing background activity.
        data.add(new BrandPermissionPage.PermissionItem("google1.png", "电池"));
        data.add(new BrandPermissionPage.PermissionItem("google2.png", "允许后台活动"));
        return new BrandPermissionPage("google", "", data);
    }

    private static BrandPermissionPage createHuaweiPage() {
        ArrayList<BrandPermissionPage.PermissionItem> data = new ArrayList<>();
        data.add(new BrandPermissionPage.PermissionItem("huawei1.png", "应用启动管理"));
        data.add(new BrandPermissionPage.PermissionItem("huawei2.png", "关闭邮易付管家开关"));
        // This caption holds a line break, so one screenshot carries two instructions: allow
        // auto-start and allow background activity.
        data.add(new BrandPermissionPage.PermissionItem("huawei3.png", "打开允许自启动\n打开允许后台活动"));
        return new BrandPermissionPage("huawei", "", data);
    }

    private static BrandPermissionPage createLetvPage() {
        ArrayList<BrandPermissionPage.PermissionItem> data = new ArrayList<>();
        data.add(new BrandPermissionPage.PermissionItem("letv1.png", "自启动"));
        data.add(new BrandPermissionPage.PermissionItem("letv2.png", "允许邮易付管家自启动"));
        return new BrandPermissionPage("letv", "", data);
    }

    private static BrandPermissionPage createMeizuPage() {
        ArrayList<BrandPermissionPage.PermissionItem> data = new ArrayList<>();
        data.add(new BrandPermissionPage.PermissionItem("meizu1.png", "权限隐私"));
        data.add(new BrandPermissionPage.PermissionItem("meizu2.png", "后台管理"));
        data.add(new BrandPermissionPage.PermissionItem("meizu3.png", "点击邮易付管家"));
        data.add(new BrandPermissionPage.PermissionItem("meizu4.png", "允许后台运行"));
        return new BrandPermissionPage("meizu", "", data);
    }

    private static BrandPermissionPage createOppoPage() {
        ArrayList<BrandPermissionPage.PermissionItem> data = new ArrayList<>();
        data.add(new BrandPermissionPage.PermissionItem("oppo1.png", "权限隐私"));
        data.add(new BrandPermissionPage.PermissionItem("oppo2.png", "自启动管理"));
        // Three steps: privacy permissions, auto-start management, then allowing the app to start
        // itself; another builder below repeats these captions with its own images.
        data.add(new BrandPermissionPage.PermissionItem("oppo3.png", "允许邮易付管家自启动"));
        return new BrandPermissionPage("oppo", "", data);
    }

    private static BrandPermissionPage createOnePlusPage() {
        ArrayList<BrandPermissionPage.PermissionItem> data = new ArrayList<>();
        data.add(new BrandPermissionPage.PermissionItem("oneplus1.png", "电池"));
        data.add(new BrandPermissionPage.PermissionItem("oneplus2.png", "允许后台运行"));
        return new BrandPermissionPage("oneplus", "", data);
    }

    public static BrandPermissionPage getCurrentPage() {
        // Detection runs only while nothing is cached, so the first successful match is reused on
        // every later call.
        if (currentPage == null) {
            // Each check compares the same Build.BRAND value against different strings, so at most
            // one can be true and the order of this chain does not change the result.
            if (RomDetector.isHuawei()) {
                currentPage = createHuaweiPage();
            } else if (RomDetector.isXiaomi()) {
                currentPage = createXiaomiPage();
            } else if (RomDetector.isOppo()) {
                currentPage = createOppoPage();
            } else if (RomDetector.isVivo()) {
                currentPage = createVivoPage();
            } else if (RomDetector.isMeizu()) {
                currentPage = createMeizuPage();
            } else if (RomDetector.isOnePlus()) {
                currentPage = createOnePlusPage();
            } else if (RomDetector.isSamsung()) {
                currentPage = createSamsungPage();
            } else if (RomDetector.isLetv()) {
                currentPage = createLetvPage();
            } else if (RomDetector.isGoogle()) {
                currentPage = createGooglePage();
            } else if (RomDetector.isSmartisan()) {
                currentPage = createSmartisanPage();
            }
        }
        // Returns null when no check matched; the next call then runs detection again.
        return currentPage;
    }

    private static BrandPermissionPage createSamsungPage() {
        ArrayList<BrandPermissionPage.PermissionItem> data = new ArrayList<>();
        // Five steps in two parts: turning on the app's switch under auto-run apps, then adding it
        // to the unmonitored apps under battery management.
        data.add(new BrandPermissionPage.PermissionItem("samsung1.png", "自动运行应用程序"));
        data.add(new BrandPermissionPage.PermissionItem("samsung2.png", "打开邮易付管家开关"));
        data.add(new BrandPermissionPage.PermissionItem("samsung3.png", "电池管理"));
        data.add(new BrandPermissionPage.PermissionItem("samsung4.png", "未监视的应用程序"));
        data.add(new BrandPermissionPage.PermissionItem("samsung5.png", "添加邮易付管家"));
        return new BrandPermissionPage("samsung", "", data);
    }

    private static BrandPermissionPage createVivoPage() {
        ArrayList<BrandPermissionPage.PermissionItem> data = new ArrayList<>();
        data.add(new BrandPermissionPage.PermissionItem("vivo1.png", "权限隐私"));
        data.add(new BrandPermissionPage.PermissionItem("vivo2.png", "自启动管理"));
        data.add(new BrandPermissionPage.PermissionItem("vivo3.png", "允许邮易付管家自启动"));
        return new BrandPermissionPage("vivo", "", data);
    }

    private static BrandPermissionPage createXiaomiPage() {
        ArrayList<BrandPermissionPage.PermissionItem> data = new ArrayList<>();
        // Three steps: authorization management, auto-start management, then allowing the app to
        // start itself.
        data.add(new BrandPermissionPage.PermissionItem("xiaomi1.png", "授权管理"));
        data.add(new BrandPermissionPage.PermissionItem("xiaomi2.png", "自启动管理"));
        data.add(new BrandPermissionPage.PermissionItem("xiaomi3.png", "允许邮易付管家自启动"));
        return new BrandPermissionPage("xiaomi", "", data);
    }

}
