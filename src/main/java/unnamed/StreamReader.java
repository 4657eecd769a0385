package unnamed;

/** Helpers that R8 merged under one name; StreamReaderBase extends it. */
public class StreamReader {
}
