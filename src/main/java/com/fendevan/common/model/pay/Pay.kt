/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.fendevan.common.model.pay

class Pay
