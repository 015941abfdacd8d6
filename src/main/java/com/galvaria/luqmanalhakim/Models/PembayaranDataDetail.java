/*
 * Holds one detail line of three String fields, KodePost, NamaPost and DetailNominal, used as the
 * elements of the det list in PembayaranData.
 */
package com.galvaria.luqmanalhakim.Models;

public class PembayaranDataDetail {
    String KodePost;
    String NamaPost;
    /**
     * Text, not a number, so arithmetic on it needs parsing.
     */
    String DetailNominal;

    public String getKodePost() {
        return KodePost;
    }

    public void setKodePost(String kodePost) {
        KodePost = kodePost;
    }

    public String getNamaPost() {
        return NamaPost;
    }

    public void setNamaPost(String namaPost) {
        NamaPost = namaPost;
    }

    public String getDetailNominal() {
        return DetailNominal;
    }

    public void setDetailNominal(String detailNominal) {
        DetailNominal = detailNominal;
    }
}
