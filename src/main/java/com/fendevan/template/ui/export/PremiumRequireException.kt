/*
 * Unchecked exception that carries only a message, with no cause.
 */
package com.fendevan.template.ui.export

class PremiumRequireException(message: String) : RuntimeException(message)
