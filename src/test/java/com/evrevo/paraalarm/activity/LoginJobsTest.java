/*
 * Drives the login screen and the screens it starts through Robolectric against the stub server in
 * the base class, checking both the UI and the server's recorded state. These are password login,
 * phone and e-mail registration with phone activation, and password reset by SMS or by e-mail.
 * Each test builds its login screen through loginScreen, which keeps every controller in screens
 * so that closeScreens can tear them down afterwards. Results arrive later than the taps that
 * cause them, so tests wait with await, awaitStarted, awaitToast or awaitFragment before
 * asserting.
 */
package com.evrevo.paraalarm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evrevo.paraalarm.AppTest;
import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.fragment.CommonDialogFragment;
import com.evrevo.paraalarm.util.ErrorHandler;
import com.evrevo.paraalarm.widget.ForgetEmailPasswordDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Password login, register and activate, forgot password by phone and by e-mail. */
public class LoginJobsTest extends AppTest {

    /**
     * Every controller that loginScreen built in the current test, in build order; closeScreens
     * destroys each one after the test.
     */
    private final List<ActivityController<LoginActivity>> screens = new ArrayList<>();

    /** Destroys the login screens, so they leave the process-wide EventBus. */
    @After
    public void closeScreens() {
        for (ActivityController<LoginActivity> screen : screens) {
            // Because the EventBus is shared by the whole process, a screen left alive here could
            // still receive events posted by the next test.
            screen.destroy();
        }
    }

    private LoginActivity loginScreen(String name) {
        // setup() runs the activity through create, start and resume, so its views exist before
        // anything is typed.
        screens.add(Robolectric.buildActivity(LoginActivity.class).setup());
        // The controller just added is the last one in the list, so this is the new screen's
        // activity.
        LoginActivity login = screens.get(screens.size() - 1).get();
        // Passing null leaves the username field as the activity filled it, which lets a test read
        // back the remembered name; "" types an empty name.
        if (name != null) {
            type(login, R.id.login_username, name);
        }
        return login;
    }

    private static String string(int id) {
        return ParaAlarmApp.getContext().getString(id);
    }

    private static void assertOpens(Class<?> expected, Intent next) {
        // The intent names its target only by class, so names are compared; an intent without an
        // explicit component would fail here with a null pointer.
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    private static <T extends Fragment> T awaitFragment(LoginActivity login, Class<T> type) {
        // A one-element array, because the lambda may only capture effectively final locals but
        // must hand back what it found.
        final Object[] found = new Object[1];
        await(() -> {
            for (Fragment f : login.getSupportFragmentManager().getFragments()) {
                // A fragment counts only once its view is inflated, since callers look up its
                // widgets straight away; if several match, the last in manager order wins.
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    @Test
    public void passwordLoginSavesUserAndOpensMain() {
        LoginActivity login = loginScreen("alice@example.com");
        type(login, R.id.login_password, "alice123");
        click(login, R.id.login_login);
        // A correct password must lead from the login screen to MainActivity.
        assertOpens(MainActivity.class, awaitStarted(login));
        ParaAlarmApp app = ParaAlarmApp.getInstance();
        // The app keeps the user id of the signed-in account, and the token it stores must map on
        // the server to the same e-mail.
        assertEquals("SELF-alice0001", app.getUserInfo(true).getUserId());
        assertEquals("alice@example.com", server.state().user(app.getToken()).email);
        // A fresh login screen given no name shows the last login name, proving it was saved.
        assertEquals("alice@example.com", text(loginScreen(null), R.id.login_username));
    }

    @Test
    public void registeredPhoneIsActivatedAndLogsIn() throws IOException {
        LoginActivity login = loginScreen("");
        click(login, R.id.login_register);
        Intent regIntent = awaitStarted(login);
        assertOpens(RegActivity.class, regIntent);
        // Built from the captured intent, so the registration screen gets whatever extras the
        // login screen put in it.
        RegActivity reg = Robolectric.buildActivity(RegActivity.class, regIntent).setup().get();
        // The JSON reply's next field holds the success URL that the registration page would go
        // to.
        String success = submitPage(reg, "account=13700137000&password=carol123&name=Carol").get("next").getAsString();
        WebView web = reg.mWebView;
        // Robolectric's WebView loads no pages, so the app's WebViewClient is called directly with
        // the success URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, success);
        assertTrue(reg.isFinishing());

        // not yet activated: the server answers 425 and the activation dialog opens
        CommonDialogFragment dialog = awaitFragment(login, CommonDialogFragment.class);
        assertEquals(string(R.string.activate_phone_account_text),
                ((TextView) dialog.getView().findViewById(R.id.dialog_text)).getText().toString());
        // Confirming the dialog posts work to the main looper; idling runs it so the activation
        // screen's start is recorded.
        dialog.getView().findViewById(R.id.dialog_confirm_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent actIntent = awaitStarted(login);
        assertOpens(ActivatePhoneAccountActivity.class, actIntent);
        ActivatePhoneAccountActivity act =
                Robolectric.buildActivity(ActivatePhoneAccountActivity.class, actIntent).setup().get();
        // the page's SMS button
        server.state().requestSms(Collections.singletonMap("phone", "13700137000"));
        String code = server.state().smsCodes.get("13700137000");
        // The "x" prefix makes the code wrong: the server answers 411 and the activation screen
        // stays open.
        assertEquals(411, submitPage(act, "code=x" + code).get("code").getAsInt());
        assertFalse(act.isFinishing());
        success = submitPage(act, "code=" + code).get("next").getAsString();
        // The activation screen reacts when the success page starts loading, so onPageStarted is
        // called rather than shouldOverrideUrlLoading.
        shadowOf(act.mWebView).getWebViewClient().onPageStarted(act.mWebView, success, null);
        assertOpens(MainActivity.class, awaitStarted(login));
        // After activation the phone number is the app's login name.
        assertEquals("13700137000", ParaAlarmApp.getInstance().getLoginName());
    }

    @Test
    public void phoneResetWithSmsCodeSetsNewPassword() {
        // A phone number in the name field makes forget-password open the SMS reset screen rather
        // than the e-mail dialog.
        LoginActivity login = loginScreen("13800138000");
        click(login, R.id.login_forget_password);
        ForgetPhonePasswordActivity forget =
                Robolectric.buildActivity(ForgetPhonePasswordActivity.class, awaitStarted(login)).setup().get();
        assertEquals("13800138000", text(forget, R.id.phone));
        // The reset screen asks for a code by itself: the countdown shows 60 and the server holds
        // a code for the number without any tap.
        await(() -> text(forget, R.id.verify_code_time).startsWith("60")
                && server.state().smsCodes.containsKey("13800138000"));
        // The request button stays hidden while the countdown runs.
        assertEquals(View.GONE, forget.findViewById(R.id.request_verify_code).getVisibility());
        type(forget, R.id.verify_code, server.state().smsCodes.get("13800138000"));
        type(forget, R.id.phone_password, "fresh123");
        type(forget, R.id.phone_password_confirm, "fresh123");
        click(forget, R.id.confirm);
        await(forget::isFinishing);
        assertEquals(string(R.string.forget_phone_password_success), ShadowToast.getTextOfLatestToast());
        // The new password must now log in.
        login("13800138000", "fresh123");
    }

    @Test
    public void emailForgetPasswordSendsResetMail() {
        LoginActivity login = loginScreen("alice@example.com");
        click(login, R.id.login_forget_password);
        // An e-mail name opens the reset dialog instead, filled with that address, and the server
        // records a reset mail without any further tap.
        ForgetEmailPasswordDialog dialog = awaitFragment(login, ForgetEmailPasswordDialog.class);
        assertEquals("alice@example.com",
                ((TextView) dialog.getView().findViewById(R.id.email)).getText().toString());
        await(() -> server.state().resetMails.contains("alice@example.com"));
    }

    @Test
    public void registeredEmailLogsInWithPassword() throws IOException {
        // The login screen is built first because MainActivity is expected to be started from it.
        LoginActivity login = loginScreen("");
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        String success = submitPage(reg, "account=dave@example.com&password=dave1234&name=Dave").get("next").getAsString();
        shadowOf(reg.mWebView).getWebViewClient().shouldOverrideUrlLoading(reg.mWebView, success);
        assertOpens(MainActivity.class, awaitStarted(login));
        assertEquals("dave@example.com", ParaAlarmApp.getInstance().getLoginName());
    }

    @Test
    public void regPageWithoutAccountReloadsAndLoginPageCloses() {
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        WebViewClient client = shadowOf(reg.mWebView).getWebViewClient();
        // A success URL carrying no account is consumed (true), keeps the page open and reloads it
        // through JavaScript.
        assertTrue(client.shouldOverrideUrlLoading(reg.mWebView, "http://h/reg/v2/success.html?nobody"));
        assertFalse(reg.isFinishing());
        assertEquals("javascript:window.location.reload(true)", shadowOf(reg.mWebView).getLastLoadedUrl());
        // Reaching the registration page's login URL closes the registration screen.
        client.shouldOverrideUrlLoading(reg.mWebView, "http://h/reg/v2/login.html");
        assertTrue(reg.isFinishing());
    }

    @Test
    public void loginErrorsShowTheirToasts() {
        LoginActivity login = loginScreen("alice@example.com");
        type(login, R.id.login_password, "wrong-pass");
        click(login, R.id.login_login);
        // A wrong password for an existing e-mail gives the 403 toast.
        assertEquals(string(R.string.server_error_403), awaitToast());
        ShadowToast.reset();
        type(login, R.id.login_username, "13800138000");
        click(login, R.id.login_login);
        // The same wrong password on an existing phone account also gives 403.
        assertEquals(string(R.string.server_error_403), awaitToast());
        ShadowToast.reset();
        type(login, R.id.login_username, "nobody@example.com");
        click(login, R.id.login_login);
        // An unknown account gives 404 instead.
        assertEquals(string(R.string.server_error_404), awaitToast());
        // A server error body without a numeric code, or an empty one, shows the generic error.
        for (String body : new String[] {"{}", ""}) {
            ShadowToast.reset();
            ErrorHandler.getInstance().handleServerMessage(body, login);
            // 499 is the code that the generic message is formatted with for both bodies.
            assertEquals(login.getString(R.string.server_error_unkonwn, 499), ShadowToast.getTextOfLatestToast());
        }
        // "alice" is neither an e-mail nor a phone number, so forget-password only toasts and
        // starts no screen.
        type(login, R.id.login_username, "alice");
        click(login, R.id.login_forget_password);
        assertEquals(string(R.string.login_please_input_right_mail_or_phone), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void phoneResetRejectsBadPasswordsAndWrongCode() {
        // The phone extra stands in for the number the login screen would pass.
        Intent intent = new Intent().putExtra("phone", "13800138000");
        ForgetPhonePasswordActivity forget =
                Robolectric.buildActivity(ForgetPhonePasswordActivity.class, intent).setup().get();
        // A too-short password is rejected on the device with the first hint toast.
        type(forget, R.id.phone_password, "short");
        type(forget, R.id.phone_password_confirm, "short");
        click(forget, R.id.confirm);
        assertEquals(string(R.string.forget_phone_password_password_hint1), ShadowToast.getTextOfLatestToast());
        // Now long enough but with the confirmation still different and no code typed, it is still
        // rejected locally.
        type(forget, R.id.phone_password, "fresh123");
        click(forget, R.id.confirm);
        assertEquals(string(R.string.forget_phone_password_verify_error), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        await(() -> server.state().smsCodes.containsKey("13800138000"));
        // A wrong code with matching passwords reaches the server, which answers 411, and the
        // screen stays open.
        type(forget, R.id.verify_code, "x" + server.state().smsCodes.get("13800138000"));
        type(forget, R.id.phone_password_confirm, "fresh123");
        click(forget, R.id.confirm);
        assertEquals(string(R.string.server_error_411), awaitToast());
        assertFalse(forget.isFinishing());
    }
}
