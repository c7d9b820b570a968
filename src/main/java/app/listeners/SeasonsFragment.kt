/*
 * Shows the season cards from CardRepository.getSeasons in a vertical list and keeps its scroll
 * position in the default SharedPreferences across pauses. The companion holds twelve expanded
 * flags, all starting true and shared by every instance for the life of the process. Setting
 * restoreSkipped before the view is created gives a fresh start. onViewCreated sets every flag
 * back to true, and the following onResume skips the scroll restore and clears restoreSkipped.
 */
package app.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bs.brilliantseasons2.R
import data.CardRepository

class SeasonsFragment : Fragment() {
    /**
     * A single key shared by every instance, holding the last first-visible adapter position.
     */
    private val scrollKey = "brilliantseasons.seasonscroll"

    lateinit var cardAdapter: SeasonCardAdapter

    companion object {
        @JvmField var expandedSeason0 = true
        @JvmField var expandedSeason1 = true
        @JvmField var expandedSeason2 = true
        @JvmField var expandedSeason3 = true
        @JvmField var expandedSeason4 = true
        @JvmField var expandedSeason5 = true
        @JvmField var expandedSeason6 = true
        @JvmField var expandedSeason7 = true
        @JvmField var expandedSeason8 = true
        @JvmField var expandedSeason9 = true
        @JvmField var expandedSeason10 = true
        @JvmField var expandedSeason11 = true
        // When set, the next resume does not restore the saved scroll position
        @JvmField var restoreSkipped = false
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
        cardsRecycleView.addItemDecoration(TopSpacingDecoration(20))
        cardAdapter = SeasonCardAdapter(cardsRecycleView.context)
        cardsRecycleView.adapter = cardAdapter
        // The repository list is handed to the adapter as is, with nothing filtered or reordered.
        val list = CardRepository.getSeasons()
        cardAdapter.items = list
//--------------------------------------------

        if (restoreSkipped) {
            expandedSeason0 = true
            expandedSeason1 = true
            expandedSeason2 = true
            expandedSeason3 = true
            expandedSeason4 = true
            expandedSeason5 = true
            expandedSeason6 = true
            expandedSeason7 = true
            expandedSeason8 = true
            expandedSeason9 = true
            expandedSeason10 = true
            expandedSeason11 = true
        }
    }
    override fun onPause() {
        // The save is skipped while the fragment is detached. For example, with the fifth season
        // at the top, 4 is stored.
        if (activity != null) {
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view_seasons)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putInt(scrollKey, firstVisiblePosition).apply()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // When nothing has been saved yet, the default of 0 scrolls to the first season.
        if (!restoreSkipped) {
            if (activity != null) {
                val scrollPosition = PreferenceManager.getDefaultSharedPreferences(requireContext()).getInt(scrollKey, 0)
                val recyclerView =
                    requireView().findViewById<RecyclerView>(R.id.recycler_view_seasons)
                recyclerView.scrollToPosition(scrollPosition)
            }
        }
        // Cleared on every resume, so a skip applies to one resume only.
        restoreSkipped = false
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }
}
