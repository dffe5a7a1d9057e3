/*
 * Drives a fiscal printer over a TCP socket by turning orders, reports and cash moves into framed
 * command packets and reacting to each reply. Each public operation opens a socket, runs one
 * command chain and then closes it. Each command is written by sendData and answered through
 * readData and DatecsDecode, and followingCommand picks the next command from the code the printer
 * echoes, so a receipt advances one reply at a time. For a sale or a void the chain first programs
 * every product, then opens the receipt, sells the items, prints payment comments, asks for the
 * total, pays and closes. Progress lives in instance fields (item lists, running total, payment
 * letter, socket), so one operation must finish before another starts on the same instance.
 */
package com.briraren.somaprinterssdk.fiscal_printer;

import android.content.Context;
import android.util.Log;

import com.briraren.somaprinterssdk.R;
import com.briraren.somaprinterssdk.entities.OrderDto;
import com.briraren.somaprinterssdk.entities.OrderItem;
import com.briraren.somaprinterssdk.entities.PaymentDto;
import com.briraren.somaprinterssdk.receipt.format.CustomerReceiptFormatterV2;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * ipAddress, the host for every socket opened here, is the value handed to the FiscalPrinter
 * constructor.
 */
public class DatecsFiscalPrinter extends FiscalPrinter {

    /**
     * Decides which receipt iterateNextProductForEncoding opens once all products are programmed:
     * SELL opens a sales receipt (0x30), VOID a void receipt (0x55).
     */
    private enum ReceiptAction{
        SELL, VOID
    }

    private String programming_pin = "0000";
    private String operator1_pin = "0000";
    /**
     * Integer.getInteger falls back to 9100 when the pos.fiscal.port system property is unset or
     * is not a number.
     */
    private int port = Integer.getInteger("pos.fiscal.port", 9100);
    /**
     * Milliseconds each socket read may block; openSocket applies it as the socket timeout.
     */
    private int read_timeout = 2500;

    /**
     * productsToSet is drained by the programming phase (0x6B) and productsToPrint by the selling
     * phase (58). Both start as copies of the same items, so each phase consumes its own list.
     */
    private List<FiscalProduct> productsToSet;
    private List<FiscalProduct> productsToPrint;

    private final char CASH = 'P'; // cash payment
    private final char CARD = 'D'; // card payment

    private ReceiptAction receiptAction = ReceiptAction.SELL;
    private Context context;
    /**
     * Payment letter placed in the ReceiptTotal packet; set for each order by
     * getRequiredPaymentMethodCommand.
     */
    private char requiredPaymentMethodCommand = CASH;

    /**
     * Next packet sequence number, advanced by getSeq for every encoded packet.
     */
    private  byte seq = (byte) 0x42;
    private byte last_cmd = (byte) 0;

    /**
     * Replaced by openSocket on every operation and read by sendData and readData; closeSocket
     * closes it but leaves the field set.
     */
    private Socket sock = null;
    private String taxGroup;
    private Disposable disposable;
    /**
     * Comment lines printed after the last item, taken from the front by
     * iterateNextProductForOrderPrinting.
     */
    private List<String> commentsToPrint = new LinkedList<>();

    /**
     * Scale-2 sum of the sold items; this value, not one read from the printer, is sent in the
     * ReceiptTotal packet.
     */
    private BigDecimal receipt_total = new BigDecimal("0.00");

    public DatecsFiscalPrinter(String ipAddress,String taxGroup,Context context) {
        super(ipAddress);
        this.taxGroup = taxGroup;
        this.context = context;
    }

    /**
     * Copies the order-level discount onto every item when the order has one, overwriting any
     * discount the item had. It then emits the same order instance on the computation scheduler.
     * An order without a discount passes through unchanged.
     */
    private Single<OrderDto> moveOrderDiscountToOrderItemLevel(OrderDto orderDto) {
        return Single.<OrderDto>create(singleEmitter -> {
            if (orderDto.hasDiscount()) {
                for (OrderItem item : orderDto.getOrderItems()) {
                    item.setDiscount(orderDto.getDiscount());
                }
            }
            singleEmitter.onSuccess(orderDto);
        }).subscribeOn(Schedulers.computation());
    }

    /**
     * Rebuilds commentsToPrint from the card terminal data of each payment. A payment without
     * terminal data or params adds nothing. One with params adds a header line, one labelled line
     * per non-empty field, and then the three signature lines. Two card payments therefore give
     * two such blocks, and a cash-only order leaves the list empty.
     */
    private void fulfillCommentsToPrint(OrderDto orderDto){

        // Clearing first keeps lines built for a previous order out of this receipt.
        commentsToPrint.clear();
        if (orderDto.getPayments() != null) {
            for (PaymentDto paymentDto : orderDto.getPayments()) {
                if (paymentDto.getPaymentTerminalResponseData() != null
                        && paymentDto.getPaymentTerminalResponseData().params != null) {
                    commentsToPrint.add("============ОПЛАТА============");
                    if (CustomerReceiptFormatterV2.isNotNullOrEmpty(paymentDto.getPaymentTerminalResponseData().params.pan)) {
                        commentsToPrint.add(context.getString(R.string.fiscal_pan) + " " + paymentDto.getPaymentTerminalResponseData().params.pan);
                    }
                    if (CustomerReceiptFormatterV2.isNotNullOrEmpty(paymentDto.getPaymentTerminalResponseData().params.cardExpiryDate)) {
                        commentsToPrint.add(context.getString(R.string.fiscal_cardexpirydate) + " " + paymentDto.getPaymentTerminalResponseData().params.cardExpiryDate);
                    }
                    if (CustomerReceiptFormatterV2.isNotNullOrEmpty(paymentDto.getPaymentTerminalResponseData().params.invoiceNumber)) {
                        commentsToPrint.add(context.getString(R.string.fiscal_invoicenumber) + " " + paymentDto.getPaymentTerminalResponseData().params.invoiceNumber);
                    }
                    if (CustomerReceiptFormatterV2.isNotNullOrEmpty(paymentDto.getPaymentTerminalResponseData().params.approvalCode)) {
                        commentsToPrint.add(context.getString(R.string.fiscal_approvalcode) + " " + paymentDto.getPaymentTerminalResponseData().params.approvalCode);
                    }
                    if (CustomerReceiptFormatterV2.isNotNullOrEmpty(paymentDto.getPaymentTerminalResponseData().params.date)) {
                        commentsToPrint.add(context.getString(R.string.fiscal_date) + " " + paymentDto.getPaymentTerminalResponseData().params.date);
                    }
                    if (CustomerReceiptFormatterV2.isNotNullOrEmpty(paymentDto.getPaymentTerminalResponseData().params.time)) {
                        commentsToPrint.add(context.getString(R.string.fiscal_time) + " " + paymentDto.getPaymentTerminalResponseData().params.time);
                    }
                    if (CustomerReceiptFormatterV2.isNotNullOrEmpty(paymentDto.getPaymentTerminalResponseData().params.issuerName)) {
                        commentsToPrint.add(context.getString(R.string.fiscal_issuername) + " " + paymentDto.getPaymentTerminalResponseData().params.issuerName);
                    }
                    if (CustomerReceiptFormatterV2.isNotNullOrEmpty(paymentDto.getPaymentTerminalResponseData().params.rrn)) {
                        commentsToPrint.add(context.getString(R.string.fiscal_transaction) + " " + paymentDto.getPaymentTerminalResponseData().params.rrn);
                    }
                    if (CustomerReceiptFormatterV2.isNotNullOrEmpty(paymentDto.getPaymentTerminalResponseData().params.signVerif)) {
                        commentsToPrint.add(context.getString(R.string.fiscal_cvm) + " " + paymentDto.getPaymentTerminalResponseData().params.signVerif);
                    }
                    if (CustomerReceiptFormatterV2.isNotNullOrEmpty(paymentDto.getPaymentTerminalResponseData().params.txnType)) {
                        commentsToPrint.add(context.getString(R.string.fiscal_type) + " " + paymentDto.getPaymentTerminalResponseData().params.txnType);
                    }
                    if (CustomerReceiptFormatterV2.isNotNullOrEmpty(paymentDto.getPaymentTerminalResponseData().params.terminalId)) {
                        commentsToPrint.add(context.getString(R.string.fiscal_terminalid) + " " + paymentDto.getPaymentTerminalResponseData().params.terminalId);
                    }
                    if (CustomerReceiptFormatterV2.isNotNullOrEmpty(paymentDto.getPaymentTerminalResponseData().params.bankaquirer)) {
                        commentsToPrint.add(context.getString(R.string.fiscal_bank) + " " + paymentDto.getPaymentTerminalResponseData().params.bankaquirer);
                    }
                    // These three lines are added for every payment with terminal params, whatever
                    // its fields hold.
                    commentsToPrint.add(context.getString(R.string.fiscal_sinature));
                    commentsToPrint.add(context.getString(R.string.fiscal_sinature_and_cashier));
                    commentsToPrint.add(context.getString(R.string.fical_signature_not_requested));
                }
            }
        }
    }

    @Override
    public Completable printOrder(OrderDto orderDto) {
        // Set as soon as printOrder is called, before the chain is subscribed; it decides which
        // receipt is opened after programming.
        receiptAction = ReceiptAction.SELL;
        // Each step starts only after the previous one completes: connect, then the whole chain
        // from programming to closing the receipt (which recurses through the replies), then
        // closeSocket. A failed step skips the rest, and in that case sendData closes the socket
        // itself.
        return moveOrderDiscountToOrderItemLevel(orderDto).flatMapCompletable(orderDto1 -> {

            // Payments are read from orderDto. orderDto1 is the same instance emitted by
            // moveOrderDiscountToOrderItemLevel, so both see the moved discounts.
            this.requiredPaymentMethodCommand = getRequiredPaymentMethodCommand(orderDto.getPayments());

            List<FiscalProduct> fiscalProducts = new LinkedList<>();
            for (OrderItem orderItem : orderDto1.getOrderItems()) {
                fiscalProducts.add(new FiscalProduct(orderItem, taxGroup));
                // 107 is 0x6B, the goods-programming code; SendCmd overwrites lastCommand as soon
                // as the first command goes out.
                lastCommand = 107;
            }

            // Two separate copies: the programming pass empties productsToSet before the selling
            // pass starts draining productsToPrint.
            productsToPrint = new LinkedList<>(fiscalProducts);
            productsToSet = new LinkedList<>(fiscalProducts);
            fulfillCommentsToPrint(orderDto);
            return Completable.complete();
        }).subscribeOn(Schedulers.computation())
                .toSingleDefault(true)
                .flatMapCompletable(aBoolean -> openSocket())
                .toSingleDefault(true)
                .flatMapCompletable(aBoolean -> iterateNextProductForEncoding())
                .toSingleDefault(true)
                .flatMapCompletable(aBoolean -> closeSocket());
    }

    /**
     * Returns CASH when there are no payments or when any payment's method is exactly "Cash"
     * (case-sensitive), and CARD otherwise. For example [Card, Cash] gives 'P', [Card] gives 'D',
     * and null gives 'P'.
     */
    private char getRequiredPaymentMethodCommand(List<PaymentDto> payments){
        if(payments != null && !payments.isEmpty()){
            for(PaymentDto payment:payments){
                if("Cash".equals(payment.getMethod())){
                    return CASH;
                }
            }
            return CARD;
        }else{
            return CASH;
        }
    }

    @Override
    public Completable voidOrder(OrderDto orderDto) {
        // Runs the same flow as printOrder but opens a void receipt, so the items are then sent
        // with the same SellGoods command inside that receipt.
        receiptAction = ReceiptAction.VOID;
        return moveOrderDiscountToOrderItemLevel(orderDto).flatMapCompletable(orderDto1 -> {
            this.requiredPaymentMethodCommand = getRequiredPaymentMethodCommand(orderDto.getPayments());
            List<FiscalProduct> fiscalProducts = new LinkedList<>();
            for (OrderItem orderItem : orderDto1.getOrderItems()) {
                fiscalProducts.add(new FiscalProduct(orderItem, taxGroup));
            }
            productsToPrint = new LinkedList<>(fiscalProducts);
            productsToSet = new LinkedList<>(fiscalProducts);
            return Completable.complete();
        }).subscribeOn(Schedulers.computation())
                .toSingleDefault(true)
                .flatMapCompletable(aBoolean -> openSocket())
                .toSingleDefault(true)
                .flatMapCompletable(aBoolean -> iterateNextProductForEncoding())
                .toSingleDefault(true)
                .flatMapCompletable(aBoolean -> closeSocket());
    }

    /**
     * Runs after each reply to OpenReceipt, OpenVoidReceipt, SellGoods or Comment, and each call
     * sends exactly one command: the next item, else the next comment, else GetReceiptTotal. Two
     * items and one comment give Sell, Sell, Comment, GetReceiptTotal. The head of each list is
     * removed before sending, so nothing is resent when the chain returns here.
     */
    private Completable iterateNextProductForOrderPrinting(){

        if(productsToPrint.isEmpty() && !commentsToPrint.isEmpty()){
            String comment = commentsToPrint.get(0);
            commentsToPrint.remove(0);
            return SendDatecsComment(comment);

        }else if(productsToPrint.isEmpty()){
            return SendDatecsGetReceiptTotal();

        }else {
            FiscalProduct fiscalProduct = productsToPrint.get(0);
            productsToPrint.remove(0);

            // The running total is rounded to 2 decimals after every item, so it can differ by a
            // cent from rounding the sum once; it is reset to zero when the receipt is opened.
            receipt_total = receipt_total
                    .add(new BigDecimal(fiscalProduct.getPrice()).multiply(new BigDecimal(fiscalProduct.getQuantity())).multiply(new BigDecimal(fiscalProduct.getDiscountMultiplier())))
                    .setScale(2, RoundingMode.HALF_UP);

            // The undiscounted price is passed on because SendDatecsSellGoods applies the discount
            // itself.
            return SendDatecsSellGoods(fiscalProduct.getCode(), fiscalProduct.getPrice(), fiscalProduct.getQuantity(), fiscalProduct.getDiscount());
        }
    }

    /**
     * Opens a sales receipt (0x30) with operator1_pin as the second field. The printer's 0x30
     * reply makes followingCommand start on the first item. If encoding fails, it completes
     * without sending, which ends the chain at this point.
     */
    private Completable SendDatecsOpenReceipt(){
        String pkgStr = String.format("1,%s,%s", operator1_pin, "12345");
        try {
            return SendCmd(0x30, pkgStr.getBytes("Cp1251"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Completable.complete();
        }
    }
    //0x46
    private Completable SendDatecsCashIO(String amount){
        String pkgStr = String.format("%s", amount);
        try {
            return SendCmd(0x46, pkgStr.getBytes("Cp1251"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Completable.complete();
        }
    }

    /**
     * The text is prefixed with '#' and sent as command 54 (0x36), and the reply brings the chain
     * back to iterateNextProductForOrderPrinting. If the Cp1251 bytes exceed 91, DatecsEncode
     * refuses the packet and the chain completes early.
     */
    private Completable SendDatecsComment(String comment){
        String pkgStr = String.format("#" + comment);
        try {
            return SendCmd(54, pkgStr.getBytes("Cp1251"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Completable.complete();
        }
    }

    /**
     * Same payload as SendDatecsOpenReceipt but command 0x55; used when receiptAction is VOID.
     */
    private Completable SendDatecsOpenVoidReceipt(){
        String pkgStr = String.format("1,%s,%s", operator1_pin, "12345");
        try {
            return SendCmd(0x55, pkgStr.getBytes("Cp1251"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Completable.complete();
        }
    }

    /**
     * Builds the SellGoods payload "+code*quantity#price" and sends it as command 58 (0x3A). For
     * example code 5, quantity 2 and price 8.50 give +5*2#8.50.
     */
    private Completable SendDatecsSellGoods(int code, String price, String quantity, String discount) {
        // Only a positive discount changes the price; e.g. price 10.00 with discount 15 becomes
        // 10.00 × 0.85 = 8.50. The factor itself is kept exact, so a discount of 12.5 yields
        // 0.875.
        if(BigDecimal.ZERO.compareTo(new BigDecimal(discount)) < 0) {
            BigDecimal subtract = new BigDecimal("100").subtract(new BigDecimal(discount));
            // Dividing by 100 always terminates, so this divide without a MathContext cannot
            // throw.
            BigDecimal divide = subtract.divide(new BigDecimal("100"));
            price = new BigDecimal(price).multiply(divide).setScale(2, RoundingMode.HALF_UP).toString();
        }
        String pkgStr = String.format("+%d*%s#%s", code, quantity, price);
        try {
            return SendCmd(58, pkgStr.getBytes("Cp1251"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Completable.complete();
        }
    }

    /**
     * Asks for the receipt total (103 = 0x67) with no payload. The reply triggers the payment step
     * with the locally summed receipt_total.
     */
    private Completable SendDatecsGetReceiptTotal() {
        return SendCmd(103, new byte[0]);
    }


    /**
     * Connects, sends command 69 (0x45) with "pin,0", then closes; the 0x45 reply ends the chain.
     */
    @Override
    public Completable closeZReport() {
        return openSocket()
                .toSingleDefault(true)
                .flatMapCompletable(aBoolean -> sendZReport())
                .toSingleDefault(true)
                .flatMapCompletable(aBoolean -> closeSocket());
    }

    /**
     * Same command 69 as the Z report, with 2 instead of 0 in the second field.
     */
    @Override
    public Completable closeXReport() {
        return openSocket()
                .toSingleDefault(true)
                .flatMapCompletable(aBoolean -> sendXReport())
                .toSingleDefault(true)
                .flatMapCompletable(aBoolean -> closeSocket());
    }

    /**
     * Sends command 94 (0x5E) with the pin and both dates as DDMMYY; the 0x5E reply ends the
     * chain.
     */
    @Override
    public Completable printReportByDates(Calendar calendarFrom, Calendar calendarTo) {
        return openSocket()
                .toSingleDefault(true)
                .flatMapCompletable(aBoolean -> sendReportsByDates(calendarFrom,calendarTo))
                .toSingleDefault(true)
                .flatMapCompletable(aBoolean -> closeSocket());
    }

    /**
     * Same payload as the full report, sent as command 0x4F.
     */
    @Override
    public Completable printShortReportByDates(Calendar calendarFrom, Calendar calendarTo) {
        return openSocket()
                .toSingleDefault(true)
                .flatMapCompletable(aBoolean -> sendShortReportsByDates(calendarFrom,calendarTo))
                .toSingleDefault(true)
                .flatMapCompletable(aBoolean -> closeSocket());
    }

    /**
     * Sends command 57 (0x39) with an empty payload on a fresh connection; the reply ends the
     * chain.
     */
    @Override
    public Completable cancelOrderPrinting() {
        return openSocket()
                .toSingleDefault(true)
                .flatMapCompletable(aBoolean -> cancelOrder())
                .toSingleDefault(true)
                .flatMapCompletable(aBoolean -> closeSocket());
    }

    @Override
    public Completable cashIO(String amount) {
        return openSocket()
                .toSingleDefault(true)
                .flatMapCompletable(aBoolean -> SendDatecsCashIO(amount))
                .toSingleDefault(true)
                .flatMapCompletable(aBoolean -> closeSocket());
    }

    /**
     * Closes the socket when it is called, not when the result is subscribed. In the chains it is
     * invoked inside flatMapCompletable after the previous step completes, and sendData's
     * doOnError calls it directly. Close failures are only logged, and the returned Completable
     * always completes.
     */
    private Completable closeSocket() {
        if(sock != null){
            try {
                sock.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return Completable.complete();
    }

    /**
     * The Socket constructor connects and blocks, so this runs on the io scheduler. A connection
     * failure errors the chain before any command is built.
     */
    private Completable openSocket() {
        return Completable.create(emitter -> {
            try {
                Log.d("FISCALPRINTERTEST","Connecting...");
                sock = new Socket(ipAddress, port);
                // Reads give up after read_timeout ms; readData then fails the chain.
                sock.setSoTimeout(read_timeout);
                Log.d("FISCALPRINTERTEST","Connected");
                emitter.onComplete();

            } catch (Throwable e) {
                Log.d("FISCALPRINTERTEST",""+e.getMessage());
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    private Completable sendZReport(){

        String pkgStr = String.format("%s,%s", operator1_pin, "0");
        try {
            return SendCmd(69, pkgStr.getBytes("Cp1251"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Completable.complete();
        }
    }

    private Completable sendXReport(){

        String pkgStr = String.format("%s,%s", operator1_pin, "2");
        try {
            return SendCmd(69, pkgStr.getBytes("Cp1251"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Completable.complete();
        }
    }

    /**
     * An empty payload is accepted, and DatecsEncode then builds a 10-byte packet.
     */
    private Completable cancelOrder(){
        String  pkgStr = "";
        try {
            return SendCmd(57, pkgStr.getBytes("Cp1251"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Completable.complete();
        }

    }

    /**
     * The payload is "pin,DDMMYY,DDMMYY", about 18 bytes, well under the 91-byte limit.
     */
    private Completable sendReportsByDates(Calendar calendarFrom, Calendar calendarTo){

        String fromDate = getValidatedDateForReportByDate(calendarFrom);
        String toDate = getValidatedDateForReportByDate(calendarTo);

        String pkgStr = String.format("%s,%s,%s", operator1_pin, fromDate, toDate);
        try {
            return SendCmd(94, pkgStr.getBytes("Cp1251"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Completable.complete();
        }
    }

    private Completable sendShortReportsByDates(Calendar calendarFrom, Calendar calendarTo){
        String fromDate = getValidatedDateForReportByDate(calendarFrom);
        String toDate = getValidatedDateForReportByDate(calendarTo);

        String pkgStr = String.format("%s,%s,%s", operator1_pin, fromDate, toDate);

        try {
            return SendCmd(0x4f, pkgStr.getBytes("Cp1251"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Completable.complete();
        }
    }

    // Formats the date as DDMMYY
    private String getValidatedDateForReportByDate(Calendar calendar){
        int mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1; index 2 becomes "03".
        int mMonth = calendar.get(Calendar.MONTH) + 1;
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);

        String dd = "" + ((mDay < 10) ? "0" + mDay : mDay);
        String mm = "" + ((mMonth < 10) ? "0" + mMonth : mMonth);
        String yy = "" + mYear;

        // substring(2) keeps the last two digits of a four-digit year.
        return dd + mm + yy.substring(2);
    }

    private int lastCommand = 0;

    /**
     * Every command goes through here, so lastCommand always holds the most recently sent code.
     */
    private Completable SendCmd(int cmd, byte[] data) {
        lastCommand = cmd;
        byte[] pck = DatecsEncode(cmd, data);
        // DatecsEncode returns null for payloads over 91 bytes or codes outside 0x21..0x7E. The
        // command is then skipped and the Completable completes, so the rest of the chain is not
        // sent and closeSocket runs next.
        if(pck == null){
            Log.d("FISCALPRINTERTEST","pck is null on: "+DatecsCommands.get(cmd));
            return Completable.complete();
        }

        // new String(data) uses the platform charset, so the log line can show text differently
        // from the Cp1251 bytes actually sent.
        Log.d("FISCALPRINTERTEST","-> "+DatecsCommands.get(cmd)+": "+new String(data));
        Log.d("FISCALPRINTERTEST","-> "+bin2hex(pck));
        last_cmd = (byte) cmd;

        return sendData(pck);
    }

    /**
     * Code-to-name table used only for log lines; a code missing here logs as null. Keys mix
     * decimal and hex: 58 is 0x3A, 53 is 0x35, 54 is 0x36 and 56 is 0x38.
     */
    private Map DatecsCommands = new HashMap<Integer,String>() {{
        put(0x5a,"DiagnosticInfo");
        put(0x6b,"ProgrammingGoods");
        put(0x30,"OpenReceipt");
        put(58,"SellGoods");
        put(53,"ReceiptTotal");
        put(54,"Comment");
        put(56,"CloseReceipt");
        put(0x67,"GetReceiptTotal");
        put(0x55,"OpenReceiptVoidOrder");
        put(0x45,"ZReport");
        put(0x46,"CashIO");
        put(0x5e,"FullReportByDates");
        put(0x39,"CancelOrderPrinting");
        put(0x4F,"ShortReportByDates");
    }};

    /**
     * Sequence numbers run from 0x20 to 0x7F and wrap back to 32: the signed byte turns negative
     * past 127.
     */
    private byte getSeq(){
        if(seq < 32){
            seq = 32;
        }
        return seq++;
    }

    /**
     * Frames a command as 01, length, sequence, command, payload, 05, four checksum characters,
     * 03, so the packet is always 10 bytes longer than the payload. For command 0x38 with no
     * payload and sequence 0x42, the bytes 24 42 38 05 sum to 0xA3, giving checksum characters 30
     * 30 3A 33 and the packet 01 24 42 38 05 30 30 3A 33 03.
     */
    private byte []DatecsEncode(int cmd, byte[] data)
    {
        int []pck = new int[10+data.length];

        // With a 91-byte payload the length byte is 0x20+4+91 = 0x7F.
        if(data.length > 91){
            Log.d("FISCALPRINTERTEST","DatecsEncode error: data length "+data.length+" > 91");
            return null;
        }
        if((cmd < 0x21) || (cmd > 0x7e)){
            Log.d("FISCALPRINTERTEST","DatecsEncode error: invalid cmd "+cmd);
            return null;
        }
        pck[0] = 0x01;

        // The length counts from the length byte through the 0x05 separator, offset by 0x20.
        // Because + binds tighter than &, the mask applies to the whole sum.
        pck[1] = 0x20 + 4 + data.length & 0xff;
        // getSeq only returns 0x20..0x7F, so widening the byte to int keeps it positive.
        pck[2] = getSeq();

        pck[3] = cmd;
        for(int i=0;i < data.length; i++){
            pck[4+i] = data[i] & 0xff;
        }
        pck[4 + data.length] = 0x05; // separator <ENQ>

        // checksum: each nibble of the sum offset by 0x30
        int sum = 0;
        // The sum covers exactly the bytes counted by the length byte; the preamble is excluded.
        for (int i=1; i <  5+data.length; i++)
            sum += pck[i];
        // Only the low 16 bits of the sum are encoded. Since 0x30 is added directly, nibbles above
        // 9 become ':' to '?' rather than letters.
        pck[5 + data.length] = (byte) (((0xf000 & sum) >> 12) + 48);
        pck[6 + data.length] = (byte) (((0x0f00 & sum) >> 8) + 48);
        pck[7 + data.length] = (byte) (((0x00f0 & sum) >> 4) + 48);
        pck[8 + data.length] = (byte) ((0x000f & sum) + 48);

        pck[0+(9+data.length)] = 0x03;

        byte []pkg = new byte[10+data.length];
        for(int i=0;i<pck.length; i++){
            pkg[i]= (byte) (pck[i]&0xff);
        }
        return pkg;
    }

    /**
     * Checks a reply framed like DatecsEncode's packets and passes its command code to
     * followingCommand. NACK and checksum mismatches fail the operation. Malformed framing (too
     * long, wrong preamble, bad length) is logged and completes, which ends the operation without
     * an error.
     */
    private Completable DatecsDecode(byte[] pck) {
        List<Integer> data = new ArrayList<>();

        for(int b:pck){
            data.add(b&0xff);
        }

        // A NACK fails the chain, so the caller sees that the printer refused the packet.
        if (data.get(0) == 0x15){
            Log.d("FISCALPRINTERTEST","<- NACK");
            return Completable.error(new IOException("Printer rejected the packet"));
        }

        if (data.get(0) == 0x16){
            // printer is busy, wait for the next packet, unless it came in the same read
            Log.d("FISCALPRINTERTEST","<- SYN");
            // A read of 16 01 … drops the SYN and decodes the rest, while a lone 16 triggers
            // another blocking read.
            return pck.length > 1 ? DatecsDecode(Arrays.copyOfRange(pck, 1, pck.length)) : readData();
        }

        if (data.size() > 139){
            Log.d("FISCALPRINTERTEST","DatecsDecode error: invalid packet length "+data.size() +" > 139");
            return Completable.complete();
        }

        if(data.get(0)!=0x01){
            Log.d("FISCALPRINTERTEST","DatecsDecode error: invalid preambula "+data.get(0)  + " != 0x01");
            return Completable.complete();
        }

        // len counts from the length byte through the separator, as in DatecsEncode. Requiring len
        // ≤ size-6 keeps the checksum bytes at len+1..len+4 inside the packet; for 01 24 42 38 05
        // 30 30 3A 33 03, len is 4 and size is 10.
        int len = data.get(1) - 0x20;
        if (len < 0 || len > data.size()-6){
            Log.d("FISCALPRINTERTEST","DatecsDecode error: invalid len value: "+len);
            return Completable.complete();
        }

        int i = 1;
        int sum = 0;
        byte[] data_ = new byte[len];

        // Sums indices 1..len, the span the encoder summed. For the example above,
        // 0x24+0x42+0x38+0x05 = 0xA3, so the expected characters are 30 30 3A 33.
        while(i<len+1){
            sum += data.get(i);
            i+=1;
        }

        if(data.get(len + 1) != 48 + ((0xf000 & sum) >> 12)) {
            Log.d("FISCALPRINTERTEST","DatecsDecode error: invalid CRC");
            return Completable.error(new IOException("Invalid reply checksum"));
        }

        if (data.get(len + 2) != 48 + ((0x0f00 & sum) >> 8)){
            Log.d("FISCALPRINTERTEST","DatecsDecode error: invalid CRC");
            return Completable.error(new IOException("Invalid reply checksum"));
        }

        if (data.get(len + 3) != 48 + ((0x00f0 & sum) >> 4)){
            Log.d("FISCALPRINTERTEST","DatecsDecode error: invalid CRC");
            return Completable.error(new IOException("Invalid reply checksum"));
        }

        if (data.get(len + 4) != 48 + (0x000f & sum)){
            Log.d("FISCALPRINTERTEST","DatecsDecode error: invalid CRC");
            return Completable.error(new IOException("Invalid reply checksum"));
        }

        // The command code echoed at index 3 decides the next step.
        int cmd = data.get(3);

        int n = 4;
        while(n<len-6){
            data_[n-4] = (byte) (data.get(n)&0xff);
            n++;
        }

        last_cmd = 0;

        return followingCommand(cmd);
    }

    // Chooses the next command after the printer answered the given one
    private Completable followingCommand(int cmd) {

        // Stored as the command most recently answered by the printer.
        lastCommand = cmd;

        // The receipt runs 0x30 or 0x55, then items (0x3A), comments (0x36), 0x67, 0x35 and 0x38.
        // Each reply returns the next command's Completable, so the whole receipt runs as one
        // nested chain.
        if(cmd == 0x35){ // Receipt Total
            return SendDatecsCloseReceipt();

        } else if (cmd == 0x38){ // Close Receipt
            return Completable.complete();

        } else if (cmd == 0x3A){ // Sell Goods
            return iterateNextProductForOrderPrinting();

        } else if (cmd == 0x67){ // Get Receipt Total
            return SendDatecsReceiptTotal(receipt_total.toString(), requiredPaymentMethodCommand);

        }else if(cmd == 0x30){
            return iterateNextProductForOrderPrinting();

        } else if (cmd == 0x55){ // Open Void Receipt
            return iterateNextProductForOrderPrinting();

        } else if (cmd == 0x36){ // Comment
            return iterateNextProductForOrderPrinting();

        }
        else if(cmd == 0x6b){
            // 0x6B replies loop back until every product is programmed, after which the receipt is
            // opened.
            return iterateNextProductForEncoding();

        }
        else if (cmd==0x5A){ // Diagnostic info
            return Completable.complete();

        } else if (cmd==0x39){ // Cancel receipt
            return Completable.complete();

        } else if (cmd==0x4f){ // Short report by dates
            return Completable.complete();

        } else if (cmd==0x5e){ // Full report by dates
            return Completable.complete();

        }else if (cmd==0x46) {
            return Completable.complete();
        }else if (cmd==0x45){ // Z report
            return Completable.complete();
        }else{
            // Unknown codes end the chain without error, as do the report, cash and cancel replies
            // above.
            Log.d("FISCALPRINTERTEST","DatecsDecode error: unknown cmd "+cmd);
            return Completable.complete();
        }
    }

    /**
     * Programs one product per call. It is first called by printOrder or voidOrder and then again
     * after each 0x6B reply. When productsToSet is empty it opens the receipt, so an order without
     * items still opens a receipt and is totalled at 0.00.
     */
    private Completable iterateNextProductForEncoding(){

        if(!productsToSet.isEmpty()){
            FiscalProduct fiscalProduct = productsToSet.get(0);
            productsToSet.remove(0);

            return SendDatecsGoodsEncode(fiscalProduct.getCode(),fiscalProduct.getPrice(), fiscalProduct.getName(), fiscalProduct.getTaxGroup());

        }else{
            receipt_total = new BigDecimal("0.00");
            if(ReceiptAction.SELL.equals(receiptAction)){
                lastCommand = 0x30;
                return SendDatecsOpenReceipt();
            }else{
                return SendDatecsOpenVoidReceipt();
            }
        }
    }

    /**
     * Sends the payload "P<taxGroup><code>,1,<price>,<programming_pin>,<name>" as 0x6B; tax group
     * A, code 5, price 10.00 and name Tea give "PA5,1,10.00,0000,Tea". A long name can push it
     * past 91 bytes, and SendCmd then skips it, so the chain stops before the receipt is opened.
     */
    private Completable SendDatecsGoodsEncode(int code,String price,String name,String taxGroup){
        byte[] bytes = null;

        String pkgStr = String.format("P%s%d,1,%s,%s,%s", taxGroup, code, price, programming_pin, name);

        try {
            bytes = pkgStr.getBytes("Cp1251");
            Log.d("askdalksd", pkgStr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return SendCmd(0x6B, bytes);
    }


    private boolean receiptClosed = true;

    /**
     * Sent after the 0x35 reply; its own 0x38 reply completes the receipt chain.
     */
    private Completable SendDatecsCloseReceipt(){
        receiptClosed = true;
        return SendCmd(0x38, new byte[0]);
    }

    /**
     * The payload is a tab, the payment letter and the total, e.g. "\tP12.34" for cash or
     * "\tD12.34" for card.
     */
    private Completable SendDatecsReceiptTotal(String total, char type){
        String pkgStr = String.format("\t%s%s", type, total);
        try {
            return SendCmd(0x35, pkgStr.getBytes("Cp1251"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Completable.complete();
        }
    }

    /**
     * Uppercase hex for log lines; 0x3A becomes "3A".
     */
    private static String bin2hex(final byte[] bytes) {
        final StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (final byte b: bytes) {
            sb.append(forDigit((b & 0xF0) >> 4));
            sb.append(forDigit(b & 0x0F));
        }
        return sb.toString();
    }

    /**
     * Does one blocking read of up to 1024 bytes and decodes whatever arrived as one reply. It
     * runs synchronously on the thread of the step that called it, which is the io scheduler after
     * sendData.
     */
    private Completable readData(){

        try {
            final InputStream is = sock.getInputStream();
            final byte[] buffer = new byte[1024];

            Log.d("FISCALPRINTERTEST","==== DATA before receiving");
            boolean exept = false;
            int bytesReaded = 0;
            try{
                // Blocks until data arrives, the stream ends or read_timeout passes.
                bytesReaded = is.read(buffer);
            }catch (SocketTimeoutException s){
                s.printStackTrace();
                exept = true;

            }

            Log.d("FISCALPRINTERTEST","==== DATA received");
            if(!exept) {
                // At end of stream read returns -1, so allocating this array throws and the outer
                // catch fails the chain with the same IOException.
                final byte[] pkg = new byte[bytesReaded];
                System.arraycopy(buffer, 0, pkg, 0, bytesReaded);

                Log.d("FISCALPRINTERTEST", "<- " + bin2hex(pkg));

                // Exceptions thrown while DatecsDecode builds the next command are caught below
                // and also surface as the "No reply from printer" IOException.
                return DatecsDecode(pkg);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        // A read timeout or other exception fails the chain, since the reply is unconfirmed.
        return Completable.error(new IOException("No reply from printer"));
    }

    /**
     * Writes one packet on the io scheduler, then reads and decodes the reply. The returned
     * Completable therefore covers the rest of the command chain that the reply triggers.
     */
    private Completable sendData(byte[] data){

        return Completable.create(emitter -> {
            try {
                final OutputStream os = sock.getOutputStream();
                Log.d("FISCALPRINTERTEST","DATA SENDING");
                os.write(data);
                os.flush();
                Log.d("FISCALPRINTERTEST","DATA SENT");

            } catch (IOException e) {
                // Write failures are only logged and the emitter still completes, so readData runs
                // next either way.
                Log.d("FISCALPRINTERTEST","sendData: "+e.getMessage());
            }catch (Exception e){
                e.printStackTrace();
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .toSingleDefault(true)
                .flatMapCompletable(aBoolean -> readData())
                // A failed reply ends the operation before closeSocket, so the socket is closed here.
                .doOnError(throwable -> closeSocket());
    }

    /**
     * Maps 0..15 to '0'..'9' and 'A'..'F'; for example 10 + 55 = 65, which is 'A'.
     */
    private static char forDigit(int digit) {
        return (char) (digit < 10 ? digit + 48 : digit + 55);
    }
}
