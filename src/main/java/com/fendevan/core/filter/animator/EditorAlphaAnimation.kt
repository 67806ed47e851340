package com.fendevan.core.filter.animator

import androidx.annotation.Keep

@Keep
class EditorAlphaAnimation : EditorBaseAnimation()
