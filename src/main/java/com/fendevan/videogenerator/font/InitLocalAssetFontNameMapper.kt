/*
 * Maps an old font name key to its preset name, creating the FontNameResolver lazily in a shared
 * reference.
 */
package com.fendevan.videogenerator.font

import app.draft.fix.FontNameResolver
import kotlin.jvm.internal.Ref

class InitLocalAssetFontNameMapper(
    private val draftLocal112Update: Ref.ObjectRef<FontNameResolver?>
) : Function1<String, String> {
    override fun invoke(oldSortIndexMapKey: String): String {
        if (draftLocal112Update.element == null) {
            draftLocal112Update.element = FontNameResolver()
        }
        return if (draftLocal112Update.element!!.presetFontNames.containsKey(oldSortIndexMapKey)) {
            draftLocal112Update.element!!.presetFontNames[oldSortIndexMapKey]!!
        } else {
            // Keys with no preset entry are returned unchanged, so an unknown name maps to itself.
            oldSortIndexMapKey
        }
    }
}
