/*
 * Declares an abstract subtype of StreamReader that adds no members.
 */
package unnamed;

public abstract class StreamReaderBase extends StreamReader {
}
