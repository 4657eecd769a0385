package unnamed;

import kotlin.jvm.functions.Function2;

/** Kotlin's Function2 under its obfuscated name. */
public interface vq1 extends Function2 {
}
