/*
 * Declares EmptyFlow, a generic class with no body that extends e_2.
 */
package com.fendevan.template.component.local

import kotlinx.coroutines.flow.e_2

class EmptyFlow<T> : e_2
