/*
 * Builds the tables screen from a horizontal zone-name list, a ViewPager with one page per zone,
 * and a swipe-refresh wrapper. The host should set tableListViewParent, blockedTableId and
 * isSwipeToRefreshEnabled before initView, because initView reads each of them only once. The
 * presenter drives the screen through showZones, setPickedZone and setProgressbarVisibility. A
 * zone tap goes to the presenter, which answers with setPickedZone, while a page swipe updates the
 * zone highlight directly.
 */
package io.prirerel.pos.ui.presentation.tables

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.tables.adapters.OnZonesClickListener
import io.prirerel.pos.ui.presentation.tables.adapters.ZonesAdapter
import io.prirerel.pos.ui.presentation.tables.adapters.ZonesListAdapter
import io.prirerel.pos.ui.presentation.tables.table_list.TableListParent

/**
 * The tables screen: a row of zone names over a pager with one table grid per zone. Table clicks
 * go to tableListViewParent; a table given as blockedTableId is shown blocked.
 */
class TablesFragment : BaseFragment<TablesView, TablesPresenter>(), TablesView, OnZonesClickListener {

    @InjectPresenter
    lateinit var presenter: TablesPresenter

    /**
     * Given to ZonesAdapter in initView and told of page changes; while null, page changes are not
     * reported.
     */
    var tableListViewParent: TableListParent? = null
    /**
     * Read once in initView and passed to the presenter; later changes are not forwarded.
     */
    var blockedTableId: Long? = null
    /**
     * Read only in initView, so changing it afterwards neither enables nor disables
     * pull-to-refresh.
     */
    var isSwipeToRefreshEnabled = false

    /**
     * Both adapters stay null until initView, and the ?. calls below do nothing before then.
     */
    private var zonesListAdapter: ZonesListAdapter? = null
    private var zonesAdapter: ZonesAdapter? = null

    override fun getViewID(): Int = R.layout.fragment_tables

    override fun findPresenter(): TablesPresenter = presenter

    override fun initView() {
        // The fragment is the click listener, so zone taps arrive in onZoneClicked.
        zonesListAdapter = ZonesListAdapter(this)
        requireView().findViewById<RecyclerView>(R.id.zonesRecyclerView).apply {
            adapter = zonesListAdapter
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        }

        // The parent is captured here, so a tableListViewParent assigned after initView never
        // reaches the adapter.
        zonesAdapter = ZonesAdapter(tableListViewParent, childFragmentManager)
        val pager = requireView().findViewById<ViewPager>(R.id.tablesViewPager)
        pager.adapter = zonesAdapter
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Swipes update the highlighted zone too, so the row and the pager stay on the same
            // position.
            override fun onPageSelected(position: Int) {
                zonesListAdapter?.setPickedPosition(position)
                tableListViewParent?.onTablesListPageChanged()
            }
        })

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            isEnabled = isSwipeToRefreshEnabled
            // A pull starts the presenter's dictionary download. The presenter turns the spinner
            // off in both its success and error branches.
            setOnRefreshListener { presenter.onRefreshed() }
        }

        // The presenter stores the id in its interactor. loadZones reads it back with
        // getBlockedTable and passes it to showZones.
        presenter.onBlockedTableIdReceived(blockedTableId)
    }

    override fun showZones(zones: List<String>, blockedTableId: Long?) {
        // A single zone needs no zone row.
        requireView().findViewById<RecyclerView>(R.id.zonesRecyclerView).visibility =
            if (zones.size > 1) View.VISIBLE else View.GONE
        // Both adapters get the same list, so entry n in the zone row corresponds to page n in the
        // pager.
        zonesListAdapter?.setZones(zones)
        zonesAdapter?.setData(zones, blockedTableId)
    }

    override fun setPickedZone(position: Int) {
        // position comes from the zone row. When the page actually changes, onPageSelected fires
        // and updates the highlight and the parent.
        requireView().findViewById<ViewPager>(R.id.tablesViewPager).currentItem = position
    }

    override fun setProgressbarVisibility(visible: Boolean) {
        // Maps the presenter's progress flag onto the swipe-refresh spinner.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = visible
    }

    override fun onZoneClicked(zone: String, position: Int) {
        // The zone name is ignored; position alone selects the page.
        presenter.onZoneClicked(position)
    }
}
