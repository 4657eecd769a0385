/*
 * A Writer that collects characters into lines and sends each finished line to Android's debug log
 * under the tag FragmentManager.
 */
package unnamed;

import android.util.Log;

import java.io.Writer;

public final class FragmentLogWriter extends Writer {

    public final StringBuilder buffer = new StringBuilder(128);

    @Override // java.io.Writer, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        flushLine();
    }

    @Override // java.io.Writer, java.io.Flushable
    public final void flush() {
        flushLine();
    }

    public final void flushLine() {
        StringBuilder sb = buffer;
        // An empty buffer is skipped, so two newlines in a row log nothing for the empty line
        // between them.
        if (sb.length() > 0) {
            Log.d("FragmentManager", sb.toString());
            sb.delete(0, sb.length());
        }
    }

    @Override // java.io.Writer
    public final void write(char[] cbuf, int off, int len) {
        // A newline ends the line and is dropped; other characters accumulate, so text with no
        // trailing newline waits for flush or close.
        for (int i = 0; i < len; i++) {
            char c = cbuf[off + i];
            if (c == '\n') {
                flushLine();
            } else {
                buffer.append(c);
            }
        }
    }
}
