/*
 * Shows a progress dialog that, as soon as the dialog is created, downloads a file from the given
 * URL to the path supplied by AppUpdateHelper. The okdownload listener drives the progress bar,
 * calls onDownloadComplete when the download finishes and closes the dialog on error. Every way
 * out goes through dismiss, which also cancels the task.
 */
package com.melvoria.housekeeper.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.utils.AppUpdateHelper;

import java.io.File;

public class DownloadDialog extends Dialog {
    private DownloadTask downloadTask;
    private String url;
    private final Context context;
    private NumberProgressBar progressBar;
    private AppUpdateHelper callback;

    public DownloadDialog(Context _context, String _url, AppUpdateHelper cb) {
        super(_context);
        context = _context;
        url = _url;
        callback = cb;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_down_load_dialog);
        progressBar = findViewById(R.id.number_progress_bar);
        com.liulishuo.okdownload.core.Util.enableConsoleLog();
        String path = callback.getDownloadPath();
        File file = new File(path);
        // Ensures the target file exists before the task is built around it.
        FileUtils.createOrExistsFile(file);
        // Progress callbacks arrive at most every 30 ms, and setPassIfAlreadyCompleted(false)
        // makes the task download again even if the file was already fully fetched.
        downloadTask = new DownloadTask.Builder(url, file)
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(false)
                .build();
        downloadTask.enqueue(downloadListener);
    }

    private com.liulishuo.okdownload.DownloadListener downloadListener = new DownloadListener3() {
        @Override
        public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
            cn.taldalix.xdroidmvp.log.Logger2.d("currentOffset: " + currentOffset + "  totalLength:" + totalLength);
            // Takes the percentage from the ratio: for example, 512 of 2048 bytes gives 0.25 × 100
            // = 25. With totalLength 0 the float division gives NaN or infinity, which the int
            // cast turns into 0 or Integer.MAX_VALUE.
            progressBar.setProgress((int) ((currentOffset / (float) totalLength) * 100));
        }

        @Override
        protected void started(@NonNull DownloadTask task) {
            cn.taldalix.xdroidmvp.log.Logger2.d("started");
        }

        @Override
        protected void warn(@NonNull DownloadTask task) {

        }

        @Override
        protected void completed(@NonNull DownloadTask task) {
            cn.taldalix.xdroidmvp.log.Logger2.d("completed");
            progressBar.setProgress(100);
            onDownloadSuccess();
        }

        @Override
        protected void error(@NonNull DownloadTask task, @NonNull Exception e) {
            // The failure toast includes the exception message. dismiss() then also calls cancel()
            // on the task.
            ToastHelper.showShort("下载失败" + e.getMessage());
            dismiss();
        }

        @Override
        public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {

        }

        @Override
        public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

        }

        @Override
        protected void canceled(@NonNull DownloadTask task) {
            cn.taldalix.xdroidmvp.log.Logger2.d("canceled");
        }
    };

    /**
     * Notifies the helper before closing, so the callback runs while the dialog is still showing;
     * the cancel that follows lands on an already finished task.
     */
    private void onDownloadSuccess() {
        callback.onDownloadComplete();
        dismiss();
    }

    @Override
    public void dismiss() {
        // Every close path goes through here and calls cancel(). downloadTask is set in onCreate, so
        // that must have run first.
        super.dismiss();
        downloadTask.cancel();
    }
}
