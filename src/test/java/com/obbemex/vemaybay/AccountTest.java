/*
 * Robolectric tests that drive the account screens end to end against the server that
 * TestSupport.server() starts before each test. They cover sign-in through Activity_Login, the
 * profile screen Activity_InfoUser, logout, the registration panels and profile saving. Google
 * sign-in is simulated: the test takes the intent Activity_Login starts for a result and feeds
 * back a GoogleSignInAccount as that screen's result. State is checked through AccountHelper. idle
 * drains work posted to the main looper, and TestSupport.waitFor polls until network answers have
 * been handled.
 */
package com.obbemex.vemaybay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.obbemex.vemaybay.View.Activity_InfoUser;
import com.obbemex.vemaybay.View.Activity_Login;
import com.obbemex.vemaybay.View.Activity_Main;
import com.obbemex.vemaybay.View.Activity_RegisterAccount;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AccountHelper;
import unnamed.AppConstants;
import unnamed.UserAccount;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void startServer() {
        // Runs before every test, so each test talks to a server started for it.
        TestSupport.server();
    }

    /** What InfoUser sends to the login screen when nobody is signed in. */
    private static Intent loginIntent() {
        // Built the same way as the intent the profile screen sends when nobody is signed in, with
        // MODE_USER as TYPE_KEY.
        return new Intent(RuntimeEnvironment.getApplication(), Activity_Login.class)
                .putExtra(AppConstants.TYPE_KEY, Activity_Login.MODE_USER);
    }

    /** Opens login, which starts Google's sign-in; hands the account back as Google's screen does; waits for login to finish. */
    private static Activity_Login signIn(Intent toLogin, GoogleSignInAccount account) throws Exception {
        // setup runs the activity through resume. Login starts the sign-in screen for a result
        // during that, so the next started-for-result intent is the one to answer.
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class, toLogin).setup().get();
        Intent signInIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        // receiveResult delivers onActivityResult with the account as the EXTRA_ACCOUNT extra, the
        // way the sign-in screen would return it.
        shadowOf(login).receiveResult(signInIntent, Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignInAccount.EXTRA_ACCOUNT, account));
        // Login sends the account to the server and finishes only after the answer, so the test
        // polls rather than idling once.
        TestSupport.waitFor(() -> login.isFinishing());
        return login;
    }

    private static Activity_InfoUser open(Intent toProfile) {
        // Checks the target class first, so a wrong intent fails here with its class name rather
        // than later in the wrong activity.
        assertEquals(Activity_InfoUser.class.getName(), toProfile.getComponent().getClassName());
        return Robolectric.buildActivity(Activity_InfoUser.class, toProfile).setup().get();
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown in this test.
        if (toast == null) return null;
        // Toasts with a custom view carry their text in R.id.toast_text. Plain toasts fall back to
        // ShadowToast's text.
        TextView text = toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_text);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void idle() {
        // Runs every task already queued on the paused main looper, such as click handlers,
        // dialogs and posted reports.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signInNewUserFromTheDrawerHeader() throws Exception {
        // A signed-out start: the drawer header click opens the profile screen, which forwards to
        // login.
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view_menu)).getHeaderView(0).performClick();
        idle();
        // With no saved account, the profile screen starts login and finishes itself.
        Activity_InfoUser emptyProfile = open(shadowOf(main).getNextStartedActivity());
        Intent toLogin = shadowOf(emptyProfile).getNextStartedActivity();
        assertEquals(Activity_Login.MODE_USER, toLogin.getIntExtra(AppConstants.TYPE_KEY, 0));
        assertTrue(emptyProfile.isFinishing()); // Back after login must not lead to it

        // An account without a photo.
        Activity_Login login = signIn(toLogin, new GoogleSignInAccount("new.user@example.com", "Nguyen Van An", null));
        // After sign-in the account is stored locally, with an id assigned through the server.
        UserAccount saved = AccountHelper.getLoggedUser(login);
        assertFalse(saved.getId().isEmpty());
        // Login starts the profile screen for the newly signed-in user.
        Activity_InfoUser profile = open(shadowOf(login).getNextStartedActivity());
        assertFalse(profile.isFinishing());
        assertEquals(saved.getId(), profile.userInfo.getId());
        assertEquals("Nguyen Van An", saved.getFullname());
        assertEquals("Nguyen Van An", profile.txtFullname.getText().toString());
        assertEquals("new.user@example.com", profile.txtEmail.getText().toString());
    }

    @Test
    public void logoutThenSignInAgainLogsTheKnownUserIn() throws Exception {
        // This account has a photo URL, so the avatar path is covered too.
        GoogleSignInAccount google = new GoogleSignInAccount("known.user@example.com", "Tran Thi Binh",
                Uri.parse("http://127.0.0.1:8765/logo/VN.png"));
        Activity_InfoUser profile = open(shadowOf(signIn(loginIntent(), google)).getNextStartedActivity());
        // Kept so the second sign-in can prove that the server returns the same id for the same
        // email.
        String id = profile.userInfo.getId();

        profile.findViewById(R.id.info_btnLogout).performClick();
        idle();
        // Logout asks for confirmation first. The positive button clears the account and closes
        // the profile.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.thoat_tai_khoan), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(AccountHelper.isLoggedIn(profile));
        assertTrue(profile.isFinishing());

        // Signing in again with the same Google account after logout.
        profile = open(shadowOf(signIn(loginIntent(), google)).getNextStartedActivity());
        assertEquals(id, profile.userInfo.getId());
        assertEquals("Tran Thi Binh", profile.txtFullname.getText().toString());
        assertEquals("known.user@example.com", profile.txtEmail.getText().toString());
        // The avatar stored on the account is the Google photo URL.
        assertEquals("http://127.0.0.1:8765/logo/VN.png", profile.userInfo.getAvatar());
    }

    @Test
    public void signInResultWithoutAccountShowsError() throws Exception {
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class, loginIntent()).setup().get();
        Intent signInIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        // A cancelled result with no data intent, the case with no account.
        shadowOf(login).receiveResult(signInIntent, Activity.RESULT_CANCELED, null);
        idle();
        // An error toast is shown, and login stays open and signed out.
        assertEquals(text(R.string.error_login_false), toast());
        assertFalse(login.isFinishing());
        assertFalse(AccountHelper.isLoggedIn(login));
    }

    @Test
    public void registrationScreenPanelsAndResendCountdown() throws Exception {
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class, loginIntent()).setup().get();
        // Drained here so that the next started activity read below is the registration screen.
        shadowOf(login).getNextStartedActivity(); // Google's sign-in, started at once
        login.findViewById(R.id.login_txt_add_account).performClick();
        idle();
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        assertEquals(Activity_RegisterAccount.class.getName(), toRegister.getComponent().getClassName());
        Activity_RegisterAccount register = Robolectric.buildActivity(Activity_RegisterAccount.class, toRegister).setup().get();

        TextView resend = register.findViewById(R.id.register_txt_gui_lai_ma_xac_nhan);
        // The countdown label ends in "(N s)". Either 60 or 59 is accepted, depending on whether
        // the first tick has run yet.
        assertTrue(resend.getText().toString().matches(text(R.string.gui_lai_ma_xac_nhan) + " \\((59|60) s\\)"));
        assertEquals(Color.GRAY, resend.getCurrentTextColor());
        resend.performClick();
        idle();
        // A click during the countdown sends nothing, so no toast appears.
        assertNull(ShadowToast.getTextOfLatestToast()); // no resend during the countdown

        // idleFor moves the main looper's clock forward 30 s, running the countdown ticks, so the
        // label reads 30 or 29.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(resend.getText().toString().matches(text(R.string.gui_lai_ma_xac_nhan) + " \\((29|30) s\\)"));
        // A further 31 s makes 61 s in total, past the 60 s start. The label loses its seconds and
        // turns blue, meaning resend is allowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(text(R.string.gui_lai_ma_xac_nhan), resend.getText().toString());
        assertEquals(register.getResources().getColor(R.color.colorBlue), resend.getCurrentTextColor());
        resend.performClick();
        idle();
        // The resend answer shows "Ok", and the label turns gray again as a new countdown starts.
        assertEquals("Ok", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.GRAY, resend.getCurrentTextColor());

        View send = register.findViewById(R.id.register_lin_gui_ma_xac_nhan);
        View code = register.findViewById(R.id.register_lin_nhap_ma_xac_nhan);
        View info = register.findViewById(R.id.register_lin_info);
        // The code panel stays hidden until a code is sent. Send then replaces the send panel with
        // the code panel, and confirm replaces that with the info panel.
        assertEquals(View.GONE, code.getVisibility());
        register.findViewById(R.id.login_btn_gui_ma_xac_nhan).performClick();
        idle();
        assertEquals(View.GONE, send.getVisibility());
        assertEquals(View.VISIBLE, code.getVisibility());
        register.findViewById(R.id.register_btn_xac_nhan).performClick();
        idle();
        assertEquals(View.GONE, code.getVisibility());
        assertEquals(View.VISIBLE, info.getVisibility());
    }

    @Test
    public void profileEditShowsSaveAndSavePostsIt() throws Exception {
        GoogleSignInAccount google = new GoogleSignInAccount("edit.user@example.com", "Le Van Cuong", null);
        Activity_InfoUser profile = open(shadowOf(signIn(loginIntent(), google)).getNextStartedActivity());
        View save = profile.findViewById(R.id.info_btnSave);
        // Save stays hidden while the fields match the stored account.
        assertEquals(View.GONE, save.getVisibility());

        // The full name is set to the same value, and the other three edits are what reveal save.
        profile.txtFullname.setText("Le Van Cuong");
        profile.txtEmail.setText("cuong.le@example.com");
        profile.txtMobile.setText("0912345678");
        profile.txtAddress.setText("Da Nang");
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();
        // Save posts to the server, so the test polls until the success toast appears.
        TestSupport.waitFor(() -> text(R.string.update_info_user_succcess).equals(toast()));
        assertEquals(View.GONE, save.getVisibility());
        // A successful save also updates the locally stored account.
        assertEquals("0912345678", AccountHelper.getLoggedUser(profile).getMobile());

        // Save compares against the account just saved.
        profile.txtMobile.setText("0987654321");
        // One changed field shows save, and restoring the saved value hides it again.
        assertEquals(View.VISIBLE, save.getVisibility());
        profile.txtMobile.setText("0912345678");
        assertEquals(View.GONE, save.getVisibility());

        // The server keeps it: signing in again shows the saved profile.
        AccountHelper.clearAccount(profile, AccountHelper.ACCOUNT_KEY);
        profile = open(shadowOf(signIn(loginIntent(), google)).getNextStartedActivity());
        assertEquals("0912345678", profile.txtMobile.getText().toString());
        assertEquals("Da Nang", profile.txtAddress.getText().toString());
        assertEquals("cuong.le@example.com", profile.txtEmail.getText().toString());
    }

    @Test
    public void profileSaveChecksFieldsInOrder() {
        // Stores an account directly, so the profile screen built without an intent shows it.
        AccountHelper.saveAccount(RuntimeEnvironment.getApplication(),
                new UserAccount("1", "Google", "Pham Dung", "dung@example.com", "0912345678", "", "", false));
        Activity_InfoUser profile = Robolectric.buildActivity(Activity_InfoUser.class).setup().get();
        // Each row holds full name, email, mobile and the name of the expected error string. In
        // each row only one field is rejected, and all fields before it pass. The rows therefore
        // check full name, then email, then mobile. For example, "Ph" is non-empty but still gives
        // error_fullname.
        String[][] cases = {
                {"", "dung@example.com", "0912345678", "error_enter_fullname"},
                {"Ph", "dung@example.com", "0912345678", "error_fullname"},
                {"Pham Dung", " ", "0912345678", "error_enter_email"},
                {"Pham Dung", "dung@", "0912345678", "error_email"},
                {"Pham Dung", "dung@example.com", "", "error_enter_mobile"},
                {"Pham Dung", "dung@example.com", "0912", "error_mobile"}};
        TextView[] fields = {profile.txtFullname, profile.txtEmail, profile.txtMobile};
        for (String[] c : cases) {
            for (int i = 0; i < 3; i++) {
                fields[i].setText(c[i]);
                // Errors are cleared before each case, so an error left over from the previous
                // case cannot match.
                fields[i].setError(null);
            }
            profile.findViewById(R.id.info_btnSave).performClick();
            idle();
            // Looks up the expected string by its resource name, for example "error_email".
            int expected = profile.getResources().getIdentifier(c[3], "string", profile.getPackageName());
            CharSequence error = null;
            // If several fields carried errors, the last one would win. Each case expects exactly
            // one.
            for (TextView field : fields) if (field.getError() != null) error = field.getError();
            // The case's resource name labels the assertion if it fails.
            assertEquals(c[3], text(expected), String.valueOf(error));
        }
    }

    @Test
    public void profileSaveErrorAnswerShowsMessage() throws Exception {
        // An account the server does not know (e.g. signed in against an earlier server).
        AccountHelper.saveAccount(RuntimeEnvironment.getApplication(),
                new UserAccount("no-such-user", "Google", "Vo Thi Em", "em@example.com", "0912345678", "", "", false));
        Activity_InfoUser profile = Robolectric.buildActivity(Activity_InfoUser.class).setup().get();
        // Changing the address is what makes save visible.
        profile.txtAddress.setText("Hue");
        profile.findViewById(R.id.info_btnSave).performClick();
        TestSupport.waitFor(() -> toast() != null);
        assertEquals(text(R.string.update_info_user_error), toast());
        // The failed save leaves the stored address at its empty value.
        assertEquals("", AccountHelper.getLoggedUser(profile).getAddress());
    }
}
