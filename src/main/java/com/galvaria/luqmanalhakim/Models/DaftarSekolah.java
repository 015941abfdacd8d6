/*
 * Wraps a list of dataSekolah entries, each a KODESEKOLAH and NAMASEKOLAH string pair reached
 * through getters and setters.
 */
package com.galvaria.luqmanalhakim.Models;

import java.util.List;

public class DaftarSekolah {
    List<dataSekolah> datas;

    public List<dataSekolah> getDatas() {
        return datas;
    }

    public void setDatas(List<dataSekolah> datas) {
        this.datas = datas;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing DaftarSekolah, as in list.new
     * dataSekolah().
     */
    public class dataSekolah{
        String KODESEKOLAH;
        String NAMASEKOLAH;

        public String getKODESEKOLAH() {
            return KODESEKOLAH;
        }

        public void setKODESEKOLAH(String KODESEKOLAH) {
            this.KODESEKOLAH = KODESEKOLAH;
        }

        public String getNAMASEKOLAH() {
            return NAMASEKOLAH;
        }

        public void setNAMASEKOLAH(String NAMASEKOLAH) {
            this.NAMASEKOLAH = NAMASEKOLAH;
        }
    }
}
