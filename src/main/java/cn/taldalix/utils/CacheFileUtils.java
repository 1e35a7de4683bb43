/*
 * Builds file names that do not clash with existing files, and resolves the app cache directory.
 * uniqueFile splits a name at its last dot, then ensureUniqueFile adds a growing counter before
 * the extension until no existing file matches. getCacheDirectory does not take part in that path.
 */
package cn.taldalix.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class CacheFileUtils {

    private static final String LOG_TAG = "FileCacheUtils";

    public static File uniqueFile(File file) {
        String[] fileSplit = splitFileName(file);
        return ensureUniqueFile(file, fileSplit[0], fileSplit[1]);
    }

    /**
     * Creates only the immediate parent when it is missing, then tries name, name(1), name(2) and
     * so on. If "photo.png" and "photo(1).png" both exist, "photo(2).png" is returned. The
     * returned file is not created.
     */
    private static File ensureUniqueFile(File file, String name, String ext) {
        File parent = file.getParentFile();
        if (!parent.exists()) {
            if (parent.mkdir()) {
                Log.v(LOG_TAG, "Created directory " + parent.getAbsolutePath());
            }
        }

        File newFile = new File(parent, name + ext);

        int maxIterations = Integer.MAX_VALUE;
        int i = 1;
        while (newFile.exists() && i < maxIterations) {
            newFile = new File(parent, name + "(" + i + ")" + ext);
            i++;
        }

        return newFile;
    }

    /**
     * 获取应用内部缓存的根目录（context.getCacheDir()），不存在时创建
     */
    public static File getCacheDirectory(Context context) {
        String cachePath = context.getCacheDir().getPath();
        File f = new File(cachePath);
        if (!f.exists()) {
            f.mkdir();
        }
        return f;
    }

    public static String[] splitFileName(File file) {
        String fileName = file.getName();
        String name = fileName;
        String ext = "";

        // "a.tar.gz" gives ["a.tar", ".gz"] and ".cfg" gives ["", ".cfg"]; a name without a dot
        // keeps ext empty.
        int dotPos = fileName.lastIndexOf(".");
        if (dotPos != -1) {
            name = fileName.substring(0, dotPos);
            ext = fileName.substring(dotPos, fileName.length());
        }

        return new String[]{name, ext};
    }
}
