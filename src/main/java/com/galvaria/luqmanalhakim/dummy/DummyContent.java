package com.galvaria.luqmanalhakim.dummy;

/** Only DummyItem's type is used: the list listeners take it. */
public class DummyContent {
    public static class DummyItem {
    }
}
