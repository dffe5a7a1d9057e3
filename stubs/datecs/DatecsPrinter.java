// Stands in for a Datecs fiscal printer on the network (the device the SDK's fiscal_printer/DatecsFiscalPrinter talks to over TCP).
package datecs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens on 127.0.0.1 and answers each frame the SDK sends (0x01, length, sequence, command,
 * data, 0x05, four checksum digits, 0x03) with a frame of the form the SDK's reader checks: the
 * same sequence and command, the data, 0x04 and six status bytes, 0x05, the checksum of the length
 * byte through the 0x05 (each nibble plus 0x30), 0x03. A frame with a wrong checksum gets NAK.
 * It keeps the articles programmed into it, the receipts it printed (sale lines, comments,
 * payments), the cash put in and taken out, and the X and Z reports, each computed from the
 * receipts and cash since the last Z report.
 */
public final class DatecsPrinter {

    private static final Charset CP1251 = Charset.forName("Cp1251");

    public record Sale(String name, BigDecimal quantity, BigDecimal price) {}

    /** type: P cash, D card. */
    public record Payment(char type, BigDecimal amount) {}

    public record Receipt(boolean refund, List<Sale> sales, List<String> comments, List<Payment> payments) {
        public BigDecimal total() {
            return sales.stream().map(s -> s.price.multiply(s.quantity)).reduce(BigDecimal.ZERO, BigDecimal::add);
        }
    }

    /** kind: X or Z; the totals since the last Z report. */
    public record Report(char kind, int number, int receipts, BigDecimal sales, BigDecimal refunds, BigDecimal cashIn, BigDecimal cashOut) {}

    private final ServerSocket server;
    private final Map<Integer, String> articles = new HashMap<>();
    private final List<Receipt> receipts = new ArrayList<>();
    private final List<BigDecimal> cash = new ArrayList<>();
    private final List<Report> reports = new ArrayList<>();
    private Receipt open;
    private int receiptsAtZ, cashAtZ, zReports;

    private DatecsPrinter(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::accept, "datecs-printer-" + port());
        thread.setDaemon(true);
        thread.start();
    }

    /** Starts on 127.0.0.1; port 0 picks a free one. Another run may hold the port for a while: it is tried again for 90 seconds. */
    public static DatecsPrinter start(int port) {
        long end = System.currentTimeMillis() + 90_000;
        while (true) {
            try {
                return new DatecsPrinter(port);
            } catch (IOException e) {
                if (System.currentTimeMillis() > end) throw new IllegalStateException("fiscal printer could not listen on port " + port, e);
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void main(String[] args) throws InterruptedException {
        DatecsPrinter printer = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("pos.fiscal.port", 9100));
        System.out.println("Datecs fiscal printer stand-in on 127.0.0.1:" + printer.port());
        Thread.currentThread().join();
    }

    public int port() { return server.getLocalPort(); }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    public synchronized List<Receipt> receipts() { return new ArrayList<>(receipts); }

    /** Cash put in (positive) and taken out (negative), in order. */
    public synchronized List<BigDecimal> cashMovements() { return new ArrayList<>(cash); }

    public synchronized List<Report> reports() { return new ArrayList<>(reports); }

    private void accept() {
        while (!server.isClosed()) {
            try (Socket client = server.accept(); InputStream in = client.getInputStream(); OutputStream out = client.getOutputStream()) {
                byte[] frame;
                while ((frame = readFrame(in)) != null) {
                    // Every reply goes out at once with no SYN (0x16) wait bytes before it, which
                    // a real Datecs printer sends while it is still working on a command.
                    out.write(frame.length == 0 ? new byte[]{0x15} : answer(frame));
                    out.flush();
                }
            } catch (IOException | RuntimeException ignored) {
                // closed by stop(), the SDK went away, or a command out of turn (the connection drops)
            }
        }
    }

    /** The bytes from the length byte through 0x05, empty when the checksum is wrong, null at the end of the stream. */
    private static byte[] readFrame(InputStream in) throws IOException {
        int b;
        while ((b = in.read()) != 0x01) {
            if (b < 0) return null;
        }
        int length = in.read();
        if (length < 0x24) return length < 0 ? null : new byte[0];
        byte[] body = new byte[length - 0x20];
        byte[] tail = new byte[5];
        body[0] = (byte) length;
        if (in.readNBytes(body, 1, body.length - 1) < body.length - 1 || in.readNBytes(tail, 0, 5) < 5) return null;
        if (body[body.length - 1] != 0x05 || tail[4] != 0x03) return new byte[0];
        byte[] sum = checksum(body, body.length);
        for (int i = 0; i < 4; i++) if (sum[i] != tail[i]) return new byte[0];
        return body;
    }

    private static byte[] checksum(byte[] b, int end) {
        int sum = 0;
        for (int i = 0; i < end; i++) sum += b[i] & 0xff;
        return new byte[]{(byte) (((sum >> 12) & 0xf) + 0x30), (byte) (((sum >> 8) & 0xf) + 0x30), (byte) (((sum >> 4) & 0xf) + 0x30), (byte) ((sum & 0xf) + 0x30)};
    }

    private byte[] answer(byte[] body) {
        int seq = body[1] & 0xff, cmd = body[2] & 0xff;
        String data = new String(body, 3, body.length - 4, CP1251);
        byte[] reply = execute(cmd, data).getBytes(CP1251);
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x20 + 11 + reply.length);
        frame.write(seq);
        frame.write(cmd);
        frame.writeBytes(reply);
        frame.write(0x04);
        // A real printer also sets status bits for its state, such as a fiscal receipt being open;
        // here they stay clear whatever the state.
        for (int i = 0; i < 6; i++) frame.write(0x80); // status: no error
        frame.write(0x05);
        byte[] checked = frame.toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x01);
        out.writeBytes(checked);
        out.writeBytes(checksum(checked, checked.length));
        out.write(0x03);
        return out.toByteArray();
    }

    /** Carries out one command and gives the reply's data. */
    private synchronized String execute(int cmd, String data) {
        // A sale, comment, subtotal, payment or close with no receipt open throws here and the
        // connection drops, where a real printer replies with an error bit set in its status.
        switch (cmd) {
            case 0x6B: { // program an article: P<tax group><code>,<group>,<price>,<password>,<name>
                String[] f = data.substring(1).split(",", 5);
                articles.put(Integer.parseInt(f[0].replaceAll("^\\D+", "")), f[4]);
                return "P";
            }
            case 0x30: // open a fiscal receipt
            case 0x55: // open a refund receipt
                open = new Receipt(cmd == 0x55, new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
                return String.valueOf(receipts.size() + 1);
            case 0x3A: { // sell a programmed article: +<code>*<quantity>#<price>
                String[] f = data.substring(1).split("[*#]");
                open.sales().add(new Sale(articles.get(Integer.parseInt(f[0])), new BigDecimal(f[1]), new BigDecimal(f[2])));
                return "P";
            }
            case 0x36: // a comment line
                open.comments().add(data.startsWith("#") ? data.substring(1) : data);
                return "P";
            case 0x67: // subtotal of the open receipt
                return open.total().toPlainString();
            case 0x35: { // payment: TAB <type><amount>
                BigDecimal amount = new BigDecimal(data.substring(2));
                open.payments().add(new Payment(data.charAt(1), amount));
                return "R" + amount.subtract(open.total()).max(BigDecimal.ZERO).toPlainString();
            }
            case 0x38: // close the receipt
                receipts.add(open);
                open = null;
                return String.valueOf(receipts.size());
            case 0x39: // cancel the open receipt
                open = null;
                return "P";
            case 0x46: // cash in (positive) or out (negative)
                cash.add(new BigDecimal(data.trim()));
                return cash.stream().reduce(BigDecimal.ZERO, BigDecimal::add).toPlainString();
            case 0x45: { // <password>,0: Z report (closes the day); <password>,2: X report
                boolean z = data.endsWith(",0");
                List<Receipt> day = receipts.subList(receiptsAtZ, receipts.size());
                List<BigDecimal> moved = cash.subList(cashAtZ, cash.size());
                Report report = new Report(z ? 'Z' : 'X', z ? ++zReports : zReports + 1, day.size(),
                        day.stream().filter(r -> !r.refund()).map(Receipt::total).reduce(BigDecimal.ZERO, BigDecimal::add),
                        day.stream().filter(Receipt::refund).map(Receipt::total).reduce(BigDecimal.ZERO, BigDecimal::add),
                        moved.stream().filter(a -> a.signum() > 0).reduce(BigDecimal.ZERO, BigDecimal::add),
                        moved.stream().filter(a -> a.signum() < 0).reduce(BigDecimal.ZERO, BigDecimal::add).negate());
                reports.add(report);
                if (z) {
                    receiptsAtZ = receipts.size();
                    cashAtZ = cash.size();
                }
                return report.number() + "," + report.sales().toPlainString();
            }
            default: // diagnostics and reports by dates: printed, nothing kept
                return "P";
        }
    }
}
