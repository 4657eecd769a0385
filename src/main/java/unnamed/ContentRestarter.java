/*
 * Captures every argument of one KeyKind.render call and repeats that call each time it is invoked
 * with a Composer, returning UnitResult.INSTANCE.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentRestarter implements Function2 {
    public final ArrayList interceptors;

    public final Payload client;

    public final CacheStore cache;

    public final List listeners;

    public final List extraListeners;

    public final Function1 first;

    public final Function1 second;

    public final Function2 next;

    public final Function0 fallback;

    public final int flags;

    public final int timeout;

    public ContentRestarter(ArrayList arrayList, Payload billingManager, CacheStore appDatabase,
               List list, List list2, Function1 first, Function1 second,
               Function2 next, Function0 fallback, int i, int i2) {
        this.interceptors = arrayList;
        this.client = billingManager;
        this.cache = appDatabase;
        this.listeners = list;
        this.extraListeners = list2;
        this.first = first;
        this.second = second;
        this.next = next;
        this.fallback = fallback;
        this.flags = i;
        this.timeout = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer; p2 must be a non-null Integer, but its value is never read, only
        // cast and null-checked.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // flags is ORed with 1 before Bits.updateFlags, while timeout goes through it as is; for
        // example stored flags 4 reach it as 5, and 5 stays 5.
        int updatedFlags = Bits.updateFlags(this.flags | 1);
        int updatedTimeout = Bits.updateFlags(this.timeout);
        KeyKind.render(this.interceptors, this.client, this.cache, this.listeners,
                this.extraListeners, this.first, this.second, this.next,
                this.fallback, composer, updatedFlags, updatedTimeout);
        return UnitResult.INSTANCE;
    }
}
