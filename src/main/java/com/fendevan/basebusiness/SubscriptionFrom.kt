/*
 * Fixed set of sources, each carrying a camel-case string value; SubscriptionArgument parcels the
 * constant name rather than this value.
 */
package com.fendevan.basebusiness

enum class SubscriptionFrom(
    val value: String
) {
    HOME("home"),
    FONT("font"),
    STYLE("style"),
    TITLE_TEMPLATE("titleTemplate"),
    EXPORT_PRO_TEMPLATE("exportProTemplate"),
    EXPORT_PRO_MATERIAL("exportProMaterial"),
    CREATE_TEMPLATE("createTemplate"),
    EDITOR_NEW_PAGE("editorNewPage"),
    EXPORT_PAGE_LIMIT("exportPageLimit"),
    EXPORT_AD("exportPageAd"),
    SHARE_PROJECT("shareProject"),
    AI("ai"),
}
