/*
 * Wraps runtime permission requests for camera, video, album, storage and location in RxJava
 * Observables, next to synchronous has*Permission checks. Each request* method picks a permission
 * array by SDK level and builds title and message text around the app name. It then hands these to
 * requestWithDialog. That method emits true at once when every permission is already granted.
 * Otherwise, on subscription, it shows an explanatory MessageDialog and asks the system only if
 * the user presses the positive button.
 */
package cn.taldalix.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * 封装权限申请库
 */
public class PermissionRequester {

    /**
     * 申请相机权限
     *
     * @param activity 当前页面
     * @return 无权限时先弹窗提示再申请权限，已有权限直接返回 true
     */
    public static Observable<Boolean> requestCameraPermission(@NonNull final Activity activity) {
        // A single permission with no SDK branching, so camera requests look the same on all
        // versions.
        String[] permission = {Manifest.permission.CAMERA};
        String appName = AppUtils.getAppName();
        String title = appName + "\u5c06\u4f7f\u7528\u201c\u6444\u50cf\u5934\u201d";
        String message = "\u4e3a\u4e86\u6b63\u5e38\u4f7f\u7528\u626b\u7801\u3001\u62cd\u6444\u56fe\u7247\u7b49\u670d\u52a1,\u8bf7\u5141\u8bb8" + appName + "\u4f7f\u7528\u6444\u50cf\u5934\u3002\u60a8\u53ef\u4ee5\u901a\u8fc7\u7cfb\u7edf\u201c\u8bbe\u7f6e\u201d\u8fdb\u884c\u6743\u9650\u7684\u7ba1\u7406";
        return requestWithDialog(activity, title, message, permission);
    }

    /**
     * 申请拍摄视频所需的权限
     *
     * @param activity 当前页面
     * @return 无权限时先弹窗提示再申请权限，已有权限直接返回 true
     */
    public static Observable<Boolean> requestVideoPermission(@NonNull final Activity activity) {
        String[] permission;
        // From TIRAMISU on only READ_MEDIA_VIDEO is requested; older versions ask for both
        // external storage permissions instead. CAMERA is not part of this array.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = new String[]{Manifest.permission.READ_MEDIA_VIDEO};
        } else {
            permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        String appName = AppUtils.getAppName();
        String title = appName + "\u5c06\u4f7f\u7528\u201c\u6444\u50cf\u5934\u201d";
        String message = "\u4e3a\u4e86\u6b63\u5e38\u4f7f\u7528\u62cd\u6444\u89c6\u9891\u7b49\u670d\u52a1,\u8bf7\u5141\u8bb8" + appName + "\u4f7f\u7528\u6444\u50cf\u5934\u3002\u60a8\u53ef\u4ee5\u901a\u8fc7\u7cfb\u7edf\u201c\u8bbe\u7f6e\u201d\u8fdb\u884c\u6743\u9650\u7684\u7ba1\u7406";
        return requestWithDialog(activity, title, message, permission);
    }

    /**
     * 申请媒体资源权限
     *
     * @param activity 当前页面
     * @return 无权限时先弹窗提示再申请权限，已有权限直接返回 true
     */
    public static Observable<Boolean> requestAlbumPermission(@NonNull final Activity activity) {
        String[] permission;
        // TIRAMISU and later need both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO; the Q branch and
        // the branch below it request the same external storage pair.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        String appName = AppUtils.getAppName();
        String title = appName + "\u5c06\u4f7f\u7528\u201c\u76f8\u518c\u201d";
        String message = "\u4e3a\u4e86\u6b63\u5e38\u4f7f\u7528\u9009\u62e9\u56fe\u7247\u7b49\u670d\u52a1,\u8bf7\u5141\u8bb8" + appName + "\u4f7f\u7528\u8bbf\u95ee\u56fe\u7247\u4fe1\u606f\u3002\u60a8\u53ef\u4ee5\u901a\u8fc7\u7cfb\u7edf\u201c\u8bbe\u7f6e\u201d\u8fdb\u884c\u6743\u9650\u7684\u7ba1\u7406";
        return requestWithDialog(activity, title, message, permission);
    }

    /**
     * 申请读写文件卡权限
     *
     * @param activity 当前页面
     * @return 无权限时先弹窗提示再申请权限，已有权限直接返回 true
     */
    public static Observable<Boolean> requestStoragePermission(@NonNull final Activity activity) {
        String[] permission;
        // On TIRAMISU and later, storage maps to READ_MEDIA_IMAGES only, the same set
        // hasStoragePermission checks, so the check and the request agree at each SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        String appName = AppUtils.getAppName();
        String title = appName + "\u5c06\u4f7f\u7528\u201c\u5b58\u50a8\u6743\u9650\u201d";
        String message = "\u4e3a\u4e86\u6b63\u5e38\u4f7f\u7528\u6587\u4ef6\u64cd\u4f5c\u7b49\u670d\u52a1,\u8bf7\u5141\u8bb8" + appName + "\u4f7f\u7528\u5b58\u50a8\u6743\u9650\u3002\u60a8\u53ef\u4ee5\u901a\u8fc7\u7cfb\u7edf\u201c\u8bbe\u7f6e\u201d\u8fdb\u884c\u6743\u9650\u7684\u7ba1\u7406";
        return requestWithDialog(activity, title, message, permission);
    }

    /**
     * 申请定位权限
     *
     * @param activity 当前页面
     * @return 无权限时先弹窗提示再申请权限，已有权限直接返回 true
     */
    public static Observable<Boolean> requestLocationPermission(@NonNull final Activity activity) {
        // Both location levels go in one array, so the dialog appears if either one is missing.
        String[] permission = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
        };
        String appName = AppUtils.getAppName();
        String title = appName + "\u5c06\u4f7f\u7528\u201c\u5730\u7406\u4f4d\u7f6e\u201d";
        String message = "\u4e3a\u4e86\u6b63\u5e38\u4f7f\u7528\u4f4d\u7f6e\u4fe1\u606f\u670d\u52a1,\u8bf7\u5141\u8bb8" + appName + "\u4f7f\u7528\u5730\u7406\u4f4d\u7f6e\u3002\u60a8\u53ef\u4ee5\u901a\u8fc7\u7cfb\u7edf\u201c\u8bbe\u7f6e\u201d\u8fdb\u884c\u6743\u9650\u7684\u7ba1\u7406";
        return requestWithDialog(activity, title, message, permission);
    }

    /**
     * 是否有定位权限
     */
    public static boolean hasLocationPermission(Activity activity) {
        // True only when both coarse and fine location are granted; with coarse granted and fine
        // denied this returns false.
        String[] permission = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
        };
        for (String s : permission) {
            if (ContextCompat.checkSelfPermission(activity, s) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否有摄像头权限
     */
    public static boolean hasCameraPermission(Activity activity) {
        String[] permission = {Manifest.permission.CAMERA};
        for (String s : permission) {
            if (ContextCompat.checkSelfPermission(activity, s) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否有存储卡权限
     */
    public static boolean hasStoragePermission(Activity activity) {
        String[] permission;
        // Uses the same per-SDK arrays as requestStoragePermission, so true here means that
        // request would emit true without showing a dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        for (String s : permission) {
            if (ContextCompat.checkSelfPermission(activity, s) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The activity must be an AppCompatActivity. The cast happens only when the returned
     * Observable is subscribed, so a wrong type throws ClassCastException then, not at call time.
     * Nothing is shown until subscription, and each new subscription shows its own dialog.
     */
    private static Observable<Boolean> requestWithDialog(@NonNull final Activity activity, final String title, final String message, final String[] permission) {
        // The same RxPermissions instance does the grant check here and the later system request,
        // because the flatMap closure captures it.
        final RxPermissions rxPermissions = new RxPermissions(activity);
        // Returns on the first ungranted entry. With coarse granted and fine denied, the dialog
        // path is taken and the whole array, including the granted entry, is requested again.
        for (String s : permission) {
            if (!rxPermissions.isGranted(s)) {
                return Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                        // The title and message come from the caller, while the two button labels
                        // are fixed literals.
                        MessageDialog.show((AppCompatActivity) activity, title, message, "\u8bbe\u7f6e", "\u53d6\u6d88")
                                .setOkButton(new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v) {
                                        // Emits true, which flatMap turns into the system
                                        // permission request.
                                        emitter.onNext(true);
                                        return false;
                                    }
                                })
                                .setCancelButton(new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v) {
                                        // Dismisses the dialog explicitly and emits false, so the
                                        // subscriber learns of the refusal without any system
                                        // prompt.
                                        baseDialog.doDismiss();
                                        emitter.onNext(false);
                                        return false;
                                    }
                                });
                    }
                }).flatMap(new Function<Boolean, ObservableSource<? extends Boolean>>() {
                    @Override
                    public ObservableSource<? extends Boolean> apply(Boolean aBoolean) throws Exception {
                        // rxPermissions.request asks for every entry in the array and emits one
                        // combined result, true only when all are granted.
                        if (aBoolean) {
                            return rxPermissions.request(permission);
                        }
                        // A declined dialog still yields exactly one value, false, so subscribers
                        // get one result per button press.
                        return Observable.create(new ObservableOnSubscribe<Boolean>() {
                            @Override
                            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                                emitter.onNext(false);
                            }
                        });
                    }
                });
            }
        }
        // Every permission already granted: emits true directly with no dialog. As on the other
        // paths, a value is emitted without onComplete.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(true);
            }
        });
    }
}
