/*
 * Lists pocket-money transactions in the four-text row layout as date, description, and debit and
 * credit amounts formatted by util.toRpFormat. It has no listener and no tap action.
 */
package com.galvaria.luqmanalhakim.Adapters;

import com.galvaria.luqmanalhakim.Models.TransUangSaku;
import com.galvaria.luqmanalhakim.R;
import com.galvaria.luqmanalhakim.utils.util;

import java.util.List;

public class AdapterKeuanganTransUangSaku extends RowAdapter<TransUangSaku.TransUangSakuData> {
    public AdapterKeuanganTransUangSaku(List<TransUangSaku.TransUangSakuData> items) {
        super(items, R.layout.item_four_texts);
    }

    @Override
    String[] texts(TransUangSaku.TransUangSakuData item) {
        // Same texts as AdapterSaldoDetail, because TransUangSakuData extends SaldoDetail and
        // inherits these getters.
        return new String[]{item.getTGL(), item.getKETERANGAN(), "Debet " + util.toRpFormat(item.getDEBET()), "Kredit " + util.toRpFormat(item.getKREDIT())};
    }
}
