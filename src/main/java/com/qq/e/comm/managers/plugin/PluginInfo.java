/*
 * Loads a plugin's version and checksum from its meta file and accepts the plugin only when
 * PluginVerifier confirms that checksum against the plugin file, optionally forcing the plugin
 * file read-only on newer Android. Version and checksum keep their defaults until a load succeeds;
 * matchesFiles compares another file pair with the stored one.
 */
package com.qq.e.comm.managers.plugin;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;

class PluginInfo {
    private final File targetFile;
    private final File metaFile;
    private String rawData;
    private String checksum;
    private int version;

    public PluginInfo(File targetFile, File metaFile) {
        this.targetFile = targetFile;
        this.metaFile = metaFile;
    }

    /**
     * Any parse failure, including null or non-numeric text, falls back to the default.
     */
    private int parseIntOrDefault(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    String getChecksum() {
        return checksum;
    }

    boolean loadAndVerify(Context context, boolean shouldSetReadOnlyToTarget) {
        File targetFile = this.targetFile;
        File metaFile = this.metaFile;
        try {
            if (!metaFile.exists() || !targetFile.exists()) {
                return false;
            }

            rawData = PluginPaths.readFileContent(metaFile);
            if (TextUtils.isEmpty(rawData)) {
                return false;
            }

            // The meta content must be "version#####checksum": "12#####abc" gives version 12 and
            // checksum "abc", while split drops a trailing empty checksum, so "12#####" fails the
            // length test.
            String[] parts = rawData.split("#####");
            if (parts.length != 2) {
                return false;
            }

            String checksumFromFile = parts[1];
            int version = parseIntOrDefault(parts[0], 0);

            if (!PluginVerifier.getInstance().verify(checksumFromFile, targetFile)) {
                return false;
            }

            this.checksum = checksumFromFile;
            this.version = version;

            // This applies only when both the device and the app target API 34 or later and the
            // caller asks for it; a writable or executable plugin is then made read-only, and the
            // result of that call decides success.
            if (Build.VERSION.SDK_INT >= 34 && context != null && context.getApplicationInfo() != null) {
                if (context.getApplicationInfo().targetSdkVersion >= 34 && shouldSetReadOnlyToTarget) {
                    if (targetFile.canWrite() || targetFile.canExecute()) {
                        return targetFile.setReadOnly();
                    } else if (targetFile.canRead()) {
                        return true; // only readable, ok
                    } else {
                        return false; // cannot do anything
                    }
                }
            }
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    boolean matchesFiles(File targetFile, File metaFile, Context context) {
        if (targetFile == null || metaFile == null) {
            return false;
        }
        // Each file matches if its path equals the stored one or, failing that, if
        // PluginPaths.verifyFile accepts it.
        boolean targetPathMatch = targetFile.equals(this.targetFile);
        if (!targetPathMatch && !PluginPaths.verifyFile(this.targetFile, targetFile, context, true)) {
            return false;
        }
        boolean metaPathMatch = metaFile.equals(this.metaFile);
        if (!metaPathMatch && !PluginPaths.verifyFile(this.metaFile, metaFile, context, false)) {
            return false;
        }
        return true;
    }

    int getVersion() {
        return version;
    }

    public String getRawData() {
        return rawData;
    }
}
