// Stand-in for the i2pd router: reads the config RouterManager writes, opens its SOCKS port on 127.0.0.1 and
// connects clients straight to their targets (.i2p names through the hosts.txt of its reseed zip), and serves
// I2PControl JSON-RPC over TLS on the control socket with its own status.
import java.io.*;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.channels.*;
import java.nio.file.*;
import java.security.*;
import java.security.cert.Certificate;
import java.util.*;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.*;
import java.util.zip.*;
import javax.net.ssl.*;

public class I2pd {
    static final Map<String, String> conf = new HashMap<>();
    static final Map<String, String> hosts = new HashMap<>();
    static final AtomicLong bytesIn = new AtomicLong(), bytesOut = new AtomicLong(), open = new AtomicLong();
    static final long started = System.currentTimeMillis();
    static final String token = UUID.randomUUID().toString();
    static int routerInfos;
    static PrintStream log;

    public static void main(String[] args) throws Exception {
        Map<String, String> opts = new HashMap<>();
        for (String a : args) opts.put(a.substring(2, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
        String section = "";
        for (String line : Files.readAllLines(Path.of(opts.get("conf")))) {
            line = line.trim();
            if (line.startsWith("[")) section = line.substring(1, line.length() - 1) + ".";
            else if (line.contains("=") && !line.startsWith("#"))
                conf.put(section + line.substring(0, line.indexOf('=')).trim(), line.substring(line.indexOf('=') + 1).trim());
        }
        log = new PrintStream(new FileOutputStream(conf.get("logfile"), true), true);
        Files.writeString(Path.of(opts.get("pidfile")), Long.toString(ProcessHandle.current().pid()));
        String zip = conf.get("reseed.zipfile");
        if (zip != null) try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                if (e.getName().startsWith("routerInfo-")) routerInfos++;
                if (e.getName().equals("hosts.txt"))
                    for (String h : new String(data).split("\n"))
                        if (h.contains("=")) hosts.put(h.substring(0, h.indexOf('=')).trim(), h.substring(h.indexOf('=') + 1).trim());
            }
        }
        if ("true".equals(conf.get("i2pcontrol.enabled"))) startControl(opts.get("datadir"));
        ServerSocket socks = new ServerSocket(Integer.parseInt(conf.get("socksproxy.port")), 50, InetAddress.getByName("127.0.0.1"));
        log.println("netid " + conf.get("netid") + ": SOCKS on " + socks.getLocalPort() + ", " + routerInfos + " router infos");
        while (true) {
            Socket client = socks.accept();
            new Thread(() -> socks(client)).start();
        }
    }

    /** One SOCKS5 client: no authentication, CONNECT only. */
    static void socks(Socket client) {
        try (client) {
            DataInputStream in = new DataInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            in.readFully(new byte[in.readUnsignedByte() == 5 ? in.readUnsignedByte() : 0]);
            out.write(new byte[]{5, 0});
            byte[] head = new byte[4];
            in.readFully(head);
            String host;
            if (head[3] == 3) {
                byte[] name = new byte[in.readUnsignedByte()];
                in.readFully(name);
                host = new String(name);
            } else {
                byte[] addr = new byte[head[3] == 4 ? 16 : 4];
                in.readFully(addr);
                host = InetAddress.getByAddress(addr).getHostAddress();
            }
            int port = in.readUnsignedShort();
            String target = host.endsWith(".i2p") ? hosts.get(host) : host + ":" + port;
            Socket upstream = new Socket();
            try {
                if (target == null) throw new IOException("unknown destination " + host);
                upstream.connect(new InetSocketAddress(target.substring(0, target.lastIndexOf(':')),
                    Integer.parseInt(target.substring(target.lastIndexOf(':') + 1))), 10_000);
            } catch (IOException e) {
                log.println("SOCKS " + host + ": " + e.getMessage());
                out.write(new byte[]{5, 4, 0, 1, 0, 0, 0, 0, 0, 0});
                return;
            }
            out.write(new byte[]{5, 0, 0, 1, 0, 0, 0, 0, 0, 0});
            open.incrementAndGet();
            try (upstream) {
                Thread up = new Thread(() -> pipe(in, upstream, bytesOut));
                up.start();
                pipe(upstream.getInputStream(), client, bytesIn);
                up.join();
            } finally {
                open.decrementAndGet();
            }
        } catch (Exception e) {
            log.println("SOCKS: " + e);
        }
    }

    static void pipe(InputStream from, Socket to, AtomicLong count) {
        byte[] buf = new byte[8192];
        try {
            for (int n; (n = from.read(buf)) > 0; count.addAndGet(n)) to.getOutputStream().write(buf, 0, n);
            to.shutdownOutput();
        } catch (IOException e) {
            try { to.close(); } catch (IOException ignored) { }
        }
    }

    /** I2PControl on the control socket, with a fresh self-signed certificate published as i2pcontrol.crt.pem. */
    static void startControl(String datadir) throws Exception {
        Path store = Path.of(datadir, "i2pcontrol.p12");
        Files.deleteIfExists(store);
        char[] pass = token.toCharArray();
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
            "-genkeypair", "-alias", "i2pcontrol", "-keyalg", "EC", "-dname", "CN=localhost", "-validity", "3650",
            "-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", token).inheritIO().start();
        if (keytool.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(store)) { keys.load(in, pass); }
        Certificate cert = keys.getCertificate("i2pcontrol");
        Files.writeString(Path.of(datadir, "i2pcontrol.crt.pem"), "-----BEGIN CERTIFICATE-----\n"
            + Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(cert.getEncoded()) + "\n-----END CERTIFICATE-----\n");
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        Path socket = Path.of(conf.get("i2pcontrol.address"));
        Files.deleteIfExists(socket);
        ServerSocketChannel server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
        server.bind(UnixDomainSocketAddress.of(socket));
        Thread control = new Thread(() -> {
            while (true) try {
                SocketChannel channel = server.accept();
                new Thread(() -> control(tls, channel)).start();
            } catch (IOException e) {
                return;
            }
        });
        control.setDaemon(true);
        control.start();
    }

    /** One TLS connection on the control socket: one HTTP POST of a JSON-RPC call, one answer. */
    static void control(SSLContext tls, SocketChannel channel) {
        try (channel) {
            SSLEngine engine = tls.createSSLEngine();
            engine.setUseClientMode(false);
            int size = engine.getSession().getPacketBufferSize();
            ByteBuffer netIn = ByteBuffer.allocate(size), netOut = ByteBuffer.allocate(size);
            ByteBuffer appIn = ByteBuffer.allocate(engine.getSession().getApplicationBufferSize() + 65536);
            ByteArrayOutputStream request = new ByteArrayOutputStream();
            engine.beginHandshake();
            String body = null;
            while (body == null) {
                SSLEngineResult.HandshakeStatus hs = engine.getHandshakeStatus();
                if (hs == SSLEngineResult.HandshakeStatus.NEED_TASK) {
                    for (Runnable task; (task = engine.getDelegatedTask()) != null; ) task.run();
                } else if (hs == SSLEngineResult.HandshakeStatus.NEED_WRAP) {
                    netOut.clear();
                    engine.wrap(ByteBuffer.allocate(0), netOut);
                    for (netOut.flip(); netOut.hasRemaining(); ) channel.write(netOut);
                } else {
                    netIn.flip();
                    SSLEngineResult r = engine.unwrap(netIn, appIn);
                    netIn.compact();
                    if (r.getStatus() == SSLEngineResult.Status.CLOSED) return;
                    if (r.getStatus() == SSLEngineResult.Status.BUFFER_UNDERFLOW) {
                        if (channel.read(netIn) < 0) return;
                        continue;
                    }
                    appIn.flip();
                    request.write(appIn.array(), 0, appIn.limit());
                    appIn.clear();
                    String text = request.toString("UTF-8");
                    Matcher length = Pattern.compile("(?i)Content-Length: *(\\d+)").matcher(text);
                    int end = text.indexOf("\r\n\r\n");
                    if (end >= 0 && length.find() && text.length() - end - 4 >= Integer.parseInt(length.group(1)))
                        body = text.substring(end + 4);
                }
            }
            byte[] answer = answer(body).getBytes("UTF-8");
            byte[] reply = ("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + answer.length
                + "\r\nConnection: close\r\n\r\n" + new String(answer, "UTF-8")).getBytes("UTF-8");
            ByteBuffer out = ByteBuffer.wrap(reply);
            while (out.hasRemaining()) {
                netOut.clear();
                engine.wrap(out, netOut);
                for (netOut.flip(); netOut.hasRemaining(); ) channel.write(netOut);
            }
        } catch (Exception e) {
            log.println("I2PControl: " + e);
        }
    }

    static String answer(String body) {
        String method = find(body, "method"), id = find(body, "id");
        // Only Authenticate and RouterInfo are answered in this stub; every other method gets
        // -32601. i2pd's I2PControl also serves methods such as Echo and RouterManager.
        if ("Authenticate".equals(method)) {
            if (!conf.get("i2pcontrol.password").equals(find(body, "Password")))
                return error(id, -32004, "Invalid password");
            return "{\"id\":" + id + ",\"jsonrpc\":\"2.0\",\"result\":{\"API\":1,\"Token\":\"" + token + "\"}}";
        }
        if (!"RouterInfo".equals(method)) return error(id, -32601, "Method not found");
        if (!token.equals(find(body, "Token"))) return error(id, -32602, "Invalid params");
        long uptime = System.currentTimeMillis() - started, seconds = Math.max(1, uptime / 1000);
        // Network status, v6 status, participating tunnels and transit figures are fixed at 0 in
        // this stub, while i2pd reports live values. The 1s bandwidth keys here give total bytes
        // divided by whole seconds of uptime, at least 1. For example, 5000 bytes after 10 s gives
        // 500, rather than i2pd's rate over the last second.
        Map<String, Object> status = Map.of("i2p.router.status", 1, "i2p.router.uptime", uptime,
            "i2p.router.net.status", 0, "i2p.router.net.status.v6", 0, "i2p.router.net.tunnels.participating", 0,
            "i2p.router.net.bw.inbound.1s", bytesIn.get() / seconds, "i2p.router.net.bw.outbound.1s", bytesOut.get() / seconds,
            "i2p.router.net.bw.transit.15s", 0, "i2p.router.net.total.transit.bytes", 0,
            "i2p.router.netdb.knownpeers", routerInfos);
        StringJoiner result = new StringJoiner(",", "{", "}");
        Matcher keys = Pattern.compile("\"(i2p\\.[^\"]+)\"").matcher(body);
        while (keys.find()) {
            // activepeers is the count of open SOCKS tunnels here and knownpeers the fixed number
            // of routerInfo- entries in the reseed zip. i2pd takes both from its transports and
            // network database.
            Object value = keys.group(1).equals("i2p.router.netdb.activepeers") ? open.get() : status.get(keys.group(1));
            result.add("\"" + keys.group(1) + "\":" + value);
        }
        return "{\"id\":" + id + ",\"jsonrpc\":\"2.0\",\"result\":" + result + "}";
    }

    static String error(String id, int code, String message) {
        return "{\"id\":" + id + ",\"jsonrpc\":\"2.0\",\"error\":{\"code\":" + code + ",\"message\":\"" + message + "\"}}";
    }

    /** The value of the first "name": value in [json], without quotes. */
    static String find(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*(\"([^\"]*)\"|[-\\d.]+)").matcher(json);
        return !m.find() ? null : m.group(2) != null ? m.group(2) : m.group(1);
    }
}
