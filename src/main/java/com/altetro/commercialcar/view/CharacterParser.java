package com.altetro.commercialcar.view;

import android.icu.text.Transliterator;

/** Spells Chinese text in pinyin (without tones or spaces), for sorting names by their letters. */
public class CharacterParser {
    private static CharacterParser instance;
    /**
     * Han-Latin gives pinyin with tone marks, Latin-ASCII removes them; android.icu needs API 24.
     */
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    public String getSelling(String chs) {
        // null gives ""; spaces between syllables are dropped, so "北京" gives "beijing".
        return chs == null ? "" : transliterator.transliterate(chs).replace(" ", "");
    }
}
