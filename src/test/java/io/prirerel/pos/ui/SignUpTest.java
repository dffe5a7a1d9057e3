/*
 * Robolectric tests that drive the sign-up, login and password-reset screens by taps against the
 * backend server that BackendUi starts before each test and stops after it. Each flow hops from
 * screen to screen with BackendUi.next, which returns the activity the previous one launched. The
 * sign-up test first walks the onboarding quiz so that its answers are sent for the merchant the
 * sign-up creates. It then reads the confirmation code the server recorded for the e-mail and
 * checks the saved merchant, the main screen and a later login. The other two tests cover the
 * login screen remembering a phone number and a reset by texted code.
 */
package io.prirerel.pos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.briraren.mpos.dto.merchant.MerchantDto;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.prirerel.pos.R;
import io.prirerel.pos.data.db.SharedPrefs;
import io.prirerel.pos.ui.presentation.login.LoginActivity;
import io.prirerel.pos.ui.presentation.login.interactors.LoginInteractor;
import io.prirerel.pos.ui.presentation.onboarding.basicfeatures.BasicFeaturesActivity;
import io.prirerel.pos.ui.presentation.paywall.PaywallActivity;
import io.prirerel.pos.ui.presentation.registration.sms_confirmation.SmsConfirmationActivity;
import io.prirerel.pos.ui.presentation.welcome.WelcomeActivity;
import io.prirerel.pos.ui.presentation.welcome_afterregistration.WelcomeAfterRegistrationActivity;
import io.prirerel.pos.ui.views.PhoneView;
import posserver.PosServer;
import saldo.ui_utils.view_v3.OneLineRowWithEditText;

/**
 * Sign-up: the onboarding up to the (unpaid) paywall, Welcome > Sign up with the code the stand-in e-mails, the
 * onboarding's answers sent for the new merchant, then the new owner logs in. Password reset by texted code.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    /**
     * Set fresh for each test; sentCode reads from it the confirmation codes it sent.
     */
    private PosServer server;

    @Before
    public void backend() {
        server = BackendUi.start();
    }

    @After
    public void stop() {
        BackendUi.stop(server);
    }

    @Test
    public void aNewRetailMerchantWalksTheOnboardingSignsUpWithTheEmailedCodeAWrongCodeIsRefusedAndTheOwnerThenLogsIn() {
        // Must run before Welcome opens, so the onboarding answers are held when the account is
        // created.
        walkOnboardingToThePaywall("Harbour Bakery");
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ScreensUi.reachable(welcome.findViewById(R.id.signUpButton)).performClick();
        Activity signUp = BackendUi.next(welcome);
        ((OneLineRowWithEditText) signUp.findViewById(R.id.emailView)).setEditText("corner@shop.example");
        ((OneLineRowWithEditText) signUp.findViewById(R.id.passwordView)).setEditText("corner123");
        BackendUi.click(signUp, R.id.continueButton);
        Activity code = BackendUi.next(signUp);
        assertEquals(SmsConfirmationActivity.class, code.getClass());

        // The code the server sent to that e-mail; it is the only code it accepts.
        String sent = server.sentCode("corner@shop.example");
        ((EditText) code.findViewById(R.id.codeEditText)).setText(sent.equals("123456") ? "654321" : "123456");
        // A toast appearing counts as the refusal; only then is the right code typed into the same
        // field.
        StartPathTest.waitFor(() -> ShadowToast.getLatestToast() != null);
        ((EditText) code.findViewById(R.id.codeEditText)).setText(sent);
        Activity welcomeAfter = BackendUi.next(code);
        assertEquals(WelcomeAfterRegistrationActivity.class, welcomeAfter.getClass());
        // The OK tap leads to the first main screen, already signed in.
        ScreensUi.tap(welcomeAfter.findViewById(R.id.okView));
        // the first session already works for the merchant as answered: a retail shop has no tables
        Activity main = PrintingUi.next(welcomeAfter);
        // The merchant is stored in the preferences as JSON under the KEY_MERCHANT name, and Gson
        // reads it back.
        SharedPrefs prefs = KoinJavaComponent.get(SharedPrefs.class);
        MerchantDto merchant = new Gson().fromJson(prefs.getString(SharedPrefs.Keys.KEY_MERCHANT.name()), MerchantDto.class);
        assertEquals("Harbour Bakery", merchant.getName());
        assertEquals("Retail", merchant.getTypeOfBusiness());
        // The menu tab is checked only once it is shown, so the tables tab's GONE is the settled
        // layout and not a state before loading.
        StartPathTest.waitFor(() -> main.findViewById(R.id.menuBottombarView).isShown());
        assertEquals(View.GONE, main.findViewById(R.id.tablesBottombarView).getVisibility());
        assertEquals(PaywallActivity.class, BackendUi.next(main).getClass()); // unpaid: the check opens the paywall

        LoginInteractor session = KoinJavaComponent.get(LoginInteractor.class);
        // A null error means the logout finished without failing, which clears the session before
        // logging in again.
        assertNull(BackendUi.awaitError(session.logout())); // More > Log out
        // logIn returns the intent the login screen starts, and its target class tells which
        // screen the credentials led to.
        assertEquals(io.prirerel.pos.ui.presentation.main.MainActivity.class.getName(),
                StartPathTest.logIn("corner@shop.example", "corner123").getComponent().getClassName());
    }

    /** Launcher > Sign in > back arrow > basic features > no data import > quiz (Retail, Shop, name) > five features > Confirm > tuning up, by taps. */
    private static void walkOnboardingToThePaywall(String businessName) {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ScreensUi.tap(welcome.findViewById(R.id.signInButton));
        Activity login = BackendUi.next(welcome);
        // From the login screen, the back arrow leads into the onboarding rather than out of the
        // app.
        ScreensUi.tap(login.findViewById(R.id.backArrowView));
        Activity screen = BackendUi.next(login);
        assertEquals(BasicFeaturesActivity.class, screen.getClass());
        ScreensUi.tap(screen.findViewById(R.id.startView));
        screen = BackendUi.next(screen);
        ScreensUi.tap(screen.findViewById(R.id.doNotImportView));
        Activity quiz = BackendUi.next(screen);
        // The quiz asks one question per page: tap the answer's row in the list, then Next, first
        // for the business kind and then for the place.
        for (String answer : new String[]{"Retail", "Shop"}) {
            ScreensUi.tap(quiz.findViewById(R.id.recyclerView), answer);
            ScreensUi.tap(quiz.findViewById(R.id.nextButton));
        }
        ((EditText) quiz.findViewById(R.id.businessNameView)).setText(businessName);
        // The third page takes the typed name; this Next ends the quiz.
        ScreensUi.tap(quiz.findViewById(R.id.nextButton));
        Activity features = BackendUi.next(quiz);
        // Five feature pages in a row, each answered by its second option and then Continue.
        for (int feature = 0; feature < 5; feature++) {
            ScreensUi.tap(features.findViewById(R.id.option2View));
            ScreensUi.tap(features.findViewById(R.id.continueView));
        }
        Activity picked = BackendUi.next(features);
        ScreensUi.tap(picked.findViewById(R.id.confirmView));
        // Confirm opens the tuning-up screen, which passes on to the paywall, hence two hops.
        assertEquals(PaywallActivity.class, BackendUi.next(BackendUi.next(picked)).getClass());
    }

    /** Signed in by a phone number typed as the username, the login screen opens again on that number under its own country code. */
    @Test
    public void theLoginScreenOpensAgainOnThePhoneNumberLastSignedInWith() {
        // The manager creates a cashier whose mobile is the number later typed as the username.
        SessionUi.backend("POST", "admin/user", "manager", "manager123",
                "{\"firstName\":\"Pia\",\"mobile\":\"+16502530000\",\"password\":\"pia12345\",\"role\":\"POS_CASHIER\"}");
        StartPathTest.logIn("16502530000", "pia12345");
        PhoneView phone = StartPathTest.openLogin().findViewById(R.id.phoneNumberView);
        // The full number is stored without the plus, and the country code part is split off it.
        assertEquals("16502530000", phone.getFullPhoneNumber());
        assertEquals("1", phone.getCountryCodePart());
    }

    @Test
    public void aForgottenPasswordIsReplacedWithTheTextedCodeAndTheNewOneLogsIn() {
        Activity login = StartPathTest.openLogin();
        BackendUi.click(login, R.id.forgotPasswordView);
        Activity reset = BackendUi.next(login);
        PhoneView phone = reset.findViewById(R.id.phoneNumberView);
        // Sets the country code directly, without opening the country picker.
        phone.setCountryCode(1); // what picking the country does
        ((EditText) phone.findViewById(R.id.phoneEditText)).setText("10000000002");
        ((EditText) reset.findViewById(R.id.passwordEditText)).setText("fresh456");
        BackendUi.click(reset, R.id.resetButton);
        Activity code = BackendUi.next(reset);
        ((EditText) code.findViewById(R.id.codeEditText)).setText(server.sentCode("+1 000 000 0002"));
        assertEquals(LoginActivity.class, BackendUi.next(code).getClass());

        // Logging in with the new password proves the reset changed that account's password.
        assertEquals(io.prirerel.pos.ui.presentation.main.MainActivity.class.getName(),
                StartPathTest.logIn("cashier", "fresh456").getComponent().getClassName());
    }
}
