/*
 * Switches the cards screen between palette tabs: mode 0 selects palette mode 0 and any other mode
 * selects palette mode 2, kept in the static MainActivity.paletteMode. Clicking the tab that is
 * already active does nothing. Otherwise the new mode is set and saveSelectedPalette runs. The
 * chosen tab then loses its background and gets black text, while the other two tabs get the
 * tinted background and gray text. Finally the card list is set up again and refilled.
 */
package app.listeners;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.bs.brilliantseasons2.MainActivity;
import com.bs.brilliantseasons2.R;

public final class ColorTabClickListener implements View.OnClickListener {
    public final int mode;
    public final CardsFragment owner;

    public ColorTabClickListener(CardsFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                CardsFragment cardsFragment = this.owner;
                // The guard makes a repeated click on the active tab a no-op, so the recycler is
                // not rebuilt.
                if (MainActivity.paletteMode != 0) {
                    MainActivity.paletteMode = 0;
                    cardsFragment.saveSelectedPalette();
                    ((FrameLayout) cardsFragment.findCachedViewById(R.id.btn_Outfit_Main_Background)).setBackground(null);
                    ((FrameLayout) cardsFragment.findCachedViewById(R.id.btn_Makeup_Main_Background)).setBackground(new ColorDrawable(Color.parseColor("#25B5B5B5")));
                    ((FrameLayout) cardsFragment.findCachedViewById(R.id.btn_Info_Main_Background)).setBackground(new ColorDrawable(Color.parseColor("#25B5B5B5")));
                    ((Button) cardsFragment.findCachedViewById(R.id.btn_Outfit_Main)).setTextColor(Color.parseColor("#000000"));
                    ((Button) cardsFragment.findCachedViewById(R.id.btn_Makeup_Main)).setTextColor(Color.parseColor("#5e5e5e"));
                    ((Button) cardsFragment.findCachedViewById(R.id.btn_Info_Main)).setTextColor(Color.parseColor("#5e5e5e"));
                    // setupCardRecycler runs before populateSelectedAdapter, so the adapter is
                    // filled only after the recycler is prepared.
                    cardsFragment.setupCardRecycler();
                    cardsFragment.populateSelectedAdapter();
                    return;
                }
                return;
            default:
                CardsFragment fragment = this.owner;
                // Every mode other than 0 lands here and selects palette 2; no branch of this
                // listener sets palette 1.
                if (MainActivity.paletteMode != 2) {
                    MainActivity.paletteMode = 2;
                    fragment.saveSelectedPalette();
                    ((FrameLayout) fragment.findCachedViewById(R.id.btn_Outfit_Main_Background)).setBackground(new ColorDrawable(Color.parseColor("#25B5B5B5")));
                    ((FrameLayout) fragment.findCachedViewById(R.id.btn_Makeup_Main_Background)).setBackground(new ColorDrawable(Color.parseColor("#25B5B5B5")));
                    ((FrameLayout) fragment.findCachedViewById(R.id.btn_Info_Main_Background)).setBackground(null);
                    ((Button) fragment.findCachedViewById(R.id.btn_Outfit_Main)).setTextColor(Color.parseColor("#5e5e5e"));
                    ((Button) fragment.findCachedViewById(R.id.btn_Makeup_Main)).setTextColor(Color.parseColor("#5e5e5e"));
                    ((Button) fragment.findCachedViewById(R.id.btn_Info_Main)).setTextColor(Color.parseColor("#000000"));
                    fragment.setupCardRecycler();
                    fragment.populateSelectedAdapter();
                    return;
                }
                return;
        }
    }

}
