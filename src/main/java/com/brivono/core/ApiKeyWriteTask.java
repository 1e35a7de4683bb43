/*
 * Saves an API key to the "k.store" file as a background task. run resolves the path, creates any
 * missing parent directories, writes the key's encoded bytes and closes the stream. Any failure is
 * logged rather than thrown, so nothing reaches the executor.
 */
package com.brivono.core;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

final class ApiKeyWriteTask extends BaseTask {
   final Context context;
   final String apiKey;

   ApiKeyWriteTask(Context context, String apiKey) {
      this.context = context;
      this.apiKey = apiKey;
   }

   @Override
   public final void run() {
      FileOutputStream stream = null;
      try {
         String path = StorageHelper.getFilePath(this.context, "k.store");
         File file = new File(path);
         // Creating the parent directory first matters: without it, FileOutputStream fails with
         // FileNotFoundException when the directory is missing.
         if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
         }

         stream = new FileOutputStream(file);
         stream.write(Base64Util.stringToBytes(this.apiKey));
      } catch (Throwable e) {
         LogUtil2.logError(e, "AI", "stf");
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
}
