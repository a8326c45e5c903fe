package com.zenvilor.app

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun applicationOpensItsEncryptedPreferences() {
        val app = ApplicationProvider.getApplicationContext<GlimpseApplication>()
        GlimpseApplication.prefs.edit().putString("probe", "x").commit()
        assertEquals("x", app.preferences.getString("probe", null))
    }
}
