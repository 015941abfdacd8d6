/*
 * Wraps a list of dataAyat entries, each holding one Integer AYAT; both levels only get and set
 * values.
 */
package com.galvaria.luqmanalhakim.Models;

import java.util.List;

public class DaftarAyat {
    List<dataAyat> datas;

    public List<dataAyat> getDatas() {
        return datas;
    }

    public void setDatas(List<dataAyat> datas) {
        this.datas = datas;
    }

    public class dataAyat{
        /**
         * Boxed Integer, so it is null rather than 0 when unset.
         */
        Integer AYAT;

        public Integer getAYAT() {
            return AYAT;
        }

        public void setAYAT(Integer AYAT) {
            this.AYAT = AYAT;
        }
    }
}
