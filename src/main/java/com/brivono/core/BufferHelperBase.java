/*
 * Holds per-thread UTF-8 charset objects and a per-thread CharBuffer slot. Each thread gets its
 * own CharsetDecoder, because a decoder keeps decoding state between calls.
 */
package com.brivono.core;

import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

public class BufferHelperBase {
   /**
    * There is no initialValue, so get() returns null until a thread sets a buffer.
    */
   private static final ThreadLocal<CharBuffer> charBuffer = new ThreadLocal();
   private static final ThreadLocal<CharsetDecoder> utf8Decoder = new ThreadLocal<CharsetDecoder>() {
      protected final CharsetDecoder initialValue() {
         return Charset.forName("UTF-8").newDecoder();
      }
   };
   public static final ThreadLocal<Charset> utf8Charset = new ThreadLocal<Charset>() {
      protected final Charset initialValue() {
         return Charset.forName("UTF-8");
      }
   };
}
