/*
 * Holds five String fields and an int SALDOSAKU with plain getters and setters. Its String fields
 * match five of those in LoginRequest, but the classes share no type, so values move between them
 * only by copying each field.
 */
package com.galvaria.luqmanalhakim.Models;

public class SaldoSaku {
    String Mahasiswa;
    String Jenjang;
    String Kelas;
    String Kelompok;
    String NOVA;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    int SALDOSAKU;

    public String getMahasiswa() {
        return Mahasiswa;
    }

    public void setMahasiswa(String mahasiswa) {
        Mahasiswa = mahasiswa;
    }

    public String getJenjang() {
        return Jenjang;
    }

    public void setJenjang(String jenjang) {
        Jenjang = jenjang;
    }

    public String getKelas() {
        return Kelas;
    }

    public void setKelas(String kelas) {
        Kelas = kelas;
    }

    public String getKelompok() {
        return Kelompok;
    }

    public void setKelompok(String kelompok) {
        Kelompok = kelompok;
    }

    public String getNOVA() {
        return NOVA;
    }

    public void setNOVA(String NOVA) {
        this.NOVA = NOVA;
    }

    public int getSALDOSAKU() {
        return SALDOSAKU;
    }

    public void setSALDOSAKU(int SALDOSAKU) {
        this.SALDOSAKU = SALDOSAKU;
    }
}
