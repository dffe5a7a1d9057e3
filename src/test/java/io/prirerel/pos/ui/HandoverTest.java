/*
 * Runs the Handover flow from the main screen's menu for two merchants. Once the app is back at
 * login, it checks at the backend that the user's shift ended CLOSED. The merchant's blindHandover
 * flag decides whether the detailed X report comes before the cash count. Under Robolectric the
 * activities the app starts are not really run, so each step finds the activity opened by the
 * previous one and hands its result back with receiveResult; that is what moves the flow on.
 */
package io.prirerel.pos.ui;

import static io.prirerel.pos.ui.SessionUi.backend;
import static io.prirerel.pos.ui.SessionUi.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.prirerel.pos.R;
import io.prirerel.pos.ui.presentation.cash_calculator.CashCalculatorActivity;
import io.prirerel.pos.ui.presentation.login.LoginActivity;
import io.prirerel.pos.ui.presentation.main.MainActivity;
import io.prirerel.pos.ui.presentation.x_report.x_report_detailed.XReportDetailedActivity;

/** More > Handover on each value of the merchant's blindHandover flag, to the shift closed at the stand-in and the login. */
@RunWith(RobolectricTestRunner.class)
public class HandoverTest {
    @Rule
    public final ExternalResource backend = ScreensUi.backend();

    /** Demo Cafe (blindHandover false): the detailed X report, Submit, then the count. */
    @Test
    public void theCashierSubmitsTheDetailedXReportThenTheCountAndIsBackAtLogin() {
        MainActivity main = openHandover("cashier", "cashier123");
        // For this merchant the detailed X report comes first.
        Activity report = opened(main, XReportDetailedActivity.class);
        ScreensUi.tapOnScreen(report, "Submit and exit");
        ScreensUi.tapOnScreen(report, "Submit"); // are you sure?
        // The count is opened from the report, not from main.
        count(report);
        // Returns the report's result code to main as if the report had finished, so main goes on
        // to the login screen.
        shadowOf(main).receiveResult(report.getIntent(), shadowOf(report).getResultCode(), null);
        closedAtLogin(main, "cashier", "cashier123");
    }

    /** Demo Cafe Station (blindHandover true): straight to the count. */
    @Test
    public void theStationCashierGoesStraightToTheCountAndIsBackAtLogin() {
        MainActivity main = openHandover("station", "station123");
        count(main);
        closedAtLogin(main, "station", "station123");
    }

    /** Three 1.00 notes typed on the app's keyboard (owed: 0.00): a wrong PIN is refused with the stand-in's word, a manager's closes the shift on 3.00. */
    @Test
    public void aCountTypedOnTheKeyboardThatDiffersIsClosedOnAManagersPinAfterAWrongOne() {
        MainActivity main = openHandover("station", "station123");
        Activity count = opened(main, CashCalculatorActivity.class);
        RecyclerView rows = count.findViewById(R.id.calculatorRecyclerView);
        // The list fills after the screen opens, so index 1 must exist before it is tapped.
        ScreensUi.waitFor(() -> rows.getChildCount() > 1);
        ScreensUi.tap(rows.getChildAt(1).findViewById(R.id.countClickableArea)); // the 1.00 note's count
        View keyboard = count.findViewById(R.id.keyboardView);
        ScreensUi.tap(keyboard, "3");
        ScreensUi.tap(keyboard, "OK");
        // Three 1.00 notes make a total of 3.00, which differs from the 0.00 owed.
        ScreensUi.waitFor(() -> StartPathTest.find(count.getWindow().getDecorView(), "3.00")); // the total
        assertTrue(StartPathTest.find(rows, "3")); // the note's count stays as typed
        ScreensUi.tapOnScreen(count, "Submit and exit");
        ScreensUi.tapOnScreen(count, "Submit");
        // A count that differs from what is owed asks for a security key; 0000 is refused.
        PrintingUi.enter(count, "Security key", "0000");
        ScreensUi.tapOnScreen(count, "Submit");
        ScreensUi.waitFor(() -> ShadowToast.getLatestToast() != null && "Wrong PIN".equals(StartPathTest.toastText()));
        // The field now holds 0000, so it is found by that text and its value replaced.
        PrintingUi.enter(count, "0000", "4444"); // the owner, a manager at Demo Cafe Station
        ScreensUi.tapOnScreen(count, "Submit");
        // The manager's PIN lets the count through, and the calculator finishes.
        StartPathTest.waitFor(count::isFinishing);
        shadowOf(main).receiveResult(count.getIntent(), shadowOf(count).getResultCode(), null);
        String shifts = closedAtLogin(main, "station", "station123");
        // detailsJson is a JSON string inside the JSON reply, so it is parsed a second time.
        String details = JsonParser.parseString(shifts).getAsJsonObject().getAsJsonObject("response").getAsJsonObject("data")
                .getAsJsonArray("items").get(0).getAsJsonObject().get("detailsJson").getAsString();
        assertEquals("3.00", JsonParser.parseString(details).getAsJsonObject().get("actualCashInDrawer").getAsString());
    }

    /**
     * Logs in and opens Handover from the menu; the caller picks up whichever screen that opened.
     */
    private static MainActivity openHandover(String user, String password) {
        MainActivity main = SessionUi.logIn(user, password, MainActivity.class);
        ScreensUi.tap(main.getWindow().getDecorView(), "Menu");
        ScreensUi.tap(main.getWindow().getDecorView(), "Handover");
        return main;
    }

    /** The cash calculator the screen opened: the drawer counted (nothing sold: 0.00), Submit and exit, Submit; its result handed back. */
    private static void count(Activity from) {
        Activity count = opened(from, CashCalculatorActivity.class);
        ScreensUi.tapOnScreen(count, "Submit and exit");
        ScreensUi.tapOnScreen(count, "Submit");
        StartPathTest.waitFor(count::isFinishing);
        shadowOf(from).receiveResult(count.getIntent(), shadowOf(count).getResultCode(), null);
    }

    /**
     * Waits for the login screen, then asks the backend for the user's X report history and
     * requires a CLOSED shift in it; the reply is returned for further checks.
     */
    private static String closedAtLogin(MainActivity main, String user, String password) {
        opened(main, LoginActivity.class);
        String shifts = backend("POST", "report/x/history", user, password, "{\"usernames\":[\"" + user + "\"],\"size\":20}");
        assertTrue(shifts, shifts.contains("\"status\":\"CLOSED\""));
        return shifts;
    }
}
