package com.galvaria.luqmanalhakim.Models;

import java.util.List;

/**
 * The pocket-money transactions. The row class is static, because the screen copies the rows it
 * keeps into new ones.
 */
public class TransUangSaku {
    List<TransUangSakuData> datas;

    public List<TransUangSakuData> getDatas() {
        return datas;
    }

    /** A pocket-money row has the fields of a balance row. */
    public static class TransUangSakuData extends SaldoDetail {
    }
}
