/*
 * Contract for objects that expose a readable and writable locked flag.
 */
package com.fendevan.data.bean

interface Lockable {

    var isLocked: Boolean
}
