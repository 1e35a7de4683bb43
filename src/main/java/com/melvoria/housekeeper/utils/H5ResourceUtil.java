/*
 * Unpacks zip archives into folders under the app's internal files directory, from either the
 * APK's assets or any input stream. Both directory getters create their folder if it is absent
 * before returning it, so callers can write straight into the result. unzipAssets opens an asset
 * and hands the stream to unzip. unzip writes each entry beneath the destination only after
 * checking that the entry's resolved path stays inside it.
 */
package com.melvoria.housekeeper.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class H5ResourceUtil {
    private static final String TAG = "LocalH5Util";
    public static final String H5_DIR = "/h5res";
    public static final String H5_ZIP_DIR = "/h5zipres";
    public static final long VERSION = 20250003;

    /**
     * Builds <filesDir>/h5res, creates it if it is missing, and returns it as a File.
     */
    public static File getH5Dir(Context context){
        String cachePath = context.getFilesDir().getAbsolutePath() + H5_DIR;
        FileUtils.createOrExistsDir(cachePath);
        return FileUtils.getFileByPath(cachePath);
    }

    public static File getH5ZipDir(Context context){
        String cachePath = context.getFilesDir().getAbsolutePath() + H5_ZIP_DIR;
        FileUtils.createOrExistsDir(cachePath);
        return new File(cachePath);
    }

    /**
     * Creates destDir if needed, then opens zipAssetPath from assets and unpacks it; a missing
     * asset makes open throw IOException.
     */
    public static void unzipAssets(Context context,String zipAssetPath, File destDir) throws IOException {
        if (!destDir.exists()) {
            destDir.mkdirs();
        }

        AssetManager assetManager = context.getAssets();
        InputStream is = assetManager.open(zipAssetPath);
        unzip(is, destDir);
    }

    /**
     * Unpacks a zip stream into destDir, as unzipAssets does for an asset.
     */
    public static void unzip(InputStream is, File destDir) throws IOException {
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(is));

        ZipEntry ze;
        // This single 1 KB buffer is reused for every entry and also sets the output buffer size.
        byte[] buffer = new byte[1024];
        while ((ze = zis.getNextEntry()) != null) {
            File outFile = new File(destDir, ze.getName());
            // Canonical paths resolve '..' and symlinks, so an entry named '../x' resolves outside
            // destDir and is rejected. The separator suffix stops a sibling such as /h5res2 from
            // passing a prefix test against /h5res.
            String destPath = destDir.getCanonicalPath();
            String outPath = outFile.getCanonicalPath();
            if (!outPath.equals(destPath) && !outPath.startsWith(destPath + File.separator)) {
                throw new IOException("Zip entry outside destination: " + ze.getName());
            }
            if (ze.isDirectory()) {
                outFile.mkdirs();
            } else {
                // Parents are also created for file entries, since an archive may list a file
                // before its directory entry or without one.
                File parent = outFile.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (FileOutputStream fos = new FileOutputStream(outFile);
                     BufferedOutputStream bos = new BufferedOutputStream(fos, buffer.length)) {
                    int count;
                    // read returns -1 at the end of the current entry, not the whole archive, so
                    // this loop copies exactly one entry.
                    while ((count = zis.read(buffer)) > 0) {
                        bos.write(buffer, 0, count);
                    }
                    bos.flush();
                }
            }
            zis.closeEntry();
        }

        Log.d(TAG, "解压完成: " + destDir.getAbsolutePath());
    }

}
