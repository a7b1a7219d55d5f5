package data;

import androidx.annotation.NonNull;

import e0.l_2;

import k.u_2;

/**
 * A resource wrapping a byte array.
 */
public class ByteArrayResource implements u_2<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = l_2.e(data);
    }

    @NonNull
    @Override
    public Class<byte[]> b() {
        return byte[].class;
    }

    @NonNull
    @Override
    public byte[] get() {
        // Returns the stored array itself, so later changes to it show through this resource.
        return data;
    }

    @Override
    public int a() {
        // The size is the array length in bytes, e.g. 1024 for a 1 KB array.
        return data.length;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
