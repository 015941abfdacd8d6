/*
 * Carries only an int KodeRespon and a String PesanRespon, the two status fields that several
 * other models here also hold alongside their data.
 */
package com.galvaria.luqmanalhakim.Models;

public class ResponseJwt {
    int KodeRespon;
    String PesanRespon;

    public int getKodeRespon() {
        return KodeRespon;
    }

    public void setKodeRespon(int kodeRespon) {
        KodeRespon = kodeRespon;
    }

    public String getPesanRespon() {
        return PesanRespon;
    }

    public void setPesanRespon(String pesanRespon) {
        PesanRespon = pesanRespon;
    }
}
