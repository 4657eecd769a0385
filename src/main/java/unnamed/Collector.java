package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

/** A flow collector class whose suspend emit EmitContinuation resumes; written from its callers. */
public abstract class Collector implements FlowCollector {
}
