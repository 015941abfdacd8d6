/*
 * Holds five String fields for one record, with plain getters and setters and no checks, so any
 * field can be null.
 */
package com.galvaria.luqmanalhakim.Models;

public class CatatanWaliKelasData {
    String Mahasiswa;
    String Semester;
    String Tanggal;
    String Judul;
    String Catatan;

    public String getMahasiswa() {
        return Mahasiswa;
    }

    public void setMahasiswa(String mahasiswa) {
        Mahasiswa = mahasiswa;
    }

    /**
     * The getTahunAkademik and setTahunAkademik pair reads and writes the Semester field; no
     * accessor carries the name Semester itself.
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

    public String getCatatan() {
        return Catatan;
    }

    public void setCatatan(String catatan) {
        Catatan = catatan;
    }
}
