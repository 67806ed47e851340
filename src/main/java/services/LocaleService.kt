package services

/**
 * The app's language, served through DRouter (LocaleServiceImpl). AssetDeliveryHelper picks the
 * font packs that match getLanguageCode().
 */
interface LocaleService {
    fun getLanguage(): String

    fun getLanguageTag(): String

    fun getLanguageCode(): String

    fun getNormalizedLanguage(): String
}
