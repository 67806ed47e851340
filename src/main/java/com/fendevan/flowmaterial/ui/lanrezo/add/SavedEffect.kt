/*
 * Data-free singleton AddStyleUiEffect, so every queued instance is one object.
 */
package com.fendevan.flowmaterial.ui.lanrezo.add

object SavedEffect : AddStyleUiEffect()
