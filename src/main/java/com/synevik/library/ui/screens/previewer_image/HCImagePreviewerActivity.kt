/*
 * Shows an Attachment that launch() puts in the intent under EXTRA_ATTACHMENT. onCreate takes the
 * attachment's url, or its uri as text, and loads it into the photo view. It then wires back to
 * finish and share to send that address as text.
 */
package com.synevik.library.ui.screens.previewer_image

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.synevik.util.loadImage
import app.synevik.util.share
import attachment.Attachment
import binding.ImageViewerActivityBinding

/**
 * Shows one image (a web address or a local file) on its own screen, with back and share.
 */
class HCImagePreviewerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ImageViewerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val attachment = intent.getParcelableExtra<Attachment>(EXTRA_ATTACHMENT)
        val url = attachment?.url ?: attachment?.uri?.toString()
        // With no attachment, or one with neither url nor uri, the screen closes at once instead
        // of showing an empty viewer.
        if (url == null) {
            finish()
            return
        }
        (binding.photoView as ImageView).loadImage(url)
        binding.actionBack.setOnClickListener { finish() }
        binding.actionShare.setOnClickListener { share(text = url) }
    }

    companion object {
        private const val EXTRA_ATTACHMENT = "attachment"

        fun launch(context: Context, attachment: Attachment) {
            context.startActivity(
                Intent(context, HCImagePreviewerActivity::class.java)
                    .putExtra(EXTRA_ATTACHMENT, attachment)
            )
        }
    }
}
