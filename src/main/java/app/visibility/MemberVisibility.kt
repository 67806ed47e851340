/*
 * Picks, from a non-empty collection of callable member descriptors, one whose visibility no other
 * beats, in a single scan; a tie or an incomparable pair keeps the earlier pick.
 */
package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities

object MemberVisibility {

    fun selectMostVisible(descriptors: Collection<CallableMemberDescriptor>): CallableMemberDescriptor {
        // assert only checks when JVM assertions are enabled; otherwise an empty collection
        // reaches max!! and throws NullPointerException.
        assert(!descriptors.isEmpty())
        var max: CallableMemberDescriptor? = null
        for (candidate in descriptors) {
            // Incomparable visibilities (null) keep the current candidate
            if (max == null || (DescriptorVisibilities.compare(max.visibility, candidate.visibility) ?: 0) < 0) {
                max = candidate
            }
        }
        return max!!
    }
}
