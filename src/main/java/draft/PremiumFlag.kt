package draft

/**
 * Holds a Boolean premium flag in a property that is private to the class.
 */
class PremiumFlag(private val isPremium: Boolean)
