/*
 * Three mutable spacing values, start, middle and end, each starting at zero.
 */
package com.fendevan.core.subtitle.text

class TextSpacing {
     var start: Int = 0
     var middle: Int = 0
     var end: Int = 0
}
