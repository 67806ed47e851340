/*
 * Supplier that looks up FontDownloadService through Router2 on every call and casts the result.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.fendevan.videogenerator.font.FontDownloadService
import router.Router2

class FontManagerService : Function0<FontDownloadService> {
    override fun invoke(): FontDownloadService {
        return (Router2.getService(FontDownloadService::class.java).get() as FontDownloadService)
    }
}
