package app.util.rounding

/**
 * Empty base class of [Rounding].
 */
internal open class RoundingBase
