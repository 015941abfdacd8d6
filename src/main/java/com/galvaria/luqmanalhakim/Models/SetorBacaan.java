/*
 * Wraps a list of dataSetorBacaan records, each with TGL, SURAH, AYAT and NILAI strings. It
 * mirrors dataMurajaah except that it keeps SURAH where that class keeps IDSURAH.
 */
package com.galvaria.luqmanalhakim.Models;

import java.util.List;

public class SetorBacaan {
    List<dataSetorBacaan> datas;

    public List<dataSetorBacaan> getDatas() {
        return datas;
    }

    public void setDatas(List<dataSetorBacaan> datas) {
        this.datas = datas;
    }

    /**
     * Non-static inner class, so instances come from an existing SetorBacaan, as in s.new
     * dataSetorBacaan().
     */
    public class dataSetorBacaan{
        String TGL;
        String SURAH;
        String AYAT;
        String NILAI;

        public String getTGL() {
            return TGL;
        }

        public void setTGL(String TGL) {
            this.TGL = TGL;
        }

        public String getSURAH() {
            return SURAH;
        }

        public void setSURAH(String SURAH) {
            this.SURAH = SURAH;
        }

        public String getAYAT() {
            return AYAT;
        }

        public void setAYAT(String AYAT) {
            this.AYAT = AYAT;
        }

        public String getNILAI() {
            return NILAI;
        }

        public void setNILAI(String NILAI) {
            this.NILAI = NILAI;
        }
    }
}
