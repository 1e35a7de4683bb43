/*
 * Gathers details of the host app (label, package name, version name, signing-certificate digest
 * and an API key) and caches them in static fields, so most are looked up from PackageManager only
 * once. The API key comes from manifest metadata first. If that is missing, it comes from the
 * "k.store" file that cacheApiKey fills through ApiKeyWriteTask. Lookup failures are logged and
 * the last cached value is returned instead of throwing. isSignatureValid checks the cached digest
 * and package name with the same character filter that the getters use.
 */
package com.brivono.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.Locale;

public final class AppIdProvider {
   /**
    * An empty string means not yet loaded. The getters treat "" as a cache miss and query
    * PackageManager.
    */
   private static String appLabel = "";
   private static String packageName = "";
   private static String versionName = "";
   /**
    * loadApiKeyFromMetadata reloads only while this is null or "", so any non-empty value sticks
    * for the life of the process.
    */
   private static String apiKey = "";
   /**
    * Holds the last value built by getSignatureHash. isSignatureValid sets it to null when it
    * fails the character check.
    */
   static String signatureDigest;
   /**
    * Once true, isSignatureValid returns true immediately without checking again.
    */
   static boolean digestValid;

   // Colon-separated hex digest of the signing certificate, followed by the package name.
   public static String getSignatureHash(Context context) {
      try {
         PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
         byte[] signature = info.signatures[0].toByteArray();
         byte[] digest = MessageDigest.getInstance(Base64Util.decodeString("IU0hBMQ")).digest(signature);
         StringBuffer sb = new StringBuffer();

         for(int k = 0; k < digest.length; ++k) {
            String hex;
            // Masking with 255 turns the signed byte into 0–255. A one-digit result gets a leading
            // zero, so the byte 0x0A becomes "0A:" rather than "A:".
            if ((hex = Integer.toHexString(digest[k] & 255).toUpperCase(Locale.US)).length() == 1) {
               sb.append("0");
            }

            sb.append(hex);
            sb.append(":");
         }

         String infoPackageName = info.packageName;
         if (isValidPackageName(infoPackageName)) {
            infoPackageName = info.packageName;
         }

         // Uses getPackageName when packageName is non-empty, otherwise the name from PackageInfo.
         // The colon after the last hex pair stays, giving "AB:CD:...:com.example".
         signatureDigest = sb.append(!TextUtils.isEmpty(packageName) ? getPackageName(context) : infoPackageName).toString();
      } catch (Throwable e) {
         LogUtil2.logError(e, "AI", "gsp");
      }
      // On failure this returns the previous digest, which is null if none was ever built.
      return signatureDigest;
   }

   public static String getApiKey(Context context) {
      try {
         // Any exception from the metadata lookup falls back to the cached key.
         return loadApiKeyFromMetadata(context);
      } catch (Throwable e) {
         e.printStackTrace();
         return apiKey;
      }
   }

   public static void setPackageName(String str) {
      packageName = str;
   }

   /**
    * The digest is checked first, then the package name. A non-empty value that fails the
    * character check is cleared and false is returned. When both are empty, or an exception
    * occurs, the result is true.
    */
   static boolean isSignatureValid() {
      try {
         if (digestValid) {
            return true;
         }

         if (isValidPackageName(signatureDigest)) {
            return digestValid = true;
         }

         if (!TextUtils.isEmpty(signatureDigest)) {
            signatureDigest = null;
            return digestValid = false;
         }

         if (isValidPackageName(packageName)) {
            return digestValid = true;
         }

         if (!TextUtils.isEmpty(packageName)) {
            packageName = null;
            return digestValid = false;
         }
      } catch (Throwable ignored) {
      }
      return true;
   }

   // Accepts only characters in the ranges 'A'-'z' and '0'-':' plus '.'; anything else is reported.
   private static boolean isValidPackageName(String str) {
      // A null or empty string returns false without sending a report.
      if (!TextUtils.isEmpty(str)) {
         str.toCharArray();
         char[] chars = str.toCharArray();
         int length = chars.length;

         for(int i = 0; i < length; ++i) {
            char c = chars[i];
            if (('A' > c || c > 'z') && ('0' > c || c > ':') && c != '.') {
               try {
                  ErrorReporter.report(Base64Util.getLogTag(), str, "errorPackage");
               } catch (Throwable ignored) {
               }

               return false;
            }
         }

         return true;
      } else {
         return false;
      }
   }

   public static String getAppLabel(Context context) {
      try {
         // The label is cached only after a successful lookup. On failure the old value, initially
         // "", is returned.
         if (!"".equals(appLabel)) {
            return appLabel;
         } else {
            PackageManager pm = context.getPackageManager();
            return appLabel = (String)pm.getApplicationLabel(pm.getApplicationInfo(context.getPackageName(), 0));
         }
      } catch (Throwable e) {
         LogUtil2.logError(e, "AI", "gAN");
         return appLabel;
      }
   }

   public static String getPackageName(Context context) {
      try {
         // A null packageName, as left by isSignatureValid or setPackageName(null), is treated
         // like an empty one and reloaded.
         if (packageName != null && !"".equals(packageName)) {
            return packageName;
         } else if (isValidPackageName(packageName = context.getPackageName())) {
            return packageName;
         } else {
            return packageName = context.getPackageName();
         }
      } catch (Throwable e) {
         LogUtil2.logError(e, "AI", "gpck");
         return packageName;
      }
   }

   public static String getVersionName(Context context) {
      try {
         if (!"".equals(versionName)) {
            return versionName;
         }
         versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
      } catch (Throwable e) {
         LogUtil2.logError(e, "AI", "gAV");
      }
      // A null versionName is returned as "" on this call.
      return versionName == null ? "" : versionName;
   }

   public static String getApiKeyWithInit(Context context) {
      String s;
      try {
         // Validation runs before the key is loaded, and any error it throws is ignored. Loading
         // then works like getApiKey but logs the failure.
         HostValidator.validate(context);
      } catch (Throwable ignored) {
      }
      try {
         s = loadApiKeyFromMetadata(context);
      } catch (Throwable e) {
         LogUtil2.logError(e, "AI", "gKy");
         s = apiKey;
      }
      return s;
   }

   // A stored key is only accepted when it is 32 characters long; an unreadable file is deleted.
   private static String readApiKeyFromFile(Context context) {
      String path = StorageHelper.getFilePath(context, "k.store");
      File file = new File(path);
      if (!file.exists()) {
         return "";
      }

      FileInputStream stream = null;
      try {
         stream = new FileInputStream(file);
         // The buffer is sized from available() and filled by a single read call.
         byte[] bytes = new byte[stream.available()];
         stream.read(bytes);
         String key = Base64Util.bytesToString(bytes);
         if (key.length() == 32) {
            return key;
         }
         return "";
      } catch (Throwable e) {
         LogUtil2.logError(e, "AI", "gKe");

         try {
            if (file.exists()) {
               file.delete();
            }
         } catch (Throwable e2) {
            e2.printStackTrace();
         }

         return "";
      } finally {
         if (stream != null) {
            try {
               stream.close();
            } catch (Throwable e) {
               e.printStackTrace();
            }
         }
      }
   }

   private static String loadApiKeyFromMetadata(Context context) throws PackageManager.NameNotFoundException {
      // Loading happens only when nothing is cached, so a key set by cacheApiKey takes priority
      // over the manifest.
      if (apiKey == null || apiKey.equals("")) {
         ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
         if (appInfo == null) {
            return apiKey;
         }

         Bundle metaData = appInfo.metaData;
         if (metaData == null) {
            return apiKey;
         }

         // A missing metadata entry gives null, which triggers the file fallback. A missing file,
         // or a key of the wrong length, leaves "" here, so the next call tries again.
         apiKey = metaData.getString("com.amap.api.v2.apikey");
         if (apiKey == null) {
            apiKey = readApiKeyFromFile(context);
         }
      }

      return apiKey;
   }

   /**
    * Null or empty keys are ignored. The key is cached in memory immediately and written to disk
    * asynchronously; a null context only skips the disk write.
    */
   static void cacheApiKey(Context context, String str) {
      if (!TextUtils.isEmpty(str)) {
         apiKey = str;
         if (context != null) {
            CgiExecutors.getInstance().submit(new ApiKeyWriteTask(context, str));
         }

      }
   }
}
