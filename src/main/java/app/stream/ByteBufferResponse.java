package app.stream;

import com.bytedance.adsdk.dk.dk.yp.OooO0o_2;
import com.bytedance.adsdk.dk.dk.yp.OooO_2;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * <pre>
 *     Opens a new reader over the buffer returned by {@link #getBuffer()}.
 * </pre>
 */
public abstract class ByteBufferResponse implements ResponseProvider {
	/**
	 * Every call builds a new reader over whatever getBuffer() returns at that moment.
	 */
	@Override
	public OooO0o_2 openStream() throws IOException {
		return new OooO_2(getBuffer());
	}

	public abstract ByteBuffer getBuffer();
}
