/*
 * The one empty instance, usable as any Optional type since T is covariant.
 */
package com.fendevan.core.util

object EmptyOptional : Optional<Nothing>()
