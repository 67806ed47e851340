/*
 * Unit tests of ParamValueUtils' extensions: matchesValue must hold only for equal values whose
 * types fit the named ParamType, and the decimal helpers turn a slider step into a displayed
 * precision.
 */
package com.fendevan.ai.ui.widget

import com.fendevan.ai.request.model.ParamType
import com.fendevan.ai.ui.widget.ParamValueUtils.decimalFormatFor
import com.fendevan.ai.ui.widget.ParamValueUtils.decimalPlacesOfFloat
import com.fendevan.ai.ui.widget.ParamValueUtils.matchesValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ParamValueUtilsTest {

    @Test
    fun aSettingValueMatchesOnlyAnOptionOfTheNamedType() {
        assertTrue("1:1".matchesValue("1:1", ParamType.StringType.type))
        assertFalse("1:1".matchesValue("16:9", ParamType.StringType.type))
        assertTrue(4.matchesValue(4, ParamType.IntType.type))
        // no cross-type comparison: an Int never matches a Long option
        assertFalse(4.matchesValue(4L, ParamType.LongType.type))
        assertTrue(0.5f.matchesValue(0.5f, ParamType.FloatType.type))
        // A Double 0.5 never matches a Float 0.5 option, even though the two values are
        // numerically equal.
        assertFalse(0.5.matchesValue(0.5f, ParamType.FloatType.type))
        assertTrue(true.matchesValue(true, ParamType.Bool.type))
        // A type name that is not a ParamType matches nothing, even for equal strings.
        assertFalse("x".matchesValue("x", "Unknown"))
    }

    @Test
    fun decimalsFollowTheStepOfTheSlider() {
        // The step 1.25 has two digits after the point.
        assertEquals(2, 1.25f.decimalPlacesOfFloat())
        // With one place, 3.14 is formatted as "3.1"; with zero places, as "3".
        assertEquals("3.1", 1.decimalFormatFor().format(3.14))
        assertEquals("3", 0.decimalFormatFor().format(3.14))
    }
}
