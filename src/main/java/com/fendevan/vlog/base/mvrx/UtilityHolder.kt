/*
 * Abstract with a private constructor, so nothing outside can instantiate or subclass it.
 */
package com.fendevan.vlog.base.mvrx

abstract class UtilityHolder private constructor()
