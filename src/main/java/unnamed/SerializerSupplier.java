/*
 * Builds a kotlinx serializer chosen by kind, making a new one on each invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/** R8 lambda group: the lazily made serializers of Bundle's list and map properties (kind 3 servers, 4 bridges, 5 notice). */
public final class SerializerSupplier implements Function0 {
    public final byte kind;

    public SerializerSupplier(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 3 yields a list of RouteSpec and kind 4 a list of ArtifactRef. Every other kind,
        // not only 5, falls to the default: a map whose keys and values both use the builtin
        // String serializer.
        switch (this.kind) {
            case 3:
                return BuiltinSerializersKt.ListSerializer(RouteSpec.Companion.serializer());
            case 4:
                return BuiltinSerializersKt.ListSerializer(ArtifactRef.Companion.serializer());
            default:
                return BuiltinSerializersKt.MapSerializer(BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE), BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE));
        }
    }
}
