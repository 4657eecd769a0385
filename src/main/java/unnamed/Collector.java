package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

/** A flow collector class whose suspend emit EmitContinuation resumes. */
public abstract class Collector implements FlowCollector {

    /** Kotlin's Sequence.toList under this name. */
    public static java.util.List collect(kotlin.sequences.Sequence sequence) {
        return kotlin.sequences.SequencesKt.toList(sequence);
    }
}
