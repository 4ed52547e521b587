package com.velvolor.hertakuru

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startShowsStoredCount() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("0", activity.binding.textXTime.text.toString())
    }
}
