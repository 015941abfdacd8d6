/*
 * Holds one record with four String fields and a det list of RaportDataDetail entries, through
 * plain accessors.
 */
package com.galvaria.luqmanalhakim.Models;

import java.util.List;

public class RaportData {

    String Mahasiswa;
    String Semester;
    String JenisRaport;
    List<RaportDataDetail> det;
    String FileLink;

    public String getMahasiswa() {
        return Mahasiswa;
    }

    public void setMahasiswa(String mahasiswa) {
        Mahasiswa = mahasiswa;
    }

    /**
     * getTahunAkademik and setTahunAkademik read and write the Semester field.
     */
    public String getTahunAkademik() {
        return Semester;
    }

    public void setTahunAkademik(String tahunAkademik) {
        this.Semester = tahunAkademik;
    }

    public String getJenisRaport() {
        return JenisRaport;
    }

    public void setJenisRaport(String jenisRaport) {
        JenisRaport = jenisRaport;
    }

    public String getFileLink() {
        return FileLink;
    }

    public void setFileLink(String fileLink) {
        FileLink = fileLink;
    }
}
