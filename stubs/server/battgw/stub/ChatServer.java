// Stand-in of the customer-service chat socket server for tests and the start.
// Reads the app's socket Message JSON objects (written back to back, without separators), echoes each
// user message, then answers as the service; both lines are recorded in State.chat for socket/chatList.
package battgw.stub;

import battgw.stub.State.ChatMsg;

import com.google.gson.Gson;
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
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private ServerSocket server;

    public ChatServer(State state) {
        this.state = state;
    }

    public ChatServer start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        daemon(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    clients.add(s);
                    daemon(() -> serve(s), "stub-chat-client");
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
        for (Socket s : clients) close(s);
    }

    private static void daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private void serve(Socket socket) {
        try {
            JsonReader in = new JsonReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            in.setLenient(true);
            OutputStream out = socket.getOutputStream();
            while (in.peek() != JsonToken.END_DOCUMENT) {
                ChatMsg m = gson.fromJson(in, ChatMsg.class);
                if (m == null || "1".equals(m.fristLogin) || m.fromUserID == null) continue;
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
                write(out, m);
                Thread.sleep(GAP_MS);
                write(out, answer);
            }
        } catch (Exception ignored) {
            // the client went away
        } finally {
            clients.remove(socket);
            close(socket);
        }
    }

    private void write(OutputStream out, ChatMsg m) throws IOException {
        synchronized (out) {
            out.write(gson.toJson(m).getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
