/*
 * Hosts the knowledge-base fragment in preview mode for the single article id carried by the
 * intent that ArticleIntentFactory builds. onCreate inflates the layout, hides the activity's own
 * toolbar and adds the fragment once. The fragment's Listener callback perform() ends the
 * activity, and finish() plays a slide-out-to-bottom exit animation for every way it closes.
 */
package com.synevik.library.ui.screens.knowledge_base.article

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import base.BaseActivity
import binding.ArticleActivityBinding
import com.synevik.library.R
import kb.callbacks.KnowledgeBaseFragment

/**
 * Shows one knowledge-base article on its own: the knowledge-base screen opened in its preview
 * mode, which brings its own toolbar; closing it finishes the activity.
 */
class HcKbArticleActivity : BaseActivity(), KnowledgeBaseFragment.Listener {

    private lateinit var binding: ArticleActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ArticleActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.visibility = View.GONE

        // A recreated activity keeps the fragment it already has.
        if (savedInstanceState == null) {
            val fragment = KnowledgeBaseFragment().apply {
                // An intent without the extra gives -1, which the fragment receives unchanged as
                // its article id.
                arguments = bundleOf(
                    "type" to "TYPE_PREVIEW",
                    "article_id" to intent.getIntExtra(ArticleIntentFactory.EXTRA_ARTICLE_ID, -1)
                )
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, fragment, "HcKbBaseArticleFragment")
                .commit()
        }
    }

    override fun observeData() {}

    /**
     * The fragment calls this through KnowledgeBaseFragment.Listener, so closing the preview also
     * closes the activity.
     */
    override fun perform() {
        finish()
    }

    override fun finish() {
        super.finish()
        // The animation is set after super.finish(), so it applies to every close, perform()
        // included: nothing animates in, and this screen slides out to the bottom.
        overridePendingTransition(R.anim.anim_hc_none, R.anim.anim_hc_slide_out_bottom)
    }

    object ArticleIntentFactory {
        /**
         * The value matches the fragment's "article_id" argument key, but the two strings are
         * written separately.
         */
        internal const val EXTRA_ARTICLE_ID = "article_id"

        fun createIntent(context: Context, articleId: Int): Intent =
            Intent(context, HcKbArticleActivity::class.java).putExtra(EXTRA_ARTICLE_ID, articleId)
    }
}
