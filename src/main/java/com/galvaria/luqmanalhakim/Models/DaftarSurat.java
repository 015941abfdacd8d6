/*
 * Wraps a list of dataSurat entries, each an IDSURAH and SURAH string pair; IDSURAH is kept as
 * text.
 */
package com.galvaria.luqmanalhakim.Models;

import java.util.List;

public class DaftarSurat {
    /**
     * Null until setDatas stores a list, which is kept by reference, so later changes to it show
     * through getDatas.
     */
    List<dataSurat> datas;

    public List<dataSurat> getDatas() {
        return datas;
    }

    public void setDatas(List<dataSurat> datas) {
        this.datas = datas;
    }

    public class dataSurat{
        String IDSURAH;
        String SURAH;

        public String getIDSURAH() {
            return IDSURAH;
        }

        public void setIDSURAH(String IDSURAH) {
            this.IDSURAH = IDSURAH;
        }

        public String getSURAH() {
            return SURAH;
        }

        public void setSURAH(String SURAH) {
            this.SURAH = SURAH;
        }
    }
}
