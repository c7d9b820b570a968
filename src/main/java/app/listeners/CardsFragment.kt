/*
 * Shows one vertical card list whose contents depend on MainActivity.paletteMode: 0 shows outfit
 * cards, 1 shows makeup cards, and any other value shows a single info card. onViewCreated builds
 * the RecyclerView and all three adapters, fills only the adapter for the current mode, highlights
 * the matching tab and wires the three tab buttons to listeners that receive this fragment. Scroll
 * position is kept in the default SharedPreferences, one key per mode. onPause writes the first
 * visible index, and onResume scrolls back to it unless skipScrollRestore was set, clearing that
 * flag on every resume. The companion flags are process-wide and outlive any fragment instance.
 */
package app.listeners

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.ColorCardSelected
import app.model.ColorCardSelectedMakeup
import androidx.preference.PreferenceManager
import com.bs.brilliantseasons2.MainActivity
import com.bs.brilliantseasons2.PreCachingLayoutManager
import com.bs.brilliantseasons2.R

class CardsFragment : Fragment() {
    /**
     * Keys in the default SharedPreferences. The two scroll keys store a first visible adapter
     * position for each mode, so a position saved in the outfit list is never restored into the
     * makeup list, or the other way round.
     */
    private val cardsScrollKey = "brilliantseasons.recyclercardscroll"
    private val makeupScrollKey = "brilliantseasons.recyclercardmakeupscroll"
    private val selectedPalettesKey = "brilliantseasons.selectedPalettes"
    private val makeupCheckedKey = "brilliantseasons.isMakeupChecked"
    /**
     * All three are created in setupCardRecycler, and populateSelectedAdapter reads one of them.
     * It must therefore run after setup, or the lateinit access throws.
     */
    lateinit var cardSelectedAdapter: CardAdapter
    lateinit var cardSelectedMakeupAdapter: SelectedCardsAdapter
    lateinit var cardSelectedInfoAdapter: InfoCardAdapter

    companion object CardFlags {
        @JvmField var isExpandedCard01 = false
        @JvmField var isExpandedCard02 = false
        @JvmField var isExpandedCard03 = false
        @JvmField var isExpandedCard04 = false
        @JvmField var isExpandedCard05 = false
        @JvmField var isExpandedCard06 = false
        @JvmField var isExpandedMakeupCard01 = false
        @JvmField var isExpandedMakeupCard02 = false
        @JvmField var isExpandedMakeupCard03 = false
        @JvmField var isExpandedMakeupCard04 = false
        @JvmField var isExpandedMakeupCard05 = false
        @JvmField var isExpandedMakeupCard06 = false
        // When set, the next resume does not restore the saved scroll position
        @JvmField
        var skipScrollRestore = false
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_cards, container, false)
    }

    /**
     * setupCardRecycler must come first because it creates the adapters that
     * populateSelectedAdapter fills.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupCardRecycler()
        populateSelectedAdapter()

        // The current mode's tab gets a null background and #000000 text. The other two tabs get a
        // #25B5B5B5 background and #5e5e5e text.
        if (MainActivity.paletteMode == 0 ) {
            requireView().findViewById<FrameLayout>(R.id.btn_Outfit_Main_Background).background = null
            requireView().findViewById<FrameLayout>(R.id.btn_Makeup_Main_Background).background = ColorDrawable(Color.parseColor("#25B5B5B5"))
            requireView().findViewById<FrameLayout>(R.id.btn_Info_Main_Background).background = ColorDrawable(Color.parseColor("#25B5B5B5"))
            requireView().findViewById<Button>(R.id.btn_Outfit_Main).setTextColor(Color.parseColor("#000000"))
            requireView().findViewById<Button>(R.id.btn_Makeup_Main).setTextColor(Color.parseColor("#5e5e5e"))
            requireView().findViewById<Button>(R.id.btn_Info_Main).setTextColor(Color.parseColor("#5e5e5e"))
            // Overrides the makeup tab text to #AC0000 only when the makeupCheckedKey preference
            // is false or absent and MainActivity.runNumber is above 10. For example, runNumber 11
            // with the key unset gets the colour, while runNumber 10 does not.
            if (!(PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean(makeupCheckedKey, false)) && MainActivity.runNumber > 10) requireView().findViewById<Button>(R.id.btn_Makeup_Main).setTextColor(Color.parseColor("#AC0000"))
        } else if (MainActivity.paletteMode == 1 ) {
            requireView().findViewById<FrameLayout>(R.id.btn_Outfit_Main_Background).background = ColorDrawable(Color.parseColor("#25B5B5B5"))
            requireView().findViewById<FrameLayout>(R.id.btn_Makeup_Main_Background).background = null
            requireView().findViewById<FrameLayout>(R.id.btn_Info_Main_Background).background = ColorDrawable(Color.parseColor("#25B5B5B5"))
            requireView().findViewById<Button>(R.id.btn_Outfit_Main).setTextColor(Color.parseColor("#5e5e5e"))
            requireView().findViewById<Button>(R.id.btn_Makeup_Main).setTextColor(Color.parseColor("#000000"))
            requireView().findViewById<Button>(R.id.btn_Info_Main).setTextColor(Color.parseColor("#5e5e5e"))
        } else  {
            requireView().findViewById<FrameLayout>(R.id.btn_Outfit_Main_Background).background = ColorDrawable(Color.parseColor("#25B5B5B5"))
            requireView().findViewById<FrameLayout>(R.id.btn_Makeup_Main_Background).background = ColorDrawable(Color.parseColor("#25B5B5B5"))
            requireView().findViewById<FrameLayout>(R.id.btn_Info_Main_Background).background = null
            requireView().findViewById<Button>(R.id.btn_Outfit_Main).setTextColor(Color.parseColor("#5e5e5e"))
            requireView().findViewById<Button>(R.id.btn_Makeup_Main).setTextColor(Color.parseColor("#5e5e5e"))
            requireView().findViewById<Button>(R.id.btn_Info_Main).setTextColor(Color.parseColor("#000000"))
        }
 //=== Color Tabs selector ===
        requireView().findViewById<Button>(R.id.btn_Outfit_Main)?.setOnClickListener(
            ColorTabClickListener(
                this,
                0
            )
        )
        // Unlike the other two tabs, makeup goes through NavigateClickListener, which takes the
        // index first and the fragment second.
        requireView().findViewById<Button>(R.id.btn_Makeup_Main)?.setOnClickListener(
            NavigateClickListener(
                1,
                this
            )
        )
        requireView().findViewById<Button>(R.id.btn_Info_Main)?.setOnClickListener(
            ColorTabClickListener(
                this,
                1
            )
        )

    }
    override fun onPause() {
        // The activity check skips the save while the fragment is detached. super.onPause runs
        // only after the write has been queued.
        if (activity != null) {
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view_cards)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // The adapter index of the top visible card. For example, in mode 0 with the third
            // card at the top, this is 2, and it is stored under cardsScrollKey.
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            // Mode 0 writes cardsScrollKey and mode 1 makeupScrollKey; the info list saves none.
            if (MainActivity.paletteMode == 0) PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                .putInt(cardsScrollKey, firstVisiblePosition).apply()
            else if (MainActivity.paletteMode == 1) PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                .putInt(makeupScrollKey, firstVisiblePosition).apply()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A one-shot switch. When a caller sets it, the list keeps the position it was created
        // with, and the flag is cleared below on every resume either way.
        if (!skipScrollRestore) {
            if (activity != null) {
                if (MainActivity.paletteMode == 0) {
                    // Defaults to 0, the top of the list, when nothing was saved for this mode.
                    val scrollPosition = PreferenceManager.getDefaultSharedPreferences(requireContext()).getInt(cardsScrollKey, 0)
                    val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view_cards)
                    recyclerView.scrollToPosition(scrollPosition)
                } else if (MainActivity.paletteMode == 1) {
                    val scrollPosition = PreferenceManager.getDefaultSharedPreferences(requireContext()).getInt(makeupScrollKey, 0)
                    val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view_cards)
                    recyclerView.scrollToPosition(scrollPosition)
                }
            }
        }
        skipScrollRestore = false
    }

    /**
     * Builds a fresh list for the current mode and hands it to the adapter that setupCardRecycler
     * attached for that same mode. The other two adapters stay empty.
     */
    fun populateSelectedAdapter() {
        if (MainActivity.paletteMode == 0) {
            val list = ArrayList<ColorCardSelected>()
            // Only the first card passes the extra true argument. The integer argument runs 1, 2,
            // 3, 4, 6, 5 down the list, so it does not follow list order.
            list.add(ColorCardSelected("BASE PALETTE", MainActivity.appSeason, R.drawable.card_icon_base_white_warm, 1, true))
            list.add(ColorCardSelected("Top 12 Colors | 2020", MainActivity.appSeason, R.drawable.card_icon_base_white_warm, 2))
            list.add(ColorCardSelected("COLOR MAP CARDS", MainActivity.appSeason, R.drawable.card_icon_color_map_white_warm, 3))
            list.add(ColorCardSelected("COMBINATIONS", MainActivity.appSeason, R.drawable.card_icon_combinations_white_warm, 4))
            list.add(ColorCardSelected("NEUTRALS", MainActivity.appSeason, R.drawable.card_icon_base_white_warm, 6))
            list.add(ColorCardSelected("FAVORITES", MainActivity.appSeason, R.drawable.card_icon_base_white_warm, 5))
            cardSelectedAdapter.cards = list
        } else if (MainActivity.paletteMode == 1) {
            val list = ArrayList<ColorCardSelectedMakeup>()
            // Each makeup card takes an icon, a title string, a card layout, an index from 0 to 5
            // and a final integer (11, 15, 7, 7, 3, 29). Only the first card passes true.
            list.add(ColorCardSelectedMakeup(MainActivity.appSeason, R.drawable.avatar_lipstick, R.string.card_Makeup_Lipsticks, R.layout.layout_card_makeup_4x3_vector, 0, 11, true))
            list.add(ColorCardSelectedMakeup(MainActivity.appSeason, R.drawable.avatar_eyeshadow_2, R.string.card_Makeup_Eyeshadows, R.layout.layout_card_makeup_4x4_vector, 1, 15))
            list.add(ColorCardSelectedMakeup(MainActivity.appSeason, R.drawable.avatar_eyeliner_2, R.string.card_Makeup_Eyeliners, R.layout.layout_card_makeup_4x2_vector, 2, 7))
            list.add(ColorCardSelectedMakeup(MainActivity.appSeason, R.drawable.avatar_blush, R.string.card_Makeup_Blushes, R.layout.layout_card_makeup_4x2_vector, 3, 7))
            list.add(ColorCardSelectedMakeup(MainActivity.appSeason, R.drawable.avatar_eyebrows, R.string.card_Makeup_Eyebrows, R.layout.layout_card_makeup_4x1_vector, 4, 3))
            list.add(ColorCardSelectedMakeup(MainActivity.appSeason, R.drawable.avatar_makeup_favorites, R.string.card_Favorites, R.layout.layout_card_makeup_fav_vector, 5, 29))
            cardSelectedMakeupAdapter.cards = list
        } else {
            val list = ArrayList<ColorCardSelected>()
            list.add(ColorCardSelected("COLOR TYPE INFO", MainActivity.appSeason, R.drawable.avatar_infocard, 0 ,true))
            cardSelectedInfoAdapter.cards = list
        }
    }

    fun setupCardRecycler() {
        // pendingExtraSpace is twice MainActivity.screenHeight, so a screenHeight of 1920 gives
        // 3840.
        val layoutManager = PreCachingLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        layoutManager.pendingExtraSpace = MainActivity.screenHeight * 2
        val cardsRecycleView = requireView().findViewById<RecyclerView>(R.id.recycler_view_cards)
        cardsRecycleView.layoutManager = layoutManager
        // Each call adds one more decoration, and this runs once per view creation. The seasons
        // list uses 20 instead of 0.
        cardsRecycleView.addItemDecoration(TopSpacingDecoration(0))
        cardSelectedAdapter = CardAdapter(cardsRecycleView.context)
        cardSelectedMakeupAdapter = SelectedCardsAdapter(cardsRecycleView.context)
        cardSelectedInfoAdapter = InfoCardAdapter(cardsRecycleView.context)
        // Uses the same branch as populateSelectedAdapter, so the attached adapter is the one that
        // gets filled. The choice is made only here, when the view is created.
        cardsRecycleView.adapter = if (MainActivity.paletteMode == 0) cardSelectedAdapter
        else if (MainActivity.paletteMode == 1) cardSelectedMakeupAdapter
        else cardSelectedInfoAdapter

    }

    /**
     * Persists the current paletteMode as an int under selectedPalettesKey. apply writes it
     * asynchronously.
     */
    fun saveSelectedPalette() {
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putInt(selectedPalettesKey, MainActivity.paletteMode).apply()
    }

    // The view lookup the tab listeners use; null before onCreateView and after onDestroyView
    fun findCachedViewById(id: Int): View? {
        return view?.findViewById(id)
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }
}
