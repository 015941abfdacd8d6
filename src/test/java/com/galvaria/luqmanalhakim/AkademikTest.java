/*
 * Drives each academic screen end to end. It logs in through LoginActivity, presses the academic
 * section and one screen's button in MainActivity, follows the AkademikActivity that starts, then
 * reads its rows, texts or info message as answers arrive from SchoolWebService. chooseYear waits
 * for the year list before selecting a year. dateThisYear rewrites SchoolWebService's rows before
 * the screen opens, so screens that show only the current year or semester find them.
 * SchoolWebService.fail and a second account cover the error and empty answers.
 */
package com.galvaria.luqmanalhakim;

import android.webkit.WebView;
import android.widget.Spinner;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.Arrays;

import standin.SchoolWebService;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each academic screen from its button in AkademikFragment, in MainActivity. */
public class AkademikTest extends AppTestCase {

    /**
     * Each call logs in afresh, so every test gets a new MainActivity.
     */
    private static AkademikActivity open(String username, String password, int button) throws Exception {
        return open(login(username, password), R.id.btn_menu_akademik, button, AkademikActivity.class);
    }

    private static AkademikActivity open(int button) throws Exception {
        // Account 1002 is used for the empty answer.
        return open("1001", "rahasia1", button);
    }

    /** Chooses a year in the screen's spinner and, where there is one, presses its button. */
    private static void chooseYear(AkademikActivity screen, int position) throws Exception {
        final Spinner years = screen.findViewById(R.id.sp_thnakademik);
        // The years arrive asynchronously, so this waits until the adapter holds at least
        // position+1 entries; selecting earlier would have no such year to select.
        waitUntil(() -> years.getAdapter() != null && years.getAdapter().getCount() > position);
        years.setSelection(position);
        // Lets any selection callback queued on the main looper run before the button, if any, is
        // pressed.
        shadowOf(getMainLooper()).idle();
        // findViewById gives null when the screen's layout has no submit button; then the
        // selection alone has to bring the new rows.
        if (screen.findViewById(R.id.btn_submit) != null) {
            screen.findViewById(R.id.btn_submit).performClick();
        }
    }

    /** Today's academic year, which runs from July to June. */
    private static String thisYear() {
        LocalDate today = LocalDate.now();
        // Month 7 is July, so 2019-03-10 gives 2018/2019 and 2019-08-01 gives 2019/2020, the same
        // result util.tahunAkademik gets with Calendar's zero-based months.
        int start = today.getMonthValue() >= 7 ? today.getYear() : today.getYear() - 1;
        return start + "/" + (start + 1);
    }

    /** Gives the stand-in's rows of the list this year, or the semester of it, as their own. */
    private static void dateThisYear(String method, boolean semester) {
        // With semester true, a March 2019 date gives "2018/2019 (Even)". Both the year and the
        // Semester fields get this string, so the row carries it whichever field the screen reads.
        String year = thisYear() + (!semester ? "" : LocalDate.now().getMonthValue() >= 7 ? " (Odd)" : " (Even)");
        // SchoolWebService.list gives the rows that METHOD answers with, so these edits show in
        // the next answer. AppTestCase reloads the data before each test.
        for (JsonElement row : SchoolWebService.list(method)) {
            row.getAsJsonObject().addProperty("year", year);
            row.getAsJsonObject().addProperty("Semester", year);
        }
    }

    @Test
    public void raportListsTheChosenYearAndOpensItsReport() throws Exception {
        AkademikActivity screen = open(R.id.btn_lihat_raport);
        assertEquals("Raport", text(screen, R.id.toolbar_title));
        // The first list comes before any year is chosen.
        assertEquals(Arrays.asList("Raport Semester Ganjil | 2017/2018 (Odd) | Ahmad Fauzi"), rows(screen));

        chooseYear(screen, 2);
        // Plain rows would return as soon as the old list is shown; waitUntil holds on until the
        // second answer has replaced it.
        waitUntil(() -> rows(screen).get(0).startsWith("Raport Tengah Semester"));

        tapRow(screen, 0);
        assertEquals("Raport Tengah Semester", text(screen, R.id.title));
        assertEquals("2018/2019 (Odd)", text(screen, R.id.tahun_akademik));
        assertEquals("Ahmad Fauzi", text(screen, R.id.mhs_name));
        WebView report = screen.findViewById(R.id.webview);
        // Checks the address the WebView last loaded, not anything drawn.
        assertEquals("http://127.0.0.1:18089/files/raport-1001-2018-1.pdf", shadowOf(report).getLastLoadedUrl());
    }

    @Test
    public void catatanWaliKelasListsTheNotesOfTheStudentsClassThisYear() throws Exception {
        // The rows are moved to this year first, so the expected row shows thisYear() whatever the
        // date of the run.
        dateThisYear("NoteRequest", false);
        AkademikActivity screen = open(R.id.btn_wali_kelas);
        assertEquals(Arrays.asList("Perkembangan belajar | 2017-10-02 | " + thisYear() + " | Ananda rajin bertanya di kelas."), rows(screen));
    }

    @Test
    public void prestasiListsTheAchievements() throws Exception {
        AkademikActivity screen = open(R.id.btn_lihat_prestasi);
        // Each row is its TextViews' texts joined by " | ".
        assertEquals(Arrays.asList("Juara 1 Lomba Tahfidz | 2017-11-20 | 2017/2018 (Odd) | Tingkat kecamatan"), rows(screen));
    }

    @Test
    public void pelanggaranListsTheViolations() throws Exception {
        AkademikActivity screen = open(R.id.btn_pelanggaran);
        assertEquals(Arrays.asList("Terlambat | 2018-02-08 | 2017/2018 (Even) | Datang setelah bel masuk"), rows(screen));
    }

    @Test
    public void setoranBacaanListsTheFirstYearAndThenTheChosenOne() throws Exception {
        AkademikActivity screen = open(R.id.btn_setoran_bacaan);
        assertEquals(2, rows(screen).size());
        chooseYear(screen, 2);
        waitUntil(() -> rows(screen).equals(Arrays.asList("Abasa | Ayat 1-42 | 2018-08-06 | Nilai A")));
    }

    @Test
    public void skorPelanggaranShowsTheScoresAndTheirSum() throws Exception {
        AkademikActivity screen = open(R.id.btn_skor_pelanggaran);
        assertEquals(2, rows(screen).size());
        // 15 is the sum of the first year's two scores. Year position 3 has one score of 3, so the
        // total and the list must change together.
        assertEquals("Akumulasi Skor : 15", text(screen, R.id.tv_akumulasi));

        chooseYear(screen, 3);
        // The total is waited on, not the rows, because it is the value that changes once the new
        // answer arrives.
        waitUntil(() -> text(screen, R.id.tv_akumulasi).equals("Akumulasi Skor : 3"));
        assertEquals(Arrays.asList("Terlambat | 2019-02-18 | Skor 3"), rows(screen));
    }

    @Test
    public void murajaahListsTheChosenYear() throws Exception {
        AkademikActivity screen = open(R.id.btn_murajaah);
        assertEquals(Arrays.asList("Surah 78 | Ayat 1-40 | 2017-09-15 | Nilai A"), rows(screen));
        chooseYear(screen, 1);
        waitUntil(() -> rows(screen).equals(Arrays.asList("Surah 79 | Ayat 1-46 | 2018-01-19 | Nilai B")));
    }

    @Test
    public void teacherCommentsOfThisSemesterOpenTheirDetailAndBackReturnsToTheList() throws Exception {
        // Re-dated by semester, since teacher comments are shown for the current semester.
        dateThisYear("BukuPenghubungRequest", true);
        AkademikActivity screen = open(R.id.btn_bukupenghubung);
        assertEquals("Teacher Comments", text(screen, R.id.toolbar_title));
        assertEquals("Latihan pramuka | Pak Joko | Belum dibaca", rows(screen).get(1));

        tapRow(screen, 0);
        // Tapping a row puts a detail fragment into frame_container; its texts are read in layout
        // order.
        assertEquals(Arrays.asList("Ibu Sari", "Buku paket tertinggal", "Mohon buku paket matematika dibawa besok.", "Baik, Bu.", "Selesai"),
                texts(screen.findViewById(R.id.frame_container)));

        // The first back pops the detail off the back stack, and the list reappears with both
        // rows; only the second back finishes the activity.
        screen.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, rows(screen).size());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tugasListsTheAssignmentsOfTheChosenYearWhenTheButtonIsPressed() throws Exception {
        AkademikActivity screen = open(R.id.btn_tugas);
        chooseYear(screen, 2);
        assertEquals(Arrays.asList("Pecahan | Matematika | Kerjakan halaman 24 nomor 1-10. | 2018-09-03"), rows(screen));
        chooseYear(screen, 3);
        waitUntil(() -> rows(screen).equals(Arrays.asList("Daur air | IPA | Gambar daur air di buku tugas. | 2019-02-05")));
    }

    @Test
    public void jadwalListsTheTimetableOfTheChosenYear() throws Exception {
        AkademikActivity screen = open(R.id.btn_lihat_jadwal);
        chooseYear(screen, 3);
        assertEquals(Arrays.asList("IPA | Selasa | 07:30 - 09:00 | Pak Joko", "Bahasa Indonesia | Rabu | 09:15 - 10:45 | Ibu Rina"), rows(screen));
    }

    @Test
    public void anEmptyAnswerShowsNoNotesAndBackClosesTheList() throws Exception {
        AkademikActivity screen = open("1002", "rahasia2", R.id.btn_lihat_prestasi);
        // Account 1002 has no achievements, so the info field shows this message instead of a
        // list. Back then finishes at once, since nothing is on the back stack.
        assertEquals("Tidak Ada Catatan", info(screen));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theListsShowAnErrorStatusOfTheService() throws Exception {
        // methods[i] and buttons[i] must stay in the same order, because each failure is set just
        // before its own screen opens.
        String[] methods = {"RaportRequest", "PrestasiRequest", "DataPelanggaranRequest", "MurajaahRequest", "TugasRequest", "JadwalRequest"};
        int[] buttons = {R.id.btn_lihat_raport, R.id.btn_lihat_prestasi, R.id.btn_pelanggaran, R.id.btn_murajaah, R.id.btn_tugas, R.id.btn_lihat_jadwal};
        // One login serves all six screens; each open presses the section button again in the same
        // MainActivity.
        MainActivity main = login("1001", "rahasia1");
        for (int i = 0; i < methods.length; i++) {
            SchoolWebService.fail(methods[i], 500);
            AkademikActivity screen = open(main, R.id.btn_menu_akademik, buttons[i], AkademikActivity.class);
            // On spinner screens the failed request may wait for a chosen year, so year 0 is
            // chosen.
            if (screen.findViewById(R.id.sp_thnakademik) != null) {
                chooseYear(screen, 0);
            }
            // The METHOD is the assertion message, so a mismatch names the screen that failed.
            assertEquals(methods[i], "error : 500", info(screen));
        }
    }

    @Test
    public void murajaahShowsAYearListThatCannotBeHad() throws Exception {
        // Only the "error : " prefix is checked, not the number that follows it.
        SchoolWebService.fail("DaftarTahunAkademik", 0);
        assertTrue(info(open(R.id.btn_murajaah)).startsWith("error : "));
    }

    @Test
    public void leavingBeforeTheYearsComeIsNoCrash() throws Exception {
        MainActivity main = login("1001", "rahasia1");
        for (int button : new int[]{R.id.btn_lihat_raport, R.id.btn_setoran_bacaan, R.id.btn_skor_pelanggaran, R.id.btn_murajaah}) {
            press(main, R.id.btn_menu_akademik, button);
            // Built but not set up, so that setup, which starts the screen's first request, runs
            // inside leaveBeforeTheAnswer. That method destroys the screen while SchoolWebService
            // is held, and the answer arrives after the activity is gone. The test passes if no
            // exception is thrown.
            ActivityController<AkademikActivity> screen = build(main, AkademikActivity.class);
            leaveBeforeTheAnswer(screen, screen::setup);
        }
    }
}
