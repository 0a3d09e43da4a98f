// Stand-in of the customer-service chat socket server for tests and the start.
// Reads the app's socket Message JSON objects (written back to back, without separators), acknowledges
// the first-login message by echoing it, echoes each user message, then answers as the service; both
// lines are recorded in State.chat for socket/chatList. say() lets the service write to a user at any time.
package battgw.stub;

import battgw.stub.State.ChatMsg;

import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatServer {
    /** Pause between two lines to one client: the app treats each socket read as one message. */
    static final long GAP_MS = 300;

    private final Gson gson = new Gson();
    private final State state;
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    private ServerSocket server;

    /** One connection; its user is known from the first-login message. */
    private static class Client {
        final Socket socket;
        volatile String userId;
        long lastWrite;

        Client(Socket socket) {
            this.socket = socket;
        }
    }

    public ChatServer(State state) {
        this.state = state;
    }

    public ChatServer start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        daemon(() -> {
            while (!server.isClosed()) {
                try {
                    Client c = new Client(server.accept());
                    clients.add(c);
                    daemon(() -> serve(c), "stub-chat-client");
                } catch (IOException e) {
                    return;
                }
            }
        }, "stub-chat");
        return this;
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Client c : clients) close(c.socket);
    }

    /** The service writes to a user (an image when imageUrl is given): recorded, and sent to the user's open connections. */
    public void say(String userId, String text, String imageUrl) {
        ChatMsg m = new ChatMsg();
        synchronized (state) {
            m.messageID = "m" + state.nextId();
            m.fromUserID = state.shop.serviceId;
            m.toUserID = userId;
            m.contenType = imageUrl == null ? "0" : "1";
            m.text = text;
            if (imageUrl != null) m.imageUrl = new JsonPrimitive(imageUrl);
            m.sendTime = String.valueOf(State.now());
            m.deviceType = "Server";
            m.isSend = "1";
            state.chat.add(m);
        }
        for (Client c : clients) {
            if (userId.equals(c.userId)) {
                try {
                    write(c, m);
                } catch (IOException ignored) {
                    // that connection is gone
                }
            }
        }
    }

    /** Resets every open connection (as a failing server would); the apps' next writes fail. */
    public void dropClients() {
        for (Client c : clients) {
            try {
                c.socket.setSoLinger(true, 0);
            } catch (IOException ignored) {
            }
            close(c.socket);
        }
    }

    private static void daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private void serve(Client client) {
        Socket socket = client.socket;
        try {
            JsonReader in = new JsonReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            in.setLenient(true);
            while (in.peek() != JsonToken.END_DOCUMENT) {
                ChatMsg m = gson.fromJson(in, ChatMsg.class);
                if (m == null || m.fromUserID == null) continue;
                if ("1".equals(m.fristLogin)) {
                    client.userId = m.fromUserID;
                    write(client, m);
                    continue;
                }
                ChatMsg answer = new ChatMsg();
                synchronized (state) {
                    long now = State.now();
                    m.messageID = "m" + state.nextId();
                    m.sendTime = String.valueOf(now);
                    m.isSend = "1";
                    if (m.contenType == null) m.contenType = "0";
                    state.chat.add(m);
                    boolean image = "1".equals(m.contenType);
                    answer.messageID = "m" + state.nextId();
                    answer.fromUserID = state.shop.serviceId;
                    answer.toUserID = m.fromUserID;
                    answer.contenType = "0";
                    answer.text = image ? "客服已收到您的图片，正在为您查看" : "客服已收到您的消息：“" + m.text + "”，请稍候";
                    answer.sendTime = String.valueOf(now);
                    answer.deviceType = "Server";
                    answer.isSend = "1";
                    state.chat.add(answer);
                }
                write(client, m);
                write(client, answer);
            }
        } catch (Exception ignored) {
            // the client went away
        } finally {
            clients.remove(client);
            close(socket);
        }
    }

    /** One line per write, at least GAP_MS after the previous one to the same client. */
    private void write(Client c, ChatMsg m) throws IOException {
        synchronized (c) {
            long wait = c.lastWrite + GAP_MS - System.currentTimeMillis();
            if (wait > 0) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            OutputStream out = c.socket.getOutputStream();
            out.write(gson.toJson(m).getBytes(StandardCharsets.UTF_8));
            out.flush();
            c.lastWrite = System.currentTimeMillis();
        }
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
