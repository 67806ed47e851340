package core.sort

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

abstract class SortableLevel : Comparable<SortableLevel> {

  override fun compareTo(other: SortableLevel): Int {
    val result = level().compareTo(other.level())
    // Only a tie where other is preferred and this is not is broken, placing this after other.
    return if (result == 0 && !isPreferred && other.isPreferred) {
      1
    } else {
      result
    }
  }

  abstract fun level(): DeprecationLevelValue

  abstract val isPreferred: Boolean
}
