/*
 * Receives a Throwable in an intent and writes a crash report to a new text file in the app cache
 * directory. It then uploads that file to OSS and deletes the local copy once the upload succeeds.
 * The report is a header with the crash time, device, OS and app version, followed by the stack
 * traces. Work runs on the IntentService worker thread, one intent at a time, so crash reports
 * never write in parallel.
 */
package com.melvoria.housekeeper.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;

import cn.taldalix.utils.CacheFileUtils;
import cn.taldalix.utils.aloss.OssLogUploader;
import cn.taldalix.utils.aloss.UploadCallback;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.melvoria.housekeeper.utils.AppUtils2;
import com.melvoria.housekeeper.utils.AppInfoUtils;
import com.melvoria.housekeeper.utils.DateUtils;


import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.UUID;

import org.json.JSONException;

public class LogIntentService extends IntentService {

    public LogIntentService() {
        super("LogIntentService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // The crash must arrive as a Serializable extra named throwable; an intent without it
        // gives null, and nothing is written.
        Throwable throwable = (Throwable) intent.getSerializableExtra("throwable");
        if (throwable != null) {
            try {
                //保存错误日志到本地
                saveCrashLog(throwable);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void saveCrashLog(Throwable throwable) throws JSONException {
        StringBuilder sb = new StringBuilder();
        sb.append("************* Log Head ****************")
                .append("\nTime Of Crash      : " + DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"))
                .append("\nDevice Manufacturer: " + Build.MANUFACTURER)
                .append("\nDevice Model       : " + Build.MODEL)
                .append("\nAndroid Version    : " + Build.VERSION.RELEASE)
                .append("\nAndroid SDK        : " + Build.VERSION.SDK_INT)
                .append("\nApp VersionName    : " + AppInfoUtils.getVersionName(getApplicationContext()))
                .append("\nApp VersionCode    : " + AppUtils2.getVersionCode(getApplicationContext()))
                .append("\n************* Log Head ****************\n\n");
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        // printStackTrace already includes the Caused by chain, and the loop prints each cause
        // again on its own. For A caused by B caused by C, B's trace appears twice and C's three
        // times.
        throwable.printStackTrace(printWriter);
        for (Throwable cause = throwable.getCause(); cause != null; cause = cause.getCause()) {
            cause.printStackTrace(printWriter);
        }
        printWriter.flush();
        sb.append(stringWriter.toString());
        File cacheFile = CacheFileUtils.getCacheDirectory(getApplicationContext());
        // A random UUID name gives each crash its own file, so reports do not overwrite one
        // another.
        final File file = new File(cacheFile, UUID.randomUUID() + ".txt");
        // The file must exist before the write, because appendToFile returns without writing when
        // it is absent.
        FileUtils.createOrExistsFile(file);
        appendToFile(file, sb.toString());
        //上传oss文件
        final OssLogUploader ossLogUploader = new OssLogUploader();
        // Success deletes the local file. On failure nothing happens, and the report stays in the
        // cache directory.
        ossLogUploader.init(getApplicationContext(), new UploadCallback() {
            @Override
            public void onUploadSuccess(String s) {
                FileUtils.delete(file);
                LogUtils.d("上传成功，已删除缓存文件");
            }

            @Override
            public void onUploadFailure() {

            }
        });
        // The comma in the pattern separates the date part from the time part, giving the remote
        // folder name and the file-name prefix.
        String[] date = DateUtils.formatDate(new Date(), "yyyy-MM-dd,HHmmSS").split(",");
        // The remote key takes the form Android/WPGJ/<date>/<time>-<uuid>.txt. Its UUID is drawn
        // separately from the local file name.
        ossLogUploader.uploadLog(String.format("Android/WPGJ/%s/%s-%s.txt", date[0], date[1], UUID.randomUUID()), file.getAbsolutePath());
    }

    /**
     * 将字符串写入到文本文件中
     */
    public static void appendToFile(File file, String strContent) {
        // The file is not created here. Callers must create it first, and a missing file is only
        // logged.
        if (!FileUtils.isFileExists(file)) {
            LogUtils.e("file null");
            return;
        }
        BufferedWriter bw = null;
        try {
            // 打开一个写文件器，构造函数中的第二个参数true表示以追加形式写文件
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
            bw.write(strContent);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // bw stays null if opening the stream threw, so close is guarded.
                if (bw != null) {
                    bw.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
