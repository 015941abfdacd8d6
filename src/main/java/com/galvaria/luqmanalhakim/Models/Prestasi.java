/*
 * Pairs a PesanRespon string and an int KodeRespon with a list of PrestasiData records, through
 * plain accessors.
 */
package com.galvaria.luqmanalhakim.Models;

import java.util.List;

public class Prestasi {
    String PesanRespon;
    List<PrestasiData> datas;

    public String getPesanRespon() {
        return PesanRespon;
    }

    public void setPesanRespon(String pesanRespon) {
        PesanRespon = pesanRespon;
    }

    public List<PrestasiData> getDatas() {
        return datas;
    }

    public void setDatas(List<PrestasiData> datas) {
        this.datas = datas;
    }

    /**
     * Defaults to 0 until setKodeRespon runs; datas stays null until set.
     */
    int KodeRespon;

    public int getKodeRespon() {
        return KodeRespon;
    }

    public void setKodeRespon(int kodeRespon) {
        KodeRespon = kodeRespon;
    }


}
