package download.thirdparty

/**
 * 下载第三方模板成功
 */
data class DownloadThirdPartyTemplateSuccess(
    val filePath: String,
    val externalLink: String
)
