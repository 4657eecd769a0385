package unnamed;

/** Stand-in for a Material Text overload under a renamed name: records a text node. */
public final class Processor {
    public static void process(String text, Payload modifier, long color, Timeout fontStyle, long fontSize, long letterSpacing, Sink2 textAlign, long lineHeight, byte overflow,
            boolean softWrap, int maxLines, int minLines, Options style, Composer composer, int changed, int changed1, int mask) {
        composer.node("text", null, null).text = text;
    }
}
