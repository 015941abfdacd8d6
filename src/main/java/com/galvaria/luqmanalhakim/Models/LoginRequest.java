/*
 * Holds one flat record of eight String fields and an int KodeRespon, with a getter and setter for
 * each and no logic between them. A fresh instance reads 0 for KodeRespon and null for every
 * String until a setter runs. LoginRequestv2 carries the same fields plus Keterangan.
 */
package com.galvaria.luqmanalhakim.Models;

public class LoginRequest {

    String Mahasiswa;
    String Jenjang;
    String Kelas;
    /**
     * Primitive int, so it is 0 rather than null when never set.
     */
    int KodeRespon;
    String PesanRespon;
    String Kelompok;
    String NOVA;
    String NOVASAKU;
    /**
     * Read and written through getURLFoto and setURLFoto, whose names differ from the field name.
     */
    String Url_foto;

    public String getNOVASAKU() {
        return NOVASAKU;
    }

    public void setNOVASAKU(String NOVASAKU) {
        this.NOVASAKU = NOVASAKU;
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
