/*
 * Holds a Mahasiswa and FileLink string pair, the element type of the det list in RaportData, with
 * plain accessors only.
 */
package com.galvaria.luqmanalhakim.Models;

public class RaportDataDetail {
    String Mahasiswa;
    String FileLink;

    public String getMahasiswa() {
        return Mahasiswa;
    }

    public void setMahasiswa(String mahasiswa) {
        this.Mahasiswa = mahasiswa;
    }

    public String getFileLink() {
        return FileLink;
    }

    public void setFileLink(String fileLink) {
        this.FileLink = fileLink;
    }
}
