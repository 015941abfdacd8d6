/*
 * One entry of TagihanData.det, holding KodePost, NamaPost and DetailNominal, all as read-only
 * strings.
 */
package com.galvaria.luqmanalhakim.Models;

public class TagihanDataDetail {
    String KodePost;
    String NamaPost;
    String DetailNominal;

    public String getKodePost() {
        return KodePost;
    }

    public String getNamaPost() {
        return NamaPost;
    }

    public String getDetailNominal() {
        return DetailNominal;
    }
}
