/*
 * Caches the current process name and uses it to build per-process file names by appending the MD5
 * hex of that name. The cache is filled only by getProcessName, so withProcessSuffix leaves names
 * unchanged until that method has succeeded once; both methods lock on the class.
 */
package com.qq.e.comm.managers.plugin;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

final class PackageUtil {
    private static volatile String processName;

    public static synchronized String withProcessSuffix(String fileName) {
        String encodeProcessName;
        String oriProcessName = processName;
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(oriProcessName)) {
            return fileName;
        }
        // A "_" separator is added unless the process name already ends in one, e.g. file "cfg"
        // with process "app:remote" becomes "cfg_" followed by 32 hex characters.
        if (oriProcessName.endsWith("_")) {
            encodeProcessName = Md5Utils.stringMd5(oriProcessName);
        } else {
            encodeProcessName = "_" + Md5Utils.stringMd5(oriProcessName);
        }
        return fileName + encodeProcessName;
    }

    public static synchronized String getProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        // API 28 and later read the name directly; older releases fall through to the
        // running-process scan.
        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
            return processName;
        }

        // 低版本通过运行中的进程列表查找当前进程名
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
        if (procInfos != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = procInfos.iterator();
            while (iterator.hasNext()) {
                try {
                    ActivityManager.RunningAppProcessInfo appProcess = iterator.next();
                    if (appProcess.pid == pid) {
                        processName = appProcess.processName;
                        return processName;
                    }
                } catch (Exception ex) {
                }
            }
        }
        // Nothing is cached on failure, so the next call scans again.
        return null;
    }
}
