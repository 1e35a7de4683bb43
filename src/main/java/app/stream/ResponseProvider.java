package app.stream;

import com.bytedance.adsdk.dk.dk.yp.OooO0o_2;

import java.io.IOException;

/**
 * Supplies readers on demand. Opening may fail with IOException.
 */
public interface ResponseProvider {
	/**
	 * Provides a new {@link OooO0o_2}.
	 */
	OooO0o_2 openStream() throws IOException;
}
