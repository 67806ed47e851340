/*
 * Stateless singleton AIUIEffect; as a data object, its toString returns its name.
 */
package com.fendevan.ai.ui.base

internal data object DeleteHistoryAndBack : AIUIEffect()
