package standin;

import com.galvaria.luqmanalhakim.utils.Jwt;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;

/**
 * Stand-in for the school's web service and its notification API, which cannot be had here. It
 * is not either server: it listens on this machine (127.0.0.1:18089) at the addresses that the
 * app's app_ws_url and Constant.API_BASE_URL_SECOND name, and does their work on the data in
 * school-data.json, kept in memory; reset() loads that file again.
 * <ul>
 * <li>POST /ws/ with the form field token, an HS256 token signed with the app's key: the token's
 * METHOD claim names the call, its other claims are the call's parameters.</li>
 * <li>GET /notif/notifications?params=Base64(appname|unit|class)&amp;username=..., with the
 * header token-api.</li>
 * </ul>
 * A test can make a call fail as a broken server or network does, with fail().
 */
public class SchoolWebService {
    public static final int PORT = 18089;
    private static final String DATA_FILE = "stubs/webservice/school-data.json";
    private static final String STORED_DATE = "yyyy-MM-dd HH:mm:ss";
    private static final Gson GSON = new Gson();

    private static HttpServer server;
    private static JsonObject data;
    private static final Map<String, Integer> failing = new HashMap<>();

    /** Starts the server once per class loader; a second call only reloads the data. */
    public static synchronized void start() throws IOException {
        reset();
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            server.createContext("/ws/", SchoolWebService::handleWebService);
            server.createContext("/notif/notifications", SchoolWebService::handleNotifications);
            server.start();
        }
    }

    public static synchronized void reset() throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(DATA_FILE)), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        failing.clear();
    }

    /**
     * Makes each later call of the METHOD (or "notifications") fail until reset(): answered with
     * that HTTP status, or with the connection closed unanswered when the status is 0.
     */
    public static synchronized void fail(String method, int status) {
        failing.put(method, status);
    }

    /** The rows that the METHOD lists, held in memory until reset(). */
    public static synchronized JsonArray list(String method) {
        return data.getAsJsonObject("rows").getAsJsonArray(method);
    }

    /** Answers as the failing server when the call is made to fail, and tells whether it did. */
    private static boolean failed(HttpExchange exchange, String call) throws IOException {
        Integer status;
        synchronized (SchoolWebService.class) {
            status = failing.get(call);
        }
        if (status == null) {
            return false;
        }
        if (status == 0) {
            exchange.close();
        } else {
            send(exchange, status, refusal("Gangguan server"));
        }
        return true;
    }

    private static void handleWebService(HttpExchange exchange) throws IOException {
        String token = null;
        for (String field : read(exchange.getRequestBody()).split("&")) {
            if (field.startsWith("token=")) {
                token = URLDecoder.decode(field.substring(6), "UTF-8");
            }
        }
        JsonObject answer;
        try {
            Claims claims = Jwts.parserBuilder().setSigningKey(Jwt.key()).build().parseClaimsJws(token).getBody();
            if (failed(exchange, claims.get("METHOD", String.class))) {
                return;
            }
            synchronized (SchoolWebService.class) {
                answer = answer(claims);
            }
        } catch (JwtException | IllegalArgumentException e) {
            answer = refusal("Token tidak valid");
        } catch (RuntimeException e) {
            answer = refusal("Permintaan tidak valid");
        }
        send(exchange, 200, answer);
    }

    private static JsonObject answer(Claims claims) {
        String method = claims.get("METHOD", String.class);
        String user = claims.get("USERNAME", String.class);
        switch (method) {
            case "DaftarSekolah":
                return withDatas(data.getAsJsonArray("schools"));
            case "LoginRequest":
                return login(claims);
            case "DaftarTahunAkademik": {
                JsonArray years = new JsonArray();
                for (JsonElement year : data.getAsJsonArray("years")) {
                    JsonObject row = new JsonObject();
                    row.add("TahunAkademik", year);
                    years.add(row);
                }
                return withDatas(years);
            }
            case "NoteRequest": {
                // A class teacher's notes are kept for the class and the academic year.
                String kelas = claims.get("JENJANG") + "-" + claims.get("KELAS") + "-" + claims.get("KELOMPOK");
                JsonArray rows = new JsonArray();
                for (JsonElement row : data.getAsJsonObject("rows").getAsJsonArray(method)) {
                    if (row.getAsJsonObject().get("class").getAsString().equals(kelas)
                            && row.getAsJsonObject().get("year").getAsString().equals(claims.get("TahunAkademik"))) {
                        rows.add(row);
                    }
                }
                return withDatas(rows);
            }
            case "PelanggaranRequest": {
                JsonArray rows = rows(method, user, claims.get("TahunAkademik", String.class));
                int sum = 0;
                for (JsonElement row : rows) {
                    sum += row.getAsJsonObject().get("SKOR").getAsInt();
                }
                JsonObject answer = withDatas(rows);
                JsonArray akumulasi = new JsonArray();
                akumulasi.add(sum);
                answer.add("Akumulasi", akumulasi);
                return answer;
            }
            case "PaymentRequest":
            case "BillRequest": {
                JsonArray rows = ofUser(data.getAsJsonArray(method.equals("BillRequest") ? "bills" : "payments"), user);
                return rows.size() > 0 ? success(withDatas(rows)) : refusal("Data tidak ditemukan");
            }
            case "SaldoRequest":
            case "TransaksiRequest":
                return saldo(user, claims.containsKey("KODE_SEKOLAH") && !"00".equals(claims.get("KODE_SEKOLAH")), method.equals("TransaksiRequest"));
            case "SaldoRequestSaku": {
                JsonObject answer = new JsonObject();
                JsonObject student = student(user);
                for (String field : new String[]{"Mahasiswa", "Jenjang", "Kelas", "Kelompok", "NOVA"}) {
                    answer.add(field, student.get(field));
                }
                answer.addProperty("SALDOSAKU", balance(ofUser(data.getAsJsonArray("saku"), user)));
                return answer;
            }
            case "TransaksiRequestSaku":
                return withDatas(ofUser(data.getAsJsonArray("saku"), user));
            case "PaymentExe":
                return payBill(user, claims.get("KODE_TAGIHAN", String.class));
            case "PaymentInfaq":
            case "PaymentWakaf":
            case "PaymentUangSaku":
                return record(method, user, String.valueOf(claims.get("NOMINAL")));
            case "RequestNewPassword":
                return changePassword(claims);
            default:
                if (data.getAsJsonObject("rows").has(method)) {
                    return withDatas(rows(method, user, claims.get("TahunAkademik", String.class)));
                }
                return refusal("METHOD tidak dikenal");
        }
    }

    /** KODE_SEKOLAH 00, the app's own when no school is picked, logs in to the first school (and saldo answers as its one-school server). */
    private static JsonObject login(Claims claims) {
        String school = !"00".equals(claims.get("KODE_SEKOLAH")) ? claims.get("KODE_SEKOLAH", String.class)
                : data.getAsJsonArray("schools").get(0).getAsJsonObject().get("KODESEKOLAH").getAsString();
        JsonObject student = student(claims.get("USERNAME", String.class));
        if (student == null || !student.get("school").getAsString().equals(school)
                || !student.get("password").getAsString().equals(claims.get("PASSWORD", String.class))) {
            return refusal("Username atau password salah");
        }
        JsonObject answer = success(new JsonObject());
        for (Map.Entry<String, JsonElement> field : student.entrySet()) {
            if (!field.getKey().equals("password")) {
                answer.add(field.getKey(), field.getValue());
            }
        }
        return answer;
    }

    private static JsonObject saldo(String user, boolean withSchool, boolean withTransactions) {
        JsonArray transactions = ofUser(data.getAsJsonArray("transactions"), user);
        JsonObject answer = success(new JsonObject());
        answer.addProperty("SALDO", balance(transactions));
        if (withTransactions) {
            SimpleDateFormat out = withSchool ? new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US)
                    : new SimpleDateFormat("MMM dd yyyy hh:mm:ss:SSSa", Locale.US);
            JsonArray rows = new JsonArray();
            for (JsonElement transaction : transactions) {
                JsonObject row = transaction.getAsJsonObject().deepCopy();
                try {
                    row.addProperty("TGL", out.format(new SimpleDateFormat(STORED_DATE).parse(row.get("TGL").getAsString())));
                } catch (ParseException e) {
                    throw new IllegalStateException(e);
                }
                rows.add(row);
            }
            answer.add("datas", rows);
        }
        return answer;
    }

    /** Pays the bill from the balance, when it covers it, and moves it to the payments. */
    private static JsonObject payBill(String user, String kodeTagihan) {
        JsonArray bills = data.getAsJsonArray("bills");
        for (Iterator<JsonElement> it = bills.iterator(); it.hasNext(); ) {
            JsonObject bill = it.next().getAsJsonObject();
            if (!bill.get("user").getAsString().equals(user) || !bill.get("KodeTagihan").getAsString().equals(kodeTagihan)) {
                continue;
            }
            int total = bill.get("TotalNominal").getAsInt();
            if (balance(ofUser(data.getAsJsonArray("transactions"), user)) < total) {
                return refusal("Saldo tidak mencukupi");
            }
            it.remove();
            data.getAsJsonArray("transactions").add(transaction(user, "Pembayaran " + bill.get("NamaTagihan").getAsString(), total, 0));
            bill.addProperty("TanggalBayar", now());
            bill.addProperty("KodeChannel", "SALDO");
            data.getAsJsonArray("payments").add(bill);
            return success(new JsonObject());
        }
        return refusal("Tagihan tidak ditemukan");
    }

    /** Infaq and wakaf are recorded as donations, a top-up as a credit of the pocket money. */
    private static JsonObject record(String method, String user, String nominal) {
        int amount;
        try {
            amount = Integer.parseInt(nominal);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            return refusal("Nominal tidak valid");
        }
        if (method.equals("PaymentUangSaku")) {
            data.getAsJsonArray("saku").add(transaction(user, "Top up uang saku", 0, amount));
        } else {
            JsonObject donation = new JsonObject();
            donation.addProperty("user", user);
            donation.addProperty("TGL", now());
            donation.addProperty("NOMINAL", amount);
            data.getAsJsonArray(method.equals("PaymentInfaq") ? "infaq" : "wakaf").add(donation);
        }
        return success(new JsonObject());
    }

    private static JsonObject changePassword(Claims claims) {
        JsonObject student = student(claims.get("USERNAME", String.class));
        String newPassword = claims.get("NEW_PASSWORD", String.class);
        if (student == null || !student.get("password").getAsString().equals(claims.get("PASSWORD", String.class))) {
            return refusal("Password lama salah");
        }
        if (newPassword == null || newPassword.isEmpty() || !newPassword.equals(claims.get("NEW_PASSWORD_RETYPE", String.class))) {
            return refusal("Password baru tidak valid");
        }
        student.addProperty("password", newPassword);
        return success(new JsonObject());
    }

    private static void handleNotifications(HttpExchange exchange) throws IOException {
        if (failed(exchange, "notifications")) {
            return;
        }
        if (!data.get("tokenApi").getAsString().equals(exchange.getRequestHeaders().getFirst("token-api"))) {
            send(exchange, 401, refusal("token-api tidak valid"));
            return;
        }
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
        }
        String[] to = new String(Base64.getDecoder().decode(query.get("params")), StandardCharsets.UTF_8).split("\\|", -1);
        JsonArray answer = new JsonArray();
        synchronized (SchoolWebService.class) {
            for (JsonElement element : data.getAsJsonArray("notifications")) {
                JsonObject n = element.getAsJsonObject();
                boolean toUser = n.has("username") && n.get("username").getAsString().equals(query.get("username"));
                boolean toClass = n.has("school") && n.get("school").getAsString().equals(to[0])
                        && (!n.has("unit") || n.get("unit").getAsString().equals(to[1]))
                        && (!n.has("class") || n.get("class").getAsString().equals(to[2]));
                if (toUser || toClass) {
                    answer.add(n);
                }
            }
        }
        send(exchange, 200, answer);
    }

    /** The rows of a list for the user, and for the academic year when one is named. */
    private static JsonArray rows(String method, String user, String year) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : ofUser(data.getAsJsonObject("rows").getAsJsonArray(method), user)) {
            if (year == null || year.equals(row.getAsJsonObject().get("year").getAsString())) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonArray ofUser(JsonArray all, String user) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : all) {
            if (row.getAsJsonObject().get("user").getAsString().equals(user)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonObject student(String user) {
        for (JsonElement student : data.getAsJsonArray("students")) {
            if (student.getAsJsonObject().get("username").getAsString().equals(user)) {
                return student.getAsJsonObject();
            }
        }
        return null;
    }

    private static int balance(JsonArray transactions) {
        int balance = 0;
        for (JsonElement transaction : transactions) {
            balance += transaction.getAsJsonObject().get("KREDIT").getAsInt() - transaction.getAsJsonObject().get("DEBET").getAsInt();
        }
        return balance;
    }

    private static JsonObject transaction(String user, String keterangan, int debet, int kredit) {
        JsonObject transaction = new JsonObject();
        transaction.addProperty("user", user);
        transaction.addProperty("TGL", now());
        transaction.addProperty("KETERANGAN", keterangan);
        transaction.addProperty("DEBET", debet);
        transaction.addProperty("KREDIT", kredit);
        return transaction;
    }

    private static String now() {
        return new SimpleDateFormat(STORED_DATE).format(new Date());
    }

    private static JsonObject withDatas(JsonArray rows) {
        JsonObject answer = new JsonObject();
        answer.add("datas", rows);
        return answer;
    }

    private static JsonObject success(JsonObject answer) {
        answer.addProperty("KodeRespon", 1);
        answer.addProperty("PesanRespon", "Sukses");
        return answer;
    }

    private static JsonObject refusal(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("KodeRespon", 0);
        answer.addProperty("PesanRespon", message);
        return answer;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
