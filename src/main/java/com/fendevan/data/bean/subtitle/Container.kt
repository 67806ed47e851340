package com.fendevan.data.bean.subtitle

import androidx.annotation.Keep

/**
 * Subclasses must supply padding (null when the template gives none); id and animation come from Element.
 */
@Keep
abstract class Container : Element() {
    abstract var padding: LayoutContentInset?
}
