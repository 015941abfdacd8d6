/*
 * Wraps a list of assignments, each a dataTugas with subject, title, description and TanggalKumpul
 * strings; only getters are exposed.
 */
package com.galvaria.luqmanalhakim.Models;

import java.util.List;

/**
 * The assignments of one academic year.
 */
public class Tugas {
    List<dataTugas> datas;

    public List<dataTugas> getDatas() {
        return datas;
    }

    /**
     * Non-static inner class, so each dataTugas carries a reference to its enclosing Tugas.
     */
    public class dataTugas {
        String MataPelajaran;
        String Judul;
        String Deskripsi;
        String TanggalKumpul;

        public String getMataPelajaran() {
            return MataPelajaran;
        }

        public String getJudul() {
            return Judul;
        }

        public String getDeskripsi() {
            return Deskripsi;
        }

        public String getTanggalKumpul() {
            return TanggalKumpul;
        }
    }
}
