/*
 * Supplies a CloudDownloader by looking it up through Router2 each time it is invoked.
 */
package com.fendevan.common.ui.bgremove

import com.fendevan.common.component.cloud.CloudDownloader
import router.Router2

object MaterialServiceProvider : () -> CloudDownloader {
    override fun invoke(): CloudDownloader = Router2.getService(CloudDownloader::class.java).get()
}
