/*
 * A coroutine lambda that measures connection delay through the native core and returns it as a
 * Long. It captures a host, an engine, a URL and a ping count.
 */
package unnamed;

import app.jalvevex.core.NativeCore;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LatencyProbeJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConnectionManager host;
    public final RequestKey engine;
    public final String url;
    public final char pingCount;

    public LatencyProbeJob(ConnectionManager host,
                    RequestKey engine,
                    String url,
                    int pingCount,
                    Continuation continuation) {
        super(2, continuation);
        this.host = host;
        this.engine = engine;
        this.url = url;
        // pingCount is stored as a char, so values outside 0 to 65535 wrap. For example, 70000
        // becomes 4464.
        this.pingCount = (char) pingCount;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // create copies the captured values into a fresh instance bound to the new continuation,
        // so every invocation runs on its own state.
        return new LatencyProbeJob(this.host, this.engine, this.url, this.pingCount, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LatencyProbeJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed incoming result is rethrown before any work starts.
        ResultKt.throwOnFailure(result);
        CoreLog errorReporter = this.host.getLogger();
        // The "probe" section opened here is always closed in the finally block, including when
        // the native call throws.
        errorReporter.begin("probe");
        try {
            RequestKey requestKey = this.engine;
            String str = this.url;
            char c = this.pingCount;
            // This call throws NullPointerException if engine is null.
            requestKey.getClass();
            // The native measurement receives the URL, a fixed probe address and the ping count.
            // Its long result is boxed.
            return new Long(NativeCore.measureDelay(str, "https://www.gstatic.com/generate_204", c));
        } finally {
            errorReporter.end();
        }
    }
}
