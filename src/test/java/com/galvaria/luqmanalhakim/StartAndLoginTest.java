/*
 * Covers the way into the app: the launcher's choice between the school list and the main screen
 * from the saved session, picking a school, logging in with good and refused accounts, and the
 * main screen's three sections and its menu. The tests read started intents through Robolectric
 * shadows and the saved session through SessionManager's static getters.
 */
package com.galvaria.luqmanalhakim;

import android.content.Intent;
import android.widget.ListView;

import com.galvaria.luqmanalhakim.utils.Constant;
import com.galvaria.luqmanalhakim.utils.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartAndLoginTest extends AppTestCase {

    @Test
    public void launcherOpensPickSchoolWhenNotLoggedIn() {
        // With no session saved, the launcher forwards to the school list and finishes.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(PickSchoolActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void launcherOpensMainWhileTheLoginLastsAndPickSchoolOnceItExpired() throws Exception {
        login("1001", "rahasia1");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Right after a login, the launcher goes to the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        // With LOGIN_EXPIRE overwritten as "1000", the login counts as expired, so the next launch
        // goes back to the school list.
        new SessionManager(RuntimeEnvironment.getApplication()).saveString(Constant.LOGIN_EXPIRE, "1000");
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(PickSchoolActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickingASchoolOpensLoginWithItsCode() throws Exception {
        final PickSchoolActivity pick = Robolectric.buildActivity(PickSchoolActivity.class).setup().get();
        final ListView schools = pick.findViewById(R.id.list_school);
        // The adapter is set only once the school list has been answered, so the test waits for
        // it.
        waitUntil(() -> schools.getAdapter() != null);
        assertEquals("SMP Cahaya Ilmu", schools.getAdapter().getItem(1));

        // Clicking position 1 passes that school's code, 02, in the schoolcode extra.
        shadowOf(schools).performItemClick(1);
        Intent login = shadowOf(pick).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("02", login.getStringExtra("schoolcode"));
    }

    @Test
    public void loginSavesTheSessionAndOpensMain() throws Exception {
        MainActivity main = login("1001", "rahasia1");
        // After login the session holds the flag 1, the username, school 01 and the student's name
        // and class as the service answered them.
        assertEquals(1, SessionManager.getInteger(Constant.IS_LOGGED_IN));
        assertEquals("1001", SessionManager.getString(Constant.USERNAME));
        assertEquals("01", SessionManager.getString(Constant.KODE_SEKOLAH));
        assertEquals("Ahmad Fauzi", SessionManager.getString(Constant.MHS_NAME));
        assertEquals("5", SessionManager.getString(Constant.MHS_CLASS));
        assertEquals("Akademik", text(main, R.id.toolbar_title));
    }

    @Test
    public void loginWithoutAPickedSchoolKeepsTheDefaultSchoolCode() throws Exception {
        // Built without an intent, so no schoolcode extra reaches the screen.
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edittext_username, "1001");
        type(login, R.id.edittext_password, "rahasia1");
        login.findViewById(R.id.login_button).performClick();
        // A successful login finishes the login screen and starts MainActivity.
        waitUntil(() -> login.isFinishing());
        follow(login, MainActivity.class);
        // The code 00 is kept in the session; the service logs 00 in to its first school, which is
        // why this login still succeeds.
        assertEquals("00", SessionManager.getString(Constant.KODE_SEKOLAH));
    }

    @Test
    public void loginRefusesAWrongPasswordAnotherSchoolAndANonParentAccount() throws Exception {
        // A wrong password, an account of another school, and an account the test counts as no
        // parent's; each must get the same toast.
        String[][] refused = {{"1001", "salah"}, {"2001", "rahasia3"}, {"1003", "guru123"}};
        for (String[] account : refused) {
            // Cleared so each pass waits for its own toast rather than the one before.
            ShadowToast.reset();
            final LoginActivity login = submitLogin(account[0], account[1]);
            waitUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals(login.getString(R.string.wrong_username_password), ShadowToast.getTextOfLatestToast());
            assertFalse(login.isFinishing());
            // No session is saved after a refusal.
            assertEquals(0, SessionManager.getInteger(Constant.IS_LOGGED_IN));
        }
    }

    @Test
    public void loginBackButtonReturnsToTheSchoolList() {
        LoginActivity login = submitLogin("", "");
        login.findViewById(R.id.back_button).performClick();
        assertEquals(PickSchoolActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void mainSwitchesItsThreeSectionsAndOpensEditPassword() throws Exception {
        MainActivity main = login("1001", "rahasia1");
        assertTrue(main.findViewById(R.id.btn_lihat_raport).isShown());

        main.findViewById(R.id.btn_menu_keuangan).performClick();
        // The section switch completes only when the main looper runs, so it is idled before the
        // toolbar is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Keuangan", text(main, R.id.toolbar_title));
        assertTrue(main.findViewById(R.id.btn_saldo).isShown());

        main.findViewById(R.id.btn_menu_notifikasi).performClick();
        // Account 1001's two notifications, the same two that NotificationAndPasswordTest checks.
        assertEquals(2, rows(main).size());

        shadowOf(main).clickMenuItem(R.id.action_edit_password);
        assertEquals(EditPasswordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
