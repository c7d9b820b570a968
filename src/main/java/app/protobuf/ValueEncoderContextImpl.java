/*
 * Lets a value encoder write exactly one field through its ProtobufEncoderContext: before each
 * call the context sets fieldDescriptor and skipDefault and clears valueAdded, and a second call
 * to d or e before the next reset throws z5.b_2.
 */
package app.protobuf;

import java.io.IOException;

public final class ValueEncoderContextImpl implements z5.g_2 {

    public z5.c fieldDescriptor;
    public boolean valueAdded = false;
    public boolean skipDefault = false;
    public final ProtobufEncoderContext encoderContext;

    public ValueEncoderContextImpl(ProtobufEncoderContext protobufEncoderContext) {
        this.encoderContext = protobufEncoderContext;
    }

    @Override
    public final z5.g_2 d(String value) throws IOException {
        if (this.valueAdded) {
            throw new z5.b_2("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueAdded = true;
        // Goes through the full string path, so an empty string is dropped when skipDefault is
        // set.
        this.encoderContext.encode(this.fieldDescriptor, value, this.skipDefault);
        return this;
    }

    @Override
    public final z5.g_2 e(boolean value) throws IOException {
        if (this.valueAdded) {
            throw new z5.b_2("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueAdded = true;
        this.encoderContext.encodeInt(this.fieldDescriptor, value ? 1 : 0, this.skipDefault);
        return this;
    }
}
