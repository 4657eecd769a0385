/*
 * Reads, writes and deletes files through Kotlin's file helpers, always using UTF-8 for text.
 */
package unnamed;

import java.io.File;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/** kotlin.io file helpers under their shipped name. */
public final class FileBytes {
    private FileBytes() {}

    public static String readText(File file) {
        return FilesKt.readText(file, Charsets.UTF_8);
    }

    public static void writeText(File file, String text) {
        FilesKt.writeText(file, text, Charsets.UTF_8);
    }

    /**
     * Returns false when some part of the tree could not be deleted.
     */
    public static boolean deleteRecursively(File file) {
        return FilesKt.deleteRecursively(file);
    }
}
