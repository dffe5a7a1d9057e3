package io.prirerel.pos.ui;

import static io.prirerel.pos.ui.SessionUi.backend;
import static io.prirerel.pos.ui.SessionUi.opened;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.prirerel.pos.ui.presentation.cash_calculator.CashCalculatorActivity;
import io.prirerel.pos.ui.presentation.login.LoginActivity;
import io.prirerel.pos.ui.presentation.main.MainActivity;
import io.prirerel.pos.ui.presentation.x_report.x_report_detailed.XReportDetailedActivity;

/** Issue #25: More > Handover on each value of the merchant's blindHandover flag, to the shift closed at the stand-in and the login. */
@RunWith(RobolectricTestRunner.class)
public class HandoverTest {
    @Rule
    public final ExternalResource backend = ScreensUi.backend();

    /** Demo Cafe (blindHandover false): the detailed X report, Submit, then the count. */
    @Test
    public void theCashierSubmitsTheDetailedXReportThenTheCountAndIsBackAtLogin() {
        MainActivity main = openHandover("cashier", "cashier123");
        Activity report = opened(main, XReportDetailedActivity.class);
        ScreensUi.tapOnScreen(report, "Submit and exit");
        ScreensUi.tapOnScreen(report, "Submit"); // are you sure?
        count(report);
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

    private static void closedAtLogin(MainActivity main, String user, String password) {
        opened(main, LoginActivity.class);
        String shifts = backend("POST", "report/x/history", user, password, "{\"usernames\":[\"" + user + "\"],\"size\":20}");
        assertTrue(shifts, shifts.contains("\"status\":\"CLOSED\""));
    }
}
