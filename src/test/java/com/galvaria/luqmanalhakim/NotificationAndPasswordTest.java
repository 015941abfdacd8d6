/*
 * Checks the notification list of the main screen and the change of password after a login; the
 * password test then logs in again to see which password is now accepted.
 */
package com.galvaria.luqmanalhakim;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class NotificationAndPasswordTest extends AppTestCase {

    @Test
    public void notificationsAreThoseOfTheStudentsClassAndOfTheStudent() throws Exception {
        MainActivity main = login("1001", "rahasia1");
        main.findViewById(R.id.btn_menu_notifikasi).performClick();
        // Two notices for account 1001, one for the student's class and one for the student, with
        // the newest date first.
        assertEquals(Arrays.asList("Libur semester | Libur semester ganjil mulai 22 Desember. | 2018-12-10",
                "Tagihan SPP | Tagihan SPP Desember sudah terbit. | 2018-12-03"), rows(main));
    }

    @Test
    public void noNotificationsShowNoData() throws Exception {
        MainActivity main = login("1002", "rahasia2");
        main.findViewById(R.id.btn_menu_notifikasi).performClick();
        // Account 1002 has none, so this message takes the place of the list.
        assertEquals("Tidak Ada data", info(main));
    }

    @Test
    public void editPasswordChecksBothFieldsThenChangesThePasswordForTheNextLogin() throws Exception {
        MainActivity main = login("1001", "rahasia1");
        shadowOf(main).clickMenuItem(R.id.action_edit_password);
        EditPasswordActivity screen = follow(main, EditPasswordActivity.class);

        // With both fields empty the emptiness alert comes first; the mismatch check comes only
        // after.
        screen.findViewById(R.id.btn_update_password).performClick();
        assertEquals("Password tidak boleh kosong!", alert());

        ShadowAlertDialog.reset();
        type(screen, R.id.edittext_new_password, "baru123");
        type(screen, R.id.edittext_new_password_retype, "baru124");
        screen.findViewById(R.id.btn_update_password).performClick();
        assertEquals("Password tidak sama!", alert());

        ShadowAlertDialog.reset();
        type(screen, R.id.edittext_new_password_retype, "baru123");
        screen.findViewById(R.id.btn_update_password).performClick();
        // Sukses is the service's answer once it has stored the new password.
        assertEquals("Sukses!", alert());

        // The old password is now refused: a toast appears and the login screen stays open.
        final LoginActivity old = submitLogin("1001", "rahasia1");
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertFalse(old.isFinishing());
        // The new password logs in.
        login("1001", "baru123");
    }
}
