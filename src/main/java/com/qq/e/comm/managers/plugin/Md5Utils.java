/*
 * Produces lowercase hexadecimal MD5 digests of a file's bytes or a string's UTF-8 bytes, turning
 * each digest byte into two hex characters through a shared lookup table; failures are swallowed
 * and answered with an empty string for files or with the input for strings.
 */
package com.qq.e.comm.managers.plugin;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

class Md5Utils {
   private static final String[] HEX_DIGITS = { "0", "1", "2", "3", "4",
           "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

   private static String byteToHex(byte b) {
       // Adding 256 maps a negative signed byte into 0..255: for example -1 becomes 255, giving d1
       // 15 and d2 15, so the result is "ff".
       int n = b;
       if (n < 0) {
           n += 256;
       }
       int d1 = n / 16;
       int d2 = n % 16;
       return HEX_DIGITS[d1] + HEX_DIGITS[d2];
   }

   //二进制转换16进制
   public static String toHexString(byte[] b) {
       // Output is always two characters per byte, so a 16-byte MD5 digest yields 32 characters.
       StringBuffer buffer = new StringBuffer();
       for (int i = 0; i < b.length; ++i) {
           buffer.append(byteToHex(b[i]));
       }
       return buffer.toString();
   }

   //计算文件的MD5
   public static String fileMd5(File file) {
       if (file == null || !file.exists()) {
           return "";
       }
       String result = "";
       FileInputStream in = null;
       try {
           MessageDigest messagedigest = MessageDigest.getInstance("MD5");
           in = new FileInputStream(file);
           byte[] buffer = new byte[16384];
           int len;
           // Reads in 16 KB chunks until read reports end of stream.
           while ((len = in.read(buffer)) > 0) {
               messagedigest.update(buffer, 0, len);
           }
           result = toHexString(messagedigest.digest());
       } catch (Exception e) {
       } finally {
           if (in != null) {
               try {
                   in.close();
               } catch (Exception e) {
               }
           }
       }
       return result;
   }

   // 失败时返回原字符串
   public static String stringMd5(String content) {
       String s = null;
       try {
           s = new String(content);
           MessageDigest md = MessageDigest.getInstance("MD5");
           return toHexString(md.digest(s.getBytes("UTF-8")));
       } catch (Exception e) {
           return s;
       }
   }
}
