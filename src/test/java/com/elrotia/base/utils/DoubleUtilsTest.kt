/*
 * Checks DoubleUtils' distance formatting and the rounding of computed distances.
 */
package com.elrotia.base.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class DoubleUtilsTest {
    @Test
    fun distancesUnderOneKilometreShowInMetresAndLongerOnesInKilometres() {
        assertEquals("999 m", DoubleUtils.formatDistance(999))
        assertEquals("1.5 km", DoubleUtils.formatDistance(1500))
    }

    @Test
    fun distanceBetweenTwoPointsKeepsOneDecimal() {
        // two points in Nairobi 12.82 km apart
        assertEquals(12.8, DoubleUtils.calculateDistance(-1.2864, 36.8172, -1.3192, 36.9278), 0.0)
    }
}
