package core.sort

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

abstract class SortableLevel : Comparable<SortableLevel> {

  override fun compareTo(other: SortableLevel): Int {
    val result = level().compareTo(other.level())
    // Only a tie where exactly one is preferred is broken, placing the preferred one first.
    return if (result == 0 && isPreferred != other.isPreferred) {
      if (isPreferred) -1 else 1
    } else {
      result
    }
  }

  abstract fun level(): DeprecationLevelValue

  abstract val isPreferred: Boolean
}
