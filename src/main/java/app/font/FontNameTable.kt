/*
 * Holds two lookup tables from font PostScript names to display names, one for Chinese labels and
 * one for English labels. The constructor fills them only when its condition holds. The getters
 * hand out the maps themselves as read-only Map views, and isKnownFont tests a name against the
 * keys of both.
 */
package app.font

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class FontNameTable {
    private val chineseNames = mutableMapOf<String, String>()
    private val englishNames = mutableMapOf<String, String>()

    init {
        // Display names are only mapped for the "vn" flavor
        if ("flow".equals("vn", ignoreCase = true)) {
            chineseNames["Roboto-Medium"] = "思明南"
            chineseNames["zcoolwenyiti"] = "沙坡尾"
            chineseNames["xiaowei"] = "日光岩"
            chineseNames["YRDZST-Semibold"] = "南普陀"
            chineseNames["PangMenZhengDao"] = "猫街"
            chineseNames["SourceHanSerifCN-Medium"] = "鼓浪屿"
            chineseNames["Muyao-Softbrush"] = "环岛路"

            englishNames["PoetsenOne-Regular"] = "Lollipop"
            englishNames["Bebas"] = "MARVEL"
            englishNames["Pacifico"] = "Signature"
            englishNames["LiterataBook-Regular"] = "Book"
            englishNames["AlexBrush-Regular"] = "Gothic"
            englishNames["Reey-Regular"] = "Party"
            englishNames["Rude-Rude"] = "HONGKONG"
            englishNames["Brig"] = "ALIEN"
            englishNames["OpenSans-CondensedBold"] = "Jurassic"
            englishNames["SouthTown"] = "South Town"
            englishNames["Free_Style"] = "Free Style Marker"
            englishNames["StarlightBold"] = "Starlight"
            englishNames["Majesty_YandiDesigns"] = "Majesty"
            englishNames["MattinaSeraSolid"] = "Mattina"
            englishNames["BLUECHERIESRegular"] = "Blue Cheries"
            englishNames["AiglonDrameRegular"] = "Aiglon Drame"
            englishNames["BotanicaRegular"] = "Botanica"
            // Unlike the other keys, this one includes a file extension, and lookups are exact, so
            // only that full string matches.
            englishNames["Fearless_Regular_Mac.ttf"] = "Fearless"
        }
    }

    /**
     * Returns the backing map itself rather than a copy, so callers share the same instance.
     */
    fun getEnglishNames(): Map<String, String> = englishNames

    fun getChineseNames(): Map<String, String> = chineseNames

    fun isKnownFont(postScriptName: String?): Boolean {
        return when {
            // Null, empty or whitespace-only names return false before any map is read.
            postScriptName.isNullOrBlank() -> false
            // Repeats the init check, so lookups happen only under the same condition that fills
            // the maps.
            !"flow".equals("vn", ignoreCase = true) -> false
            else -> chineseNames.containsKey(postScriptName) || englishNames.containsKey(
                postScriptName
            )
        }
    }
}
