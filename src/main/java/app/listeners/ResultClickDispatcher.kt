/*
 * Routes clicks from several screens through one listener: `kind` picks the behaviour, and `owner`
 * and `payload` are cast to whatever types that branch expects. The behaviours are expanding or
 * revealing card sections, showing an info dialog, toggling a makeup colour favourite, scoring the
 * colour-season quiz, toggling a season's optional state, copying radio-button states into a
 * selection list, and running a wrapped snackbar action. Most branches read or write shared static
 * state on MainActivity, ColorPageActivityMakeup, QuizFragment or SeasonListForSelectionFragment,
 * so their effects reach beyond the clicked view. The quiz branch tallies one raw score per season
 * from the answers, adjusts it by warmth and brightness, ranks the results, stores the winner (and
 * a close runner-up) on QuizFragment, updates run counters in preferences, and finally fills in
 * the result footer.
 */
package app.listeners

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.bs.brilliantseasons2.ColorPageActivityMakeup
import com.bs.brilliantseasons2.MainActivity
import com.bs.brilliantseasons2.QuizFragment
import com.bs.brilliantseasons2.R
import com.bs.brilliantseasons2.SeasonListForSelectionFragment
import com.google.android.material.snackbar.Snackbar

import data.CardRepository
import app.model.ColorCardSelected
import app.model.ColorCardSelectedMakeup
import app.model.ColorPageMakeup
import app.model.Season
import androidx.preference.PreferenceManager

import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The listener does no checks of its own: each `kind` needs a matching pair of `owner` and
 * `payload` types, and any mismatch fails with a ClassCastException at the `as` cast inside that
 * branch.
 */
class ResultClickDispatcher(
    val kind: Int,
    val owner: Any,
    val payload: Any
) : View.OnClickListener {

    /**
     * The clicked view `v` is used only by the fallback branch, which passes it on to the wrapped
     * listener. Every other branch works only from `owner` and `payload`.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Kind 0 expects a CardAdapter.CardViewHolder as `owner` and the ColorCardSelected
                // of that row as `payload`.
                val holder = owner as CardAdapter.CardViewHolder
                val card = payload as ColorCardSelected
                val position = holder.adapterPosition
                // This call runs before the visibility check below, so the check reads whatever
                // layout state the call leaves behind.
                holder.toggleExpanded(position, holder.itemView, card)
                // Only the rows at adapter positions 2, 3 and 4 can raise the premium notice.
                // Every other row only toggles.
                if (holder.adapterPosition == 2 || holder.adapterPosition == 3 || holder.adapterPosition == 4) {
                    val optionalCards = holder.itemView.findViewById<LinearLayout>(R.id.linearLayoutOptionalSelectedCards)
                    // The notice appears only when the row has the optional section, that section
                    // is currently visible, and MainActivity reports no outfit purchase. If the
                    // layout lacks the section, `findViewById` returns null and nothing is shown.
                    if (optionalCards != null && optionalCards.visibility == View.VISIBLE && !MainActivity.hasOutfitPurchase) {
                        val itemView = holder.itemView
                        val snackbar = Snackbar.make(
                            itemView,
                            itemView.context.getString(R.string.premium_unlock_notification),
                            Snackbar.LENGTH_LONG
                        )
                        // The snackbar action hands the same holder to CardInfoClickListener,
                        // along with the value 2.
                        snackbar.setAction(
                            holder.itemView.context.getString(R.string.appmenu_Info),
                            CardInfoClickListener(holder, 2)
                        )
                        snackbar.show()
                    }
                }
            }
            1 -> {
                // Kind 1 always shows the optional section and sets `expanded`, and never hides it
                // again. A second click leaves both unchanged.
                val holder = owner as InfoCardAdapter.SeasonViewHolder
                val card = payload as ColorCardSelected
                holder.adapterPosition
                val itemView = holder.itemView
                itemView.findViewById<LinearLayout>(R.id.linearLayoutOptionalSelectedCards).visibility = View.VISIBLE
                // Setting the flag on the card model as well as the view keeps the expanded state
                // on the data object too.
                card.expanded = true
            }
            2 -> {
                // Kind 2 opens a dialog that shows the card's `infoText`. Its only button is an OK
                // button wired to NoOpDialogListener(5).
                val holder = owner as SelectedCardsAdapter.CardViewHolder
                val card = payload as ColorCardSelectedMakeup
                val builder = AlertDialog.Builder(holder.itemView.context)
                builder.setMessage(card.infoText)
                builder.setTitle(holder.itemView.context.getString(R.string.card_Favorites_Title_Info))
                builder.setPositiveButton(R.string.button_OK, NoOpDialogListener(5))
                builder.show()
            }
            3 -> {
                // Kind 3 is the one branch where the order is reversed: `owner` is the
                // ColorPageMakeup and `payload` is the view holder.
                val page = owner as ColorPageMakeup
                val holder = payload as ColorPageMakeupAdapter.ColorPageViewHolder
                // `listSelector` values 0 to 4 each stand for one category's favourites list.
                // Value 5 is the combined list, handled by position below. Any other value matches
                // no branch, so the click does nothing. For example, selector 2 toggles the colour
                // in the eyeliner favourites.
                when (ColorPageActivityMakeup.listSelector) {
                    0 -> {
                        MainActivity()
                        // In the single-category modes the change returned by toggleFavorite is
                        // discarded. The reserved counters are only adjusted in the combined mode.
                        toggleFavorite(holder, page, MainActivity.favoriteMakeupLsColors, R.string.card_Makeup_Lipsticks)
                    }
                    1 -> {
                        MainActivity()
                        toggleFavorite(holder, page, MainActivity.favoriteMakeupEsColors, R.string.card_Makeup_Eyeshadows)
                    }
                    2 -> {
                        MainActivity()
                        toggleFavorite(holder, page, MainActivity.favoriteMakeupEpColors, R.string.card_Makeup_Eyeliners)
                    }
                    3 -> {
                        MainActivity()
                        toggleFavorite(holder, page, MainActivity.favoriteMakeupBlColors, R.string.card_Makeup_Blushes)
                    }
                    4 -> {
                        MainActivity()
                        toggleFavorite(holder, page, MainActivity.favoriteMakeupFoColors, R.string.card_Makeup_Eyebrows)
                    }
                    5 -> {
                        // One list holds every section: 1-6 lipsticks, 7-12 eyeshadows, 13-18 eyeliners, 19-24 blushes, 25-30 eyebrows
                        val position = holder.adapterPosition + 1
                        // Positions outside 1..30 match no section and change nothing. For
                        // example, adapterPosition 8 gives position 9, which falls in eyeshadows.
                        when (position) {
                            in 1..6 -> {
                                MainActivity()
                                val change = toggleFavorite(holder, page, MainActivity.favoriteMakeupLsColors, R.string.card_Makeup_Lipsticks)
                                // The counter moves by the returned change: +1 when a colour was
                                // removed, -1 when one was added, 0 when the list was full. For
                                // example, a counter of 3 becomes 2 after a successful add.
                                ColorPageActivityMakeup.reservedIntL += change
                            }
                            in 7..12 -> {
                                MainActivity()
                                val change = toggleFavorite(holder, page, MainActivity.favoriteMakeupEsColors, R.string.card_Makeup_Eyeshadows)
                                ColorPageActivityMakeup.reservedIntM += change
                            }
                            in 13..18 -> {
                                MainActivity()
                                val change = toggleFavorite(holder, page, MainActivity.favoriteMakeupEpColors, R.string.card_Makeup_Eyeliners)
                                ColorPageActivityMakeup.reservedIntN += change
                            }
                            in 19..24 -> {
                                MainActivity()
                                val change = toggleFavorite(holder, page, MainActivity.favoriteMakeupBlColors, R.string.card_Makeup_Blushes)
                                ColorPageActivityMakeup.reservedIntO += change
                            }
                            in 25..30 -> {
                                MainActivity()
                                val change = toggleFavorite(holder, page, MainActivity.favoriteMakeupFoColors, R.string.card_Makeup_Eyebrows)
                                ColorPageActivityMakeup.reservedIntP += change
                            }
                        }
                    }
                }
            }
            // Kind 4 expects the QuizFragment as `owner` and the quiz root view as `payload`.
            4 -> showQuizResult()
            5 -> {
                // Kind 5 expects a SeasonCardAdapter.SeasonViewHolder and its Season.
                val holder = owner as SeasonCardAdapter.SeasonViewHolder
                val season = payload as Season
                holder.adapterPosition
                val itemView = holder.itemView
                SeasonCardAdapter.SeasonViewHolder.toggleOptional(itemView, season)
                // The state is stored after the toggle, so what gets saved for this adapter
                // position is the state just produced.
                holder.storeOptionalState(holder.adapterPosition)
            }
            6 -> {
                // Kind 6 expects, as `payload`, a view that contains the radio group. `owner` is
                // not used.
                val view = payload as View
                val rg = view.findViewById<View>(R.id.radioGroupSeasons) as ViewGroup
                // The index `i` counts every child of the group, not just radio buttons. Non-radio
                // children are skipped but still use up an index, so the selection slots line up
                // with child positions. Children beyond the size of the selection list are
                // ignored.
                for (i in 0 until rg.childCount) {
                    val btn = rg.getChildAt(i)
                    if (btn is RadioButton) {
                        val selection = SeasonListForSelectionFragment.seasonSelection
                        if (selection.size > i && i != -1) {
                            selection[i] = btn.isChecked
                        }
                    }
                }
            }
            else -> {
                // The wrapped listener runs first, then the snackbar is dismissed.
                val snackbar = owner as Snackbar
                // The wrapped listener receives the same clicked view this listener received.
                val cb = payload as View.OnClickListener
                cb.onClick(v)
                snackbar.dismiss()
            }
        }
    }

    /**
     * Adds the page's colour to [favorites] or removes it; a full list (six colours) shows a notice instead.
     * Returns the change to the section's free-slot counter.
     */
    private fun toggleFavorite(
        holder: ColorPageMakeupAdapter.ColorPageViewHolder,
        page: ColorPageMakeup,
        favorites: MutableList<in String>,
        categoryName: Int
    ): Int {
        // `favorites` is typed `in String`, so any list that accepts strings can be passed. The
        // colour code is matched and removed by equality.
        val color = page.colorCode
        // The colour is removed before saveFavorites runs, so the refresh sees the shorter
        // list.
        if (favorites.contains(color)) {
            // The star icon is changed before the list, and the saved favourites are refreshed
            // last in both the add and remove paths.
            holder.favButton.setBackground(
                ContextCompat.getDrawable(holder.itemView.context, R.drawable.star_off_thin)
            )
            favorites.remove(color)
            holder.saveFavorites()
            return 1
        }
        // Six is the cap. For example, a list with five entries accepts one more and returns -1,
        // after which the next add attempt falls through to the notice.
        if (favorites.size < 6) {
            holder.favButton.setBackground(
                ContextCompat.getDrawable(holder.itemView.context, R.drawable.star_on)
            )
            favorites.add(color)
            holder.saveFavorites()
            return -1
        }
        // A full list changes nothing. The notice text is the max-favourites message followed by
        // the category name in parentheses, for example "… (Lipsticks)".
        val anchor = holder.itemView
        val message = StringBuilder()
        message.append(holder.itemView.context.getString(R.string.max_favorite_colors_notification))
        message.append(" (")
        val context = holder.itemView.context
        val snackbar = Snackbar.make(
            anchor,
            message.append(context.getString(categoryName)).append(')').toString(),
            Snackbar.LENGTH_LONG
        )
        snackbar.setAction("Action", null)
        snackbar.show()
        // Returning 0 leaves the caller's counter unchanged.
        return 0
    }

    /**
     * The answers are read only through the QuizFragment selection methods. Results are written to
     * QuizFragment's static fields and to the default shared preferences before the views in
     * `payload` are updated, so the stored result already exists when the footer is filled in.
     */
    private fun showQuizResult() {
        val quiz = owner as QuizFragment
        val view = payload as View

        // Every required question group needs at least one answer
        if ((0..8).any { quiz.isHairsRadioSelected(it) } &&
            (0..9).any { quiz.isEyesRadioSelected(it) } &&
            (0..6).any { quiz.isSkinsRadioSelected(it) }
        ) {
            // There are twelve raw tallies, one per season. They start at zero and are raised or
            // lowered by each matching answer, so they can end up negative.
            var lightSpring = 0.0
            var lightSummer = 0.0
            var warmAutumn = 0.0
            var warmSpring = 0.0
            var clearSpring = 0.0
            var clearWinter = 0.0
            var deepAutumn = 0.0
            var deepWinter = 0.0
            var coolSummer = 0.0
            var coolWinter = 0.0
            var softAutumn = 0.0
            var softSummer = 0.0
            // Positive leans warm (autumns, springs), negative leans cool (summers, winters)
            var warmth = 0.0
            // Positive leans bright (springs, winters), negative leans muted (summers, autumns)
            var brightness = 0.0

            // Any answer can set a skip flag, and no answer clears one. A set flag forces that
            // season's final score to zero, whatever the other answers added.
            var skipClearSpring = false
            var skipDeepWinter = false
            var skipCoolSummer = false
            var skipCoolWinter = false
            var skipWarmSpring = false
            var skipLightSpring = false
            var skipLightSummer = false

            // Each of the nine hair options is tested on its own, so the scoring adds up whatever
            // the quiz reports as selected.
            if (quiz.isHairsRadioSelected(0)) {
                lightSpring += 3.0
                lightSummer += 3.0
                deepAutumn -= 3.0
                deepWinter -= 3.0
            }
            if (quiz.isHairsRadioSelected(1)) {
                lightSpring += 1.0
                lightSummer += 1.0
                softAutumn += 1.0
                softSummer += 1.0
                skipDeepWinter = true
            }
            if (quiz.isHairsRadioSelected(2)) {
                softAutumn += 1.0
                softSummer += 1.0
            }
            if (quiz.isHairsRadioSelected(3)) {
                softAutumn += 3.0
                softSummer += 3.0
                brightness -= 1.0
            }
            if (quiz.isHairsRadioSelected(4)) {
                deepAutumn += 2.0
                deepWinter += 2.0
                clearWinter += 2.0
                skipWarmSpring = true
                skipLightSummer = true
                skipLightSpring = true
            }
            if (quiz.isHairsRadioSelected(5)) {
                brightness += 1.0
                warmSpring += 2.0
                warmAutumn += 1.0
                warmth += 1.0
            }
            if (quiz.isHairsRadioSelected(6)) {
                warmSpring += 1.0
                brightness -= 1.0
                warmth += 1.0
                warmAutumn += 2.0
            }
            if (quiz.isHairsRadioSelected(7)) {
                coolSummer += 2.0
                coolWinter += 2.0
                warmAutumn -= 1.0
                warmth -= 1.0
                brightness -= 1.0
                warmSpring -= 1.0
            }
            if (quiz.isHairsRadioSelected(8)) {
                coolSummer += 2.0
                coolWinter += 2.0
                brightness += 1.0
                warmth -= 1.0
                skipClearSpring = true
                skipLightSpring = true
                skipWarmSpring = true
            }
            // The three hair checkboxes are scored on top of the hair radio choice.
            if (quiz.isHairsCheckBoxChecked(0)) {
                warmAutumn += 1.0
                warmSpring += 1.0
                warmth += 1.0
            }
            if (quiz.isHairsCheckBoxChecked(1)) {
                coolSummer += 1.0
                coolWinter += 1.0
                warmth -= 1.0
            }
            if (quiz.isHairsCheckBoxChecked(2)) {
                softAutumn += 1.0
                softSummer += 1.0
            }
            // The ten eye options follow the same pattern. Options 1 and 2 add exactly the same
            // points.
            if (quiz.isEyesRadioSelected(0)) {
                lightSpring += 1.0
                lightSummer += 1.0
                coolSummer += 1.0
                coolWinter += 1.0
            }
            if (quiz.isEyesRadioSelected(1)) {
                lightSpring += 1.0
                lightSummer += 1.0
                warmAutumn += 1.0
                warmSpring += 1.0
                coolSummer += 1.0
                coolWinter += 1.0
                clearSpring += 1.0
                clearWinter += 1.0
                softAutumn += 1.0
                softSummer += 1.0
            }
            if (quiz.isEyesRadioSelected(2)) {
                lightSpring += 1.0
                lightSummer += 1.0
                warmAutumn += 1.0
                warmSpring += 1.0
                coolSummer += 1.0
                coolWinter += 1.0
                clearSpring += 1.0
                clearWinter += 1.0
                softAutumn += 1.0
                softSummer += 1.0
            }
            if (quiz.isEyesRadioSelected(3)) {
                warmAutumn += 1.0
                warmSpring += 1.0
                coolSummer += 1.0
                coolWinter += 1.0
                softAutumn += 1.0
                softSummer += 1.0
                lightSummer += 1.0
                lightSpring += 1.0
                skipCoolSummer = true
                skipLightSpring = true
                skipLightSummer = true
            }
            if (quiz.isEyesRadioSelected(4)) {
                deepAutumn += 2.0
                deepWinter += 2.0
                lightSpring -= 1.0
                lightSummer -= 1.0
                skipCoolSummer = true
                skipLightSpring = true
                skipLightSummer = true
            }
            if (quiz.isEyesRadioSelected(5)) {
                clearSpring += 1.0
                clearWinter += 1.0
                warmAutumn += 1.0
                warmSpring += 1.0
            }
            if (quiz.isEyesRadioSelected(6)) {
                softAutumn += 1.0
                softSummer += 1.0
            }
            if (quiz.isEyesRadioSelected(7)) {
                warmAutumn += 1.0
                warmSpring += 1.0
                warmth += 1.0
                skipCoolWinter = true
                skipCoolSummer = true
            }
            if (quiz.isEyesRadioSelected(8)) {
                softAutumn += 1.0
                softSummer += 1.0
                warmth -= 1.0
                brightness -= 1.0
            }
            if (quiz.isEyesRadioSelected(9)) {
                warmAutumn += 1.0
                warmSpring += 1.0
                lightSpring += 1.0
                lightSummer += 1.0
                warmth += 1.0
            }
            // The ten eye checkboxes add to the eye radio choice in the same way.
            if (quiz.isEyesCheckBoxChecked(0)) {
                clearSpring += 1.0
                clearWinter += 1.0
                lightSpring += 1.0
                lightSummer += 1.0
                warmAutumn += 1.0
                warmSpring += 1.0
                brightness += 1.0
            }
            if (quiz.isEyesCheckBoxChecked(1)) {
                softAutumn += 1.0
                softSummer += 1.0
                brightness -= 1.0
            }
            if (quiz.isEyesCheckBoxChecked(2)) {
                lightSpring += 1.0
                lightSummer += 1.0
                brightness -= 1.0
            }
            if (quiz.isEyesCheckBoxChecked(3)) {
                clearSpring += 1.0
                clearWinter += 1.0
                coolWinter += 1.0
                brightness += 1.0
            }
            if (quiz.isEyesCheckBoxChecked(4)) {
                lightSpring += 1.0
                lightSummer += 1.0
                coolSummer += 1.0
                coolWinter += 1.0
            }
            if (quiz.isEyesCheckBoxChecked(5)) {
                deepAutumn += 2.0
                deepWinter += 2.0
            }
            if (quiz.isEyesCheckBoxChecked(6)) {
                clearSpring += 2.0
                clearWinter += 2.0
                deepAutumn += 2.0
                deepWinter += 2.0
                brightness += 1.0
            }
            if (quiz.isEyesCheckBoxChecked(7)) {
                warmAutumn += 1.0
                warmSpring += 1.0
                warmth += 1.0
            }
            if (quiz.isEyesCheckBoxChecked(8)) {
                lightSpring += 1.0
                lightSummer += 1.0
            }
            if (quiz.isEyesCheckBoxChecked(9)) {
                deepWinter += 1.0
                softSummer += 1.0
                warmth -= 1.0
            }
            // Among the skin options, 1 adds nothing in this block, and 5 and 6 are only scored in
            // the combined deep check further down.
            if (quiz.isSkinsRadioSelected(0)) {
                clearSpring += 1.0
                clearWinter += 1.0
                warmAutumn += 1.0
                warmSpring += 1.0
                lightSpring += 1.0
                lightSummer += 1.0
                coolWinter += 1.0
            }
            quiz.isSkinsRadioSelected(1)
            if (quiz.isSkinsRadioSelected(2)) {
                clearSpring += 1.0
                clearWinter += 1.0
                deepWinter += 1.0
                deepAutumn += 1.0
                brightness += 1.0
            }
            if (quiz.isSkinsRadioSelected(3)) {
                warmAutumn += 1.0
                warmSpring += 1.0
                lightSpring += 1.0
                lightSummer += 1.0
                softAutumn += 1.0
                softSummer += 1.0
                clearSpring += 1.0
                clearWinter += 1.0
            }
            if (quiz.isSkinsRadioSelected(4)) {
                lightSpring += 1.0
                lightSummer += 1.0
            }
            quiz.isSkinsRadioSelected(5)
            // The ten skin checkboxes are scored independently. Checkbox 9 also feeds the deep
            // bonus below.
            if (quiz.isSkinsCheckBoxChecked(0)) {
                lightSpring += 1.0
                lightSummer += 1.0
                warmAutumn += 0.0
                warmSpring += 0.0
                clearSpring += 0.0
                clearWinter += 0.0
                coolSummer += 0.0
                coolWinter += 0.0
            }
            if (quiz.isSkinsCheckBoxChecked(1)) {
                deepWinter += 1.0
                deepAutumn += 1.0
                coolSummer += 1.0
                coolWinter += 1.0
            }
            if (quiz.isSkinsCheckBoxChecked(2)) {
                softAutumn += 1.0
                softSummer += 1.0
                brightness -= 0.0
            }
            if (quiz.isSkinsCheckBoxChecked(3)) {
                coolSummer += 1.0
                coolWinter += 1.0
                warmth -= 1.0
            }
            if (quiz.isSkinsCheckBoxChecked(4)) {
                softAutumn += 1.0
                softSummer += 1.0
                brightness -= 0.0
            }
            if (quiz.isSkinsCheckBoxChecked(5)) {
                softAutumn += 1.0
                softSummer += 1.0
                brightness -= 0.0
            }
            if (quiz.isSkinsCheckBoxChecked(6)) {
                lightSpring += 2.0
                lightSummer += 2.0
                warmAutumn += 0.0
                warmSpring += 0.0
                coolSummer += 1.0
                coolWinter += 1.0
            }
            if (quiz.isSkinsCheckBoxChecked(7)) {
                coolSummer -= 1.0
                coolWinter -= 1.0
                warmth += 1.0
                brightness -= 1.0
            }
            if (quiz.isSkinsCheckBoxChecked(8)) {
                softAutumn += 1.0
                softSummer += 1.0
                brightness -= 1.0
            }
            // Checkbox 9, skin option 5 or skin option 6 adds 2 to both deep seasons, and option 6
            // adds 1 more. For example, option 6 alone gives each deep tally +3, and checkbox 9
            // together with option 6 still gives +3.
            if (quiz.isSkinsCheckBoxChecked(9) || quiz.isSkinsRadioSelected(5) || quiz.isSkinsRadioSelected(6)) {
                deepWinter += 2.0
                deepAutumn += 2.0
                if (quiz.isSkinsRadioSelected(6)) {
                    deepWinter += 1.0
                    deepAutumn += 1.0
                }
            }

            // Half of each axis goes to every season, with the sign set by its family: summers
            // subtract both halves, autumns add warmth and subtract brightness, springs add both,
            // winters subtract warmth and add brightness. For example, with warmth 2 and
            // brightness -1, a warmAutumn tally of 3 becomes 3 + 1 + 0.5 = 4.5.
            val halfWarmth = warmth / 2.0
            val halfBrightness = brightness / 2.0
            var coolSummerScore = coolSummer - halfWarmth - halfBrightness
            var lightSummerScore = lightSummer - halfWarmth - halfBrightness
            val softSummerScore = softSummer - halfWarmth - halfBrightness
            val warmAutumnScore = warmAutumn + halfWarmth - halfBrightness
            val deepAutumnScore = deepAutumn + halfWarmth - halfBrightness
            val softAutumnScore = softAutumn + halfWarmth - halfBrightness
            var lightSpringScore = lightSpring + halfWarmth + halfBrightness
            var warmSpringScore = warmSpring + halfWarmth + halfBrightness
            var clearSpringScore = clearSpring + halfWarmth + halfBrightness
            var coolWinterScore = coolWinter - halfWarmth + halfBrightness
            val clearWinterScore = clearWinter - halfWarmth + halfBrightness
            var deepWinterScore = deepWinter - halfWarmth + halfBrightness
            // Zeroing happens after the axis adjustment, so a skipped season cannot be lifted back
            // up by warmth or brightness. A zeroed season still takes part in the ranking and can
            // outrank seasons with negative scores.
            if (skipClearSpring) {
                clearSpringScore = 0.0
            }
            if (skipDeepWinter) {
                deepWinterScore = 0.0
            }
            if (skipCoolSummer) {
                coolSummerScore = 0.0
            }
            if (skipCoolWinter) {
                coolWinterScore = 0.0
            }
            if (skipWarmSpring) {
                warmSpringScore = 0.0
            }
            if (skipLightSpring) {
                lightSpringScore = 0.0
            }
            if (skipLightSummer) {
                lightSummerScore = 0.0
            }
            // The total is the sum of all twelve final scores, negative ones included. It is used
            // below as the base for the percentage lead.
            val total = lightSpringScore + lightSummerScore + warmAutumnScore + warmSpringScore + clearSpringScore +
                clearWinterScore + deepAutumnScore + deepWinterScore + coolSummerScore + coolWinterScore +
                softAutumnScore + softSummerScore

            // A total of exactly zero produces no result: no ranking, no counters and no footer
            // changes.
            if (total != 0.0) {
                val ranking = arrayListOf(
                    Pair(lightSpringScore, "LIGHT SPRING"),
                    Pair(lightSummerScore, "LIGHT SUMMER"),
                    Pair(warmAutumnScore, "WARM AUTUMN"),
                    Pair(warmSpringScore, "WARM SPRING"),
                    Pair(clearSpringScore, "CLEAR SPRING"),
                    Pair(clearWinterScore, "CLEAR WINTER"),
                    Pair(deepAutumnScore, "DEEP AUTUMN"),
                    Pair(deepWinterScore, "DEEP WINTER"),
                    Pair(coolSummerScore, "COOL SUMMER"),
                    Pair(coolWinterScore, "COOL WINTER"),
                    Pair(softAutumnScore, "SOFT AUTUMN"),
                    Pair(softSummerScore, "SOFT SUMMER")
                )
                // The sort is ascending, so index 11 holds the top score and index 10 the
                // runner-up. Because the sort is stable, equal scores keep the order of the list
                // above.
                ranking.sortWith(compareBy { it.first })
                QuizFragment.defaultSeasonName = ranking[11].second
                // A lead of less than 1.5 % also names the runner-up
                if ((ranking[11].first / total - ranking[10].first / total) * 100 < 1.5) {
                    // For example, top 10, runner-up 9.9 and total 50 give (0.2 − 0.198) × 100 =
                    // 0.2, which is under 1.5, so the runner-up is stored as well. Setting
                    // `firstLaunch` to false makes the footer show the second-season line.
                    QuizFragment.firstLaunch = false
                    QuizFragment.pendingSeasonName = ranking[10].second
                    // An exact tie means the two names picked by the stable sort may not be the
                    // intended ones, so the pair is chosen again by priority.
                    if (ranking[11].first == ranking[10].first) {
                        // Equal scores are ordered by a fixed season priority
                        val priorities = mapOf(
                            "LIGHT SPRING" to 11,
                            "LIGHT SUMMER" to 12,
                            "WARM AUTUMN" to 5,
                            "WARM SPRING" to 6,
                            "CLEAR SPRING" to 1,
                            "CLEAR WINTER" to 2,
                            "DEEP AUTUMN" to 8,
                            "DEEP WINTER" to 7,
                            "COOL SUMMER" to 3,
                            "COOL WINTER" to 4,
                            "SOFT AUTUMN" to 9,
                            "SOFT SUMMER" to 10
                        )
                        // Every season equal to the top score is collected and then ordered by
                        // priority number, lowest first. There are always at least two such
                        // seasons, because indexes 10 and 11 are tied. For example, a tie between
                        // CLEAR SPRING (1) and COOL SUMMER (3) makes CLEAR SPRING the default and
                        // COOL SUMMER the pending season.
                        val tied = LinkedHashMap<String, Int>()
                        for (entry in ranking) {
                            if (entry.first == ranking[11].first && priorities[entry.second] != null) {
                                val name = entry.second
                                tied[name] = priorities[name]!!
                            }
                        }
                        val ordered = tied.toList().sortedBy { it.second }.toMap()
                        QuizFragment.defaultSeasonName = ordered.toList()[0].first
                        QuizFragment.pendingSeasonName = ordered.toList()[1].first
                    }
                } else {
                    // A clear lead clears the pending name and sets `firstLaunch`, which hides the
                    // second-season line below.
                    QuizFragment.firstLaunch = true
                    QuizFragment.pendingSeasonName = ""
                }

                // The run counter goes up once for every quiz that produces a result, that is,
                // whenever the total is non-zero.
                val quizCount = PreferenceManager.getDefaultSharedPreferences(quiz.requireContext()).getInt(quiz.keyQuizRunNumber, 0) + 1
                PreferenceManager.getDefaultSharedPreferences(quiz.requireContext()).edit().putInt(quiz.keyQuizRunNumber, quizCount).apply()
                val sessionKey = quiz.keyQuizRunNumberPeriod
                val lastTimeKey = quiz.keyQuizRunNumberPeriodTime
                // When no timestamp has been stored, this fixed default date is used as the last
                // time. Any current clock later than it by more than four hours therefore counts
                // the first run as a new session.
                val defaultDate: Date = SimpleDateFormat("yyyy.MM.dd").parse("2020.01.01")
                val lastTime = PreferenceManager.getDefaultSharedPreferences(quiz.requireContext()).getLong(lastTimeKey, 0L)
                val lastDate = if (lastTime > 0L) Date(lastTime) else defaultDate
                // `elapsed` is measured in milliseconds from the last recorded session time to
                // now.
                val elapsed = Date(System.currentTimeMillis()).time - lastDate.time
                // A new session is counted at most every four hours
                if (TimeUnit.MILLISECONDS.toSeconds(elapsed) > 14400) {
                    // The session counter and the timestamp are written together, so the four-hour
                    // window restarts from this run. For example, a run three hours after the last
                    // recorded one adds nothing.
                    val sessions = PreferenceManager.getDefaultSharedPreferences(quiz.requireContext()).getInt(sessionKey, 0) + 1
                    PreferenceManager.getDefaultSharedPreferences(quiz.requireContext()).edit().putInt(sessionKey, sessions).apply()
                    val editor = PreferenceManager.getDefaultSharedPreferences(quiz.requireContext()).edit()
                    editor.putLong(lastTimeKey, Date(System.currentTimeMillis()).time).apply()
                }

                // Each footer view is looked up and null-checked, so a layout without one of them
                // simply skips that part.
                view.findViewById<LinearLayout>(R.id.ll_Result_Footer)?.visibility = View.VISIBLE
                val resultText = view.findViewById<TextView>(R.id.textView_QUIZ_Result_Text1_Footer)
                if (resultText != null) {
                    resultText.text = view.resources.getString(R.string.quiz_result_text01)
                }
                view.findViewById<LinearLayout>(R.id.ll_button_Palettes_Quiz)?.visibility = View.VISIBLE
                val seasonText = view.findViewById<TextView>(R.id.textView_QUIZ_Result_Season_Footer)
                if (seasonText != null) {
                    // The season name comes from the localized string array, indexed by the
                    // position MainActivity gives for the stored English name.
                    val seasonNames = view.resources.getStringArray(R.array.array_season_names)
                    MainActivity()
                    // The same index from getSeasonIndex is used for array_season_names here and
                    // for CardRepository.getSeasons() below, so both must list seasons in the same
                    // order.
                    seasonText.text = seasonNames[MainActivity.seasonIndex(QuizFragment.defaultSeasonName)]
                }
                val seasonBackground = view.findViewById<FrameLayout>(R.id.seasonBackground_Footer)
                if (seasonBackground != null) {
                    val seasons = CardRepository.getSeasons()
                    MainActivity()
                    // The background uses the season's `statBarColor` string, parsed with
                    // Color.parseColor.
                    val color = Color.parseColor(seasons[MainActivity.seasonIndex(QuizFragment.defaultSeasonName)].statBarColor)
                    seasonBackground.background = ColorDrawable(color)
                }

                // The second line appears only when the runner-up was close enough, as decided by
                // the lead check above.
                if (!QuizFragment.firstLaunch) {
                    view.findViewById<TextView>(R.id.textView_QUIZ_Result_Text2_Footer)?.visibility = View.VISIBLE
                    val secondText = view.findViewById<TextView>(R.id.textView_QUIZ_Result_Text2_Footer)
                    if (secondText != null) {
                        val prefix = view.resources.getString(R.string.quiz_result_text03)
                        val seasonNames = view.resources.getStringArray(R.array.array_season_names)
                        MainActivity()
                        // The sentence is built as the prefix, a space, the localized runner-up
                        // name, a full stop and the closing text.
                        secondText.text = prefix + " " + seasonNames[MainActivity.seasonIndex(QuizFragment.pendingSeasonName)] +
                            ". " + view.resources.getString(R.string.quiz_result_text04)
                    }
                } else {
                    view.findViewById<TextView>(R.id.textView_QUIZ_Result_Text2_Footer)?.visibility = View.GONE
                }
            }
        } else {
            // When any required group has no answer, this short snackbar is the only effect:
            // nothing is scored or stored.
            val snackbar = Snackbar.make(view, quiz.getString(R.string.quiz_result_text02), Snackbar.LENGTH_SHORT)
            snackbar.setAction("Action", null)
            snackbar.show()
        }
    }
}
