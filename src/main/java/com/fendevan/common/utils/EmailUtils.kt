package com.fendevan.common.utils

import android.util.Patterns

/** Email address check of the feedback form (the sign-up forms use the same platform pattern). */
object EmailUtils {
    fun isEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
