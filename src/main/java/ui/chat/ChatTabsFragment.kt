/*
 * Shows a tab strip over a view pager with an images page and a videos page, each added only when
 * FileSelectionManager enables that media type, as a gallery or list fragment depending on its
 * gallery mode. The view binding exists only between onCreateView and onDestroyView, so setupViews
 * must run inside that window because requireBinding throws otherwise. The host is kept as
 * listener only when it implements Listener.
 */
package ui.chat

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.BaseFragment
import binding.MediaPickerBinding
import com.google.android.material.tabs.TabLayout
import com.synevik.library.R
import gallery.ImageGalleryFragment
import gallery.ImageListFragment
import selection.FileSelectionManager
import ui.tabs.TabsAdapter

class ChatTabsFragment internal constructor() : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment drops its reference to the
     * views once they are destroyed.
     */
    private var binding: MediaPickerBinding? = null

    private val requireBinding: MediaPickerBinding
        get() = binding!!

    private var listener: Listener? = null

    interface Listener

    public override fun setupViews() {

        requireBinding.tabs.setTabGravity(TabLayout.GRAVITY_FILL)
        requireBinding.tabs.tabMode = TabLayout.MODE_FIXED
        // Pages go through the child fragment manager so they belong to this fragment; their order
        // follows the addFragment calls, images before videos.
        val adapter = TabsAdapter(childFragmentManager)
        val selectionManager = FileSelectionManager
        // 1 selects images, 3 selects videos
        if (selectionManager.isImagesEnabled) {
            if (selectionManager.isGalleryMode) {
                adapter.addFragment(ImageGalleryFragment.newInstance(1), getString(R.string.hc_images))
            } else {
                adapter.addFragment(ImageListFragment.newInstance(1), getString(R.string.hc_images))
            }
        } else {
            // Hiding the tab strip when either type is disabled leaves only the pager, so a single
            // remaining page shows with no tab above it.
            requireBinding.tabs.visibility = View.GONE
        }

        if (selectionManager.isVideosEnabled) {
            if (selectionManager.isGalleryMode) {
                adapter.addFragment(ImageGalleryFragment.newInstance(3), getString(R.string.hc_videos))
            } else {
                adapter.addFragment(ImageListFragment.newInstance(3), getString(R.string.hc_videos))
            }
        } else {
            requireBinding.tabs.visibility = View.GONE
        }

        requireBinding.viewPager.adapter = adapter
        // Builds one tab per adapter page, labelled from that page's title.
        requireBinding.tabs.setupWithViewPager(requireBinding.viewPager)
    }

    override fun setupListeners() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MediaPickerBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
    }

    companion object {

        fun newInstance(): ChatTabsFragment = ChatTabsFragment()

    }
}
