/*
 * Wraps a list of PresensiData entries; datas is null until setDatas stores one.
 */
package com.galvaria.luqmanalhakim.Models;

import java.util.List;

public class Presensi{
    List<PresensiData> datas;

    public List<PresensiData> getDatas() {
        return datas;
    }

    public void setDatas(List<PresensiData> datas) {
        this.datas = datas;
    }
}
