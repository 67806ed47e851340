package com.fendevan.data.project

/**
 * The shared project's config could not be fetched from the server (the import stops; the dialog
 * tells an offline device from a server failure).
 */
class RequestProjectShareConfigException(cause: Throwable) : Exception(cause)
