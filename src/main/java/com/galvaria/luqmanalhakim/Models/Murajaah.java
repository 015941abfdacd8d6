/*
 * Wraps a list of dataMurajaah records, each with four String fields: TGL, IDSURAH, AYAT and
 * NILAI. All four are text, so any numeric or date use of these values needs parsing by the
 * caller.
 */
package com.galvaria.luqmanalhakim.Models;

import java.util.List;

public class Murajaah {
    List<dataMurajaah> datas;

    public List<dataMurajaah> getDatas() {
        return datas;
    }

    public void setDatas(List<dataMurajaah> datas) {
        this.datas = datas;
    }

    /**
     * Non-static inner class, so instances are built through an enclosing Murajaah, as in m.new
     * dataMurajaah().
     */
    public class dataMurajaah{
        String TGL;
        String IDSURAH;
        String AYAT;
        String NILAI;

        public String getTGL() {
            return TGL;
        }

        public void setTGL(String TGL) {
            this.TGL = TGL;
        }

        public String getIDSURAH() {
            return IDSURAH;
        }

        public void setIDSURAH(String IDSURAH) {
            this.IDSURAH = IDSURAH;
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
