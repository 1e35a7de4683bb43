/*
 * Glide DataRewinder for ByteBuffer data. The nested factory wraps each incoming buffer, and
 * rewindAndGet moves its position back to zero so every read starts from the first byte.
 */
package app.bytes;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferFetcher implements DataRewinder<ByteBuffer> {
	private final ByteBuffer buffer;

	public ByteBufferFetcher(ByteBuffer buffer) {
		this.buffer = buffer;
	}


	@Override
	public void cleanup() {
		// nothing to do
	}

	/**
	 * Only the position moves back to zero; the limit is untouched, so the readable range stays
	 * the same.
	 */
	@NonNull
	@Override
	public ByteBuffer rewindAndGet() {
		((Buffer) buffer).position(0);
		return buffer;
	}

	public static class ByteBufferFetcherFactory implements DataRewinder.Factory<ByteBuffer> {
		@NonNull
		@Override
		public Class<ByteBuffer> getDataClass() {
			return ByteBuffer.class;
		}

		@NonNull
		@Override
		public DataRewinder<ByteBuffer> build(ByteBuffer data) {
			return new ByteBufferFetcher(data);
		}
	}
}
