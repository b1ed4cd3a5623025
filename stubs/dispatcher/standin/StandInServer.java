// Stands in for the transport of the fleet's dispatcher server: plain HTTP/1.1 (REST) and WebSocket
// (RFC 6455, text frames) on one port of 127.0.0.1, written on the JDK's sockets. Dispatcher holds what it answers.
package standin;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class StandInServer implements Closeable {

    /** A REST answer: JSON text, a file's bytes, or null for 404. */
    public interface Rest {
        Object answer(String method, String path, Map<String, String> query, String body);
    }

    public interface Ws {
        void onOpen(Peer peer);

        void onText(Peer peer, String text);

        void onClose(Peer peer);
    }

    /** One WebSocket connection. */
    public static final class Peer {
        final Socket socket;
        private final OutputStream out;
        /** Set by the dispatcher once the peer signs in. */
        public Object session;

        Peer(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        public synchronized void send(String text) {
            byte[] data = text.getBytes(StandardCharsets.UTF_8);
            try {
                out.write(0x81);
                if (data.length < 126) {
                    out.write(data.length);
                } else if (data.length < 65536) {
                    out.write(126);
                    out.write(data.length >> 8);
                    out.write(data.length & 0xff);
                } else {
                    out.write(127);
                    for (int i = 7; i >= 0; i--) out.write((int) ((long) data.length >> (8 * i)) & 0xff);
                }
                out.write(data);
                out.flush();
            } catch (IOException ignored) {
                // the reader sees the broken socket and closes the peer
            }
        }

        /** Drops the connection without a close handshake, as a lost network does. */
        public void drop() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private final ServerSocket server;
    private final Rest rest;
    private final Ws ws;
    final Set<Peer> peers = new CopyOnWriteArraySet<>();

    public StandInServer(Rest rest, Ws ws) throws IOException {
        this.rest = rest;
        this.ws = ws;
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::acceptLoop, "stand-in accept");
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        server.close();
        for (Peer p : peers) p.drop();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "stand-in conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try {
            InputStream in = new BufferedInputStream(s.getInputStream());
            while (true) {
                String requestLine = readLine(in);
                if (requestLine == null || requestLine.isEmpty()) break;
                Map<String, String> headers = new LinkedHashMap<>();
                for (String line; !(line = readLine(in)).isEmpty(); ) {
                    int c = line.indexOf(':');
                    headers.put(line.substring(0, c).trim().toLowerCase(Locale.ROOT), line.substring(c + 1).trim());
                }
                if ("websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                    webSocket(s, in, headers.get("sec-websocket-key"));
                    return;
                }
                String[] parts = requestLine.split(" ");
                // The body length comes only from Content-Length, so a request sent with
                // Transfer-Encoding: chunked, which HTTP/1.1 allows, is treated as having an empty
                // body here.
                byte[] body = new byte[Integer.parseInt(headers.getOrDefault("content-length", "0"))];
                for (int n = 0; n < body.length; ) n += in.read(body, n, body.length - n);
                String target = parts[1];
                int q = target.indexOf('?');
                Map<String, String> query = parseForm(q < 0 ? "" : target.substring(q + 1));
                String bodyText = new String(body, StandardCharsets.UTF_8);
                if (headers.getOrDefault("content-type", "").startsWith("application/x-www-form-urlencoded")) {
                    query.putAll(parseForm(bodyText));
                }
                Object answer = rest.answer(parts[0], q < 0 ? target : target.substring(0, q), query, bodyText);
                boolean file = answer instanceof byte[];
                byte[] out = file ? (byte[]) answer : (answer == null ? "{}" : (String) answer).getBytes(StandardCharsets.UTF_8);
                // Only two statuses can be produced: a null answer gives 404 with the body {}, and
                // any other answer gives 200.
                String head = "HTTP/1.1 " + (answer == null ? "404 Not Found" : "200 OK") + "\r\n"
                        + "Content-Type: " + (file ? "application/octet-stream" : "application/json; charset=utf-8")
                        + "\r\nContent-Length: " + out.length + "\r\n\r\n";
                OutputStream os = s.getOutputStream();
                os.write(head.getBytes(StandardCharsets.ISO_8859_1));
                os.write(out);
                os.flush();
            }
        } catch (Exception ignored) {
            // connection gone
        } finally {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void webSocket(Socket s, InputStream in, String key) throws Exception {
        String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
        OutputStream os = s.getOutputStream();
        os.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        os.flush();
        Peer peer = new Peer(s);
        peers.add(peer);
        ws.onOpen(peer);
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        try {
            while (true) {
                int b0 = in.read(), b1 = in.read();
                if (b0 < 0 || b1 < 0) break;
                long len = b1 & 0x7f;
                if (len == 126) len = (in.read() << 8) | in.read();
                else if (len == 127) {
                    len = 0;
                    for (int i = 0; i < 8; i++) len = (len << 8) | in.read();
                }
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) readFully(in, mask);
                byte[] payload = new byte[(int) len];
                readFully(in, payload);
                if ((b1 & 0x80) != 0) for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                // Only continuation and text frames (opcodes 0 and 1) reach onText, answered only
                // by close and ping. Binary frames (opcode 2), which RFC 6455 defines as data, are
                // read and then dropped with no callback, as are pongs.
                int opcode = b0 & 0x0f;
                if (opcode == 8) {
                    synchronized (peer) {
                        os.write(new byte[]{(byte) 0x88, 0});
                        os.flush();
                    }
                    break;
                } else if (opcode == 9) {
                    synchronized (peer) {
                        os.write(0x8a);
                        os.write(payload.length);
                        os.write(payload);
                        os.flush();
                    }
                } else if (opcode == 0 || opcode == 1) {
                    message.write(payload);
                    if ((b0 & 0x80) != 0) {
                        ws.onText(peer, new String(message.toByteArray(), StandardCharsets.UTF_8));
                        message.reset();
                    }
                }
            }
        } finally {
            peers.remove(peer);
            ws.onClose(peer);
        }
    }

    private static void readFully(InputStream in, byte[] b) throws IOException {
        for (int n = 0; n < b.length; ) {
            int r = in.read(b, n, b.length - n);
            if (r < 0) throw new IOException("closed");
            n += r;
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) return sb.length() == 0 ? null : sb.toString();
            if (c != '\r') sb.append((char) c);
        }
        return sb.toString();
    }

    private static Map<String, String> parseForm(String s) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            m.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), "UTF-8"),
                    e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
        }
        return m;
    }
}
