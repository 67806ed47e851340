package com.fendevan.flowmaterial.ui.lanrezo

/**
 * Content kinds a manage-screen tab can carry; only Styles is used there.
 */
enum class LanreZoType {
    Styles,
    Logos,
    Colors,
    Fonts,
    Elements;
}
