/*
 * Checks the enum lookups: a known flag or id finds its entry, while an unknown flag gives NOTHING
 * and an unknown or null id gives the default passed in.
 */
package com.obvavo

import com.obvavo.ads.AdPlatformType
import com.obvavo.core.Company
import org.junit.Assert.assertEquals
import org.junit.Test

class LookUpTest {
    @Test
    fun flagsAndIdsFindTheirEntryOrTheDefault() {
        assertEquals(AdPlatformType.OPPOASTORE, AdPlatformType.positionByFlag(10000128))
        assertEquals(AdPlatformType.NOTHING, AdPlatformType.positionByFlag(42))
        assertEquals(Company.TCMM, Company.positionById("tanchimao", Company.LY))
        assertEquals(Company.MW, Company.positionById("unknown", Company.MW))
        assertEquals(Company.LY, Company.positionById(null, Company.LY))
    }
}
