/*
 * Downloads the PDF named by the intent's url, then renders every page into a bitmap as wide as
 * the screen. Each page is added as an ImageView to a vertical layout. The download is bound to
 * the activity's lifecycle, and both outcomes switch to the main thread before touching views. Any
 * failure, in the download or in rendering, hides the progress bar and shows the same toast.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.io.File;
import java.io.IOException;

import cn.taldalix.xdroidmvp.net.DownloadObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows the PDF at the extra "url" (a signed contract) under the title of the extra "name": the
 * file is downloaded into the cache and its pages are drawn with Android's PdfRenderer.
 */
public class PdfReaderActivity extends BaseActivity {

    TextView titleView;
    ProgressBar progressBar;
    LinearLayout pagesLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf_reader;
    }

    @Override
    public void bindUI(View rootView) {
        titleView = findViewById(R.id.tv_title);
        progressBar = findViewById(R.id.progressBar);
        pagesLayout = findViewById(R.id.ll_pages);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initView() {
        // Every open targets the same cache file, reader.pdf.
        titleView.setText(getIntent().getStringExtra("name"));
        // The file is written on the io thread; the pages are drawn on the main thread.
        RetrofitClient.getApiService().downloadStream(getIntent().getStringExtra("url"))
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new DownloadObserver(new File(getCacheDir(), "reader.pdf")) {
                    @Override
                    public void onFail(String message) {
                        runOnUiThread(PdfReaderActivity.this::showFailure);
                    }

                    @Override
                    public void onSuccess(File file) {
                        runOnUiThread(() -> showPages(file));
                    }
                });
    }

    private void showFailure() {
        progressBar.setVisibility(View.GONE);
        ToastHelper.showShort("文件加载失败");
    }

    @Override
    protected void initListener() {
    }

    private void showPages(File file) {
        progressBar.setVisibility(View.GONE);
        // Each page is drawn at the full screen width in pixels, and its height keeps the page's
        // aspect ratio.
        int width = getResources().getDisplayMetrics().widthPixels;
        // try-with-resources closes the renderer even when a page fails. The renderer owns the
        // file descriptor and closes it too.
        try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next one opens.
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // Integer math that multiplies before dividing. A 612x792 page on a
                    // 1080-pixel-wide screen gives 1080*792/612 = 1397 pixels of height.
                    Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                    // The bitmap is filled white first, so areas the page leaves transparent show
                    // as white paper.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView pageView = new ImageView(this);
                    pageView.setAdjustViewBounds(true);
                    pageView.setImageBitmap(bitmap);
                    pagesLayout.addView(pageView);
                }
            }
        } catch (IOException e) {
            // Rendering errors end the same way as download errors. Pages already added stay on
            // screen.
            showFailure();
        }
    }
}
