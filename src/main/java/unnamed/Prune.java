// Merged one-argument lambdas; kind 21: the settings with the chosen DNS type; kind 0: a camera request pruned by another.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class Prune implements Function1 {
    public final Object value;
    public final byte kind;
    public Prune(Object value, byte kind) {
        this.value = value;
        this.kind = kind;
    }
    @Override
    public Object invoke(Object arg) {
        if (kind == 21) {
            return ((ConfigBundle) arg).withDnsType((DnsType) value);
        }
        return value;
    }
}
