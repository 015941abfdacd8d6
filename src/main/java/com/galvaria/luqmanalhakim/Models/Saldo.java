/*
 * Holds an int SALDO and an int KodeRespon next to a list of SaldoDetail entries; both ints read 0
 * and the list null until set.
 */
package com.galvaria.luqmanalhakim.Models;

import java.util.List;

public class Saldo {
    int SALDO;
    int KodeRespon;
    List<SaldoDetail> datas;

    public int getSALDO() {
        return SALDO;
    }

    public void setSALDO(int SALDO) {
        this.SALDO = SALDO;
    }



    public int getKodeRespon() {
        return KodeRespon;
    }

    public void setKodeRespon(int kodeRespon) {
        KodeRespon = kodeRespon;
    }

    public List<SaldoDetail> getDatas() {
        return datas;
    }

    public void setDatas(List<SaldoDetail> datas) {
        this.datas = datas;
    }
}
