/*
 * Routes print, cashdrawer, fiscal and payment requests from the app to concrete device drivers,
 * exposing each operation as an RxJava Completable or Single. Most print paths follow the same
 * order: build a CharsetProvider from the printer's encoding, pick an encoder and formatter,
 * obtain a driver through getPrinterWithPermissions (which asks for USB permission when needed and
 * then calls getPrinter), and send the formatted bytes or bitmap. Several paths move work to the
 * io scheduler, deliver results on the Android main thread and apply a 15-second timeout. The last
 * ESC-command customer receipt is kept in preparedReceiptData so it can be reprinted by order UID.
 * Label printing builds TSC commands byte by byte through getCommand, getNextLine and the boxing
 * helpers.
 */
package com.briraren.somaprinterssdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.LocaleList;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.rt.printerlibrary.bean.Position;
import com.rt.printerlibrary.cmd.TscFactory;
import com.rt.printerlibrary.enumerate.BmpPrintMode;
import com.rt.printerlibrary.setting.BitmapSetting;
import com.briraren.somaprinterssdk.base.Cashdrawer;
import com.briraren.somaprinterssdk.base.PosPrinter;
import com.briraren.somaprinterssdk.base.PrintResult;
import com.briraren.somaprinterssdk.cashdrawers.IMINCashdrawer;
import com.briraren.somaprinterssdk.cashdrawers.SunmiCashdrawer;
import com.briraren.somaprinterssdk.entities.Encoding;
import com.briraren.somaprinterssdk.entities.MerchantDto;
import com.briraren.somaprinterssdk.entities.OrderDto;
import com.briraren.somaprinterssdk.entities.OrderItem;
import com.briraren.somaprinterssdk.entities.OrderItemExtras;
import com.briraren.somaprinterssdk.entities.PrinterDto;
import com.briraren.somaprinterssdk.entities.PrintingError;
import com.briraren.somaprinterssdk.entities.VoucherDto;
import com.briraren.somaprinterssdk.entities.payment_terminal.PaymentTerminalDto;
import com.briraren.somaprinterssdk.entities.report.ReportDto;
import com.briraren.somaprinterssdk.entities.report.ShiftReportDto;
import com.briraren.somaprinterssdk.fiscal_printer.DatecsFiscalPrinter;
import com.briraren.somaprinterssdk.payment_terminal.VerifoneVx520;
import com.briraren.somaprinterssdk.payment_terminal.entities.verifone.Response;
import com.briraren.somaprinterssdk.printers.LogPrinter;
import com.briraren.somaprinterssdk.printers.PaxPrinter;
import com.briraren.somaprinterssdk.printers.SunmiV2Printer;
import com.briraren.somaprinterssdk.printers.bluetooth.BluetoothPrinter;
import com.briraren.somaprinterssdk.printers.network.NetworkPrinter;
import com.briraren.somaprinterssdk.printers.star.StarPrinter;
import com.briraren.somaprinterssdk.printers.usb.UsbPrinter;
import com.briraren.somaprinterssdk.receipt.PreparedReceiptData;
import com.briraren.somaprinterssdk.receipt.Receipt;
import com.briraren.somaprinterssdk.receipt.encode.BitmapV2Encoder;
import com.briraren.somaprinterssdk.receipt.encode.DefaultStringDataEncoder;
import com.briraren.somaprinterssdk.receipt.encode.EscCommandsBitmapEncoder;
import com.briraren.somaprinterssdk.receipt.encode.EscCommandsDataEncoder;
import com.briraren.somaprinterssdk.receipt.encode.ReceiptEncoder;
import com.briraren.somaprinterssdk.receipt.encode.ReceiptEncoderV2;
import com.briraren.somaprinterssdk.receipt.format.CustomerReceiptFormatter;
import com.briraren.somaprinterssdk.receipt.format.CustomerReceiptFormatterV2;
import com.briraren.somaprinterssdk.receipt.format.KitchenPerItemReceiptFormatter;
import com.briraren.somaprinterssdk.receipt.format.KitchenReceiptFormatter;
import com.briraren.somaprinterssdk.receipt.format.KitchenReceiptFormatterV2;
import com.briraren.somaprinterssdk.receipt.format.ReceiptFormatter;
import com.briraren.somaprinterssdk.receipt.format.ReceiptFormatterV2;
import com.briraren.somaprinterssdk.receipt.format.ReportReceiptFormatter;
import com.briraren.somaprinterssdk.receipt.format.ShiftReceiptFormatter;
import com.briraren.somaprinterssdk.receipt.format.TestReceiptFormatter;
import com.briraren.somaprinterssdk.utils.CharsetProvider;
import com.briraren.somaprinterssdk.utils.UsbPermissionManager;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * One instance carries mutable state between calls: preparedReceiptData is replaced by each
 * ESC-command customer print, and result grows with every label command, so sharing an instance
 * shares that state.
 */
public class PrinterManagerImpl implements PrinterManager {
    private Context context;
    /**
     * Holds only the most recent ESC-command customer receipt; each new print through that path
     * overwrites it, so only the last order UID can be reprinted.
     */
    private PreparedReceiptData preparedReceiptData;

    /**
     * 1000 * 15 = 15000 ms, so each call that applies it fails with a timeout error if permission,
     * connection and sending together take longer than 15 seconds.
     */
    private final long TIMEOUT_MILLIS = 1000 * 15;
    /**
     * Text mirror of the label commands; getCommand and getNextLine append to it and nothing in
     * this class resets it.
     */
    private String result = "";

    public PrinterManagerImpl(Context context) {
        this.context = context;
    }

    @Override
    public Completable printOrderForCustomer(boolean printClosedBill, PrinterDto printer, OrderDto order, MerchantDto merchant, Bitmap logo, List<VoucherDto> vouchers) {
        // The printer's fast-data-transfer flag selects ESC command bytes; otherwise the whole
        // receipt is rendered as one bitmap.
        if (printer.isUseFastDataTransfer()) {
            return handleOrderForCustomerPrintingViaEscCommands(printClosedBill, printer, order, merchant, logo, vouchers);
        }
        return handleOrderForCustomerPrintingViaBitmap(printClosedBill, printer, order, merchant, logo, vouchers);
    }

    private Completable handleOrderForCustomerPrintingViaBitmap(boolean printClosedBill, PrinterDto printer, OrderDto order, MerchantDto merchant, Bitmap logo, List<VoucherDto> vouchers) {
        CharsetProvider charsetProvider = new CharsetProvider(printer.getEncoding());
        // The bitmap encoder is sized from the printer's paper width name, not its character print
        // width.
        final ReceiptEncoderV2 encoder = new BitmapV2Encoder(context, printer.getPaperWidthName());
        final ReceiptFormatterV2 formatter = new CustomerReceiptFormatterV2(
                context, encoder,
                new Receipt(order, merchant, printClosedBill, vouchers),
                logo
        );
        // formatter.format() draws into the encoder, so it must run before encoder.getBitmap();
        // both run inside flatMap, after permission is granted and off the main thread.
        return getPrinterWithPermissions(printer, charsetProvider)
                .subscribeOn(Schedulers.io())
                .flatMap((PosPrinter posPrinter) -> {
                    formatter.format();
                    // The print result carries no failure information here: any PrintResult is
                    // turned into completion, so only errors raised by print() or the timeout
                    // reach the caller.
                    return posPrinter.print(encoder.getBitmap());
                })
                .subscribeOn(Schedulers.io())
                .flatMapCompletable((PrintResult printResult) -> Completable.complete())
                .subscribeOn(Schedulers.io())
                .timeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Completable handleOrderForCustomerPrintingViaEscCommands(boolean printClosedBill, PrinterDto printer, OrderDto order, MerchantDto merchant, Bitmap logo, List<VoucherDto> vouchers) {
        CharsetProvider charsetProvider = new CharsetProvider(printer.getEncoding());
        // getEncoder can still return a string or bitmap encoder for some printer types, so this
        // path does not always emit raw ESC commands.
        final ReceiptEncoder encoder = getEncoder(printer, charsetProvider);
        final ReceiptFormatter formatter = new CustomerReceiptFormatter(context, printer, encoder, logo);
        return getPrinterWithPermissions(printer, charsetProvider)
                .subscribeOn(Schedulers.io())
                .flatMap((PosPrinter posPrinter) -> {
                    // Formatting happens at subscription time, and the bytes are stored with the
                    // order UID, charset and printer so printPreparedOrderForCustomer can resend
                    // them without formatting again. The bitmap path never sets this field.
                    preparedReceiptData = new PreparedReceiptData(order.getUid(), formatter.format(new Receipt(order, merchant, printClosedBill, vouchers)), charsetProvider, printer);
                    return posPrinter.print(preparedReceiptData.getPrintingData());
                })
                .subscribeOn(Schedulers.io())
                .flatMapCompletable((PrintResult printResult) -> Completable.complete())
                .subscribeOn(Schedulers.io())
                .timeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable printOrderForDelivery(PrinterDto printer, OrderDto order, MerchantDto merchant, Bitmap logo, List<VoucherDto> vouchers) {
        // Delivery receipts are customer receipts with printClosedBill forced to false.
        return printOrderForCustomer(false, printer, order, merchant, logo, vouchers);
    }

    @Override
    public Completable printPreparedOrderForCustomer(String orderUID) {
        // Prints again the last customer receipt sent as ESC commands, only when it belongs to this
        // exact order UID. A null UID or a mismatch fails with "no prepared data".
        if (preparedReceiptData != null && preparedReceiptData.getOrderReceiptUID() != null && preparedReceiptData.getOrderReceiptUID().equals(orderUID)) {
            // Reprinting uses the printer and charset saved with the data, not current settings,
            // and has no timeout, unlike the first print.
            return getPrinterWithPermissions(preparedReceiptData.getPrinterDto(), preparedReceiptData.getCharsetProvider())
                    .subscribeOn(Schedulers.io())
                    .flatMap((PosPrinter posPrinter) -> posPrinter.print(preparedReceiptData.getPrintingData()))
                    .subscribeOn(Schedulers.io())
                    .flatMapCompletable((PrintResult printResult) -> Completable.complete())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            return Completable.error(
                    new Throwable("no prepared data")
            );
        }
    }

    @Override
    public Completable printOrderOnFiscalPrinter(OrderDto order, String address, String taxGroup) {
        // Each fiscal call creates a new fiscal-printer object for the given address; the tax
        // group is passed only for printing and voiding orders, and null elsewhere.
        return new DatecsFiscalPrinter(address, taxGroup, context).printOrder(order).timeout(45, TimeUnit.SECONDS);
    }

    @Override
    public Completable closeZReport(String address) {
        // Z and X reports and cash in/out allow 30 seconds, order printing 45 and cancelling 10;
        // voiding and the date-range reports have no timeout.
        return new DatecsFiscalPrinter(address, null, context).closeZReport().timeout(30, TimeUnit.SECONDS);
    }

    @Override
    public Completable cashIoOnFiscalPrinter(String amount, String address) {
        return new DatecsFiscalPrinter(address, null, context).cashIO(amount).timeout(30, TimeUnit.SECONDS);
    }

    @Override
    public Completable closeXReport(String address) {
        return new DatecsFiscalPrinter(address, null, context).closeXReport().timeout(30, TimeUnit.SECONDS);
    }

    @Override
    public Completable cancelOrderPrintingOnFiscalPrinter(String address) {
        return new DatecsFiscalPrinter(address, null, context).cancelOrderPrinting().timeout(10, TimeUnit.SECONDS);
    }

    @Override
    public Completable printPlainText(String text, PrinterDto printer) {
        CharsetProvider charsetProvider = new CharsetProvider(printer.getEncoding());
        final ReceiptEncoder encoder = getEncoder(printer, charsetProvider);
        // Encoding runs immediately when this method is called, before anyone subscribes; only the
        // permission request and the sending are deferred.
        encoder.initialize();
        // Each "\n"-separated segment becomes one encoder line; e.g. "A\nB" gives two lines, and
        // trailing empty segments are dropped by String.split.
        for (String line : text.split("\n")) encoder.addLine(line);
        encoder.cutFull();
        // No scheduler is set here, so the work runs on whatever thread subscribes and the result
        // arrives there too.
        return getPrinterWithPermissions(printer, charsetProvider)
                .flatMap((PosPrinter posPrinter) -> posPrinter.print(encoder.getData()))
                .flatMapCompletable((PrintResult printResult) -> Completable.complete());
    }

    @Override
    public Completable voidOrderOnFiscalPrinter(OrderDto order, String address, String taxGroup) {
        return new DatecsFiscalPrinter(address, taxGroup, context).voidOrder(order);
    }

    @Override
    public Completable printFiscalReportByDates(String address, Calendar start, Calendar end) {
        return new DatecsFiscalPrinter(address, null, context).printReportByDates(start, end);
    }

    @Override
    public Completable printShortFiscalReportByDates(String address, Calendar start, Calendar end) {
        return new DatecsFiscalPrinter(address, null, context).printShortReportByDates(start, end);
    }

    @Override
    public Completable printTestPage(PrinterDto printer) {
        CharsetProvider charsetProvider = new CharsetProvider(printer.getEncoding());
        // The test page always uses the GBK charset, overriding the printer's configured encoding,
        // and the encoder is created after this so it picks up that charset.
        charsetProvider.setCurrentCharset(Encoding.GBK.title);
        final ReceiptEncoder encoder = getEncoder(printer, charsetProvider);
        final ReceiptFormatter formatter = new TestReceiptFormatter(context, printer, encoder);
        return getPrinterWithPermissions(printer, charsetProvider)
                .subscribeOn(Schedulers.io())
                .flatMap((PosPrinter posPrinter) -> posPrinter.print(formatter.format(null)))
                .subscribeOn(Schedulers.io())
                .flatMapCompletable((PrintResult printResult) -> Completable.complete())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Permission comes first; the driver is built only when it emits true. A refusal becomes an
     * IllegalStateException and a null printer becomes an error instead of a thrown exception.
     */
    private Single<PosPrinter> getPrinterWithPermissions(PrinterDto printer, CharsetProvider charsetProvider) {
        if (printer != null) {
            return requestPermission(printer)
                    .map(granted -> {
                        if (granted) {
                            // getPrinter returns null for unsupported type and producer
                            // combinations; callers in this class receive that value through this
                            // map.
                            return getPrinter(printer, charsetProvider);
                        } else {
                            throw new IllegalStateException("Permission denied");
                        }
                    });
        } else {
            return Single.error(
                    new Throwable("no printer provided")
            );
        }
    }

    private Single<Boolean> requestPermission(PrinterDto printer) {
        switch (printer.getPrinterType()) {
            case PrinterDto.PRINTER_TYPE_USB: {
                // A target that is an optional minus sign followed by digits is used as the USB
                // device id, e.g. "1002" gives 1002; null or any other text such as "usb0" falls
                // back to device 0. A digit string beyond int range passes the pattern but makes
                // parseInt throw.
                if (printer.getPrinterTarget() != null && printer.getPrinterTarget().matches("-?\\d+")) {
                    return new UsbPermissionManager(context).requestPermission(Integer.parseInt(printer.getPrinterTarget()));
                } else {
                    return new UsbPermissionManager(context).requestPermission(0);
                }
            }
            case PrinterDto.PRINTER_TYPE_UNDEFINED: {
                // An undefined type with this producer string maps to a USB printer in getPrinter,
                // so it also needs USB permission on device 0.
                if ("IMIN".equals(printer.getPrinterProducer())) {
                    return new UsbPermissionManager(context).requestPermission(0);
                } else {
                    return Single.just(true);
                }
            }
            case PrinterDto.PRINTER_TYPE_NETWORK:
            case PrinterDto.PRINTER_TYPE_BLUETOOTH:
            case PrinterDto.PRINTER_TYPE_ANDROID_TEST:
            // Network, Bluetooth, test and unknown types need no runtime permission here and pass
            // through as granted.
            default: {
                return Single.just(true);
            }
        }
    }

    @Override
    public Completable printReport(ReportDto report, PrinterDto printer) {
        CharsetProvider charsetProvider = new CharsetProvider(printer.getEncoding());
        final ReceiptEncoder encoder = getEncoder(printer, charsetProvider);
        final ReceiptFormatter formatter = new ReportReceiptFormatter(context, printer, encoder);
        return getPrinterWithPermissions(printer, charsetProvider)
                .flatMap((PosPrinter posPrinter) -> posPrinter.print(formatter.format(new Receipt(null, null, report, false, null))))
                .flatMapCompletable((PrintResult printResult) -> Completable.complete());
    }

    @Override
    public Completable printShiftReport(ShiftReportDto report, PrinterDto printer) {
        CharsetProvider charsetProvider = new CharsetProvider(printer.getEncoding());
        final ReceiptEncoder encoder = getEncoder(printer, charsetProvider);
        final ReceiptFormatter formatter = new ShiftReceiptFormatter(context, printer, encoder);
        return getPrinterWithPermissions(printer, charsetProvider)
                .flatMap((PosPrinter posPrinter) -> posPrinter.print(formatter.format(new Receipt(null, null, report, false, null))))
                .flatMapCompletable((PrintResult printResult) -> Completable.complete());
    }

    /**
     * Returns the three-letter ISO language code of the primary locale, e.g. "eng" for English, or
     * null when there is no context, no configuration or an empty locale list.
     */
    private String getLocale() {
        if (context == null || context.getResources().getConfiguration() == null) {
            return null;
        }
        // From API 24 the configuration holds a LocaleList; older versions expose only the single
        // deprecated locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final LocaleList locales = context.getResources().getConfiguration().getLocales();
            if (locales.isEmpty()) {
                return null;
            }
            return locales.get(0).getISO3Language();
        }
        return context.getResources().getConfiguration().locale.getISO3Language();
    }

    @Override
    public Single<List<PrintingError>> printOrderOnKitchens(List<PrinterDto> printers, OrderDto order) {
        // Shared by every printer's error handler; each failed kitchen printer adds one entry, and
        // the list is returned once the whole chain finishes.
        List<PrintingError> errors = new LinkedList<>();
        Completable stub = null;
        for (PrinterDto printer : printers) {
            CharsetProvider charsetProvider = new CharsetProvider(printer.getEncoding());
            // The driver is built here only to skip printers with no supported driver; the driver
            // actually used is built again inside getPrinterWithPermissions.
            PosPrinter posPrinter = getPrinter(printer, charsetProvider);
            // A kitchen printer is used only if at least one current or deleted item is routed to
            // its kitchen id, so deleted items also produce a kitchen ticket.
            if (posPrinter != null && (isThereAnyOrderItemForKitchenPrinter(order.getOrderItems(), printer.getKitchenId()) || isThereAnyOrderItemForKitchenPrinter(order.getDeletedOrderItems(), printer.getKitchenId()))) {
                Completable completable = getPrinterWithPermissions(printer, charsetProvider)
                        .observeOn(Schedulers.io())
                        .flatMapCompletable(actualPrinter -> {
                            if (printer.isUseFastDataTransfer()) {
                                final ReceiptEncoder encoder = getEncoder(printer, charsetProvider);
                                // Per-item printing selects a formatter that, by its name, prints
                                // separate tickets per item; otherwise one ticket per kitchen is
                                // formatted.
                                final ReceiptFormatter formatter = printer.isPerItemPrinting()
                                        ? new KitchenPerItemReceiptFormatter(context, printer, encoder) : new KitchenReceiptFormatter(context, printer, encoder);
                                return actualPrinter.print(formatter.format(new Receipt(order, null, false, null))).toCompletable();
                            } else {
                                final ReceiptEncoderV2 encoder = new BitmapV2Encoder(context, printer.getPaperWidthName());
                                final ReceiptFormatterV2 formatter = new KitchenReceiptFormatterV2(context, encoder, new Receipt(order, null, false, null), printer.getKitchenId(), printer.getKitchenName());
                                formatter.format();
                                return actualPrinter.print(encoder.getBitmap()).toCompletable();
                            }
                        })
                        .timeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                        .onErrorComplete(throwable -> {
                            errors.add(new PrintingError(printer.getId(), throwable.getMessage()));
                            return true;
                        });
                if (stub == null) {
                    stub = completable;
                } else {
                    // Printers are chained with andThen, so they print one after another in list
                    // order rather than in parallel.
                    stub = stub.andThen(completable);
                }
            }
        }
        if (stub == null) {
            // No matching printer means nothing to send, and the caller gets an empty error list
            // right away.
            return Single.just(new LinkedList<>());
        }
        return stub.subscribeOn(Schedulers.io())
                .toSingleDefault(true)
                .map(aSingle -> errors)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private boolean isThereAnyOrderItemForKitchenPrinter(List<OrderItem> orderItems, Long kitchenId) {
        // A null kitchen id matches nothing. Items match when their printer id equals the kitchen
        // id, so an item's printer id carries the kitchen it belongs to.
        if (kitchenId != null) {
            for (OrderItem orderItem : orderItems) {
                if (kitchenId.equals(orderItem.getPrinterId())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public Completable openCashdrawer(PrinterDto printer) {
        CharsetProvider charsetProvider = printer != null ? new CharsetProvider(printer.getEncoding()) : null;
        // The first device drawer is opened as soon as this method is called, not when the
        // returned Completable is subscribed, and its result and errors are discarded.
        new SunmiCashdrawer().open(context).subscribe(
                () -> {
                },//ignore
                error -> {
                }//ignore
        );
        // The second device drawer and the printer's own drawer each swallow their errors, so a
        // device without that drawer still goes on to the next step.
        Completable secondStep = new IMINCashdrawer().open(context).onErrorComplete();
        if (printer != null) {
            secondStep = secondStep
                    .andThen(getPrinterWithPermissions(printer, charsetProvider)
                            .flatMapCompletable((PosPrinter posPrinter) -> {
                                // Only drivers that also implement Cashdrawer can open a drawer;
                                // others finish without doing anything.
                                if (posPrinter instanceof Cashdrawer) {
                                    return ((Cashdrawer) posPrinter).open(context).onErrorComplete();
                                } else {
                                    return Completable.complete();
                                }
                            })
                    );
        }
        // This outer onErrorComplete also hides permission failures, so the returned Completable
        // always completes.
        return secondStep.onErrorComplete()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private ReceiptEncoder getEncoder(PrinterDto printer, CharsetProvider charsetProvider) {
        // The test printer type and one producer string take plain string data limited to the
        // printer's character print width; all others get ESC-based encoders.
        if (printer.getPrinterType() == PrinterDto.PRINTER_TYPE_ANDROID_TEST || "Sunmi".equals(printer.getPrinterProducer())) {
            return new DefaultStringDataEncoder(charsetProvider, printer.getPrintWidth());
        }

        if (printer.isUseFastDataTransfer()) {
            return new EscCommandsDataEncoder(charsetProvider);
        } else {
            // Without fast transfer the ESC encoder renders content as bitmaps, so it needs the
            // context and paper width name.
            return new EscCommandsBitmapEncoder(charsetProvider, context, printer.getPaperWidthName());
        }
    }

    private PosPrinter getPrinter(PrinterDto printer, CharsetProvider charsetProvider) {
        switch (printer.getPrinterType()) {
            // Undefined-type printers are identified only by producer string; an unknown producer
            // yields null.
            case PrinterDto.PRINTER_TYPE_UNDEFINED: {
                if ("IMIN".equals(printer.getPrinterProducer())) {
                    return new UsbPrinter(context, printer);
                } else if ("IMIN_BLUETOOTH".equals(printer.getPrinterProducer())) {
                    return new BluetoothPrinter(printer, context, printer.getBluetoothUUID());
                } else if ("Sunmi".equals(printer.getPrinterProducer())) {
                    return new SunmiV2Printer(printer, context);
                } else if ("Pax".equals(printer.getPrinterProducer())) {
                    return new PaxPrinter(printer, context, charsetProvider);
                }
                return null;
            }
            case PrinterDto.PRINTER_TYPE_NETWORK: {
                // Network, Bluetooth and USB branches call equals on the producer, so the producer
                // must be non-null for these types.
                if (printer.getPrinterProducer().equals("Star")) {
                    return new StarPrinter(printer, context);
                }
                if (printer.isRequiresLongDataSendingTimeout()) {
                    // Printers flagged as needing a long send timeout get the three-argument
                    // constructor with 120; others use the driver's default.
                    return new NetworkPrinter(printer, context, 120);
                }
                return new NetworkPrinter(printer, context);
            }
            case PrinterDto.PRINTER_TYPE_BLUETOOTH: {
                if (printer.getPrinterProducer().equals("Star")) {
                    return new StarPrinter(printer, context);
                }
                return null;
            }
            case PrinterDto.PRINTER_TYPE_USB: {
                if (printer.getPrinterProducer().equals("Star")) {
                    return new StarPrinter(printer, context);
                }
                return new UsbPrinter(context, printer);
            }
            case PrinterDto.PRINTER_TYPE_ANDROID_TEST: {
                return new LogPrinter(printer, context);
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public Completable printLabelPrinter(PrinterDto printer, OrderDto order) {
        CharsetProvider charsetProvider = new CharsetProvider(printer.getEncoding());
        Completable completable = null;
        // One Completable is built per order item and chained in order, so each item becomes its
        // own print job; an order with no items completes at once.
        for (OrderItem orderItem : order.getOrderItems()) {
            final Completable stub = getPrinterWithPermissions(printer, charsetProvider)
                    .flatMapCompletable((PosPrinter posPrinter) -> {
                                List<Byte> byteList = new LinkedList();
                                // Each TSC command is followed by CR LF: label size 58 by 40 mm, a
                                // code page, then CLS to clear the image buffer before drawing.
                                byteList.addAll(getCommand("SIZE 58mm,40mm"));
                                byteList.addAll(getNextLine());

                                //encoding
                                byteList.addAll(getCommand("CODEPAGE 866"));
                                byteList.addAll(getNextLine());

                                //clear
                                byteList.addAll(getCommand("CLS"));
                                byteList.addAll(getNextLine());

                                //try to add bitmap if possible
                                try {
                                    final Bitmap bitmap = getBitmap(order.getOrderIdentifier(), order.getCustomerNameOrMobile(), orderItem);
                                    byteList.addAll(Arrays.asList(primitiveToObject(new TscFactory().create().getBitmapCmd(getBitmapSetting(), bitmap))));
                                    byteList.addAll(getNextLine());
                                    // The bitmap is recycled after its command bytes are built,
                                    // since only the bytes are needed from then on.
                                    if (!bitmap.isRecycled()) {
                                        bitmap.recycle();
                                    }
                                } catch (Exception ex) {

                                }

                                //print
                                byteList.addAll(getCommand("PRINT 1," + getLabelsAmountForOrderItem(orderItem)));

                                //next line
                                byteList.addAll(getNextLine());

                                return posPrinter.print(getArray(byteList))
                                        .flatMapCompletable(new Function<PrintResult, CompletableSource>() {
                                            @Override
                                            public CompletableSource apply(PrintResult printResult) throws Exception {
                                                // Any PrintResult is treated as success; only errors
                                                // from print() fail this item's job and, through
                                                // andThen, stop the items after it.
                                                return completableObserver -> completableObserver.onComplete();
                                            }
                                        });
                            }
                    )
                    .subscribeOn(Schedulers.io());
            if (completable == null) {
                completable = stub;
            } else {
                completable = completable.andThen(stub);
            }
        }
        if (completable == null) {
            return Completable.complete();
        }
        return completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private int getLabelsAmountForOrderItem(OrderItem orderItem) {
        // The quantity is converted through BigDecimal and truncated by intValue, then raised to
        // at least one: 2.7 gives 2 labels, 0.5 gives 0 which becomes 1, and -3 also becomes 1.
        return Math.max(new BigDecimal(orderItem.getQuantity()).intValue(), 1);
    }

    /**
     * The 330 width limit matches the 330-pixel bitmap from getBitmap, and the image is placed at
     * offset (10, 10) in single-color mode.
     */
    private BitmapSetting getBitmapSetting() {
        BitmapSetting bitmapSetting = new BitmapSetting();
        bitmapSetting.setBmpPrintMode(BmpPrintMode.MODE_SINGLE_COLOR);
        bitmapSetting.setPrintPostion(new Position(10, 10));
        bitmapSetting.setBimtapLimitWidth(330);
        return bitmapSetting;
    }

    /**
     * Label text is the order identifier, the customer line, then the item name and each extra
     * wrapped at 20 characters, one piece per line.
     */
    private Bitmap getBitmap(String orderIdentifier, String customer, OrderItem orderItem) {
        StringBuilder labelTextBuilder = new StringBuilder();
        labelTextBuilder.append(orderIdentifier).append("\n");
        labelTextBuilder.append(customer).append("\n");
        addWrappedLine(labelTextBuilder, orderItem.getOrderItemName(), 20);
        for (OrderItemExtras orderItemExtras : orderItem.getExtrases()) {
            addWrappedLine(labelTextBuilder, orderItemExtras.getName(), 20);
        }
        // The canvas is 330 by 240 pixels on a white background; the StaticLayout is 322 pixels
        // wide (330 - 8) and starts 6 pixels right and 40 down, so text past the bottom edge is
        // cut off.
        Bitmap bitmap = Bitmap.createBitmap(330, 240, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        // At 35-pixel text only a few lines fit below the 40-pixel top offset, so long names or
        // many extras are the first to be lost.
        textPaint.setTextSize(35f);
        final StaticLayout staticLayout = new StaticLayout(labelTextBuilder.toString(), textPaint, bitmap.getWidth() - 8, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false);
        canvas.translate(6, 40);
        staticLayout.draw(canvas);
        return bitmap;
    }

    private void addWrappedLine(StringBuilder builder, String line, int wrapSize) {
        // ReceiptFormatter.wrap splits the text into pieces of at most wrapSize characters, and
        // each piece ends with its own newline.
        List<String> lines = ReceiptFormatter.wrap(line, wrapSize, false, 0);
        for (String cutted : lines) {
            builder.append(cutted).append("\n");
        }
    }

    private List<Byte> getNextLine() {
        result += "\n";
        // TSC commands end with carriage return and line feed, 0x0D 0x0A.
        return Arrays.asList((byte) 0x0D, (byte) 0x0A);
    }

    private List<Byte> getCommand(String cmd) {
        result += cmd;
        // Commands are encoded as US-ASCII, so any non-ASCII character becomes the replacement
        // byte '?'.
        return Arrays.asList(primitiveToObject(cmd.getBytes(StandardCharsets.US_ASCII)));
    }

    private byte[] getArray(List<Byte> byteList) {
        // Unboxes the collected Byte list into the byte array that PosPrinter.print takes.
        byte[] array = new byte[byteList.size()];
        for (int i = 0; i < byteList.size(); i++) {
            array[i] = byteList.get(i);
        }
        return array;
    }

    /**
     * Boxes a byte array so Arrays.asList yields a List of Byte that can be appended to the
     * command list; Arrays.asList on a primitive array would give a single-element list.
     */
    private Byte[] primitiveToObject(byte[] bytesPrim) {
        Byte[] bytes = new Byte[bytesPrim.length];

        int i = 0;
        for (byte b : bytesPrim) bytes[i++] = b; //Autoboxing
        return bytes;
    }

    @Override
    public Single<Response> sellAmount(String amount, PaymentTerminalDto paymentTerminalDto) {
        // The sale runs on the io scheduler but is not moved back to the main thread, so
        // subscribers get the Response on a background thread.
        return new VerifoneVx520(context, paymentTerminalDto)
                .registerSell(amount)
                .subscribeOn(Schedulers.io());
    }
}
