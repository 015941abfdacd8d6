/*
 * Wraps a list of dataBukuPenghubung records, each a flat set of String fields plus an int
 * KodeRespon, with no logic beyond getters and setters. The outer class holds only the list, which
 * callers fetch with getDatas and walk record by record. Because dataBukuPenghubung is a
 * non-static inner class, each record belongs to an enclosing BukuPenghubung instance.
 */
package com.galvaria.luqmanalhakim.Models;

import java.util.List;

public class BukuPenghubung {
    /**
     * Null until setDatas is called, so code that loops over getDatas must handle null; the list
     * passed in is stored by reference, not copied.
     */
    List<dataBukuPenghubung> datas;

    public List<dataBukuPenghubung> getDatas() {
        return datas;
    }

    public void setDatas(List<dataBukuPenghubung> datas) {
        this.datas = datas;
    }

    /**
     * Building one outside this class needs an outer instance, as in outer.new
     * dataBukuPenghubung().
     */
    public class dataBukuPenghubung{
        String NIS;
        String NamaSiswa;
        String NamaGuru;
        String Respon;
        String Judul;
        String Status;
        String Deskripsi;
        /**
         * Primitive int, so it reads 0 when never set.
         */
        int KodeRespon;

        public String getNIS() {
            return NIS;
        }

        public void setNIS(String NIS) {
            this.NIS = NIS;
        }

        public String getNamaSiswa() {
            return NamaSiswa;
        }

        public void setNamaSiswa(String namaSiswa) {
            NamaSiswa = namaSiswa;
        }

        public String getNamaGuru() {
            return NamaGuru;
        }

        public void setNamaGuru(String namaGuru) {
            NamaGuru = namaGuru;
        }

        public String getRespon() {
            return Respon;
        }

        public void setRespon(String respon) {
            Respon = respon;
        }

        public String getJudul() {
            return Judul;
        }

        public void setJudul(String judul) {
            Judul = judul;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public String getDeskripsi() {
            return Deskripsi;
        }

        public void setDeskripsi(String deskripsi) {
            Deskripsi = deskripsi;
        }

        public int getKodeRespon() {
            return KodeRespon;
        }

        public void setKodeRespon(int kodeRespon) {
            KodeRespon = kodeRespon;
        }
    }

}
