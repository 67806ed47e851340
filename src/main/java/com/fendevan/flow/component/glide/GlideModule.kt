/*
 * Subclasses Glide's AppGlideModule with no overrides, so nothing is customised here.
 */
package com.fendevan.flow.component.glide

import com.bumptech.glide.module.AppGlideModule

class GlideModule : AppGlideModule()
