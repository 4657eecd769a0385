/*
 * Runs an SSLEngine over a blocking input and output stream. readMore fills received from input
 * and unwraps it into inbound, doubling either buffer when it runs out of room. write wraps
 * application bytes into sent and writes each packet out. Callers read decrypted data from inbound
 * after readMore returns true.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;
import javax.net.ssl.SSLException;

/** TLS over a pair of streams, driven through an SSLEngine: decrypted bytes collect in inbound. */
public final class TlsConnection {
    public static final ByteBuffer EMPTY_BUFFER = ByteBuffer.allocate(0);

    public final SSLEngine engine;

    public final InputStream input;

    public final OutputStream output;

    public ByteBuffer inbound;

    public boolean closed;

    private ByteBuffer received;

    private final ByteBuffer sent;

    public TlsConnection(SSLEngine engine, InputStream input, OutputStream output) {
        this.engine = engine;
        this.input = input;
        this.output = output;
        // Sized from the session: inbound holds one unwrapped record, and received and sent each
        // hold one encrypted packet.
        this.inbound = ByteBuffer.allocate(engine.getSession().getApplicationBufferSize());
        this.received = ByteBuffer.allocate(engine.getSession().getPacketBufferSize());
        this.sent = ByteBuffer.allocate(engine.getSession().getPacketBufferSize());
    }

    /** Reads and unwraps until the engine makes progress; false once the peer has closed. */
    public boolean readMore() throws IOException {
        while (true) {
            if (received.position() > 0) {
                received.flip();
                SSLEngineResult result = engine.unwrap(received, inbound);
                // compact moves any bytes unwrap did not consume, such as a partial record, to the
                // front for the next pass.
                received.compact();
                switch (result.getStatus()) {
                    case CLOSED:
                        return false;
                    case OK:
                        return true;
                    case BUFFER_OVERFLOW:
                        // Doubling keeps what was already decrypted, for example a capacity of 100
                        // becomes 200, and the loop then retries the unwrap.
                        inbound = ByteBuffer.allocate(inbound.capacity() * 2).put(inbound.flip());
                        continue;
                    // The remaining status is underflow, meaning the record is incomplete, so the
                    // loop falls through to read more input.
                    default:
                        break;
                }
            }
            if (!received.hasRemaining()) {
                received = ByteBuffer.allocate(received.capacity() * 2).put(received.flip());
            }
            int n = input.read(received.array(), received.position(), received.remaining());
            if (n < 0) {
                return false;
            }
            received.position(received.position() + n);
        }
    }

    /** Wraps all of [data] and writes it out. */
    public void write(ByteBuffer data) throws IOException {
        do {
            sent.clear();
            if (engine.wrap(data, sent).getStatus() == SSLEngineResult.Status.CLOSED) {
                throw new SSLException("TLS connection closed");
            }
            output.write(sent.array(), 0, sent.position());
        } while (data.hasRemaining());
        output.flush();
    }
}
