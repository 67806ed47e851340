package com.fendevan.core.font.elementname

/**
 * Each constant pairs a language name with a sample string. Several constants share the same text,
 * such as "English example", so the sample alone does not identify the language.
 */
enum class TestLanguage(val testExample: String) {
    zh_Hans("简体中文范例"),
    zh_Hant("繁體中文範例"),
    ja("これは日本語"),


    ko("한국어 예"),
    ar("مثال عربي"),
    hi("हिंदी उदाहरण"),
    th("ตัวอย่างภาษาไทย"),
    ru("российский пример"),
    en("English example"),
    id("English example"),
    ga("English example"),
    nl("English example"),
    lt("Ą ą Č č Ę ę Ė ė Š š Ų ų Ū ū Ž ž"),
    es("Ññ á é í ó ú"),
    pt("Áá Ââ Ãã Àà Çç Éé Êê Íí Óó Ôô Õõ Úú"),
    sv("Ä ä Å å Ö ö"),
    nb("Æ Ø Å æ ø å"),
    fl("Ää Öö"),
    da("Æ Ø Å æ ø å"),
    /**
     * Backticks are required because is is a Kotlin keyword.
     */
    `is`("Aa Áá Dd Ðð Ee Éé YyÝý Þþ Ææ Öö"),
    fr("À à Â â Ç ç É é È è Ê ê Ë ë Îî Ï ï Ô ô Û û Ù ù Ü ü Ÿ ÿ œ"),
    lb("À à Â â Ç ç É é È è Ê ê Ë ë Îî Ï ï Ô ô Û û Ù ù Ü ü Ÿ ÿ œ"),
    de("ß ü ä ö"),
    gsw("ß ü ä ö"),
    it("English example"),
    el("Αα Εε Ηη Ιι Οο Υυ Ωω"),
    mt("Ċ ċ Ġ ġ GĦ għ Ħ ħ Ż ż"),
    cs("á ú ů ý č ň ř š ť ž"),
    sl("Č č Š š Ž ž"),
    sk("Á á Ä ä Č č Ď ď Dž dž É é Ó ó Í í Ľ ľ Ň ň Ŕ ŕ Š š Ť ť Ý ý Ž ž"),
    et("Šš Žž Õõ Ää Öö Üü"),
    lv("Ā ā Č č Ē ē Ģ ģ Ī ī Ķ ķ Ļ ļ Ņ ņ Ŗ ŗ Š š Ū ū Ž ž");
}
