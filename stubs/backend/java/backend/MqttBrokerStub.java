/*
 * Stand-in for the live classes' MQTT broker (tcp://live.example:1883), which cannot be had here.
 * A small MQTT 3.1.1 broker on this machine that relays each message published to a topic to the clients
 * subscribed to it (wildcards + and #, QoS 0 and 1). The app keeps its own address: the JVM's proxy selector
 * sends connections to live.example:1883 through a SOCKS proxy, which is this broker (it first answers the
 * SOCKS5 handshake), as the app reaches the backend stand-in through the HTTP proxy settings.
 * A test or the launcher plays the teacher: publish(topic, json) sends to the app, published() lists what
 * the app sent. start() also hands paho's MqttService to Robolectric, which binds no service by itself.
 */
package backend;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static org.robolectric.Shadows.shadowOf;

public class MqttBrokerStub {

    /** One connected client and the topic filters it subscribed, with their QoS. */
    private static class Client {
        final Socket socket;
        final Map<String, Integer> filters = new ConcurrentHashMap<>();
        int nextPacketId = 1;

        Client(Socket socket) {
            this.socket = socket;
        }

        synchronized void send(int header, byte[] body) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(header);
            int len = body.length;
            do {
                int b = len % 128;
                len /= 128;
                out.write(len > 0 ? b | 0x80 : b);
            } while (len > 0);
            out.write(body);
            OutputStream os = socket.getOutputStream();
            os.write(out.toByteArray());
            os.flush();
        }
    }

    private final List<Client> clients = new ArrayList<>();
    private final List<String> published = new ArrayList<>();
    private ServerSocket server;
    private ProxySelector previous;
    private ServiceController<MqttService> service;

    /** Listens on a free port of this machine and has the JVM's proxy selector send live.example:1883 to it. */
    public MqttBrokerStub start() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread t = new Thread(() -> serve(socket), "mqtt-broker-client");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "mqtt-broker");
        accept.setDaemon(true);
        accept.start();
        previous = ProxySelector.getDefault();
        final Proxy socks = new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", server.getLocalPort()));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return "live.example".equals(uri.getHost()) && uri.getPort() == 1883
                        ? Collections.singletonList(socks) : previous.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                previous.connectFailed(uri, address, e);
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(MqttService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                service.get().onBind(new Intent(app, MqttService.class)));
        return this;
    }

    public void stop() {
        if (previous != null) ProxySelector.setDefault(previous);
        if (service != null) service.destroy();
        try {
            if (server != null) server.close();
        } catch (IOException ignored) {
        }
        synchronized (clients) {
            for (Client c : clients) {
                try {
                    c.socket.close();
                } catch (IOException ignored) {
                }
            }
            clients.clear();
        }
    }

    /** Sends a message to every client subscribed to a matching filter, as another client would. */
    public void publish(String topic, String payload) {
        relay(topic, payload.getBytes(StandardCharsets.UTF_8), 1);
    }

    /** Messages the clients published so far, as "topic payload". */
    public List<String> published() {
        synchronized (published) {
            return new ArrayList<>(published);
        }
    }

    /** Whether some client subscribed to a filter that matches topic. */
    public boolean subscribed(String topic) {
        synchronized (clients) {
            for (Client c : clients) {
                for (String filter : c.filters.keySet()) {
                    if (matches(filter, topic)) return true;
                }
            }
        }
        return false;
    }

    private void serve(Socket socket) {
        Client client = new Client(socket);
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            int first = in.readUnsignedByte();
            if (first == 0x05) {
                socksHandshake(in, socket.getOutputStream());
                first = in.readUnsignedByte();
            }
            while (true) {
                byte[] body = readBody(in);
                DataInputStream b = new DataInputStream(new java.io.ByteArrayInputStream(body));
                switch (first >> 4) {
                    case 1: // CONNECT
                        // Every CONNECT gets a CONNACK with session-present 0 and return code 0
                        // without its body being parsed, so the protocol level, client id,
                        // credentials, clean-session flag and will message are ignored; under MQTT
                        // 3.1.1 a broker refuses an unsupported protocol level with return code 1
                        // and publishes a client's will when it drops without DISCONNECT, which
                        // this stub never does.
                        client.send(0x20, new byte[]{0, 0});
                        synchronized (clients) {
                            clients.add(client);
                        }
                        break;
                    case 3: { // PUBLISH
                        // Bit 0 of the header, the retain flag, is not read and nothing is kept
                        // for later subscribers, whereas MQTT 3.1.1 has the server store a
                        // retained message and send it to each new matching subscription.
                        int qos = (first >> 1) & 3;
                        String topic = readString(b);
                        int id = qos > 0 ? b.readUnsignedShort() : 0;
                        byte[] payload = new byte[b.available()];
                        b.readFully(payload);
                        if (qos == 1) client.send(0x40, new byte[]{(byte) (id >> 8), (byte) id});
                        if (qos == 2) client.send(0x50, new byte[]{(byte) (id >> 8), (byte) id});
                        synchronized (published) {
                            published.add(topic + " " + new String(payload, StandardCharsets.UTF_8));
                        }
                        relay(topic, payload, qos);
                        break;
                    }
                    case 6: // PUBREL
                        client.send(0x70, body);
                        break;
                    case 8: { // SUBSCRIBE
                        int id = b.readUnsignedShort();
                        ByteArrayOutputStream ack = new ByteArrayOutputStream();
                        ack.write(id >> 8);
                        ack.write(id);
                        while (b.available() > 0) {
                            String filter = readString(b);
                            // Granted QoS is capped at 1, so a QoS 2 request gets 1 back; MQTT
                            // 3.1.1 permits a lower grant, but a broker that supports QoS 2 would
                            // grant 2.
                            int qos = Math.min(b.readUnsignedByte(), 1);
                            client.filters.put(filter, qos);
                            ack.write(qos);
                        }
                        client.send(0x90, ack.toByteArray());
                        break;
                    }
                    case 10: { // UNSUBSCRIBE
                        int id = b.readUnsignedShort();
                        while (b.available() > 0) client.filters.remove(readString(b));
                        client.send(0xB0, new byte[]{(byte) (id >> 8), (byte) id});
                        break;
                    }
                    case 12: // PINGREQ
                        client.send(0xD0, new byte[0]);
                        break;
                    case 14: // DISCONNECT
                        socket.close();
                        break;
                    // These acknowledgements are dropped without tracking, so a QoS 1 message the
                    // broker sent is never resent; MQTT 3.1.1 resends unacknowledged messages when
                    // a client reconnects with clean-session 0.
                    default: // PUBACK, PUBREC, PUBCOMP of what the broker sent
                        break;
                }
                first = in.readUnsignedByte();
            }
        } catch (IOException e) {
            // 连接断开
        } finally {
            synchronized (clients) {
                clients.remove(client);
            }
        }
    }

    /** SOCKS5 without authentication: accepts the CONNECT to whatever address the app asked for. */
    private static void socksHandshake(DataInputStream in, OutputStream out) throws IOException {
        int methods = in.readUnsignedByte();
        in.skipBytes(methods);
        out.write(new byte[]{5, 0});
        out.flush();
        in.readUnsignedByte(); // version
        in.readUnsignedByte(); // CONNECT
        in.readUnsignedByte(); // reserved
        int type = in.readUnsignedByte();
        in.skipBytes(type == 1 ? 4 : type == 4 ? 16 : in.readUnsignedByte());
        in.readUnsignedShort(); // port
        out.write(new byte[]{5, 0, 0, 1, 0, 0, 0, 0, 0, 0});
        out.flush();
    }

    private void relay(String topic, byte[] payload, int qos) {
        List<Client> targets;
        synchronized (clients) {
            targets = new ArrayList<>(clients);
        }
        for (Client c : targets) {
            Integer granted = null;
            for (Map.Entry<String, Integer> e : c.filters.entrySet()) {
                if (matches(e.getKey(), topic)) granted = granted == null ? e.getValue() : Math.max(granted, e.getValue());
            }
            if (granted == null) continue;
            int q = Math.min(Math.min(granted, qos), 1);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] t = topic.getBytes(StandardCharsets.UTF_8);
            body.write(t.length >> 8);
            body.write(t.length);
            body.write(t, 0, t.length);
            if (q == 1) {
                int id;
                synchronized (c) {
                    id = c.nextPacketId;
                    c.nextPacketId = id % 65535 + 1;
                }
                body.write(id >> 8);
                body.write(id);
            }
            body.write(payload, 0, payload.length);
            try {
                c.send(0x30 | (q << 1), body.toByteArray());
            } catch (IOException ignored) {
                // 该客户端已断开
            }
        }
    }

    /** MQTT topic filter matching: + is one level, # the rest. */
    static boolean matches(String filter, String topic) {
        // Unlike MQTT 3.1.1, a filter whose first level is + or # here also matches topics
        // beginning with $.
        String[] f = filter.split("/", -1);
        String[] t = topic.split("/", -1);
        for (int i = 0; i < f.length; i++) {
            if (f[i].equals("#")) return true;
            if (i >= t.length || !(f[i].equals("+") || f[i].equals(t[i]))) return false;
        }
        return f.length == t.length;
    }

    private static byte[] readBody(DataInputStream in) throws IOException {
        int len = 0;
        int shift = 0;
        int b;
        do {
            b = in.readUnsignedByte();
            len |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        byte[] body = new byte[len];
        in.readFully(body);
        return body;
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] s = new byte[in.readUnsignedShort()];
        in.readFully(s);
        return new String(s, StandardCharsets.UTF_8);
    }
}
