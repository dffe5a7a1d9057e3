/*
 * Prints customer receipts through PrinterManagerImpl to a printer whose connection type sends
 * output to the log. The printed lines are then read back from Robolectric's log under the
 * LogPrinter tag. Main-thread Rx work is moved onto the trampoline scheduler so blockingAwait
 * returns only after printing, and the hook is reset after each test.
 */
package com.briraren.somaprinterssdk;

import static org.junit.Assert.assertTrue;

import com.briraren.somaprinterssdk.entities.MerchantDto;
import com.briraren.somaprinterssdk.entities.OrderDto;
import com.briraren.somaprinterssdk.entities.OrderItem;
import com.briraren.somaprinterssdk.entities.PaymentDto;
import com.briraren.somaprinterssdk.entities.PrinterDto;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PrinterManagerTest {

    @After
    public void resetRx() {
        // Keeps the trampoline override from leaking into later tests run in the same process.
        RxAndroidPlugins.reset();
    }

    @Test
    public void customerReceiptGoesToTheLogPrinterLineByLine() {
        // Trampoline runs main-thread work at once on the calling thread, so every line is logged
        // before blockingAwait returns.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // An unknown connection type routes to the log printer; fast data transfer prints text.
        PrinterDto printer = new PrinterDto(1L, "Test", "LOG", null, null, null, true, false,
                0L, "UTF-8", "80mm", null, true);
        // Quantity "2" and price "24.00" should come out as the line "2x Soup 24.00".
        OrderItem soup = new OrderItem(1L, "Soup", "2", null, "24.00", Collections.emptyList(), false,
                0L, null, "0", "0", "0", false, null);
        OrderDto order = new OrderDto(7L, "uid-7", "TAKEAWAY", null, Collections.singletonList(soup),
                "24.00", "0.00", "0.00", "0.00", "0.00", 0L, 1,
                Collections.singletonList(new PaymentDto("Cash", "24.00", "0.00", true, "tx-1", null)),
                "DELIVERED", null, null, "UAH", null, null, null, "", "0.00", Collections.emptyList(),
                null, "Anna", null, null, null, 0L, null, "Anna", 0L);
        // The merchant name and the "Thank you" text are both expected back as whole lines of the
        // receipt.
        MerchantDto merchant = new MerchantDto("Cafe", "Main st 1", "", false, "Thank you", false, false, false, 1L, false);

        PrinterManagerImpl manager = new PrinterManagerImpl(RuntimeEnvironment.getApplication());
        manager.printOrderForCustomer(false, printer, order, merchant, null, Collections.emptyList())
                .blockingAwait();

        // Lines are trimmed because they are padded to the paper width. The patterns below use \s+
        // so the column spacing between a label and its amount does not matter.
        List<String> lines = ShadowLog.getLogsForTag("LogPrinter").stream()
                .map(log -> log.msg.trim()).collect(Collectors.toList());
        assertTrue(lines.toString(), lines.contains("Cafe"));
        assertTrue(lines.toString(), lines.contains("Order: #7"));
        assertTrue(lines.toString(), lines.stream().anyMatch(l -> l.matches("2x Soup\\s+24\\.00")));
        assertTrue(lines.toString(), lines.stream().anyMatch(l -> l.matches("Total:\\s+24\\.00")));
        assertTrue(lines.toString(), lines.stream().anyMatch(l -> l.matches("Cash 24\\.00")));
        assertTrue(lines.toString(), lines.contains("Thank you"));

        // The same receipt prints again by the order's UID.
        ShadowLog.clear();
        // The log was cleared just before, so finding the order line proves this call printed it
        // from the UID alone, on the same manager that printed above.
        manager.printPreparedOrderForCustomer("uid-7").blockingAwait();
        lines = ShadowLog.getLogsForTag("LogPrinter").stream().map(log -> log.msg.trim()).collect(Collectors.toList());
        assertTrue(lines.toString(), lines.contains("Order: #7"));
    }

    @Test
    public void aLongCustomerReceiptPrintsAsOneBitmapWithoutFastDataTransfer() {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        PrinterDto printer = new PrinterDto(1L, "Test", "LOG", null, null, null, false, false,
                0L, "UTF-8", "80mm", null, false);
        // Sixty one-unit items make the receipt long.
        List<OrderItem> items = IntStream.range(0, 60).mapToObj(i -> new OrderItem((long) i, "Soup " + i, "1", null, "1.00",
                Collections.emptyList(), false, 0L, null, "0", "0", "0", false, null)).collect(Collectors.toList());
        OrderDto order = new OrderDto(8L, "uid-8", "TAKEAWAY", null, items,
                "60.00", "0.00", "0.00", "0.00", "0.00", 0L, 1,
                Collections.singletonList(new PaymentDto("Cash", "60.00", "0.00", true, "tx-2", null)),
                "DELIVERED", null, null, "UAH", null, null, null, "", "0.00", Collections.emptyList(),
                null, "Anna", null, null, null, 0L, null, "Anna", 0L);
        MerchantDto merchant = new MerchantDto("Cafe", "Main st 1", "", false, "Thank you", false, false, false, 1L, false);

        new PrinterManagerImpl(RuntimeEnvironment.getApplication())
                .printOrderForCustomer(false, printer, order, merchant, null, Collections.emptyList()).blockingAwait();

        // Not trimmed, since the pattern below matches the whole message.
        List<String> lines = ShadowLog.getLogsForTag("LogPrinter").stream().map(log -> log.msg).collect(Collectors.toList());
        // There must be exactly one log entry: the whole receipt as a single bitmap, 512 wide and,
        // with four or more digits, at least 1000 tall.
        assertTrue(lines.toString(), lines.size() == 1 && lines.get(0).matches("\\[bitmap 512x\\d{4,}\\]"));
    }
}
