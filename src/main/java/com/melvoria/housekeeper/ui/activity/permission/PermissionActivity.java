/*
 * Walks the user through the background permissions the app needs, using step pictures, a
 * battery-optimization whitelist button and vendor-specific settings shortcuts. initView builds
 * the step strip and status rows, then requests the battery exemption. On API 23+ that request
 * also chains into openRomAutoStartSettings, which picks a vendor settings screen from RomDetector
 * checks. Each vendor opener tries one or more explicit components or launcher packages in turn
 * and shows a short toast when none can be started. Request code 1002 links the system battery
 * dialog to onActivityResult, which redraws the battery row.
 */
package com.melvoria.housekeeper.ui.activity.permission;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.utils.DeviceUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.List;

public class PermissionActivity extends BaseActivity {

    /**
     * Container of the step-picture strip; showPermissionCourse hides it and shows hintText
     * instead when the current page has no items.
     */
    LinearLayout courseLayout;
    /**
     * Looked up from the same id as batteryClickView, so the click listener and the status label
     * are one view.
     */
    TextView batteryText;
    TextView hintText;
    LinearLayout courseStepLayout;
    LinearLayout batteryLayout;
    HorizontalScrollView courseStepScrollView;
    LinearLayout miuiLayout;
    LinearLayout vivoLayout;
    private View batteryClickView;
    private View miuiText;
    private View vivoText;
    private View backgroundText;

    /**
     * Only the dialog's OK button launches settings, trying three component names in order and
     * moving on to the next one when the previous start throws.
     */
    private void showHuaweiStartupDialog() {
        MessageDialog builder = MessageDialog.show(
                this,
                "非常重要！",
                "请关闭自动管理，必须改成「手动管理」，允许自启动和后台活动，否则无法正常语音播报！",
                "去设置",
                "取消"
        );
        builder.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                try {
                    launchComponent("com.huawei.systemmanager", ".appcontrol.activity.StartupAppControlActivity");
                } catch (Exception e) {
                    try {
                        launchComponent("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                    } catch (Exception e2) {
                        try {
                            launchComponent("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity");
                        } catch (ActivityNotFoundException e1) {
                            ToastHelper.showShort("暂不支持您的手机快速跳转");
                            e1.printStackTrace();
                        }
                    }
                }
                return false;
            }
        });
    }


    /**
     * Request code 1003 has no branch in onActivityResult, so returning from the app-details page
     * leaves the screen as it was.
     */
    private void openAppDetailsSettings() {
        //应用信息详情页
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, 1003);

    }

    private void openLetvAutoBoot() {
        try {
            launchComponent("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity");
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastHelper.showShort("暂不支持您的手机快速跳转");
        }
    }

    /**
     * Does nothing when DeviceUtils already reports the exemption, or below API 23, the level
     * where the battery-optimization request action exists.
     */
    void requestIgnoreBattery() {
        if (DeviceUtils.isIgnoringBatteryOptimizations(this)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                // Code 1002 makes onActivityResult refresh the battery row when the user returns
                // from the system dialog.
                startActivityForResult(intent, 1002);
            } catch (Exception e) {
                ToastHelper.showShort("暂不支持您的手机快速跳转");
                e.printStackTrace();
            }
            // Runs right after the system request is started, whether or not that start succeeded,
            // so one tap opens both the battery dialog and the vendor auto-start screen or dialog.
            openRomAutoStartSettings();
        }

    }

    /**
     * The first matching RomDetector check wins, so branch order matters for a device matching
     * more than one. The outer catch turns any exception a branch lets through into a toast.
     */
    void openRomAutoStartSettings() {
        try {
            if (RomDetector.isHuawei()) {
                showHuaweiStartupDialog();
            } else if (RomDetector.isXiaomi()) {
                showMiuiAutoStartDialog();
            } else if (RomDetector.isOppo()) {
                openColorOsSettings();
            } else if (RomDetector.isVivo()) {
                openIqooSettings();
            } else if (RomDetector.isMeizu()) {
                openMeizuSettings();
            } else if (RomDetector.isOnePlus()) {
                openAppDetailsSettings();
            } else if (RomDetector.isSamsung()) {
                openSamsungSettings();
            } else if (RomDetector.isLetv()) {
                openLetvAutoBoot();
            } else if (RomDetector.isGoogle()) {
                openAppDetailsSettings();
            } else if (RomDetector.isSmartisan()) {
                openSmartisanSettings();
            } else {
                ToastHelper.showShort("暂不支持您的手机快速跳转");
            }
        } catch (Exception e) {
            ToastHelper.showShort("暂不支持您的手机快速跳转");
            e.printStackTrace();
        }
    }

    /**
     * Uses the same condition under which showMiuiEntry reveals its row, so the shortcut acts only
     * where its entry is shown.
     */
    void openMiuiHiddenApps() {
        if (!RomDetector.isMiui() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"));
            intent.putExtra("package_name", "com.melvoria.housekeeper.yyf");
            intent.putExtra("package_label", getString(R.string.app_name));
            startActivity(intent);
        } catch (Exception e) {
            ToastHelper.showShort("无法跳转设置");
            e.printStackTrace();
        }
    }


    /**
     * Tries the vendor power-usage component first and, if that throws, the launcher entry of a
     * security package. The toast appears only when both attempts fail.
     */
    void openVivoBackground() {
        if (!RomDetector.isVivo()) return;

        try {
            launchComponent("com.vivo.abe", "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity");
        } catch (Exception e) {
            try {
                // 退回到 i管家
                launchPackage("com.iqoo.secure");
            } catch (Exception ex) {
                ToastHelper.showShort("暂不支持您的手机快速跳转");
                ex.printStackTrace();
                ToastHelper.showShort("暂不支持您的手机快速跳转");
            }
        }
    }


    /**
     * Tries four launcher packages in order. The first three catch any exception, so a missing
     * package moves on to the next one, and only the last reports failure.
     */
    private void openColorOsSettings() {
        try {
            launchPackage("com.coloros.phonemanager");
        } catch (Exception e) {
            try {
                launchPackage("com.oppo.safe");
            } catch (Exception e2) {
                try {
                    launchPackage("com.coloros.oppoguardelf");
                } catch (Exception e3) {
                    try {
                        launchPackage("com.coloros.safecenter");
                    } catch (ActivityNotFoundException e4) {
                        e4.printStackTrace();
                        ToastHelper.showShort("暂不支持您的手机快速跳转");
                    }
                }
            }
        }
    }

    /**
     * Two launcher packages are tried in order, and only the second one's failure is reported to
     * the user.
     */
    private void openSamsungSettings() {

        try {
            launchPackage("com.samsung.android.sm_cn");
        } catch (Exception e) {
            try {
                launchPackage("com.samsung.android.sm");
            } catch (ActivityNotFoundException e2) {
                e2.printStackTrace();
                ToastHelper.showShort("暂不支持您的手机快速跳转");
            }

        }

    }

    /**
     * Inflates one row per item of the current brand page, each row with a picture and a title,
     * and appends it to the strip.
     */
    private void showPermissionCourse() {
        BrandPermissionPage page = PermissionPageFactory.getCurrentPage();
        if (page != null && page.getItems().size() > 0) {
            List<BrandPermissionPage.PermissionItem> items = page.getItems();
            for (BrandPermissionPage.PermissionItem item : items) {
                View view = View.inflate(this, R.layout.layout_permission_item, null);
                // Strips the extension to get a resource name. For example, "step_1.png" splits
                // into "step_1" and "png", and "step_1" is then looked up as a mipmap.
                // getIdentifier returns 0 when no such resource exists.
                String[] split = item.getImage().split("\\.");
                String name = split[0];
                int drawableId = getResources().getIdentifier(name, "mipmap", getPackageName());
                ImageView imageView = view.findViewById(R.id.iv);
                imageView.setImageResource(drawableId);
                TextView textView = view.findViewById(R.id.tv);
                textView.setText(item.getTitle());
                courseStepLayout.addView(view);
            }
        } else {
            // A null page or an empty item list hides the whole strip and shows the hint text
            // instead.
            courseLayout.setVisibility(View.GONE);
            hintText.setVisibility(View.VISIBLE);
        }

        // After one second the strip scrolls to its right end so the last step is in view; this
        // also runs when the strip was hidden.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                courseStepScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        }, 1000);
    }

    private void showMiuiEntry() {
        if (!RomDetector.isMiui() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;
        miuiLayout.setVisibility(View.VISIBLE);
    }

    private void showVivoEntry() {
        if (!RomDetector.isVivo()) return;
        vivoLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Starts the package's launcher activity; getLaunchIntentForPackage returns null when the
     * package has no launcher entry.
     */
    private void launchPackage(String packageName) throws ActivityNotFoundException {
        startActivity(getPackageManager().getLaunchIntentForPackage(packageName));
    }

    private void openSmartisanSettings() {
        try {
            launchPackage("com.smartisanos.security");
        } catch (ActivityNotFoundException e) {
            ToastHelper.showShort("暂不支持您的手机快速跳转");
            e.printStackTrace();
        }
    }

    /**
     * The dialog's OK button opens the auto-start management screen by explicit component and
     * shows a toast if that start throws.
     */
    private void showMiuiAutoStartDialog() {
        MessageDialog messageDialog = MessageDialog.show(
                this,
                "非常重要！",
                "请「勾选邮易付管家」，允许邮易付管家自启动，否则无法正常播报语音！",
                "去设置", "取消");
        messageDialog.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                try {
                    launchComponent("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.showShort("暂不支持您的手机快速跳转");
                }
                return false;
            }
        });
    }

    private void openIqooSettings() {
        try {
            launchPackage("com.iqoo.secure");
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastHelper.showShort("暂不支持您的手机快速跳转");
        }
    }

    /**
     * Wires each visible entry to its action; the background row reuses the vendor dispatcher, so
     * tapping it behaves like the automatic path.
     */
    @Override
    public void bindUI(View rootView) {
        courseLayout = findViewById(R.id.ll_permission_course);
        batteryText = findViewById(R.id.tv_permission_battery);
        hintText = findViewById(R.id.tv_permission_hint);
        courseStepLayout = findViewById(R.id.ll_permission_course_step);
        batteryLayout = findViewById(R.id.ll_permission_battery);
        courseStepScrollView = findViewById(R.id.course_step_scroll_view);
        miuiLayout = findViewById(R.id.ll_permission_miui);
        vivoLayout = findViewById(R.id.ll_permission_vivo);
        batteryClickView = findViewById(R.id.tv_permission_battery);
        miuiText = findViewById(R.id.tv_permission_miui);
        vivoText = findViewById(R.id.tv_permission_vivo);
        backgroundText = findViewById(R.id.tv_permission_background);
        batteryClickView.setOnClickListener(v -> requestIgnoreBattery());
        miuiText.setOnClickListener(v -> openMiuiHiddenApps());
        vivoText.setOnClickListener(v -> openVivoBackground());
        backgroundText.setOnClickListener(v -> openRomAutoStartSettings());
    }

    /**
     * Shows the battery row on API 23+. If the package is already exempt, the button becomes a
     * static "已开启" label with no click ability or background. Nothing is reverted when the
     * exemption is absent.
     */
    private void refreshBatteryStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            batteryLayout.setVisibility(View.VISIBLE);
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // getSystemService may return null; the row then stays visible but unchanged.
            if (pm == null) return;
            boolean isIgnoring = pm.isIgnoringBatteryOptimizations(getPackageName());
            if (isIgnoring) {
                batteryText.setClickable(false);
                batteryText.setBackground(null);
                batteryText.setTextColor(getColor(R.color.black));
                batteryText.setText("已开启");
            }
        }
    }


    /**
     * Static UI is set up first, then the battery request.
     */
    @Override
    protected void initView() {
        showPermissionCourse();
        refreshBatteryStatus();
        showMiuiEntry();
        showVivoEntry();

        if (!DeviceUtils.isIgnoringBatteryOptimizations(this)) {
            requestIgnoreBattery(); // 先请求电池白名单
            // Returning here keeps the auto-start step from running twice, because
            // requestIgnoreBattery already opens it on API 23+. Below API 23 with no reported
            // exemption, neither step runs.
            return;
        }

        // 华为和小米直接打开自启动设置
        if (RomDetector.isHuawei()) {
            openRomAutoStartSettings();
        } else if (RomDetector.isXiaomi()) {
            openRomAutoStartSettings();
        }
    }

    @Override
    protected void initListener() {}

    @Override
    protected int getLayoutId() {
        return R.layout.activity_permission;
    }

    /**
     * Starts an explicit component. An absent activity makes startActivity throw
     * ActivityNotFoundException, and callers that catch Exception also cover other start failures
     * before trying their next candidate.
     */
    public void launchComponent(String packageName, String className) throws ActivityNotFoundException {
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName(packageName, className);
        intent.setComponent(componentName);
        startActivity(intent);
    }

    private void openMeizuSettings() {
        try {
            launchPackage("com.meizu.safe");
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastHelper.showShort("暂不支持您的手机快速跳转");
        }
    }

    /**
     * Only the battery request code is handled, so the row's label updates after the system dialog
     * closes, whatever its result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002) {
            refreshBatteryStatus();
        }
    }
}
