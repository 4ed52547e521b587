/*
 * Shows a dialog of three link rows and a Close button; tapping a row passes its URL to
 * openWebsite, which asks the system to open it in another app.
 */
package com.velvolor.hertakuru

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.velvolor.hertakuru.databinding.DialogAboutBinding

/**
 * An about page with a reference to the original author
 *
 */
class DialogAbout : DialogFragment() {
    companion object {
        const val DUIQT_GITHUB_URL: String = "https://code.example/author/project"
        const val DUIQT_WEBSITE_URL: String = "https://project.example/"
        const val SESEREN_TWITTER_URL: String = "https://social.example/artist"
    }

    /**
     * The listeners are attached to the inflated binding before its root becomes the dialog's
     * view, and the Close button has no listener because the default action just dismisses the
     * dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogAboutBinding.inflate(layoutInflater)

        binding.duiqtWebsite.setOnClickListener {
            openWebsite(DUIQT_WEBSITE_URL)
        }
        binding.duiqtGithub.setOnClickListener {
            openWebsite(DUIQT_GITHUB_URL)
        }
        binding.seserenKrTwitter.setOnClickListener {
            openWebsite(SESEREN_TWITTER_URL)
        }

        // Build dialog
        return AlertDialog.Builder(requireContext())
            .setPositiveButton("Close", null)
            .setView(binding.root)
            .create()
    }

    /**
     * All exceptions are caught and printed, including the one startActivity throws when no app
     * can handle a view intent, so a tap never crashes the dialog.
     */
    fun openWebsite(urlStr: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlStr))
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
