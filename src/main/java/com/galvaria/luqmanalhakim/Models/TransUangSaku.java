package com.galvaria.luqmanalhakim.Models;

import java.util.List;

/**
 * The pocket-money transactions. The row class is static, because the screen copies the rows it
 * keeps into new ones.
 */
public class TransUangSaku {
    List<TransUangSakuData> datas;

    public List<TransUangSakuData> getDatas() {
        return datas;
    }

    public static class TransUangSakuData {
        String TGL;
        String KETERANGAN;
        int DEBET;
        int KREDIT;

        public String getTGL() {
            return TGL;
        }

        public void setTGL(String TGL) {
            this.TGL = TGL;
        }

        public String getKETERANGAN() {
            return KETERANGAN;
        }

        public void setKETERANGAN(String KETERANGAN) {
            this.KETERANGAN = KETERANGAN;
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
    }
}
