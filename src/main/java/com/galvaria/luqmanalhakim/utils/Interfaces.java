/*
 * Declares the Retrofit calls the app makes. All but one send a single form field, a token signed
 * by Jwt whose claims hold the parameters, to the base URL itself; the server dispatches on the
 * token's METHOD claim, and Gson maps each answer into the model the method names. The
 * notification call instead does a GET with headers and query strings.
 * ServiceGenerator.changeApiBaseUrl must set the matching base URL before createService builds
 * these, and each returned Call does nothing until it is executed or enqueued.
 */
package com.galvaria.luqmanalhakim.utils;

import com.galvaria.luqmanalhakim.Models.BukuPenghubung;
import com.galvaria.luqmanalhakim.Models.CatatanWaliKelas;
import com.galvaria.luqmanalhakim.Models.DaftarSekolah;
import com.galvaria.luqmanalhakim.Models.LihatJadwal;
import com.galvaria.luqmanalhakim.Models.LoginRequest;
import com.galvaria.luqmanalhakim.Models.LoginRequestv2;
import com.galvaria.luqmanalhakim.Models.Murajaah;
import com.galvaria.luqmanalhakim.Models.Notification;
import com.galvaria.luqmanalhakim.Models.Pelanggaran;
import com.galvaria.luqmanalhakim.Models.Pembayaran;
import com.galvaria.luqmanalhakim.Models.Prestasi;
import com.galvaria.luqmanalhakim.Models.Raport;
import com.galvaria.luqmanalhakim.Models.ResponseJwt;
import com.galvaria.luqmanalhakim.Models.Saldo;
import com.galvaria.luqmanalhakim.Models.SaldoSaku;
import com.galvaria.luqmanalhakim.Models.SetorBacaan;
import com.galvaria.luqmanalhakim.Models.SkorPelanggaran;
import com.galvaria.luqmanalhakim.Models.Tagihan;
import com.galvaria.luqmanalhakim.Models.TahunAkademik;
import com.galvaria.luqmanalhakim.Models.TransUangSaku;
import com.galvaria.luqmanalhakim.Models.Tugas;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The calls of the school's web service and of the notification API. Every web service call posts
 * its signed token to app_ws_url itself; the service answers by the token's METHOD claim, so
 * submitWakaf also carries the password change, the bill payment and the pocket-money top-up.
 */
public interface Interfaces {
    @FormUrlEncoded
    @POST(".")
    Call<DaftarSekolah> getDaftarSekolah(@Field("token") String token);

    @FormUrlEncoded
    @POST(".")
    Call<LoginRequest> getLogin(@Field("token") String token);

    /**
     * Same form and address as getLogin; the two differ only in the model Gson maps the answer
     * into.
     */
    @FormUrlEncoded
    @POST(".")
    Call<LoginRequestv2> getLoginV2(@Field("token") String token);

    /**
     * The academic years fill the spinners of the academic screens. AkademikTest makes
     * DaftarTahunAkademik fail to check how a year list that cannot be had is shown.
     */
    @FormUrlEncoded
    @POST(".")
    Call<TahunAkademik> getTahunAkademik(@Field("token") String token);

    @FormUrlEncoded
    @POST(".")
    Call<Raport> getRaport(@Field("token") String token);

    @FormUrlEncoded
    @POST(".")
    Call<CatatanWaliKelas> getCatatanWaliKelas(@Field("token") String token);

    @FormUrlEncoded
    @POST(".")
    Call<Prestasi> getPrestasi(@Field("token") String token);

    @FormUrlEncoded
    @POST(".")
    Call<Pelanggaran> getPelanggaran(@Field("token") String token);

    @FormUrlEncoded
    @POST(".")
    Call<SetorBacaan> getSetoranBacaan(@Field("token") String token);

    @FormUrlEncoded
    @POST(".")
    Call<SkorPelanggaran> getSkorPelanggaran(@Field("token") String token);

    @FormUrlEncoded
    @POST(".")
    Call<Murajaah> getMurajaah(@Field("token") String token);

    @FormUrlEncoded
    @POST(".")
    Call<BukuPenghubung> getBukuPenghubung(@Field("token") String token);

    @FormUrlEncoded
    @POST(".")
    Call<Tugas> getTugas(@Field("token") String token);

    @FormUrlEncoded
    @POST(".")
    Call<LihatJadwal> getJadwal(@Field("token") String token);

    @FormUrlEncoded
    @POST(".")
    Call<Pembayaran> getPembayaran(@Field("token") String token);

    @FormUrlEncoded
    @POST(".")
    Call<Tagihan> getTagihan(@Field("token") String token);

    @FormUrlEncoded
    @POST(".")
    Call<Saldo> getSaldo(@Field("token") String token);

    @FormUrlEncoded
    @POST(".")
    Call<SaldoSaku> getSaldoSaku(@Field("token") String token);

    @FormUrlEncoded
    @POST(".")
    Call<TransUangSaku> getTransUangSaku(@Field("token") String token);

    /**
     * The write calls answer with a ResponseJwt rather than a list model.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ResponseJwt> submitInfaq(@Field("token") String token);

    @FormUrlEncoded
    @POST(".")
    Call<ResponseJwt> submitWakaf(@Field("token") String token);

    /**
     * "notifications" is a relative path, so the base must be API_BASE_URL_SECOND, which ends in a
     * slash as Retrofit requires of every base URL. This call sends no token; the caller supplies
     * the headers, params and username.
     */
    @GET("notifications")
    Call<List<Notification>> getNotification(@HeaderMap Map<String, String> headers, @Query("params") String params, @Query("username") String username);
}
