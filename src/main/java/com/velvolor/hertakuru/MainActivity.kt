/*
 * A tap on the main button adds a full-size ImageView to the container and loads a weighted-random
 * GIF into it with Glide. Once the GIF is ready, the activity plays a weighted-random sound and
 * starts a weighted-random animation with a weighted-random duration. Two seconds after the
 * animation ends, the view is removed. Each tap also adds one to a counter that is kept in default
 * shared preferences and shown in a text view. onCreate builds and loads the sound pool before any
 * tap can reach it, and onDestroy releases it.
 */
package com.velvolor.hertakuru

import android.media.SoundPool
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.velvolor.hertakuru.databinding.ActivityMainBinding
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {
    lateinit var binding: ActivityMainBinding
    private lateinit var soundPool: SoundPool
    /**
     * Each pair is a weight and a raw resource. The weights 2, 2 and 1 make "kuruto" play on about
     * one tap in five.
     */
    private val soundList: List<Pair<Int, Int>> = listOf(
        Pair(2, R.raw.kuru1), // kuru~
        Pair(2, R.raw.kuru2), // kuru~
        Pair(1, R.raw.kuruto), // kuruto
    )
    /**
     * This holds SoundPool sample ids, not resource ids. onCreate fills it using the weights from
     * soundList.
     */
    private val soundPoolIdList: RandomCollection<Int> =
        RandomCollection()

    private val imageList =
        RandomCollection(
            Pair(2, R.drawable.hertaa1),
            Pair(1, R.drawable.hertaa2),
        )
    /**
     * The weights sum to 122, so the plain slide is picked with odds of 70/122, about 57%, and
     * each vertical slide with odds of only 1/122.
     */
    private val animationList =
        RandomCollection(
            Pair(70, R.anim.slide),
            Pair(50, R.anim.slide_revert),
            Pair(1, R.anim.slide_up_down),
            Pair(1, R.anim.slide_down_up),
        )
    /**
     * The weights sum to 21, so 900 ms has odds of 8/21 and the slow 2000 ms pass has odds of
     * 1/21.
     */
    private val animationDurationList =
        RandomCollection(
            Pair(8, 900L),
            Pair(4, 700L),
            Pair(4, 500L),
            Pair(4, 300L),
            Pair(1, 2000L),
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Kuru
        binding.btnMakeKuru.setOnClickListener {
            animateGifAndPlaySound()
            updateCount()
        }
        binding.fabInformation.setOnClickListener {
            displayInformationDialog()
        }

        // Initialize sound pool
        soundPool = SoundPool.Builder()
            .setMaxStreams(Int.MAX_VALUE)
            .build()
        // Clearing first keeps only the ids that belong to the pool built just above.
        soundPoolIdList.clear()
        for (sound in soundList) {
            // load returns an id at once while the sample keeps decoding in the background, so a
            // very early tap may play no sound.
            soundPoolIdList.add(sound.first, soundPool.load(this, sound.second, 1))
        }

        // Set initial value for kuru count
        binding.textXTime.text = getKurukuruCount().toString()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This frees every loaded sample, so soundPool must not be played after this call.
        soundPool.release()
    }

    private fun displayInformationDialog() {
        val dialog = DialogAbout()
        dialog.show(supportFragmentManager, "DialogAbout")
    }

    /**
     * Create animation and play the kuru sound
     */
    private fun animateGifAndPlaySound() {
        // Create fly across animation
        val animation = AnimationUtils.loadAnimation(this, animationList.random())
        // This overrides any duration that the animation resource sets.
        animation.duration = animationDurationList.random()

        // Create new kuru instance and its layout params
        val hertaImageView = ImageView(this)
        // A generated id is needed so the ConstraintSet below can refer to the new view.
        hertaImageView.id = View.generateViewId()
        // The size is read at tap time, when the container has already been laid out, so each
        // image covers the whole container.
        val width = binding.kuruImagesContainer.width
        val height = binding.kuruImagesContainer.height
        // Size the image like the container
        hertaImageView.layoutParams = ViewGroup.LayoutParams(width, height)
        // Apply layout changes
        hertaImageView.requestLayout()

        // Apply defaults
        binding.kuruImagesContainer.addView(hertaImageView)

        // Cloning copies the constraints of the views already in the container, so applyTo keeps
        // them while pinning all four edges of the new view to the container.
        val fullFillParams = ConstraintSet()
        fullFillParams.clone(binding.kuruImagesContainer)
        fullFillParams.connect(hertaImageView.id, ConstraintSet.TOP, binding.kuruImagesContainer.id, ConstraintSet.TOP)
        fullFillParams.connect(hertaImageView.id, ConstraintSet.BOTTOM, binding.kuruImagesContainer.id, ConstraintSet.BOTTOM)
        fullFillParams.connect(hertaImageView.id, ConstraintSet.START, binding.kuruImagesContainer.id, ConstraintSet.START)
        fullFillParams.connect(hertaImageView.id, ConstraintSet.END, binding.kuruImagesContainer.id, ConstraintSet.END)
        fullFillParams.applyTo(binding.kuruImagesContainer)

        // Remove image on animation end
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // Remove the image two seconds after the animation ends
                this@MainActivity.lifecycleScope.launch {
                    delay(2.toDuration(DurationUnit.SECONDS))
                    binding.kuruImagesContainer.removeView(hertaImageView)
                }
            }
        })

        // Load and display a kuru gif in the center
        Glide.with(this)
            .asGif()
            .load(imageList.random())
            .addListener(object : RequestListener<GifDrawable> {
                // The sound and animation start only when the GIF is ready, so they begin together
                // with the image. Returning false lets Glide still place the drawable into the
                // view.
                override fun onResourceReady(
                    resource: GifDrawable?,
                    model: Any?,
                    target: Target<GifDrawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Play kuru sound
                    soundPool.play(soundPoolIdList.random(), 1.0f, 1.0f, 1, 0,1.0f)
                    hertaImageView.startAnimation(animation)
                    return false
                }

                // Returning false leaves the failure to Glide's normal handling, and no sound or
                // animation starts.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

            }).into(hertaImageView).waitForLayout()
    }

    /**
     * The count is read back from the text view, with text that isn't a number counted as 0. For
     * example, "41" is stored and shown as 42.
     */
    private fun updateCount() {
        var current = binding.textXTime.text.toString().toIntOrNull() ?: 0
        setKurukuruCount(++current)
        binding.textXTime.text = current.toString()
    }

    private fun getKurukuruCount(): Int {
        // The key comes from a string resource, and 0 is returned when nothing is stored yet.
        return PreferenceManager.getDefaultSharedPreferences(this).getInt(getString(R.string.kurukuru_count), 0)
    }

    private fun setKurukuruCount(newVal: Int) {
        val key = getString(R.string.kurukuru_count)
        val editor = PreferenceManager.getDefaultSharedPreferences(this).edit()
        editor.putInt(key, newVal)
        // apply writes the change asynchronously, so the tap does not wait on disk.
        editor.apply()
    }
}
