package com.galvaria.luqmanalhakim.Models;

import java.util.List;

/**
 * The violation scores of one academic year; Akumulasi holds their sum as its first element.
 */
public class SkorPelanggaran {
    List<dataSkorPelanggaran> datas;
    List<Integer> Akumulasi;

    public List<dataSkorPelanggaran> getDatas() {
        return datas;
    }

    public List<Integer> getAkumulasi() {
        return Akumulasi;
    }

    public class dataSkorPelanggaran {
        String TGL;
        String PELANGGARAN;
        int SKOR;

        public String getTGL() {
            return TGL;
        }

        public String getPELANGGARAN() {
            return PELANGGARAN;
        }

        public int getSKOR() {
            return SKOR;
        }
    }
}
