/*
 * Keeps a premium flag in a private val with no getter.
 */
package app.state

class PremiumState(private val premium: Boolean)
