package data;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.ByteBuffer;

/**
 * A simple {@link com.bumptech.glide.load.data.DataRewinder} implementation for rewinding and
 * reading {@link java.nio.ByteBuffer}s.
 * ByteBufferRewinder的作用是倒带,并且读取ByteBuffer
 */
public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
    public final ByteBuffer buffer;

    /**
     * Factory for producing {@link ByteBufferRewinder}s from {@link java.nio.ByteBuffer}s.
     */
    public static class Factory implements DataRewinder.Factory<ByteBuffer> {
        @Override
        @NonNull
        public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            return new ByteBufferRewinder(data);
        }

        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }

    /**
     * The buffer is stored as given, not copied, so rewinding moves the position of the caller's
     * buffer too.
     */
    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @NonNull
    @Override
    public ByteBuffer rewindAndGet() {
        // 将position设置到最前
        buffer.position(0);
        // Only the position is reset. The limit is left alone, so a reader sees bytes 0 up to the
        // current limit again, not necessarily the whole capacity.
        return buffer;
    }

    @Override
    public void cleanup() {
        // Do nothing.
    }
}
