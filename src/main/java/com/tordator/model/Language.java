/*
 * Fixed set of content languages, each tying a language code to an opaque API id string and a
 * java.util.Locale built from that code. The Locale is made once per constant when the enum loads
 * and shared by every caller of getLocale; getDisplayLanguageNative asks that Locale for its
 * language name as rendered in the same Locale.
 */
package com.tordator.model;

import java.util.Locale;

public enum Language {

    /**
     * Codes are mostly two letters, but ASTURIAN and HAWAIIAN use three; Locale accepts both.
     * values() yields constants in this order.
     */
    ENGLISH("en", "5165222bbbddbd1468000009"),
    SPANISH("es", "5165222bbbddbd1468000008"),
    CHINESE("zh", "5165222bbbddbd146800000b"),
    PORTUGUESE("pt", "5165222bbbddbd146800001b"),
    BENGALI("bn", "5331f7013d75b547adc05490"),
    RUSSIAN("ru", "5165222bbbddbd146800004a"),
    GERMAN("de", "5165222bbbddbd146800000c"),
    ARABIC("ar", "5165222bbbddbd1468000010"),
    THAI("th", "5165222bbbddbd1468000066"),
    AFRIKAANS("af", "5165222bbbddbd146800000f"),
    ALBANIAN("sq", "5165222bbbddbd146800001f"),
    AMHARIC("am", "5165222bbbddbd1468000068"),
    ASTURIAN("ast", "5165222bbbddbd1468000067"),
    BASQUE("eu", "5165222bbbddbd1468000020"),
    BELARUSIAN("be", "5165222bbbddbd1468000021"),
    BULGARIAN("bg", "5165222bbbddbd1468000022"),
    CATALAN("ca", "5165222bbbddbd1468000013"),
    CROATIAN("hr", "5165222bbbddbd1468000024"),
    CZECH("cs", "5165222bbbddbd1468000025"),
    DANISH("da", "5165222bbbddbd1468000011"),
    DUTCH("nl", "5165222bbbddbd1468000014"),
    ESTONIAN("et", "5165222bbbddbd1468000017"),
    FAROESE("fo", "5165222bbbddbd1468000031"),
    FINNISH("fi", "5165222bbbddbd1468000016"),
    FRENCH("fr", "5165222bbbddbd146800000d"),
    GALICIAN("gl", "5165222bbbddbd1468000038"),
    GREEK("el", "5165222bbbddbd1468000015"),
    HAWAIIAN("haw", "5165222bbbddbd146800003f"),
    HUNGARIAN("hu", "5165222bbbddbd1468000040"),
    ICELANDIC("is", "5165222bbbddbd1468000041"),
    INDONESIAN("id", "5165222bbbddbd1468000042"),
    IRISH("ga", "5165222bbbddbd1468000043"),
    ITALIAN("it", "5165222bbbddbd146800001c"),
    JAPANESE("ja", "5165222bbbddbd1468000018"),
    KHMER("km", "5165222bbbddbd1468000065"),
    KOREAN("ko", "5165222bbbddbd1468000046"),
    MACEDONIAN("mk", "5165222bbbddbd1468000047"),
    NORWEGIAN("no", "5165222bbbddbd146800000a"),
    POLISH("pl", "5165222bbbddbd1468000019"),
    ROMANIAN("ro", "5165222bbbddbd146800001e"),
    SERBIAN("sr", "5165222bbbddbd146800004d"),
    SLOVAK("sk", "5165222bbbddbd1468000012"),
    SLOVENE("sl", "5165222bbbddbd146800004e"),
    SWEDISH("sv", "5165222bbbddbd146800001d"),
    TAMIL("ta", "53f1c42dc8cb28139b372198"),
    TURKISH("tr", "5165222bbbddbd1468000063"),
    UKRAINIAN("uk", "5165222bbbddbd1468000064"),
    ;


    private final String mLanguageCode;
    private final String mApiId;
    private final Locale mLocale;

    Language(String languageCode, String apiId) {
        this.mLanguageCode = languageCode;
        mApiId = apiId;
        // Locale(String) takes a language alone, so country and variant stay empty; the Locale
        // fits name and text lookups but names no region.
        mLocale = new Locale(languageCode);
    }

    public String getLanguageCode() {
        return mLanguageCode;
    }

    public String getApiId() {
        return mApiId;
    }

    /**
     * Returns the shared instance built in the constructor, not a new Locale per call.
     */
    public Locale getLocale() {
        return mLocale;
    }

    /**
     * Gets the language's name, in its own language
     */
    public String getDisplayLanguageNative() {
        // mLocale serves as both the language to name and the language to name it in, which gives
        // the self-name rather than one in the device's language.
        return mLocale.getDisplayLanguage(mLocale);
    }

}
