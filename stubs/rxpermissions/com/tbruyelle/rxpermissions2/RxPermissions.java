// Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (RxPermissions 0.9.x): answers a request from
// Android's own permission state (checkSelfPermission) and asks Android, through RxPermissionsFragment,
// for what isn't granted yet.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Activity activity;
    private boolean logging;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    /** Emits once: true if every permission is granted, at once when they are, else once Android answers. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                return Observable.just(true);
            }
            RxPermissionsFragment fragment = fragment();
            return Observable.create(emitter -> fragment.ask(missing.toArray(new String[0]), emitter));
        });
    }

    public boolean isGranted(String permission) {
        boolean granted = activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        if (logging) {
            Log.d(TAG, permission + (granted ? " granted" : " denied"));
        }
        return granted;
    }

    /** The activity's headless fragment that asks Android, added the first time it is needed. */
    private RxPermissionsFragment fragment() {
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }
}
