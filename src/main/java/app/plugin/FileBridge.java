/*
 * Gates every dispatch on ValueChecker.check of a fixed string, then maps three request codes to
 * subclass hooks, unpacking an Object[] argument for each. Codes 196610 and 196611 pass two
 * strings, and 196609 passes a byte array and two strings. Any other code falls back to the base
 * Handler dispatch, which calls invoke. The closeQuietly helpers let subclasses close streams
 * without propagating IOException.
 */
package app.plugin;

import com.volcengine.mobsecBiz.matrix.pgla;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class FileBridge extends HandlerRegistry.Handler {

    @Override
    public final Object dispatch(final int i, int i2, long j, final String str, Object obj) throws Throwable {
        // A failed check returns null before the code is looked at, so even an unknown code gets
        // null instead of reaching the base dispatch.
        if (!ValueChecker.check((String) pgla.a(16777217, 0, 0L, "",
                new byte[0]))) {
            return null;
        }
        switch (i) {
            case 196610:
                // The casts assume obj is an Object[] holding enough elements of the expected
                // types; otherwise ClassCastException or ArrayIndexOutOfBoundsException propagates
                // to the caller.
                Object[] objArr = (Object[]) obj;
                return transformStrings(str, (String) objArr[0], (String) objArr[1]);
            case 196611:
                Object[] objArr2 = (Object[]) obj;
                return queryStrings(str, (String) objArr2[0], (String) objArr2[1]);
            case 196609:
                Object[] objArr3 = (Object[]) obj;
                return transformBytes(str, (byte[]) objArr3[0], (String) objArr3[1], (String) objArr3[2]);
            default:
                return super.dispatch(i, i2, j, str, obj);
        }
    }

    public abstract Object[] queryStrings(String str, String str2, String str3);

    public abstract Object[] transformStrings(String str, String str2, String str3);

    public abstract Object[] transformBytes(String str, byte[] bArr, String str2, String str3);

    /**
     * A null stream is skipped, and an IOException on close is absorbed, so cleanup in a finally
     * block cannot hide an earlier exception.
     */
    protected static void closeQuietly(BufferedInputStream bufferedInputStream) {
        if (bufferedInputStream != null) {
            try {
                bufferedInputStream.close();
            } catch (IOException unused) {
                pgla.a(16777217, 0, 0L, "", new byte[0]);
            }
        }
    }

    protected static void closeQuietly(DataOutputStream dataOutputStream) {
        if (dataOutputStream != null) {
            try {
                dataOutputStream.close();
            } catch (IOException unused) {
                pgla.a(16777217, 0, 0L, "", new byte[0]);
            }
        }
    }

}
