/*
 * Holds one entry with MASUK and KELUAR strings and an int KodeRespon, so each entry carries its
 * own code rather than one for the whole list.
 */
package com.galvaria.luqmanalhakim.Models;

public class PresensiData {


    String MASUK;
    String KELUAR;
    int KodeRespon;

    public String getMASUK() {
        return MASUK;
    }

    public void setMASUK(String MASUK) {
        this.MASUK = MASUK;
    }

    public String getKELUAR() {
        return KELUAR;
    }

    public void setKELUAR(String KELUAR) {
        this.KELUAR = KELUAR;
    }

    public int getKodeRespon() {
        return KodeRespon;
    }

    public void setKodeRespon(int kodeRespon) {
        KodeRespon = kodeRespon;
    }
}
