package unnamed;

import kotlin.jvm.functions.Function2;

/** Stand-in for the Compose runtime's restart scope: keeps the block that runs its composable again. */
public final class RecomposeScope extends ScopeUpdateScope {
    public Function2 block;
}
