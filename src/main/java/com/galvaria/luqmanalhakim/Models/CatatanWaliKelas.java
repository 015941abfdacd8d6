/*
 * Pairs a PesanRespon string and an int KodeRespon with a list of CatatanWaliKelasData records,
 * exposed only through plain getters and setters.
 */
package com.galvaria.luqmanalhakim.Models;

import java.util.List;

public class CatatanWaliKelas {
    String PesanRespon;
    List<CatatanWaliKelasData> datas;

    public String getPesanRespon() {
        return PesanRespon;
    }

    public void setPesanRespon(String pesanRespon) {
        PesanRespon = pesanRespon;
    }

    public List<CatatanWaliKelasData> getDatas() {
        return datas;
    }

    public void setDatas(List<CatatanWaliKelasData> datas) {
        this.datas = datas;
    }

    /**
     * Reads 0 unless setKodeRespon is called, and datas likewise stays null until it is set.
     */
    int KodeRespon;

    public int getKodeRespon() {
        return KodeRespon;
    }

    public void setKodeRespon(int kodeRespon) {
        KodeRespon = kodeRespon;
    }


}
