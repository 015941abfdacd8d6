/*
 * Pairs a PesanRespon string and an int KodeRespon with a list of RaportData records; KodeRespon
 * reads 0 and datas null until their setters run.
 */
package com.galvaria.luqmanalhakim.Models;

import java.util.List;

public class Raport {
    String PesanRespon;
    List<RaportData> datas;

    public String getPesanRespon() {
        return PesanRespon;
    }

    public void setPesanRespon(String pesanRespon) {
        PesanRespon = pesanRespon;
    }

    public List<RaportData> getDatas() {
        return datas;
    }

    public void setDatas(List<RaportData> datas) {
        this.datas = datas;
    }

    int KodeRespon;

    public int getKodeRespon() {
        return KodeRespon;
    }

    public void setKodeRespon(int kodeRespon) {
        KodeRespon = kodeRespon;
    }
}
