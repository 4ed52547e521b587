/*
 * Robolectric tests of the main screen, checked against the default shared preferences where it
 * keeps the count under "kurukuru_count". They cover showing the stored count, counting and
 * storing taps, the image each tap adds with its GIF, sound, animation and later removal, the
 * release of the sound pool on destroy, and the errors the generated bindings raise.
 */
package com.velvolor.hertakuru

import android.media.AudioPlaybackConfiguration
import android.media.SoundPool
import android.os.Looper
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.preference.PreferenceManager
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.velvolor.hertakuru.databinding.ActivityMainBinding
import com.velvolor.hertakuru.databinding.DialogAboutBinding
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun startShowsStoredCount() {
        assertEquals("0", start().binding.textXTime.text.toString())
        // commit writes at once, so the next activity reads 41.
        prefs.edit().putInt("kurukuru_count", 41).commit()
        assertEquals("41", start().binding.textXTime.text.toString())
    }

    @Test
    fun kuruFliesGifWithSoundThenRemovesIt() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val container = activity.binding.kuruImagesContainer
        activity.binding.btnMakeKuru.performClick()
        val image = container.getChildAt(0) as ImageView
        val looper = shadowOf(Looper.getMainLooper())
        // Glide loads the GIF off the main thread; this waits up to about 5 s, 25 ms at a time,
        // running posted work until the GIF lands.
        for (i in 1..200) {
            if (image.drawable is GifDrawable) break
            Thread.sleep(25)
            looper.idle()
        }
        assertEquals(GifDrawable::class.java, image.drawable?.javaClass)
        val soundPool = MainActivity::class.java.getDeclaredField("soundPool")
            .apply { isAccessible = true }.get(activity) as SoundPool
        val sounds = listOf(R.raw.kuru1, R.raw.kuru2, R.raw.kuruto)
        // Whichever of the three sounds the tap chose, exactly one play must be recorded across
        // them all.
        assertEquals(1, sounds.sumOf { shadowOf(soundPool).getResourcePlaybacks(it).size })
        assertTrue(shadowOf(image).animations.single().hasStarted())
        assertEquals(1, container.childCount)
        // Moving the main-looper clock on by 5 s runs the delayed removal of the image.
        looper.idleFor(Duration.ofSeconds(5))
        assertEquals(0, container.childCount)
        controller.destroy()
        // mState sits in SoundPool's superclass; finding it released shows that destroying the
        // activity released the pool.
        val state = SoundPool::class.java.superclass.getDeclaredField("mState").apply { isAccessible = true }
        assertEquals(AudioPlaybackConfiguration.PLAYER_STATE_RELEASED, state.getInt(soundPool))
    }

    @Test
    fun kuruCountsTapsAndKeepsThem() {
        val binding = start().binding
        binding.btnMakeKuru.performClick()
        binding.btnMakeKuru.performClick()
        assertEquals("2", binding.textXTime.text.toString())
        assertEquals(2, prefs.getInt("kurukuru_count", 0))
        // A new activity showing 2 proves the count was stored, not only held in the view.
        assertEquals("2", start().binding.textXTime.text.toString())
        // Expecting 1, not 3, shows that the next count comes from the shown text, with text that
        // is not a number counted as zero.
        binding.textXTime.text = "kuru"
        binding.btnMakeKuru.performClick()
        assertEquals("1", binding.textXTime.text.toString())
    }

    @Test
    fun bindingNamesTheMissingView() {
        val root = ConstraintLayout(RuntimeEnvironment.getApplication())
        // A bare layout lacks every bound view, so bind throws on the first id it checks and names
        // that id in full.
        val main = assertThrows(NullPointerException::class.java) { ActivityMainBinding.bind(root) }
        assertEquals("Missing required view with ID: com.velvolor.hertakuru:id/btn_make_kuru", main.message)
        val about = assertThrows(NullPointerException::class.java) { DialogAboutBinding.bind(root) }
        assertEquals("Missing required view with ID: com.velvolor.hertakuru:id/duiqt_github", about.message)
    }
}
