package app.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.CardRepository
import app.prefs.PrefsHelper
import com.bs.brilliantseasons2.R

/**
 * Shows the season cards list and keeps its first visible position in preferences across pauses,
 * so the list reopens where the user left it.
 */
class SeasonsFragment : Fragment() {
    private val scrollKey = "brilliantseasons.seasonscroll"

    lateinit var cardAdapter: SeasonCardAdapter

    companion object {
        var seasonFlag1 = true
        var seasonFlag2 = true
        var seasonFlag3 = true
        var seasonFlag4 = true
        var seasonFlag5 = true
        var seasonFlag6 = true
        var seasonFlag7 = true
        var seasonFlag8 = true
        var seasonFlag9 = true
        var seasonFlag10 = true
        var seasonFlag11 = true
        var seasonFlag12 = true
        // When set, the next resume does not restore the saved scroll position
        var restoreSkipped = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.fragment_seasons, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
//-----------setup cards recycler view----------
        val cardsRecycleView = requireView().findViewById<RecyclerView>(R.id.recycler_view_seasons)
        cardsRecycleView.layoutManager = LinearLayoutManager(activity)
        cardsRecycleView.addItemDecoration(SpacingItemDecoration(20))
        cardAdapter = SeasonCardAdapter(cardsRecycleView.context)
        cardsRecycleView.adapter = cardAdapter
        val list = CardRepository.getSeasonCards()
        cardAdapter.items = list
//--------------------------------------------

        if (restoreSkipped) {
            // Only on the skipped-restore path are all twelve flags put back to their starting
            // value of true. They live in the companion, so they are shared by every instance and
            // outlast view recreation.
            seasonFlag1 = true
            seasonFlag2 = true
            seasonFlag3 = true
            seasonFlag4 = true
            seasonFlag5 = true
            seasonFlag6 = true
            seasonFlag7 = true
            seasonFlag8 = true
            seasonFlag9 = true
            seasonFlag10 = true
            seasonFlag11 = true
            seasonFlag12 = true
        }
    }
    override fun onPause() {
        // requireContext and requireView throw when not attached, so the save only runs while an
        // activity is present.
        if (activity != null) {
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view_seasons)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstVisiblePosition = layoutManager.N0()
            PrefsHelper.getPreferences(requireContext()).edit().putInt(scrollKey, firstVisiblePosition).apply()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!restoreSkipped) {
            if (activity != null) {
                // Defaults to position 0, the top of the list, when nothing was saved yet.
                val scrollPosition = PrefsHelper.getPreferences(requireContext()).getInt(scrollKey, 0)
                val recyclerView =
                    requireView().findViewById<RecyclerView>(R.id.recycler_view_seasons)
                recyclerView.b0(scrollPosition)
            }
        }
        // Cleared after every resume, so setting restoreSkipped suppresses exactly one restore.
        restoreSkipped = false
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }
}
