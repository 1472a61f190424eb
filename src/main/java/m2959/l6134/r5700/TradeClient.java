/*
 * Keeps one socket connection to the trade server and moves text lines both ways. Callers on any
 * thread queue requests through send, which only adds to an unbounded queue. run connects and
 * reports the outcome to the handler. It then starts a second daemon thread that turns each reply
 * line into a handler Message, while run itself drains the queue onto the socket. The queue and
 * the socket are the only state the two threads share, so requests queued before start() are
 * written once the connection is up.
 */
package m2959.l6134.r5700;

import android.os.Handler;

import app.common.TradeConstants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * One connection to the trade server. start() connects and reports CONNECTED (or DISCONNECTED
 * with the reason) to the handler, then posts every reply line "code|data" as a Message (what =
 * code, obj = data). Requests are queued and written by this thread, never by the caller's.
 */
public class TradeClient extends Thread {
    public final String host;
    public final int port;
    public final Handler handler;
    private final LinkedBlockingQueue<String> outbox = new LinkedBlockingQueue<>();

    public TradeClient(String host, int port, Handler handler) {
        this.host = host;
        this.port = port;
        this.handler = handler;
        setDaemon(true);
    }

    /**
     * Builds one wire line "code|data" and replaces newlines in data with spaces so a request
     * cannot split into two lines; for example send(5, "a\nb") queues "5|a b". It never blocks,
     * since the queue has no bound.
     */
    public final void send(int code, String data) {
        outbox.add(code + "|" + data.replace('\n', ' '));
    }

    /**
     * Sends the code with empty data, which puts the line "code|" on the wire.
     */
    public final void sendQuery(int code) {
        send(code, "");
    }

    public final void sendQueryWithParam(int code, String param) {
        send(code, param);
    }

    @Override
    public void run() {
        final Socket socket = new Socket();
        try {
            // Waits at most 10000 ms for the connection to open.
            socket.connect(new InetSocketAddress(host, port), 10000);
        } catch (IOException e) {
            // String.valueOf turns a null exception message into the text "null". The thread then
            // ends without ever starting the reader.
            handler.obtainMessage(TradeConstants.DISCONNECTED, String.valueOf(e.getMessage())).sendToTarget();
            return;
        }
        handler.obtainMessage(TradeConstants.CONNECTED, "connected").sendToTarget();
        // Replies are read on a thread of their own while this one writes the queued requests.
        Thread reader = new Thread() {
            @Override
            public void run() {
                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    String line;
                    while ((line = in.readLine()) != null) {
                        // Splits at the first '|' only: "12|a|b" posts what 12 with obj "a|b", and
                        // a line without '|' such as "7" posts what 7 with obj "".
                        int split = line.indexOf('|');
                        String data = split < 0 ? "" : line.substring(split + 1);
                        handler.obtainMessage(Integer.parseInt(split < 0 ? line : line.substring(0, split)), data).sendToTarget();
                    }
                } catch (IOException | NumberFormatException e) {
                    // A closed stream ends the loop quietly. A code part that is not an integer
                    // also ends reading, after which no further replies are posted.
                    e.printStackTrace();
                }
            }
        };
        reader.setDaemon(true);
        reader.start();
        try {
            OutputStream out = socket.getOutputStream();
            while (true) {
                // take() blocks until a request is queued. Each line is flushed at once so the
                // server sees it without waiting for more output.
                out.write((outbox.take() + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }
}
