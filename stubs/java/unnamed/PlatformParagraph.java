// Stand-in for Compose text's PlatformParagraphStyle.
package unnamed;

public final class PlatformParagraph {
}
