/*
 * Renders the list of competitors supplied by its presenter and turns each presenter command into
 * a switch to another onboarding screen. The adapter gets the presenter itself as its click
 * listener, so taps on list items go straight to the presenter. Each navigation method starts the
 * next activity and then calls closeView, so this screen does not stay behind the one it opens.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.competitors

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.onboarding.dataimport.DataImportActivity
import io.prirerel.pos.ui.presentation.onboarding.dataimport.competitors.adapters.CompetitorsAdapter
import io.prirerel.pos.ui.presentation.onboarding.dataimport.competitors.entities.Competitor
import io.prirerel.pos.ui.presentation.onboarding.dataimport.oops.OopsActivity
import io.prirerel.pos.ui.presentation.onboarding.dataimport.thanks_anothercompetitor.ThanksAnotherCompetitorActivity
import io.prirerel.pos.ui.presentation.onboarding.quiz.QuizActivity

class CompetitorsOnboardingFragment : BaseFragment<CompetitorsOnboardingView, CompetitorsOnboardingPresenter>(),
	CompetitorsOnboardingView {

	private var adapter: CompetitorsAdapter? = null

	@InjectPresenter
	lateinit var presenter: CompetitorsOnboardingPresenter

	override fun findPresenter(): CompetitorsOnboardingPresenter = presenter

	override fun getViewID(): Int = R.layout.activity_onboarding_competitors_list

	override fun initView() {
		// Back presses go to the presenter, which opens the data import screen in place of the
		// default back behaviour; the callback is tied to this fragment's lifecycle, so it stops
		// receiving presses once the fragment is destroyed.
		requireActivity().onBackPressedDispatcher.addCallback(
			this,
			object : OnBackPressedCallback(true) {
				override fun handleOnBackPressed() {
					findPresenter().onBackClicked()
				}
			},
		)
		view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(requireContext())
		// The adapter only exists once initView has run, so a showCompetitors call that arrives
		// earlier is dropped by the safe call in showCompetitors rather than failing.
		adapter = CompetitorsAdapter(findPresenter())
		view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
	}

	override fun showCompetitors(competitors: List<Competitor>) {
		adapter?.setData(competitors)
	}

	override fun showQuizView() {
		startActivity(Intent(requireActivity(), QuizActivity::class.java))
		closeView()
	}

	override fun showOopsView() {
		startActivity(Intent(requireActivity(), OopsActivity::class.java))
		closeView()
	}

	override fun showEnterAppNameView() {
		startActivity(Intent(requireActivity(), ThanksAnotherCompetitorActivity::class.java))
		closeView()
	}

	override fun showImportDataView() {
		startActivity(Intent(requireActivity(), DataImportActivity::class.java))
		closeView()
	}
}
