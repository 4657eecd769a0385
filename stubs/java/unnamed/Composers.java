package unnamed;

/** Stand-in for Composer.Empty. */
public final class Composers {
    public static final EmptyValue EMPTY = new EmptyValue();
}
