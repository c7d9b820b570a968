package app.buffer;

import java.nio.ByteBuffer;
import data.CardRepository;

/**
 * Wraps a region of buffer that begins at offset; limit is measured from offset, not from the
 * start of buffer.
 */
public class BufferReader {
    public int position;
    public ByteBuffer buffer;
    public int offset, limit;

    public BufferReader() {
        // Makes sure the shared repository instance exists.
        if (CardRepository.instance == null) CardRepository.instance = new CardRepository();
    }

    // Reads the short at offset + index, or 0 when index is past the limit.
    public final int readShort(int index) {
        // The check compares index, not offset + index, with limit.
        return index < limit ? buffer.getShort(offset + index) : 0;
    }

}
