/*
 * Keeps one TCP connection to a fixed host and port and exchanges JSON text over it, reporting
 * every outcome as an RxBus event rather than a return value. Creating the service connects on a
 * background thread, then starts a reader and a sender thread on the shared socket and queues a
 * login message. Other code sends through the static sendMsg, which only works after that setup
 * has filled the static socket and sender fields. The reader posts each JSON value it receives,
 * and onDestroy stops both threads and closes the socket and its streams.
 */
package com.zenbetec.battgw.socket;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.Rxbus.RxBus;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SocketService extends Service {


    private static Socket socket;
    public static String netAddress = "203.0.113.10";
    public static int port = 49994;
    private ReadThread mReadThread = null;
    private static SendThread mSendThread;
    private OutputStream os = null;
    private static String TAG = "SocketService";
    private int LinkOutTime = 5000;


    @Override
    public void onCreate() {
        super.onCreate();
        // Android forbids network I/O on the main thread, where onCreate runs, so the connection
        // is made on its own thread, once per service instance.
        new InitSocketThread().start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Adds nothing to the default, so further startService calls do not open a second
        // connection.
        return super.onStartCommand(intent, flags, startId);
    }

    //异步连接socket
    class InitSocketThread extends Thread {

        @Override
        public void run() {
            super.run();
            try {
                initSocket();
            } catch (UnknownHostException e) {
                e.printStackTrace();
                RxBus.getDefault().post(new Event<String>(Local.RX_SOCKET_LINK_ERROR));
            } catch (IOException e) {
                e.printStackTrace();
                RxBus.getDefault().post(new Event<String>(Local.RX_SOCKET_LINK_ERROR));
            }
        }
    }
    private void initSocket() throws IOException {
        // This Socket constructor connects before returning and throws on failure, which
        // InitSocketThread turns into a link-error event.
        socket = new Socket(netAddress, port);
        if (socket.isConnected()){
            mReadThread = new ReadThread(socket); // 开启读线程
            if (!mReadThread.isAlive()){
                mReadThread.start();
            }

            mSendThread = new SendThread(socket); // 开启写线程
            if (!mSendThread.isAlive()){
                mSendThread.start();
            }
            // The login message goes through the send queue, so the success event below can be
            // posted before the sender thread has written it.
            sendFirstLogin();
            RxBus.getDefault().post(new Event<String>(Local.RX_SOCKET_LINK_SUCCESS));

        }else{
            RxBus.getDefault().post(new Event<String>(Local.RX_SOCKET_LINK_ERROR));
        }
    }

    // 发送第一次登入信号
    private void sendFirstLogin() {
        Message message = new Message.Builder()
                .firstLogin("1")
                .contenType("0")
                .text("")
                .build();
        String json = new Gson().toJson(message);

        SocketService.sendMsg(json);

    }


    /**
     * Static so callers need no reference to the service; before setup finishes, or after it
     * fails, the message is dropped and only an error event is posted.
     */
    public static void sendMsg(String msg){
        if (socket != null && mSendThread != null) {
            mSendThread.sendMsg(msg);
        }else{
            RxBus.getDefault().post(new Event<String>(Local.RX_SOCKET_SEND_MSG_ERROR));
        }

    }

    //释放资源
    private void releaseLastSocket(Socket mSocket) {
        try {
            if (null != mSocket) {
                if (!mSocket.isClosed()) {
                    mSocket.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }
    /**
     * Both threads share one socket, and closing it also makes a read blocked in ReadThread throw,
     * which ends its loop and posts a link-break event.
     */
    private void release() {
        //释放资源
        if (mReadThread != null) {
            mReadThread.release();
        }
        if (null != mSendThread) {
            mSendThread.release();
        }
    }


    public class SendThread extends Thread {
        // Messages wait here, in the order sent, until the loop below writes them.
        private final Queue<String> msgs = new ConcurrentLinkedQueue<>();
        /**
         * Volatile because release() clears it from another thread while run() keeps reading it.
         */
        private volatile boolean start = true;
        Socket socket;

        public SendThread(Socket socket) {
            this.socket = socket;
            try {
                // The stream goes into the service field os, which run() and release() also use;
                // if getting it fails, os is left as it was, and while it is null run() exits at
                // once.
                SocketService.this.os = this.socket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        public void sendMsg(String msg) {
            msgs.add(msg);
        }


        public void release() {
            this.start = false;
            releaseLastSocket(socket);
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                }
            }
        }

        @Override
        public void run() {
            super.run();

            // Checks the queue again and again without waiting in between, until release() clears
            // start.
            while (this.start && os != null) {
                if (!msgs.isEmpty()) {

                    try {
                        String msg = msgs.poll();
                        // getBytes uses the platform default charset, UTF-8 on Android, and no
                        // separator is written between messages.
                        byte[] msgBuffer = msg.getBytes();
                        os.write(msgBuffer);
                        os.flush();

                        RxBus.getDefault().post(new Event<String>(Local.RX_SOCKET_SEND_MSG_SUCCESS,msg));


                    } catch (IOException e) {
                        e.printStackTrace();

                        // A failed write posts an error but leaves the loop running for the next
                        // queued message.
                        RxBus.getDefault().post(new Event<String>(Local.RX_SOCKET_SEND_MSG_ERROR));
                    }
                }
            }

        }
    }





    public class ReadThread extends Thread {

        private boolean isStart = true;
        private Socket rSocket;
        private InputStream is = null;


        public ReadThread(Socket socket) {
            this.rSocket = socket;
            try {
                is = this.rSocket.getInputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public void release() {
            this.isStart = false;
            releaseLastSocket(rSocket);
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @SuppressLint("NewApi")
        @Override
        public void run() {
            super.run();

            if (rSocket != null) {
                    try {
                        // The server writes Message objects back to back, so each whole JSON
                        // object is one message, however the reads split or join them.
                        JsonReader reader = new JsonReader(new InputStreamReader(is, "UTF-8"));
                        // Lenient mode lets the reader accept several top-level JSON values one
                        // after another on the same stream.
                        reader.setLenient(true);
                        while (this.isStart) {
                            // peek blocks until data arrives; END_DOCUMENT means the server closed
                            // its side, and the loop ends without posting any event.
                            if (reader.peek() == JsonToken.END_DOCUMENT) {

                                break;
                            } else {


                                // parseReader consumes exactly one value and toString writes it
                                // back as compact JSON, so {"a": 1} is posted as {"a":1}.
                                RxBus.getDefault().post(new Event<String>(Local.RX_SOCKET_GET_MSG,JsonParser.parseReader(reader).toString()));

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any read or parse error, including the one caused by release() closing
                        // the socket, ends reading and is reported as a link break.
                        RxBus.getDefault().post(new Event<String>(Local.RX_SOCKET_LINK_BREAK));
                    }


                }
            }

        }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


}
