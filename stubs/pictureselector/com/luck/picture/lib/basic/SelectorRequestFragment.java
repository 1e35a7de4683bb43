// Part of the PictureSelector v3 stand-in (no counterpart in the library): a headless fragment that asks
// the system picker or camera for media, runs the crop and compress engines on the result, and reports it.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

public class SelectorRequestFragment extends Fragment {

    static final String TAG = "PictureSelectorRequest";
    private static final int REQUEST_PICK = 0x5e1;
    private static final int REQUEST_CAMERA = 0x5e2;
    private static final int REQUEST_CROP = 0x5e3;

    SelectorRequest request;
    OnResultCallbackListener<LocalMedia> listener;
    private File cameraFile;
    private Uri cameraUri;
    private final ArrayList<LocalMedia> result = new ArrayList<>();
    private int pending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (request == null) {
            // recreated without its request (the process was restarted): nothing to answer
            finish();
            return;
        }
        try {
            if (request.camera) {
                startActivityForResult(cameraIntent(), REQUEST_CAMERA);
            } else {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                        .addCategory(Intent.CATEGORY_OPENABLE)
                        .setType(SelectMimeType.toMimePattern(request.mimeType))
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, request.selectionMode == SelectModeConfig.MULTIPLE);
                startActivityForResult(pick, REQUEST_PICK);
            }
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            cancel();
        }
    }

    /** The capture goes to a new file in the output dir, handed to the camera through the app's file provider. */
    private Intent cameraIntent() {
        Context context = requireContext();
        boolean video = request.mimeType == SelectMimeType.ofVideo();
        File dir = request.outputCameraDir != null ? new File(request.outputCameraDir) : context.getCacheDir();
        dir.mkdirs();
        cameraFile = new File(dir, (video ? "VID_" : "IMG_") + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
        cameraUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", cameraFile);
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (video && request.recordVideoMaxSecond > 0) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, request.recordVideoMaxSecond);
        }
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            cancel();
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            result.add(new LocalMedia(isImage() ? cameraUri.toString() : cameraFile.getAbsolutePath(), cameraFile.getAbsolutePath(), cameraFile.getName(), true));
            crop();
        } else if (requestCode == REQUEST_PICK && data != null) {
            for (Uri uri : pickedUris(data)) {
                result.add(new LocalMedia(uri.toString(), "file".equals(uri.getScheme()) ? uri.getPath() : null,
                        displayName(uri), false));
            }
            if (result.isEmpty()) {
                cancel();
            } else {
                crop();
            }
        } else if (requestCode == REQUEST_CROP) {
            Uri output = data == null ? null : com.yalantis.ucrop.UCrop.getOutput(data);
            if (output == null) {
                cancel();
                return;
            }
            result.get(0).setCutPath(output.getPath());
            compress();
        }
    }

    private static ArrayList<Uri> pickedUris(Intent data) {
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private String displayName(Uri uri) {
        try (Cursor cursor = requireContext().getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // a provider without a display name: fall back to the last path segment
        }
        return uri.getLastPathSegment();
    }

    private boolean isImage() {
        return request.mimeType != SelectMimeType.ofVideo();
    }

    /** A single image is cropped when a crop engine is set; the engine answers with REQUEST_CROP. */
    private void crop() {
        // Only a single image is cropped here. With several picked images, or with video, the crop
        // engine is never called and the flow goes straight to compress(). PictureSelector v3 can
        // crop several images through the dataSource list.
        if (request.cropEngine == null || !isImage() || result.size() != 1) {
            compress();
            return;
        }
        LocalMedia media = result.get(0);
        Uri source = Uri.parse(media.getPath());
        Uri destination = Uri.fromFile(new File(requireContext().getCacheDir(), "CROP_" + System.currentTimeMillis() + ".jpg"));
        ArrayList<String> dataSource = new ArrayList<>();
        dataSource.add(media.getPath());
        request.cropEngine.onStartCrop(this, source, destination, dataSource, REQUEST_CROP);
    }

    /** Images go through the compress engine when one is set; each answer fills in its compress path. */
    private void compress() {
        if (request.compressEngine == null || !isImage()) {
            deliver();
            return;
        }
        ArrayList<Uri> sources = new ArrayList<>();
        for (LocalMedia media : result) {
            String path = media.getCutPath() != null ? media.getCutPath() : media.getPath();
            sources.add(media.getCutPath() != null ? Uri.fromFile(new File(path)) : Uri.parse(path));
        }
        pending = sources.size();
        request.compressEngine.onStartCompress(requireContext(), sources, (srcPath, resultPath) -> {
            for (int i = 0; i < sources.size(); i++) {
                if (sources.get(i).toString().equals(srcPath)) {
                    result.get(i).setCompressPath(resultPath);
                }
            }
            if (--pending == 0) {
                deliver();
            }
        });
    }

    private void deliver() {
        OnResultCallbackListener<LocalMedia> l = listener;
        finish();
        l.onResult(new ArrayList<>(result));
    }

    private void cancel() {
        OnResultCallbackListener<LocalMedia> l = listener;
        finish();
        if (l != null) {
            l.onCancel();
        }
    }

    private void finish() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
