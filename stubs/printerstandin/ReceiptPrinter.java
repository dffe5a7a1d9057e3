// Stands in for a network receipt printer (raw ESC/POS over TCP, what the SDK's printers/network/NetworkPrinter talks to).
package printerstandin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens on 127.0.0.1 and keeps every byte it is sent. {@link #lines()} reads them back as the
 * printed text lines: ESC/POS commands are dropped (a raster image too), text is decoded in the
 * code page the last ESC t / FS &amp; selected, a line ends at LF. Each cash-drawer pulse
 * (ESC p, DLE DC4 1) is counted.
 */
public final class ReceiptPrinter {

    private static final byte ESC = 0x1b, GS = 0x1d, FS = 0x1c, DLE = 0x10, LF = 0x0a;

    private final ServerSocket server;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    private ReceiptPrinter(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::accept, "receipt-printer-" + port());
        thread.setDaemon(true);
        thread.start();
    }

    /** Starts on 127.0.0.1; port 0 picks a free one. Another run may hold the port for a while: it is tried again for 90 seconds. */
    public static ReceiptPrinter start(int port) {
        long end = System.currentTimeMillis() + 90_000;
        while (true) {
            try {
                return new ReceiptPrinter(port);
            } catch (IOException e) {
                if (System.currentTimeMillis() > end) throw new IllegalStateException("receipt printer could not listen on port " + port, e);
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public int port() { return server.getLocalPort(); }

    /** What a user enters as the printer's address: 127.0.0.1:port. */
    public String address() { return "127.0.0.1:" + port(); }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    public synchronized byte[] bytes() { return received.toByteArray(); }

    /** The printed text lines, in order, trailing spaces cut. */
    public List<String> lines() { return parse(bytes()).lines; }

    public int drawerKicks() { return parse(bytes()).kicks; }

    private void accept() {
        while (!server.isClosed()) {
            try (Socket client = server.accept(); InputStream in = client.getInputStream()) {
                byte[] data = in.readAllBytes();
                synchronized (this) {
                    received.write(data);
                }
            } catch (IOException ignored) {
                // closed by stop(), or a client went away
            }
        }
    }

    private static final class Printout {
        final List<String> lines = new ArrayList<>();
        int kicks;
    }

    private static Printout parse(byte[] b) {
        Printout out = new Printout();
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        Charset charset = Charset.forName("Cp437");
        int i = 0;
        while (i < b.length) {
            int c = b[i] & 0xff;
            int n = i + 1 < b.length ? b[i + 1] & 0xff : -1;
            if (c == LF) {
                out.lines.add(text.toString(charset).stripTrailing());
                text.reset();
                i++;
            } else if (c == ESC) {
                if (n == 'p') out.kicks++;
                if (n == 't') charset = codePage(at(b, i + 2));
                // ESC d and ESC J are only skipped here, so text sent before them stays on the
                // same line. A printer prints its buffer and feeds paper on either command.
                i += 2 + escParams(b, i, n);
            } else if (c == GS) {
                i += 2 + gsParams(b, i, n);
            } else if (c == FS) {
                if (n == '&') charset = Charset.forName("GBK");
                if (n == '.') charset = Charset.forName("Cp437");
                i += 2 + (n == 'p' ? 2 : 0);
            } else if (c == DLE) {
                if (n == 0x14 && at(b, i + 2) == 1) out.kicks++;
                i += n == 0x14 ? 5 : 3;
            } else if (c < 0x20 || c == 0x7f) {
                i++;
            } else {
                text.write(c);
                i++;
            }
        }
        if (text.size() > 0) out.lines.add(text.toString(charset).stripTrailing());
        return out;
    }

    /** Bytes after ESC and its command byte. */
    private static int escParams(byte[] b, int i, int cmd) {
        switch (cmd) {
            case '@': case '2': case '<': return 0;
            case 'p': return 3;
            case '$': case '\\': return 2;
            case '*': {
                int dots = at(b, i + 3) + 256 * at(b, i + 4);
                return 3 + (at(b, i + 2) >= 32 ? 3 * dots : dots);
            }
            default: return 1;
        }
    }

    /** Bytes after GS and its command byte. */
    private static int gsParams(byte[] b, int i, int cmd) {
        switch (cmd) {
            case 'V': return at(b, i + 2) >= 65 ? 2 : 1;
            case 'L': case 'W': return 2;
            case 'v': { // GS v 0 m xL xH yL yH raster
                int width = at(b, i + 4) + 256 * at(b, i + 5);
                int height = at(b, i + 6) + 256 * at(b, i + 7);
                return 6 + width * height;
            }
            case '(': return 3 + at(b, i + 3) + 256 * at(b, i + 4);
            case 'k': {
                int m = at(b, i + 2);
                if (m >= 65) return 2 + at(b, i + 3);
                int end = i + 3;
                while (end < b.length && b[end] != 0) end++;
                return end - i - 1;
            }
            default: return 1;
        }
    }

    private static int at(byte[] b, int index) { return index < b.length ? b[index] & 0xff : 0; }

    private static Charset codePage(int n) {
        switch (n) {
            case 9: case 17: return Charset.forName("Cp866");
            case 34: return Charset.forName("Cp855");
            case 46: return Charset.forName("Cp1251");
            case 2: return Charset.forName("Cp850");
            case 19: return Charset.forName("Cp858");
            default: return Charset.forName("Cp437");
        }
    }

    /** java -cp target/classes printerstandin.ReceiptPrinter [port]: port defaults to the setting pos.printer.port, else 9100. */
    public static void main(String[] args) throws InterruptedException {
        ReceiptPrinter printer = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("pos.printer.port", 9100));
        System.out.println("receipt printer stand-in at " + printer.address());
        Thread.currentThread().join();
    }
}
