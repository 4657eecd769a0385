package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;
import javax.net.ssl.SSLException;
import javax.net.ssl.TrustManager;

/**
 * Client for the I2PControl JSON-RPC API. It opens one TLS connection per request, and that
 * connection trusts only the certificate from certificateSource.
 */
public final class I2PControlClient {
    public final LazyValue connector;

    public final String password;

    public final LazyValue certificateSource;

    public static final List routerInfoKeys = ScopeUtil.listOf(new String[]{"i2p.router.status", "i2p.router.uptime", "i2p.router.net.status", "i2p.router.net.status.v6", "i2p.router.net.tunnels.participating", "i2p.router.net.bw.inbound.1s", "i2p.router.net.bw.outbound.1s", "i2p.router.net.bw.transit.15s", "i2p.router.net.total.transit.bytes", "i2p.router.netdb.knownpeers", "i2p.router.netdb.activepeers"});

    /**
     * Static, so it is shared by every instance. Once a RouterInfo call without a token is
     * rejected with invalid params, later calls skip that attempt.
     */
    public static volatile boolean passwordRejected;

    public static final JsonCodec json;

    public static final byte[] headerTerminator;

    public I2PControlClient(LazyValue connector, String password, LazyValue certificateSource) {
        this.connector = connector;
        this.password = password;
        this.certificateSource = certificateSource;
    }

    /**
     * Authenticates first, then queries RouterInfo. Returns null when authentication yields no
     * token.
     */
    public final RouterStatus fetchRouterStatus() throws IOException, KeyManagementException, NoSuchAlgorithmException {
        LinkedHashMap map = new LinkedHashMap();
        JsonMaps.putNumber(1, map, "API");
        JsonMaps.putString(this.password, map, "Password");
        Record authResult = invokeMethod(new Record(map), "Authenticate");
        String token = Keymap.asString((Node2) authResult.get("Token"));
        // An empty token is treated the same as a refused password.
        if (token == null || token.length() == 0) {
            Logger2.fail("I2PControl refused the password");
            return null;
        }
        Record routerInfo;
        // Tries RouterInfo without the token first, unless an earlier call already showed that the
        // token is required.
        if (!passwordRejected) {
            try {
                routerInfo = invokeMethod(Keymap.tokenParams(null), "RouterInfo");
            } catch (I2PControlException e) {
                Integer code = e.code;
                // JSON-RPC "invalid params": send the token from now on
                if (code == null || code.intValue() != -32602) {
                    throw e;
                }
                passwordRejected = true;
                routerInfo = null;
            }
        } else {
            routerInfo = null;
        }
        // Reached when the tokenless call was skipped or rejected; this retry carries the token
        // from Authenticate.
        if (routerInfo == null) {
            routerInfo = invokeMethod(Keymap.tokenParams(token), "RouterInfo");
        }
        Double routerState = Keymap.asDouble((Node2) routerInfo.get("i2p.router.status"));
        // Only a status of exactly 1.0 counts as running; a missing or different value means not
        // running.
        boolean running = routerState != null && routerState.doubleValue() == 1.0d;
        Keymap companion = NetworkStatus.Companion;
        Double netState = Keymap.asDouble((Node2) routerInfo.get("i2p.router.net.status"));
        // Fractional codes are truncated, e.g. 2.7 becomes 2. A missing status passes null to
        // fromCode.
        Integer netCode = netState != null ? Integer.valueOf((int) netState.doubleValue()) : null;
        companion.getClass();
        NetworkStatus status = Keymap.fromCode(netCode);
        Double netStateV6 = Keymap.asDouble((Node2) routerInfo.get("i2p.router.net.status.v6"));
        NetworkStatus statusV6 = Keymap.fromCode(netStateV6 != null ? Integer.valueOf((int) netStateV6.doubleValue()) : null);
        return new RouterStatus(running, status, statusV6, (int) Keymap.asLong((Node2) routerInfo.get("i2p.router.net.tunnels.participating")), Keymap.asLong((Node2) routerInfo.get("i2p.router.net.bw.inbound.1s")), Keymap.asLong((Node2) routerInfo.get("i2p.router.net.bw.outbound.1s")), Keymap.asLong((Node2) routerInfo.get("i2p.router.net.bw.transit.15s")), Keymap.asLong((Node2) routerInfo.get("i2p.router.net.total.transit.bytes")), (int) Keymap.asLong((Node2) routerInfo.get("i2p.router.netdb.knownpeers")), (int) Keymap.asLong((Node2) routerInfo.get("i2p.router.netdb.activepeers")), Keymap.asLong((Node2) routerInfo.get("i2p.router.uptime")));
    }

    /**
     * Sends one JSON-RPC 2.0 request with id 1 as an HTTP/1.1 POST and returns its "result"
     * object. An "error" object is thrown as I2PControlException, and a missing result returns
     * null.
     */
    public final Record invokeMethod(Record params, String method) throws IOException, KeyManagementException, NoSuchAlgorithmException {
        LinkedHashMap map = new LinkedHashMap();
        JsonMaps.putNumber(1, map, "id");
        JsonMaps.putString(method, map, "method");
        map.put("params", params);
        JsonMaps.putString("2.0", map, "jsonrpc");
        byte[] body = new Record(map).toString().getBytes(TextCharsets.BODY);
        body.getClass();
        // Content-Length is the byte length of the encoded body, not its character count. For
        // example, a 57-byte body gives "Content-Length: 57".
        String requestHead = StringUtil.wrapNumber(body.length, "POST / HTTP/1.1\r\nHost: localhost\r\nContent-Type: application/json\r\nContent-Length: ", "\r\nConnection: close\r\n\r\n");
        Closeable closeable = (Closeable) this.connector.get();
        String response;
        try {
            SocketStreams streams = (SocketStreams) closeable;
            Object emptyBuffer = TlsConnection.EMPTY_BUFFER;
            SSLContext sslContext = SSLContext.getInstance("TLS");
            PinnedTrustManager[] pinnedManagers = new PinnedTrustManager[1];
            // Only this trust manager is installed, so the platform's default CA trust is never
            // consulted.
            pinnedManagers[0] = new PinnedTrustManager((X509Certificate) this.certificateSource.get());
            TrustManager[] trustManagers = pinnedManagers;
            sslContext.init(null, trustManagers, null);
            // "localhost" and port 0 are only peer hints for the engine; the actual socket comes
            // from connector.
            SSLEngine engine = sslContext.createSSLEngine("localhost", 0);
            engine.setUseClientMode(true);
            TlsConnection connection = new TlsConnection(engine, streams.input, streams.output);
            // Drives the handshake by hand: runs delegated tasks, wraps an empty buffer when the
            // engine must send, reads more when it must receive, and stops on NOT_HANDSHAKING or
            // FINISHED.
            engine.beginHandshake();
            while (true) {
                SSLEngineResult.HandshakeStatus status = engine.getHandshakeStatus();
                if (status == null) {
                    break;
                }
                if (status == SSLEngineResult.HandshakeStatus.NEED_TASK) {
                    while (true) {
                        Runnable delegatedTask = connection.engine.getDelegatedTask();
                        if (delegatedTask == null) {
                            break;
                        } else {
                            delegatedTask.run();
                        }
                    }
                } else if (status != SSLEngineResult.HandshakeStatus.NOT_HANDSHAKING && status != SSLEngineResult.HandshakeStatus.FINISHED) {
                    if (status != SSLEngineResult.HandshakeStatus.NEED_WRAP) {
                        // End of stream in the middle of the handshake is fatal.
                        if (!connection.readMore()) {
                            throw new SSLException("I2PControl closed the connection during the TLS handshake");
                        }
                    } else {
                        connection.write(TlsConnection.EMPTY_BUFFER);
                    }
                } else {
                    break;
                }
            }
            byte[] headBytes = requestHead.getBytes(TextCharsets.HEAD);
            headBytes.getClass();
            // Head and body go out in a single write, so the whole request is sent before the
            // reply is read.
            connection.write(ByteBuffer.wrap(Sets.plus(headBytes, body)));
            response = readHttpResponse(connection);
        } catch (Throwable e) {
            // closeFinally receives the original error before that error is rethrown.
            Closer.closeFinally(closeable, e);
            throw e;
        }
        closeable.close();
        Record reply;
        try {
            // Whitespace around the body is trimmed before parsing. A parse failure is rethrown as
            // IOException, so callers handle a single exception type.
            reply = StringFormatter.asObject(json.parse(StringSplitter.trim(response).toString()));
        } catch (IllegalArgumentException e) {
            throw new IOException("I2PControl sent malformed JSON", e);
        }
        Object errorValue = reply.get("error");
        Record error = errorValue instanceof Record ? (Record) errorValue : null;
        if (error != null) {
            Double code = Keymap.asDouble((Node2) error.get("code"));
            // The numeric code is kept as an integer when present, and the message embeds the
            // code's raw text.
            throw new I2PControlException(code != null ? Integer.valueOf((int) code.doubleValue()) : null, TextConcat.concat("I2PControl error ", Keymap.asString((Node2) error.get("code")), ": ", Keymap.asString((Node2) error.get("message"))));
        }
        Object resultValue = reply.get("result");
        Record result = resultValue instanceof Record ? (Record) resultValue : null;
        if (result != null) {
            return result;
        }
        Logger2.fail("I2PControl sent no result");
        return null;
    }

    /**
     * Reads until the headers and Content-Length body bytes have arrived, or until the peer
     * closes. Returns the body, or null on a non-200 status, an oversized reply, or a close before
     * the headers end.
     */
    public static String readHttpResponse(TlsConnection connection) throws IOException {
        int chunkLength;
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int bodyStart = -1;
        int contentLength = -1;
        while (true) {
            if (bodyStart < 0 || contentLength < 0 || received.size() - bodyStart < contentLength) {
                // The size cap is checked before each read, so the total can exceed 262144 by at
                // most one 8192-byte chunk.
                if (received.size() > 262144) {
                    Logger2.fail("I2PControl response too large");
                    return null;
                }
                while (true) {
                    // Decrypted bytes already held in inbound are drained before reading from the
                    // socket again; compact keeps any leftover bytes for the next pass.
                    if (connection.inbound.position() != 0) {
                        ((Buffer) connection.inbound).flip();
                        chunkLength = Math.min(8192, connection.inbound.remaining());
                        connection.inbound.get(chunk, 0, chunkLength);
                        connection.inbound.compact();
                        break;
                    }
                    // Once closed is set, no further reads are attempted.
                    if (connection.closed || !connection.readMore()) {
                        connection.closed = true;
                        chunkLength = -1;
                        break;
                    }
                }
                if (chunkLength < 0) {
                    break;
                }
                received.write(chunk, 0, chunkLength);
                if (bodyStart < 0) {
                    // Until the terminator is found, the whole buffer is rescanned after every
                    // chunk.
                    byte[] data = received.toByteArray();
                    data.getClass();
                    byte[] terminator = headerTerminator;
                    int lastStart = data.length - terminator.length;
                    int headerEnd;
                    findTerminator:
                    {
                        // Linear search for CRLFCRLF. headerEnd is the index of its first byte, or
                        // -1 when it is absent or the data is shorter than the terminator.
                        if (lastStart >= 0) {
                            headerEnd = 0;
                            scan:
                            while (true) {
                                for (int j = 0; j < terminator.length; j++) {
                                    if (data[headerEnd + j] != terminator[j]) {
                                        if (headerEnd != lastStart) {
                                            headerEnd++;
                                            continue scan;
                                        }
                                        break scan;
                                    }
                                }
                                break findTerminator;
                            }
                        }
                        headerEnd = -1;
                    }
                    if (headerEnd >= 0) {
                        int bodyOffset = headerEnd + terminator.length;
                        String head = new String(data, 0, headerEnd, TextCharsets.HEAD_TEXT);
                        LineIterator lines = new LineIterator(head);
                        String statusLine = (String) (!lines.hasNext() ? null : lines.next());
                        if (statusLine == null) {
                            statusLine = "";
                        }
                        // Accepts only status lines such as "HTTP/1.1 200 OK", where the second
                        // space-separated token is "200".
                        if (Numbers.startsWith(statusLine, "HTTP/1.", false) && Equality.areEqual(ListUtil.getOrNull(1, StringSplitter.split(statusLine, new char[]{' '})), "200")) {
                            Object lengthHeader = null;
                            // Skips the status line; the first header named Content-Length wins.
                            for (Iterator it = SequenceUtil.drop(new IntProgressionHolder(head, (byte) 4), 1).iterator(); it.hasNext();) {
                                Object line = it.next();
                                if (Numbers.textEquals(StringSplitter.trim(StringSplitter.substringBefore((String) line, ':')).toString(), "Content-Length")) {
                                    lengthHeader = line;
                                    break;
                                }
                            }
                            String lengthLine = (String) lengthHeader;
                            if (lengthLine != null) {
                                String lengthText = StringSplitter.trim(StringSplitter.substringAfter(lengthLine, ':', lengthLine)).toString();
                                Integer parsedLength;
                                // A missing or non-numeric Content-Length leaves contentLength at
                                // -1, so the body runs until the peer closes.
                                contentLength = (lengthText == null || (parsedLength = Numbers.toIntOrNull(lengthText)) == null) ? -1 : parsedLength.intValue();
                                bodyStart = bodyOffset;
                            } else {
                                contentLength = -1;
                                bodyStart = bodyOffset;
                            }
                        } else {
                            Logger2.fail(StringUtil.concat("I2PControl answered \"", statusLine, "\""));
                            return null;
                        }
                    }
                }
            } else {
                break;
            }
        }
        if (bodyStart >= 0) {
            byte[] data = received.toByteArray();
            int end = data.length;
            if (contentLength >= 0) {
                // Bytes past Content-Length are dropped. For example, with bodyStart 120,
                // contentLength 50 and 200 bytes received, the body is bytes 120 to 170.
                end = Math.min(end, bodyStart + contentLength);
            }
            return new String(Objects.requireNonNull(data), bodyStart, end - bodyStart, TextCharsets.BODY);
        }
        Logger2.fail("I2PControl closed the connection without an answer");
        return null;
    }

    static {
        // Blank line that ends the HTTP headers.
        byte[] terminatorBytes = "\r\n\r\n".getBytes(TextCharsets.HEAD);
        terminatorBytes.getClass();
        headerTerminator = terminatorBytes;
        json = JsonFactory.create(new MultiLambda((byte) 18));
    }
}
