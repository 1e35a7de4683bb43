/*
 * A DataTransformer step that prepends an encoded header of the current local time and a random
 * UUID to the input bytes; an optional next transformer goes to the superclass constructor.
 */
package com.brivono.core;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public final class UuidHeaderPrefixer extends DataTransformer {

    public UuidHeaderPrefixer() {
        super();
    }

    public UuidHeaderPrefixer(DataTransformer nextElement) {
        super(nextElement);
    }

    @Override
    protected final byte[] transform(byte[] original) {
        StringBuffer buf = new StringBuffer();

        buf.append(new SimpleDateFormat("yyyyMMdd HHmmss").format(new Date()));

        buf.append(" ");

        buf.append(UUID.randomUUID().toString());

        buf.append(" ");

        // 15 date characters, a space, 36 UUID characters and a space make 53; any other length
        // returns an empty array instead of the data.
        if (buf.length() != 53) {
            return new byte[0];
        }

        byte[] headerBytes = Base64Util.encode(buf.toString());

        byte[] result = new byte[headerBytes.length + original.length];

        System.arraycopy(headerBytes, 0, result, 0, headerBytes.length);
        System.arraycopy(original, 0, result, headerBytes.length, original.length);

        return result;
    }
}
