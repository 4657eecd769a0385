// Stand-in for ZXing's NotFoundException.
package unnamed;

/**
 * This stub extends Exception directly, unlike ZXing's NotFoundException, which extends
 * ReaderException.
 */
public final class PatternNotFoundException extends Exception {
    public static PatternNotFoundException create() {
        return new PatternNotFoundException();
    }
}
