package com.fendevan.vlog.base.exceptions

/**
 * A server answer whose [code] is not success, with the server's [msg].
 */
class RetrofitResponseException(val code: Int, val msg: String?) : RuntimeException(msg)
