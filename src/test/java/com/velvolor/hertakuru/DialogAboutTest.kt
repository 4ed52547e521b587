/*
 * Robolectric tests of the about dialog opened by the main screen's information button. openAbout
 * starts a fresh activity, clicks the button and returns the dialog of the DialogAbout fragment
 * found by its tag. The tests check that the dialog shows, that each link starts a view intent for
 * its own address, that a link copes when nothing can open it, and that the positive button
 * dismisses it.
 */
package com.velvolor.hertakuru

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogAboutTest {
    /**
     * Records every activity start; nextStartedActivity hands the intents back oldest first.
     */
    private val app = shadowOf(RuntimeEnvironment.getApplication())

    private fun openAbout(): AlertDialog {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.binding.fabInformation.performClick()
        // The fragment lookup below succeeds only once pending main-looper work has run; a null
        // result would fail the cast.
        shadowOf(Looper.getMainLooper()).idle()
        val about = activity.supportFragmentManager.findFragmentByTag("DialogAbout") as DialogAbout
        return about.dialog as AlertDialog
    }

    @Test
    fun infoButtonOpensAbout() {
        assertTrue(openAbout().isShowing)
    }

    @Test
    fun linksOpenTheirPagesAndSurviveNoBrowser() {
        val dialog = openAbout()
        val links = mapOf(
            R.id.duiqt_github to DialogAbout.DUIQT_GITHUB_URL,
            R.id.duiqt_website to DialogAbout.DUIQT_WEBSITE_URL,
            R.id.seseren_kr_twitter to DialogAbout.SESEREN_TWITTER_URL,
        )
        for ((id, url) in links) {
            dialog.findViewById<View>(id)!!.performClick()
            // Each click must start exactly one activity, or the next check reads the wrong intent
            // or a null one.
            val intent = app.nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(url, intent.dataString)
        }
        // From here, starting an activity that nothing resolves throws, so this click passes only
        // if the link handles that and the dialog stays up.
        app.checkActivities(true)
        dialog.findViewById<View>(R.id.duiqt_github)!!.performClick()
        assertTrue(dialog.isShowing)
    }

    @Test
    fun closeDismisses() {
        val dialog = openAbout()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }
}
