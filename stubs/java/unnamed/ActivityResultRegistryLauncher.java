// Stand-in for androidx ActivityResultRegistry's launcher (kind 0): launch hands the input to the registry under its key.
package unnamed;

public final class ActivityResultRegistryLauncher {
    public final ActivityResultRegistry registry;
    public final String key;
    public final ActivityResultContracts contract;
    public final byte kind;

    public ActivityResultRegistryLauncher(ActivityResultRegistry registry, String key, ActivityResultContracts contract, byte kind) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
        this.kind = kind;
    }

    /** launch. */
    public final void a(Object input) {
        registry.b(key, contract, input);
    }
}
