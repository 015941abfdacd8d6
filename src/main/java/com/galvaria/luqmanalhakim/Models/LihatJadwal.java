/*
 * Wraps a list of dataJadwal records, each holding eight String fields read and written through
 * plain accessors. Every value, including JamMulai, JamSelesai and KodeRespon, is kept as text, so
 * any time comparison or numeric check has to parse it first. The outer object only carries the
 * list and does no filtering or ordering.
 */
package com.galvaria.luqmanalhakim.Models;

import java.util.List;

public class LihatJadwal {
    /**
     * Stays null until setDatas runs; the caller's list is stored by reference, not copied.
     */
    List<dataJadwal> datas;

    public List<dataJadwal> getDatas() {
        return datas;
    }

    public void setDatas(List<dataJadwal> datas) {
        this.datas = datas;
    }

    /**
     * Inner, non-static class, so instances are created through an existing LihatJadwal, as in
     * jadwal.new dataJadwal().
     */
    public class dataJadwal{
        String NIS;
        String NamaSiswa;
        String NamaGuru;
        String Hari;
        String JamMulai;
        String JamSelesai;
        String MataPelajaran;
        /**
         * Unlike the int KodeRespon fields in the other models of this package, this one is a
         * String, so comparing it with a number needs parsing.
         */
        String KodeRespon;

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

        public String getHari() {
            return Hari;
        }

        public void setHari(String hari) {
            Hari = hari;
        }

        public String getJamMulai() {
            return JamMulai;
        }

        public void setJamMulai(String jamMulai) {
            JamMulai = jamMulai;
        }

        public String getJamSelesai() {
            return JamSelesai;
        }

        public void setJamSelesai(String jamSelesai) {
            JamSelesai = jamSelesai;
        }

        public String getMataPelajaran() {
            return MataPelajaran;
        }

        public void setMataPelajaran(String mataPelajaran) {
            MataPelajaran = mataPelajaran;
        }

        public String getKodeRespon() {
            return KodeRespon;
        }

        public void setKodeRespon(String kodeRespon) {
            KodeRespon = kodeRespon;
        }
    }
}
