/*
 * A plain Exception subclass with no message or cause of its own.
 */
package com.fendevan.data.project

class ProjectExpiredException: Exception()
