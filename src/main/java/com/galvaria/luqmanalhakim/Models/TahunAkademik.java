/*
 * Wraps the list of academic years, each a dataTahunAkademik that holds one TahunAkademik string.
 */
package com.galvaria.luqmanalhakim.Models;

import java.util.List;

/**
 * The academic years the year spinners offer.
 */
public class TahunAkademik {
    List<dataTahunAkademik> datas;

    public List<dataTahunAkademik> getDatas() {
        return datas;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing TahunAkademik object.
     */
    public class dataTahunAkademik {
        String TahunAkademik;

        public String getTahunAkademik() {
            return TahunAkademik;
        }
    }
}
