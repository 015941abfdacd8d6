/*
 * Holds one flat record of nine String fields and an int KodeRespon, each with a plain getter and
 * setter. It has every field of LoginRequest plus Keterangan, but the two classes share no
 * supertype, so one cannot be passed where the other is expected and converting means copying
 * field by field.
 */
package com.galvaria.luqmanalhakim.Models;

public class LoginRequestv2 {

    String Mahasiswa;
    String Keterangan;
    String Jenjang;
    String Kelas;
    /**
     * Primitive int: 0 until setKodeRespon is called, while unset String fields stay null.
     */
    int KodeRespon;
    String PesanRespon;
    String Kelompok;
    String NOVA;
    String NOVASAKU;
    /**
     * Reached through getURLFoto and setURLFoto rather than accessors named after Url_foto.
     */
    String Url_foto;

    public String getNOVASAKU() {
        return NOVASAKU;
    }

    public void setNOVASAKU(String NOVASAKU) {
        this.NOVASAKU = NOVASAKU;
    }

    public String getKeterangan() {
        return Keterangan;
    }

    public void setKeterangan(String keterangan) {
        Keterangan = keterangan;
    }

    public String getNOVA() {
        return NOVA;
    }

    public void setNOVA(String NOVA) {
        this.NOVA = NOVA;
    }

    public String getMahasiswa() {
        return Mahasiswa;
    }

    public void setMahasiswa(String mahasiswa) {
        this.Mahasiswa = mahasiswa;
    }

    public String getJenjang() {
        return Jenjang;
    }

    public void setJenjang(String jenjang) {
        this.Jenjang = jenjang;
    }

    public String getKelas() {
        return Kelas;
    }

    public void setKelas(String kelas) {
        this.Kelas = kelas;
    }

    public int getKodeRespon() {
        return KodeRespon;
    }

    public void setKodeRespon(int kodeRespon) {
        this.KodeRespon = kodeRespon;
    }

    public String getPesanRespon() {
        return PesanRespon;
    }

    public void setPesanRespon(String pesanRespon) {
        this.PesanRespon = pesanRespon;
    }

    public String getKelompok() {
        return Kelompok;
    }

    public void setKelompok(String kelompok) {
        Kelompok = kelompok;
    }

    public String getURLFoto() {
        return Url_foto;
    }

    public void setURLFoto(String Url_foto) {
        this.Url_foto = Url_foto;
    }
}
