/*
 * Encodes a value of type a3.a_2. encode wraps the caller's stream in a fresh
 * ProtobufEncoderContext that shares this object's two encoder maps and fallback, then runs the
 * encoder registered for a3.a_2.class, which writes through that context.
 */
package app.protobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class ProtobufEncoder {

    public final Map<Class<?>, z5.d_2<?>> objectEncoders;
    public final Map<Class<?>, z5.f_2<?>> valueEncoders;
    public final z5.d_2<Object> fallbackEncoder;

    public static final class Builder implements a6.a_2<Builder> {
        public static final ThrowingEncoder FALLBACK = new ThrowingEncoder();
    }

    /**
     * Keeps the given maps themselves rather than copies, so entries added to them later are seen
     * by encode.
     */
    public ProtobufEncoder(HashMap objectEncoders, HashMap valueEncoders, ThrowingEncoder throwingEncoder) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = throwingEncoder;
    }

    public final void encode(a3.a_2 value, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        // A new context per call keeps its swapped output stream from carrying over between calls.
        ProtobufEncoderContext protobufEncoderContext = new ProtobufEncoderContext(byteArrayOutputStream, this.objectEncoders, this.valueEncoders, this.fallbackEncoder);
        z5.d_2 encoder = (z5.d_2) this.objectEncoders.get(a3.a_2.class);
        if (encoder == null) {
            throw new z5.b_2("No encoder for " + String.valueOf(a3.a_2.class));
        }
        encoder.a(value, protobufEncoderContext);
    }
}
