/*
 * Holds five String fields for one record with plain getters and setters and no validation, so
 * unset fields read as null.
 */
package com.galvaria.luqmanalhakim.Models;

public class PrestasiData {
    String Mahasiswa;
    String Semester;
    String Tanggal;
    String Judul;
    String Keterangan;

    public String getMahasiswa() {
        return Mahasiswa;
    }

    public void setMahasiswa(String mahasiswa) {
        Mahasiswa = mahasiswa;
    }

    /**
     * Reads the Semester field; the matching setter setTahunAkademik writes the same field, so
     * both names refer to one value.
     */
    public String getTahunAkademik() {
        return Semester;
    }

    public void setTahunAkademik(String tahunAkademik) {
        this.Semester = tahunAkademik;
    }

    public String getTanggal() {
        return Tanggal;
    }

    public void setTanggal(String tanggal) {
        Tanggal = tanggal;
    }

    public String getJudul() {
        return Judul;
    }

    public void setJudul(String judul) {
        Judul = judul;
    }

    public String getKeterangan() {
        return Keterangan;
    }

    public void setKeterangan(String keterangan) {
        this.Keterangan = keterangan;
    }
}
