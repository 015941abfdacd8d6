/*
 * Holds one entry with KETERANGAN and TGL strings, int DEBET and KREDIT amounts, and its own int
 * KodeRespon.
 */
package com.galvaria.luqmanalhakim.Models;

public class SaldoDetail {

    String KETERANGAN;
    String TGL;
    /**
     * DEBET and KREDIT are separate ints, each 0 when unset; the class does not compute a net
     * value from them.
     */
    int DEBET;
    int KREDIT;
    int KodeRespon;

    public String getKETERANGAN() {
        return KETERANGAN;
    }

    public void setKETERANGAN(String KETERANGAN) {
        this.KETERANGAN = KETERANGAN;
    }

    public String getTGL() {
        return TGL;
    }

    public void setTGL(String TGL) {
        this.TGL = TGL;
    }

    public int getDEBET() {
        return DEBET;
    }

    public void setDEBET(int DEBET) {
        this.DEBET = DEBET;
    }

    public int getKREDIT() {
        return KREDIT;
    }

    public void setKREDIT(int KREDIT) {
        this.KREDIT = KREDIT;
    }

    public int getKodeRespon() {
        return KodeRespon;
    }

    public void setKodeRespon(int kodeRespon) {
        KodeRespon = kodeRespon;
    }
}
