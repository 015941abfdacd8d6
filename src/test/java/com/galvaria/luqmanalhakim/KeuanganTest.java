/*
 * Drives each finance screen through Robolectric: a helper logs in, opens the finance menu of
 * MainActivity and follows one button to a KeuanganActivity, and each test checks the rows, alerts
 * and balances that screen shows. Some tests change the data on the way, by paying a bill or
 * topping up pocket money, and then reopen a screen to see the new balance. Date filters are set
 * through the real DatePickerDialog. SchoolWebService.fail makes chosen calls fail so the error
 * messages can be checked.
 */
package com.galvaria.luqmanalhakim;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import standin.SchoolWebService;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each finance screen from its button in KeuanganFragment, in MainActivity. */
public class KeuanganTest extends AppTestCase {

    /**
     * Opens the screen behind one button of the finance menu for a user who is already logged in,
     * so one login can serve several screens in a test.
     */
    private static KeuanganActivity open(MainActivity main, int button) {
        return open(main, R.id.btn_menu_keuangan, button, KeuanganActivity.class);
    }

    /**
     * Logs in as account 1001 first; the expected values in most tests here are that account's
     * data.
     */
    private static KeuanganActivity open(int button) throws Exception {
        return open(login("1001", "rahasia1"), button);
    }

    /** Picks a date in the field's date picker, as the user does, and waits for the new list. */
    private static void pickDate(final KeuanganActivity screen, int field, int year, int month, int day) throws Exception {
        // Clicking the field is what opens the picker, so the latest dialog is that picker when
        // the cast runs.
        screen.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based in DatePickerDialog, so a 6 here is July: pickJuly2018 shows as
        // 2018-07-01 in the start field.
        picker.updateDate(year, month, day);
        // Pressing the positive button, as OK does, hands the date to the screen's listener;
        // updateDate alone only moves the picker.
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        // The list is fetched again after each date is set, so rows are read only once the loading
        // view hides.
        waitUntil(() -> !screen.findViewById(R.id.loading_field).isShown());
    }

    private static void pickJuly2018(KeuanganActivity screen) throws Exception {
        pickDate(screen, R.id.et_startdate, 2018, 6, 1);
        pickDate(screen, R.id.et_enddate, 2018, 6, 31);
    }

    @Test
    public void paymentsOpenTheirDetailAndBackReturnsToTheList() throws Exception {
        KeuanganActivity screen = open(R.id.btn_pembayaran);
        // Account 1001 has one payment; its total of Rp 250.000 is the sum of the two items in the
        // detail, 200000 + 50000.
        assertEquals(Arrays.asList("SPP Juli 2018 | 2018/2019 (Odd) | 2018-07-10 09:15:00 | Rp 250.000"), rows(screen));

        tapRow(screen, 0);
        // The detail's texts are in view order; the item names and their amounts each come as one
        // text with a line per item.
        assertEquals(Arrays.asList("SPP Juli 2018", "2018/2019 (Odd)", "2018-07-10 09:15:00", "Ahmad Fauzi", "SD-5A",
                "# [SPP] Sumbangan Pembinaan Pendidikan\n# [KGT] Kegiatan\n", "Rp 200000\nRp 50000\n", "Rp 250.000"),
                texts(screen.findViewById(R.id.frame_container)));

        screen.onBackPressed();
        // The back press pops the detail only when the main looper runs its pending work, so it is
        // idled before the checks.
        shadowOf(getMainLooper()).idle();
        // Back from the detail must return to the list rather than close the screen.
        assertFalse(screen.isFinishing());
        assertEquals(1, rows(screen).size());
    }

    @Test
    public void paymentsShowTheServiceMessageWhenThereAreNone() throws Exception {
        // Account 1002 has no payments; the service then refuses with Data tidak ditemukan, and
        // the screen shows that message instead of rows.
        KeuanganActivity screen = open(login("1002", "rahasia2"), R.id.btn_pembayaran);
        assertEquals("Data tidak ditemukan", info(screen));
    }

    @Test
    public void aBillIsPaidFromTheBalanceOnlyWhenTheBalanceCoversIt() throws Exception {
        MainActivity main = login("1001", "rahasia1");
        // The balance is read first, so the later Rp 350.000 can only come from the payment made
        // here.
        final KeuanganActivity saldo = open(main, R.id.btn_saldo);
        waitUntil(() -> text(saldo, R.id.saldo_text).equals("Rp 850.000"));

        KeuanganActivity bills = open(main, R.id.btn_tagihan);
        assertEquals(Arrays.asList("SPP Desember 2018 | 2018/2019 (Odd) | Rp 500.000", "Uang Gedung | 2018/2019 (Odd) | Rp 2.000.000"), rows(bills));
        // Uang Gedung costs Rp 2.000.000, more than the Rp 850.000 balance, so its detail must
        // offer no pay button.
        tapRow(bills, 1);
        assertFalse(bills.findViewById(R.id.btn_tagihan_bayar).isShown());
        bills.onBackPressed();
        assertEquals(2, rows(bills).size());

        tapRow(bills, 0);
        assertEquals("Rp 500.000", text(bills, R.id.biaya_total));
        // Paying records a debit of the bill's total and moves the bill from the bills to the
        // payments.
        bills.findViewById(R.id.btn_tagihan_bayar).performClick();
        assertEquals("Berhasil membayar Rp 500.000", alert());
        // The pay button is expected to hide once the payment succeeds.
        assertFalse(bills.findViewById(R.id.btn_tagihan_bayar).isShown());

        final KeuanganActivity after = open(main, R.id.btn_saldo);
        // 850.000 − 500.000 = 350.000: the balance sums each transaction's credit minus its debit,
        // the new payment's debit included.
        waitUntil(() -> text(after, R.id.saldo_text).equals("Rp 350.000"));
    }

    @Test
    public void balanceListsTheTransactionsOfTheChosenDates() throws Exception {
        final KeuanganActivity screen = open(R.id.btn_saldo);
        waitUntil(() -> text(screen, R.id.saldo_text).equals("Rp 850.000"));
        pickJuly2018(screen);
        assertEquals("2018-07-01", text(screen, R.id.et_startdate));
        // The rows come from the fetch after both dates are picked, so the test waits for exactly
        // the two July rows.
        waitUntil(() -> rows(screen).size() == 2);
        // July 2018 for account 1001: a deposit credited Rp 1.000.000, then the SPP payment
        // debited Rp 250.000, in date order.
        assertEquals(Arrays.asList("2018-07-02 08:00:00 | Setoran saldo | Debet Rp 0 | Kredit Rp 1.000.000",
                "2018-07-10 09:15:00 | Pembayaran SPP Juli 2018 | Debet Rp 250.000 | Kredit Rp 0"), rows(screen));
    }

    @Test
    public void infaqWakafAndPocketMoneyAskForAnAmountAndConfirmIt() throws Exception {
        MainActivity main = login("1001", "rahasia1");
        // Each row holds a menu button, its amount field and its pay button; confirmations[i] is
        // the alert expected for row i.
        int[][] forms = {
                {R.id.btn_infaq, R.id.edittext_infaq_value, R.id.btn_infaq_bayar},
                {R.id.btn_wakaf, R.id.edittext_wakaf_value, R.id.btn_wakaf_bayar},
                {R.id.btn_uangsaku, R.id.edittext_uangsaku_value, R.id.btn_uangsaku_bayar}};
        String[] confirmations = {"Berhasil infaq Rp 50.000", "Berhasil wakaf Rp 50.000", "Berhasil uang saku Rp 50.000"};
        for (int i = 0; i < forms.length; i++) {
            KeuanganActivity screen = open(main, forms[i][0]);
            // Paying with the amount field empty must bring the alert below.
            screen.findViewById(forms[i][2]).performClick();
            assertEquals("Harap memasukkan nominal terlebih dahulu!", alert());

            // Clears the record of the last alert dialog, so the next check cannot pass on the
            // earlier one.
            ShadowAlertDialog.reset();
            type(screen, forms[i][1], "50000");
            screen.findViewById(forms[i][2]).performClick();
            assertEquals(confirmations[i], alert());
            // A successful payment hides the pay button.
            assertFalse(screen.findViewById(forms[i][2]).isShown());
            // Cleared again so the next form's empty-field check starts with no dialog recorded.
            ShadowAlertDialog.reset();
        }
    }

    @Test
    public void infaqShowsTheServiceRefusalOfAZeroAmount() throws Exception {
        KeuanganActivity screen = open(R.id.btn_infaq);
        // The service refuses any amount below 1 with Nominal tidak valid; the pay button then
        // stays shown for another try.
        type(screen, R.id.edittext_infaq_value, "0");
        screen.findViewById(R.id.btn_infaq_bayar).performClick();
        assertEquals("Nominal tidak valid", alert());
        assertTrue(screen.findViewById(R.id.btn_infaq_bayar).isShown());
    }

    @Test
    public void pocketMoneyShowsItsBalanceTopUpsAndTransactionsOfTheChosenDates() throws Exception {
        MainActivity main = login("1001", "rahasia1");
        KeuanganActivity topUp = open(main, R.id.btn_uangsaku);
        // The 25.000 top-up is credited to the pocket money, so the balance read below includes
        // it.
        type(topUp, R.id.edittext_uangsaku_value, "25000");
        topUp.findViewById(R.id.btn_uangsaku_bayar).performClick();
        alert();

        // The pocket-money transactions have their own button in the finance menu and their own
        // toolbar title.
        final KeuanganActivity screen = open(main, R.id.btn_lihat_transaksi_saldouangsaku);
        assertEquals("Transaksi Uang Saku", text(screen, R.id.toolbar_title));
        // Rp 155.000 counts the 25.000 top-up made above.
        waitUntil(() -> text(screen, R.id.tv_saldo).equals("Rp 155.000"));
        pickJuly2018(screen);
        waitUntil(() -> rows(screen).size() == 2);
        // The second July row is a canteen purchase debited Rp 50.000.
        assertEquals("2018-07-20 12:00:00 | Kantin | Debet Rp 50.000 | Kredit Rp 0", rows(screen).get(1));
    }

    @Test
    public void balanceAndPocketMoneyShowTransactionsThatCannotBeHad() throws Exception {
        // Status 0 closes the connection with no answer, as a network fault does.
        SchoolWebService.fail("TransaksiRequest", 0);
        // Status 500 answers with a server error; only these two METHODs fail, so login and the
        // balance calls still answer.
        SchoolWebService.fail("TransaksiRequestSaku", 500);
        MainActivity main = login("1001", "rahasia1");
        KeuanganActivity saldo = open(main, R.id.btn_saldo);
        // The message for a dropped connection is not checked, only that loading ends.
        info(saldo);
        assertFalse(saldo.findViewById(R.id.loading_field).isShown());

        KeuanganActivity saku = open(main, R.id.btn_lihat_transaksi_saldouangsaku);
        pickJuly2018(saku);
        // The HTTP 500 answer must bring the screen's general error message.
        assertEquals("Maaf terjadi kesalahan!", info(saku));
    }

    @Test
    public void leavingBeforeTheAnswersComeIsNoCrash() throws Exception {
        MainActivity main = login("1001", "rahasia1");
        press(main, R.id.btn_menu_keuangan, R.id.btn_saldo);
        // The activity is built through its own ActivityController, so the test holds its
        // lifecycle and can end it while a request is still out.
        final ActivityController<KeuanganActivity> saldo = build(main, KeuanganActivity.class).setup();
        // The first balance load must end before the date pick, so only the fetch for the date is
        // outstanding when the screen is left.
        waitUntil(() -> !saldo.get().findViewById(R.id.loading_field).isShown());
        leaveBeforeTheAnswer(saldo, () -> {
            saldo.get().findViewById(R.id.et_startdate).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // OK on the picker's preset date starts a new fetch without changing the dates.
            picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        });

        press(main, R.id.btn_menu_keuangan, R.id.btn_wakaf);
        final ActivityController<KeuanganActivity> wakaf = build(main, KeuanganActivity.class).setup();
        // A valid amount, so the click sends a payment rather than bringing the empty-field alert.
        type(wakaf.get(), R.id.edittext_wakaf_value, "50000");
        leaveBeforeTheAnswer(wakaf, () -> wakaf.get().findViewById(R.id.btn_wakaf_bayar).performClick());
    }
}
