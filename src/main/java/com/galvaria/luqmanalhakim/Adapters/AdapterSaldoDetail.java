/*
 * Lists balance entries in the four-text row layout as date, description, and debit and credit
 * amounts, each formatted by util.toRpFormat. Rows are display only.
 */
package com.galvaria.luqmanalhakim.Adapters;

import com.galvaria.luqmanalhakim.Models.SaldoDetail;
import com.galvaria.luqmanalhakim.R;
import com.galvaria.luqmanalhakim.utils.util;

import java.util.List;

public class AdapterSaldoDetail extends RowAdapter<SaldoDetail> {
    public AdapterSaldoDetail(List<SaldoDetail> items) {
        super(items, R.layout.item_four_texts);
    }

    @Override
    String[] texts(SaldoDetail item) {
        return new String[]{item.getTGL(), item.getKETERANGAN(), "Debet " + util.toRpFormat(item.getDEBET()), "Kredit " + util.toRpFormat(item.getKREDIT())};
    }
}
