/*
 * Fails every value it receives by throwing z5.b_2 with the canonical name of the value's class.
 */
package app.protobuf;

public final class ThrowingEncoder implements z5.d_2 {
    @Override
    public final void a(Object obj, Object context) {
        StringBuilder message = androidx.activity.result.a_2.n("Couldn't find encoder for type ");
        message.append(obj.getClass().getCanonicalName());
        throw new z5.b_2(message.toString());
    }
}
