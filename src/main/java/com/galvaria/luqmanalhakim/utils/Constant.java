/*
 * Gathers the fixed strings the app shares between its parts: SharedPreferences keys that
 * SessionManager reads and writes, claim names that go into the HS256 token built by
 * Jwt.createJWT, the METHOD claim values by which the web service picks its answer, and the
 * notification API's base address and token. Both sides of each exchange read the same constant,
 * so a key or claim is renamed in one place.
 */
package com.galvaria.luqmanalhakim.utils;

/**
 * Session keys, the claim names and METHOD values of the school's web service, and the
 * notification API's address. USERNAME, PASSWORD and KODE_SEKOLAH serve both as session keys and
 * as claim names.
 */
public class Constant {
    // session
    public static final String IS_LOGGED_IN = "is_logged_in";
    /**
     * Holds the login's end as epoch milliseconds in a string. util.setExpire writes now plus
     * seven days, and SessionManager.checkSession reads it back with Long.parseLong, so anything
     * stored under this key must be a plain decimal number or checkSession throws.
     */
    public static final String LOGIN_EXPIRE = "login_expire";
    public static final String JWT_LOGIN_TOKEN = "jwt_login_token";
    public static final String MHS_NAME = "mhs_name";
    public static final String MHS_UNIT = "mhs_unit";
    public static final String MHS_CLASS = "mhs_class";
    public static final String MHS_KELOMPOK = "mhs_kelompok";
    public static final String MHS_NOVA = "mhs_nova";
    public static final String MHS_NOVASAKU = "mhs_novasaku";
    public static final String MHS_SALDO = "mhs_saldo";
    public static final String URL_FOTO = "url_foto";
    public static final String NAME_FRAGMENT = "name_fragment";
    public static final String PAGE_FRAGMENT = "page_fragment";

    // claims
    public static final String METHOD = "METHOD";
    public static final String USERNAME = "USERNAME";
    public static final String PASSWORD = "PASSWORD";
    public static final String KODE_SEKOLAH = "KODE_SEKOLAH";
    /**
     * Unlike its neighbours this claim name is mixed case. Claim names are case-sensitive JSON
     * keys in the token, so its exact spelling decides which claim the service reads.
     */
    public static final String TAHUN_AKADEMIK = "TahunAkademik";
    public static final String KODE_TAGIHAN = "KODE_TAGIHAN";
    public static final String NOMINAL = "NOMINAL";
    /**
     * These two claims go with the REQUEST_NEW_PASSWORD method value; per Interfaces, the password
     * change is posted through submitWakaf, like the other writes.
     */
    public static final String NEW_PASSWORD = "NEW_PASSWORD";
    public static final String NEW_PASSWORD_RETYPE = "NEW_PASSWORD_RETYPE";

    // METHOD values
    public static final String DAFTAR_SEKOLAH = "DaftarSekolah";
    /**
     * Each value below is placed in the METHOD claim. Every call in Interfaces posts to the same
     * address, so this value is the only thing that tells the requests apart.
     */
    public static final String LOGIN_REQUEST = "LoginRequest";
    public static final String DAFTAR_THN_AKADEMIK = "DaftarTahunAkademik";
    public static final String RAPORT_REQUEST = "RaportRequest";
    public static final String NOTE_REQUEST = "NoteRequest";
    public static final String PRESTASI_REQUEST = "PrestasiRequest";
    public static final String DATA_PELANGGARAN_REQUEST = "DataPelanggaranRequest";
    public static final String SETORAN_REQUEST = "SetoranRequest";
    public static final String PELANGGARAN_REQUEST = "PelanggaranRequest";
    /**
     * The value, not the constant's name, is what the METHOD claim carries; AkademikTest names
     * this request by its value when it makes it fail.
     */
    public static final String MUJARAAH_REQUEST = "MurajaahRequest";
    public static final String BUKU_PENGHUBUNG_REQUEST = "BukuPenghubungRequest";
    public static final String TUGAS_REQUEST = "TugasRequest";
    public static final String JADWAL_REQUEST = "JadwalRequest";
    public static final String PAYMENT_REQUEST = "PaymentRequest";
    public static final String BILL_REQUEST = "BillRequest";
    public static final String SALDO_REQUEST = "SaldoRequest";
    public static final String TRANSAKSI_REQUEST = "TransaksiRequest";
    public static final String PAYMENT_EXE = "PaymentExe";
    public static final String PAYMENT_INFAQ = "PaymentInfaq";
    public static final String PAYMENT_WAKAF = "PaymentWakaf";
    public static final String PAYMENT_UANGSAKU = "PaymentUangSaku";
    public static final String REQUEST_NEW_PASSWORD = "RequestNewPassword";

    // notification API (the stand-in in stubs/webservice listens here on this machine)
    public static final String API_BASE_URL_SECOND = "http://127.0.0.1:18089/notif/";
    /**
     * Belongs to the notification API. Unlike the web service, that API takes a header map and
     * query parameters (Interfaces.getNotification), not a signed token.
     */
    public static final String TOKEN_API = "parents-app-token";
}
