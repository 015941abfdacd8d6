package com.galvaria.luqmanalhakim.Models;

import java.util.List;

/**
 * Wrapper holding a message, an int code and the unpaid bills.
 */
public class Tagihan {
    String PesanRespon;
    int KodeRespon;
    List<TagihanData> datas;

    public String getPesanRespon() {
        return PesanRespon;
    }

    public int getKodeRespon() {
        return KodeRespon;
    }

    public List<TagihanData> getDatas() {
        return datas;
    }
}
