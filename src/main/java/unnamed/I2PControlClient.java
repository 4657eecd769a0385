/*
 * Queries an I2P router through its I2PControl JSON-RPC interface and turns the RouterInfo reply
 * into a ResolvedItem. fetchRouterStatus authenticates with the password, then requests
 * routerInfoKeys, sending the token only after a -32602 error. invokeMethod performs each request
 * over fresh streams from connector: a TLS handshake whose sole trust manager wraps
 * certificateSource's certificate, one HTTP POST, then JSON parsing of what readHttpResponse reads
 * back.
 */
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

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class I2PControlClient {
    /**
     * Invoked once per request; the result must be a SocketStreams carrying the TLS bytes, and it
     * is closed when the request ends.
     */
    public final Function0 connector;

    public final String password;

    public final Function0 certificateSource;

    /**
     * fetchRouterStatus reads all eleven keys back from the reply; missing counters become 0.
     */
    public static final List routerInfoKeys = CollectionsKt.listOf(new String[]{"i2p.router.status", "i2p.router.uptime", "i2p.router.net.status", "i2p.router.net.status.v6", "i2p.router.net.tunnels.participating", "i2p.router.net.bw.inbound.1s", "i2p.router.net.bw.outbound.1s", "i2p.router.net.bw.transit.15s", "i2p.router.net.total.transit.bytes", "i2p.router.netdb.knownpeers", "i2p.router.netdb.activepeers"});

    /**
     * Static, so one -32602 reply affects every instance: later RouterInfo requests are sent only
     * with the token, and nothing here resets it.
     */
    public static volatile boolean passwordRejected;

    public static final Json json;

    public static final byte[] headerTerminator;

    public I2PControlClient(Function0 connector, String password, Function0 certificateSource) {
        this.connector = connector;
        this.password = password;
        this.certificateSource = certificateSource;
    }

    /**
     * Returns null after Logger2.reject when the Token is missing, null or empty; an
     * I2PControlException other than -32602 propagates.
     */
    public final ResolvedItem fetchRouterStatus() throws IOException, KeyManagementException, NoSuchAlgorithmException {
        LinkedHashMap map = new LinkedHashMap();
        map.put("API", JsonElementKt.JsonPrimitive(1));
        map.put("Password", JsonElementKt.JsonPrimitive(this.password));
        JsonObject authResult = invokeMethod(new JsonObject(map), "Authenticate");
        String token = asString((JsonElement) authResult.get("Token"));
        if (token == null || token.length() == 0) {
            Logger2.reject("I2PControl refused the password");
            return null;
        }
        JsonObject routerInfo;
        // The tokenless first attempt is made only while passwordRejected is false.
        if (!passwordRejected) {
            try {
                routerInfo = invokeMethod(tokenParams(null), "RouterInfo");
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
        // Reached after -32602, with the flag already set, or when the first call gave no result;
        // this request carries the token.
        if (routerInfo == null) {
            routerInfo = invokeMethod(tokenParams(token), "RouterInfo");
        }
        Double routerState = asDouble((JsonElement) routerInfo.get("i2p.router.status"));
        // Only a status of exactly 1 counts as running.
        boolean running = routerState != null && routerState.doubleValue() == 1.0d;
        Double netState = asDouble((JsonElement) routerInfo.get("i2p.router.net.status"));
        // The int cast truncates, so 2.7 gives code 2; a missing value passes null to fromCode.
        Integer netCode = netState != null ? Integer.valueOf((int) netState.doubleValue()) : null;
        NetworkStatus status = NetworkStatus.Companion.fromCode(netCode);
        Double netStateV6 = asDouble((JsonElement) routerInfo.get("i2p.router.net.status.v6"));
        NetworkStatus statusV6 = NetworkStatus.Companion.fromCode(netStateV6 != null ? Integer.valueOf((int) netStateV6.doubleValue()) : null);
        // Tunnel and peer counts keep only the low 32 bits of the long.
        return new ResolvedItem(running, status, statusV6, (int) asLong((JsonElement) routerInfo.get("i2p.router.net.tunnels.participating")), asLong((JsonElement) routerInfo.get("i2p.router.net.bw.inbound.1s")), asLong((JsonElement) routerInfo.get("i2p.router.net.bw.outbound.1s")), asLong((JsonElement) routerInfo.get("i2p.router.net.bw.transit.15s")), asLong((JsonElement) routerInfo.get("i2p.router.net.total.transit.bytes")), (int) asLong((JsonElement) routerInfo.get("i2p.router.netdb.knownpeers")), (int) asLong((JsonElement) routerInfo.get("i2p.router.netdb.activepeers")), asLong((JsonElement) routerInfo.get("i2p.router.uptime")));
    }

    /**
     * Sends one JSON-RPC 2.0 request with id 1 and returns its result object; an error object
     * becomes I2PControlException with its integer code, unparsable text becomes IOException, and
     * a missing or non-object result leads to Logger2.reject and null.
     */
    public final JsonObject invokeMethod(JsonObject params, String method) throws IOException, KeyManagementException, NoSuchAlgorithmException {
        LinkedHashMap map = new LinkedHashMap();
        map.put("id", JsonElementKt.JsonPrimitive(1));
        map.put("method", JsonElementKt.JsonPrimitive(method));
        map.put("params", params);
        map.put("jsonrpc", JsonElementKt.JsonPrimitive("2.0"));
        byte[] body = new JsonObject(map).toString().getBytes(Charsets.UTF_8);
        body.getClass();
        // Content-Length is body.length, the UTF-8 byte count, not the character count;
        // Connection: close lets the server end the stream after replying.
        String requestHead = StringUtil.surround(body.length, "POST / HTTP/1.1\r\nHost: localhost\r\nContent-Type: application/json\r\nContent-Length: ", "\r\nConnection: close\r\n\r\n");
        // Fresh streams per call, closed after the response is read or by closeFinally when
        // anything throws.
        Closeable closeable = (Closeable) this.connector.invoke();
        String response;
        try {
            SocketStreams streams = (SocketStreams) closeable;
            Object emptyBuffer = TlsConnection.EMPTY_BUFFER;
            SSLContext sslContext = SSLContext.getInstance("TLS");
            PinnedTrustManager[] pinnedManagers = new PinnedTrustManager[1];
            pinnedManagers[0] = new PinnedTrustManager((X509Certificate) this.certificateSource.invoke());
            TrustManager[] trustManagers = pinnedManagers;
            sslContext.init(null, trustManagers, null);
            // localhost and port 0 are only hints to the engine; the bytes travel over the
            // connector's streams.
            SSLEngine engine = sslContext.createSSLEngine("localhost", 0);
            engine.setUseClientMode(true);
            TlsConnection connection = new TlsConnection(engine, streams.input, streams.output);
            engine.beginHandshake();
            // Drives the handshake by hand until FINISHED or NOT_HANDSHAKING: NEED_TASK runs all
            // delegated tasks, NEED_WRAP writes the empty buffer, and any other state reads more
            // bytes, failing with SSLException once the peer has closed.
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
            byte[] headBytes = requestHead.getBytes(Charsets.US_ASCII);
            headBytes.getClass();
            // Head and body go out in one write, only after the handshake ends.
            connection.write(ByteBuffer.wrap(ArraysKt.plus(headBytes, body)));
            response = readHttpResponse(connection);
        } catch (Throwable e) {
            // Closes the streams, keeping any close failure as a suppressed exception on e, before
            // rethrowing.
            CloseableKt.closeFinally(closeable, e);
            throw e;
        }
        closeable.close();
        JsonObject reply;
        try {
            // Parse errors and non-object replies throw IllegalArgumentException, turned into
            // IOException; Json.Default is strict, so lenient JSON fails too.
            reply = JsonElementKt.getJsonObject(json.parseToJsonElement(StringSplitter.trim(response).toString()));
        } catch (IllegalArgumentException e) {
            throw new IOException("I2PControl sent malformed JSON", e);
        }
        // An error object wins over any result; its code, truncated to int, lets fetchRouterStatus
        // test for -32602.
        Object errorValue = reply.get("error");
        JsonObject error = errorValue instanceof JsonObject ? (JsonObject) errorValue : null;
        if (error != null) {
            Double code = asDouble((JsonElement) error.get("code"));
            throw new I2PControlException(code != null ? Integer.valueOf((int) code.doubleValue()) : null, "I2PControl error " + asString((JsonElement) error.get("code")) + ": " + asString((JsonElement) error.get("message")));
        }
        Object resultValue = reply.get("result");
        JsonObject result = resultValue instanceof JsonObject ? (JsonObject) resultValue : null;
        if (result != null) {
            return result;
        }
        Logger2.reject("I2PControl sent no result");
        return null;
    }

    /**
     * Returns the body of one HTTP response as UTF-8 text. Chunks of up to 8192 bytes are drained
     * from connection.inbound into received until the head's end is found, its status is checked,
     * and Content-Length, when present and non-negative, bounds the body. A non-200 status, more
     * than 262144 buffered bytes or a close before the head ends give Logger2.reject and null.
     */
    public static String readHttpResponse(TlsConnection connection) throws IOException {
        int chunkLength;
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int bodyStart = -1;
        int contentLength = -1;
        while (true) {
            // Keep reading while the head is unfound or body bytes are short; bodyStart 19 with
            // contentLength 300 stops at 319 bytes. Without a usable length, reading goes on until
            // the peer closes.
            if (bodyStart < 0 || contentLength < 0 || received.size() - bodyStart < contentLength) {
                // Checked before each read, so up to 262144 bytes plus one 8192-byte chunk can be
                // held.
                if (received.size() > 262144) {
                    Logger2.reject("I2PControl response too large");
                    return null;
                }
                while (true) {
                    // Bytes already in inbound come first; flip, get and compact keep any
                    // remainder for the next pass and leave the buffer ready for writing.
                    if (connection.inbound.position() != 0) {
                        ((Buffer) connection.inbound).flip();
                        chunkLength = Math.min(8192, connection.inbound.remaining());
                        connection.inbound.get(chunk, 0, chunkLength);
                        connection.inbound.compact();
                        break;
                    }
                    // A closed stream or a readMore returning false sets chunkLength -1, ending
                    // the outer loop so that what arrived is evaluated.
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
                // Each new chunk rescans the whole buffer from byte 0, so a terminator split
                // across two chunks is still found.
                if (bodyStart < 0) {
                    byte[] data = received.toByteArray();
                    data.getClass();
                    byte[] terminator = headerTerminator;
                    // Linear search for the first CRLF CRLF: headerEnd is its start, or -1 if
                    // there is none or data has under four bytes; for "HTTP/1.1 200 OK" plus the
                    // terminator it is 15, and the body starts at 19.
                    int lastStart = data.length - terminator.length;
                    int headerEnd;
                    findTerminator:
                    {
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
                        String head = new String(data, 0, headerEnd, Charsets.ISO_8859_1);
                        Iterator lines = StringsKt.lineSequence(head).iterator();
                        String statusLine = (String) (!lines.hasNext() ? null : lines.next());
                        if (statusLine == null) {
                            statusLine = "";
                        }
                        // Accepts HTTP/1.x status lines whose second space-separated field is
                        // exactly 200; "HTTP/1.1 401 Unauthorized" or an empty head is rejected.
                        if (Numbers.startsWith(statusLine, "HTTP/1.", false) && Equality.areEqual(CollectionsKt.getOrNull(StringSplitter.splitByChars(statusLine, new char[]{' '}), 1), "200")) {
                            Object lengthHeader = null;
                            // The first header after the status line whose trimmed name matches
                            // Content-Length ignoring case is used; a line without a colon counts
                            // as all name.
                            for (Iterator it = SequencesKt.drop(StringsKt.lineSequence(head), 1).iterator(); it.hasNext();) {
                                Object line = it.next();
                                if (StringsKt.equals(StringSplitter.trim(StringsKt.substringBefore((String) line, ':', (String) line)).toString(), "Content-Length", true)) {
                                    lengthHeader = line;
                                    break;
                                }
                            }
                            String lengthLine = (String) lengthHeader;
                            if (lengthLine != null) {
                                String lengthText = StringSplitter.trim(StringsKt.substringAfter(lengthLine, ':', lengthLine)).toString();
                                Integer parsedLength;
                                // "Content-Length: 42" gives 42; a non-numeric or negative value
                                // leaves the body running to the close, as with no header.
                                contentLength = (lengthText == null || (parsedLength = Numbers.parseIntOrNull(lengthText)) == null) ? -1 : parsedLength.intValue();
                                bodyStart = bodyOffset;
                            } else {
                                contentLength = -1;
                                bodyStart = bodyOffset;
                            }
                        } else {
                            Logger2.reject("I2PControl answered \"" + statusLine + "\"");
                            return null;
                        }
                    }
                }
            } else {
                break;
            }
        }
        // The body is cut at bodyStart + contentLength when that is known: a head ending at 19,
        // Content-Length 10 and 40 bytes received give bytes 19 through 28.
        if (bodyStart >= 0) {
            byte[] data = received.toByteArray();
            int end = data.length;
            if (contentLength >= 0) {
                end = Math.min(end, bodyStart + contentLength);
            }
            return new String(Objects.requireNonNull(data), bodyStart, end - bodyStart, Charsets.UTF_8);
        }
        Logger2.reject("I2PControl closed the connection without an answer");
        return null;
    }

    /** The RouterInfo params: the token when there is one, and each key of routerInfoKeys asked for. */
    static JsonObject tokenParams(String token) {
        LinkedHashMap map = new LinkedHashMap();
        if (token != null) {
            map.put("Token", JsonElementKt.JsonPrimitive(token));
        }
        for (Object key : routerInfoKeys) {
            map.put(key, JsonNull.INSTANCE);
        }
        return new JsonObject(map);
    }

    /**
     * Numbers come back as text too, so an error code 5 yields "5"; null for objects, arrays, JSON
     * null or a missing value.
     */
    static String asString(JsonElement value) {
        return value instanceof JsonPrimitive ? JsonElementKt.getContentOrNull((JsonPrimitive) value) : null;
    }

    /**
     * Numeric strings parse as well, so "3" gives 3.0; null for non-primitives and non-numeric
     * text.
     */
    static Double asDouble(JsonElement value) {
        return value instanceof JsonPrimitive ? JsonElementKt.getDoubleOrNull((JsonPrimitive) value) : null;
    }

    /** A number as a long, 0 when it is missing or not a number. */
    static long asLong(JsonElement value) {
        Double number = asDouble(value);
        // longValue truncates toward zero, so 12.9 becomes 12.
        return number != null ? number.longValue() : 0L;
    }

    static {
        byte[] terminatorBytes = "\r\n\r\n".getBytes(Charsets.US_ASCII);
        terminatorBytes.getClass();
        headerTerminator = terminatorBytes;
        json = Json.Default;
    }
}
