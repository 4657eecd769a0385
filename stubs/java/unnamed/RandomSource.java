// Stand-in for Kotlin's default Random source.
package unnamed;

public final class RandomSource {
    public static final RandomSource DEFAULT = new RandomSource();

    public kotlin.random.Random getRandom() {
        return kotlin.random.Random.Default;
    }
}
