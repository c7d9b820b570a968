/*
 * Measures how many bytes a writer would produce: every write only adds to byteCount and the data
 * itself is discarded.
 */
package app.protobuf;

import java.io.OutputStream;

/** Output stream that discards its data and only counts the bytes written. */
public final class CountingOutputStream extends OutputStream {
    public long byteCount = 0;

    @Override
    public final void write(int value) {
        byteCount++;
    }

    @Override
    public final void write(byte[] bytes) {
        this.byteCount += bytes.length;
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) {
        // The last test catches int overflow, e.g. offset 10 with length Integer.MAX_VALUE wraps
        // to a negative sum.
        if (offset < 0 || offset > bytes.length || length < 0 || offset + length > bytes.length || offset + length < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.byteCount += length;
    }
}
