/*
 * Describes one record: seven String fields, an int TotalNominal and a nested list of
 * PembayaranDataDetail entries, all reached through plain getters and setters. Nothing here ties
 * TotalNominal to the detail entries: the class never sums them, and their DetailNominal values
 * are Strings, so any cross-check has to parse them first. The nested list gives a Pembayaran two
 * levels, records and then the details of each.
 */
package com.galvaria.luqmanalhakim.Models;

import java.util.List;

public class PembayaranData {
    String Mahasiswa;
    String UnitFak;
    String KelasProdi;
    String TahunAkademik;
    List<PembayaranDataDetail> det;
    String KodeChannel;
    String NamaTagihan;
    /**
     * Primitive int: reads 0 when never set, and holds values up to 2147483647.
     */
    int TotalNominal;
    String TanggalBayar;

    public String getMahasiswa() {
        return Mahasiswa;
    }

    public void setMahasiswa(String mahasiswa) {
        Mahasiswa = mahasiswa;
    }

    public String getUnitFak() {
        return UnitFak;
    }

    public void setUnitFak(String unitFak) {
        UnitFak = unitFak;
    }

    public String getKelasProdi() {
        return KelasProdi;
    }

    public void setKelasProdi(String kelasProdi) {
        KelasProdi = kelasProdi;
    }

    public List<PembayaranDataDetail> getDet() {
        return det;
    }

    public void setDet(List<PembayaranDataDetail> det) {
        this.det = det;
    }

    public String getNamaTagihan() {
        return NamaTagihan;
    }

    public void setNamaTagihan(String namaTagihan) {
        NamaTagihan = namaTagihan;
    }

    public int getTotalNominal() {
        return TotalNominal;
    }

    public void setTotalNominal(int totalNominal) {
        TotalNominal = totalNominal;
    }

    public String getTahunAkademik() {
        return TahunAkademik;
    }

    public void setTahunAkademik(String tahunAkademik) {
        TahunAkademik = tahunAkademik;
    }

    public String getKodeChannel() {
        return KodeChannel;
    }

    public void setKodeChannel(String kodeChannel) {
        KodeChannel = kodeChannel;
    }



    public String getTanggalBayar() {
        return TanggalBayar;
    }

    public void setTanggalBayar(String tanggalBayar) {
        TanggalBayar = tanggalBayar;
    }
}
