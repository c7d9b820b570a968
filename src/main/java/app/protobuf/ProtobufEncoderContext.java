/*
 * Writes values in protobuf wire format to out; encode picks the form from each value's runtime
 * type: varint, fixed 64- or 32-bit little-endian, length-delimited bytes, or a nested message via
 * a registered encoder, valueContext or the fallback. encodeNested swaps out for a
 * CountingOutputStream, runs the encoder once to learn the length, restores out, writes tag and
 * length, then runs the encoder again, so out is shared state and each encoder must emit the same
 * bytes on both runs. Field numbers come from the c6.a_2 config stored under c6.d_2 in each
 * descriptor.
 */
package app.protobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ProtobufEncoderContext implements z5.e_2 {

    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final z5.c keyDescriptor;
    public static final z5.c valueDescriptor;
    public static final b6.a_2 mapEntryEncoder;
    public final Map<Class<?>, z5.d_2<?>> objectEncoders;
    public final Map<Class<?>, z5.f_2<?>> valueEncoders;
    public final z5.d_2<Object> fallbackEncoder;
    public OutputStream out;
    /**
     * One instance reused by every value-encoder call; encode resets its fields before each use.
     */
    public final ValueEncoderContextImpl valueContext = new ValueEncoderContextImpl(this);

    static {
        // The integer given to c6.a_2 is the field number that getTag and the writers read back
        // through c6.d_2.
        c6.a_2 keyConfig = new c6.a_2(1);
        HashMap hashMap = new HashMap();
        hashMap.put(c6.d_2.class, keyConfig);
        keyDescriptor = new z5.c("key", Collections.unmodifiableMap(new HashMap(hashMap)));
        c6.a_2 valueConfig = new c6.a_2(2);
        HashMap hashMap2 = new HashMap();
        hashMap2.put(c6.d_2.class, valueConfig);
        valueDescriptor = new z5.c("value", Collections.unmodifiableMap(new HashMap(hashMap2)));
        mapEntryEncoder = new b6.a_2(1);
    }

    /**
     * The maps are kept by reference; out starts as the caller's stream and is swapped only inside
     * encodeNested.
     */
    public ProtobufEncoderContext(ByteArrayOutputStream outputStream, Map objectEncoders, Map valueEncoders, z5.d_2 fallbackEncoder) {
        this.out = outputStream;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Returns the field number from the descriptor's config; a config that is not a c6.a_2 throws
     * ClassCastException.
     */
    public static int getTag(z5.c descriptor) {
        c6.d_2 config = (c6.d_2) descriptor.b.get(c6.d_2.class);
        if (config != null) {
            return ((c6.a_2) config).a;
        }
        throw new z5.b_2("Field has no @Protobuf config");
    }

    @Override
    public final z5.e_2 a(z5.c descriptor, long value) throws IOException {
        if (value != 0) {
            c6.d_2 config = (c6.d_2) descriptor.b.get(c6.d_2.class);
            if (config == null) {
                throw new z5.b_2("Field has no @Protobuf config");
            }
            int tag = ((c6.a_2) config).a;
            writeVarint32(tag << 3);
            writeVarint64(value);
        }
        return this;
    }

    @Override
    public final z5.e_2 b(z5.c descriptor, int value) throws IOException {
        encodeInt(descriptor, value, true);
        return this;
    }

    @Override
    public final z5.e_2 c(z5.c descriptor, boolean value) throws IOException {
        encodeInt(descriptor, value ? 1 : 0, true);
        return this;
    }

    /**
     * The order of the checks matters: Double and Float come before Number, and the encoder maps
     * come before the enum branch, so a registered encoder overrides the ordinal form.
     */
    public final ProtobufEncoderContext encode(z5.c descriptor, Object obj, boolean skipDefault) throws IOException {
        if (obj == null) {
            return this;
        }
        if (obj instanceof CharSequence) {
            CharSequence charSequence = (CharSequence) obj;
            if (skipDefault && charSequence.length() == 0) {
                return this;
            }
            // Length-delimited wire type
            writeVarint32((getTag(descriptor) << 3) | 2);
            // The length prefix counts UTF-8 bytes, not chars: "é" gives length 2.
            byte[] bytes = charSequence.toString().getBytes(UTF_8);
            writeVarint32(bytes.length);
            this.out.write(bytes);
            return this;
        }
        if (obj instanceof Collection) {
            // Elements use skipDefault false, so zeros and empty strings inside a list are still
            // written; each element repeats the same tag, and an empty collection writes nothing.
            for (Object element : (Collection) obj) {
                encode(descriptor, element, false);
            }
            return this;
        }
        if (obj instanceof Map) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                // Each entry becomes a length-delimited message under the map's tag, written even
                // when it encodes to nothing.
                encodeNested(mapEntryEncoder, descriptor, entry, false);
            }
            return this;
        }
        if (obj instanceof Double) {
            double doubleValue = ((Double) obj).doubleValue();
            // In Java -0.0 != 0.0 is false, so negative zero is skipped like zero.
            if (!skipDefault || doubleValue != 0.0d) {
                // 64-bit wire type
                writeVarint32((getTag(descriptor) << 3) | 1);
                this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(doubleValue).array());
            }
            return this;
        }
        if (obj instanceof Float) {
            float floatValue = ((Float) obj).floatValue();
            if (!skipDefault || floatValue != 0.0f) {
                // 32-bit wire type
                writeVarint32((getTag(descriptor) << 3) | 5);
                this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
            }
            return this;
        }
        if (obj instanceof Number) {
            // longValue drops fractions and sign-extends, so Integer -1 becomes a ten-byte varint
            // here, unlike the five bytes encodeInt writes.
            long longValue = ((Number) obj).longValue();
            if (skipDefault && longValue == 0) {
                return this;
            }
            c6.d_2 config = (c6.d_2) descriptor.b.get(c6.d_2.class);
            if (config == null) {
                throw new z5.b_2("Field has no @Protobuf config");
            }
            writeVarint32(((c6.a_2) config).a << 3);
            writeVarint64(longValue);
            return this;
        }
        if (obj instanceof Boolean) {
            encodeInt(descriptor, ((Boolean) obj).booleanValue() ? 1 : 0, skipDefault);
            return this;
        }
        if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            if (skipDefault && bytes.length == 0) {
                return this;
            }
            writeVarint32((getTag(descriptor) << 3) | 2);
            writeVarint32(bytes.length);
            this.out.write(bytes);
            return this;
        }
        // Lookup is by exact class, so a subclass of a registered type does not match.
        z5.d_2 objectEncoder = (z5.d_2) this.objectEncoders.get(obj.getClass());
        if (objectEncoder != null) {
            encodeNested(objectEncoder, descriptor, obj, skipDefault);
            return this;
        }
        z5.f_2 valueEncoder = (z5.f_2) this.valueEncoders.get(obj.getClass());
        if (valueEncoder != null) {
            ValueEncoderContextImpl valueEncoderContext = this.valueContext;
            valueEncoderContext.valueAdded = false;
            valueEncoderContext.fieldDescriptor = descriptor;
            valueEncoderContext.skipDefault = skipDefault;
            valueEncoder.a(obj, valueEncoderContext);
            return this;
        }
        if (obj instanceof c6.c) {
            encodeInt(descriptor, ((c6.c) obj).d(), true);
            return this;
        }
        if (obj instanceof Enum) {
            // Ordinals are written with skipDefault true whatever the caller passed, so the first
            // constant is never written.
            encodeInt(descriptor, ((Enum) obj).ordinal(), true);
            return this;
        }
        encodeNested(this.fallbackEncoder, descriptor, obj, skipDefault);
        return this;
    }

    /**
     * Negative values go through writeVarint32 as unsigned, e.g. -1 gives FF FF FF FF 0F.
     */
    public final void encodeInt(z5.c descriptor, int value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return;
        }
        c6.d_2 config = (c6.d_2) descriptor.b.get(c6.d_2.class);
        if (config == null) {
            throw new z5.b_2("Field has no @Protobuf config");
        }
        int tag = ((c6.a_2) config).a;
        writeVarint32(tag << 3);
        writeVarint32(value);
    }

    @Override
    public final z5.e_2 f(z5.c descriptor, Object obj) throws IOException {
        encode(descriptor, obj, true);
        return this;
    }

    public final void encodeNested(z5.d_2 encoder, z5.c descriptor, Object obj, boolean skipDefault) throws IOException {
        long length;
        CountingOutputStream countingOutputStream = new CountingOutputStream();
        OutputStream outputStream = this.out;
        // Fields written during the first run go only to the counter; inner encodeNested calls
        // swap again and restore back to it.
        this.out = countingOutputStream;
        try {
            // First pass only measures the encoded length of the nested message
            encoder.a(obj, this);
            this.out = outputStream;
            length = countingOutputStream.byteCount;
            countingOutputStream.close();
            if (skipDefault && length == 0) {
                return;
            }
            writeVarint32((getTag(descriptor) << 3) | 2);
            writeVarint64(length);
            // This run writes the real bytes, which must add up to the length already written.
            encoder.a(obj, this);
        } catch (Throwable throwable) {
            // If the second run fails, the tag and length already written stay in the caller's
            // stream.
            this.out = outputStream;
            throw throwable;
        }
    }

    public final void writeVarint32(int value) throws IOException {
        // Seven bits per byte, low bits first, with the high bit set on all but the last byte: 300
        // gives AC 02.
        while ((value & -128) != 0) {
            this.out.write((value & 127) | 128);
            value >>>= 7;
        }
        this.out.write(value & 127);
    }

    public final void writeVarint64(long value) throws IOException {
        // Same scheme over 64 bits; -1 gives nine FF bytes and a final 01.
        while ((value & (-128)) != 0) {
            this.out.write((((int) value) & 127) | 128);
            value >>>= 7;
        }
        this.out.write(((int) value) & 127);
    }
}
