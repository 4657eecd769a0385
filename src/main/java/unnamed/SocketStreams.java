/*
 * Pairs an input stream and an output stream, so one close call shuts both.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The two streams of one connected socket, closed together. */
public final class SocketStreams implements Closeable {
    public final InputStream input;

    public final OutputStream output;

    public SocketStreams(InputStream input, OutputStream output) {
        this.input = input;
        this.output = output;
    }

    @Override
    public void close() throws IOException {
        // The finally block closes output even if closing input throws; if output.close also
        // throws, its exception replaces the input's.
        try {
            input.close();
        } finally {
            output.close();
        }
    }
}
