/*
 * Holds one bill as strings plus a list of TagihanDataDetail lines. Only getters exist, so the
 * fields are filled by field-level mapping or by code in this package.
 */
package com.galvaria.luqmanalhakim.Models;

import java.util.List;

/**
 * One unpaid bill. TotalNominal is a String here, unlike PembayaranData's int.
 */
public class TagihanData {
    String Mahasiswa;
    String UnitFak;
    String KelasProdi;
    String TahunAkademik;
    String KodeTagihan;
    String NamaTagihan;
    /**
     * Kept as a String; AdapterTagihan parses it with Integer.parseInt before formatting it.
     */
    String TotalNominal;
    List<TagihanDataDetail> det;

    public String getMahasiswa() {
        return Mahasiswa;
    }

    public String getUnitFak() {
        return UnitFak;
    }

    public String getKelasProdi() {
        return KelasProdi;
    }

    public String getTahunAkademik() {
        return TahunAkademik;
    }

    public String getKodeTagihan() {
        return KodeTagihan;
    }

    public String getNamaTagihan() {
        return NamaTagihan;
    }

    public String getTotalNominal() {
        return TotalNominal;
    }

    public List<TagihanDataDetail> getDet() {
        return det;
    }
}
