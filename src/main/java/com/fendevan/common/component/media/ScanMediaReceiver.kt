/*
 * Takes a file path from the broadcast's "path" extra and asks MediaScannerConnection to scan that
 * single file. It logs the request and, through logScanComplete, the result.
 */
package com.fendevan.common.component.media

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import logging.Logger

class ScanMediaReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val path: String? = intent?.getStringExtra("path")
        Logger.log("ScanMediaReceiver $path")
        if (path == null) return
        // Any exception thrown while starting the scan is caught and dropped, so it never escapes
        // onReceive.
        runCatching {
            MediaScannerConnection.scanFile(
                context?.applicationContext,
                arrayOf(path),
                null,
                ::logScanComplete
            )
        }
    }

    private fun logScanComplete(path: String?, uri: Uri?) {
        Logger.log("ScanMediaReceiver complete $path $uri")
    }
}
