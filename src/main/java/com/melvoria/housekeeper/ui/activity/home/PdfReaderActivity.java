package com.melvoria.housekeeper.ui.activity.home;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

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
        String name = getIntent().getStringExtra("name");
        titleView.setText(TextUtils.isEmpty(name) ? "" : name);
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            progressBar.setVisibility(View.GONE);
            ToastHelper.showShort("文件地址为空");
            return;
        }
        Observable.fromCallable(() -> download(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(this::showPages, e -> {
                    progressBar.setVisibility(View.GONE);
                    ToastHelper.showShort("文件加载失败");
                });
    }

    @Override
    protected void initListener() {
    }

    private File download(String url) throws IOException {
        File file = new File(getCacheDir(), "reader.pdf");
        Request request = new Request.Builder().url(url).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        }
        return file;
    }

    private void showPages(File file) throws IOException {
        progressBar.setVisibility(View.GONE);
        int width = getResources().getDisplayMetrics().widthPixels;
        try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView pageView = new ImageView(this);
                    pageView.setAdjustViewBounds(true);
                    pageView.setImageBitmap(bitmap);
                    pagesLayout.addView(pageView);
                }
            }
        }
    }
}
