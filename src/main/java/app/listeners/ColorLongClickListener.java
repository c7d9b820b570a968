/*
 * Handles long presses on color rows from two adapters: mode 0 expects a ColorPageAdapter holder
 * with a ColorPage, and any other mode expects a ColorPageMakeupAdapter holder with a
 * ColorPageMakeup, so a mismatched pair fails at the cast. Each press first increments a counter
 * in default shared preferences under the adapter's longClickCountKey. It then shows the color
 * code as a long toast, unless static settings of the owning activity suppress it.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bs.brilliantseasons2.ColorPageActivity;
import com.bs.brilliantseasons2.ColorPageActivityMakeup;
import com.bs.brilliantseasons2.MainActivity;

import java.util.Objects;

import app.model.ColorPage;
import app.model.ColorPageMakeup;

public final class ColorLongClickListener implements View.OnLongClickListener {
    /**
     * Selects the branch in onLongClick: 0 for the plain color adapter, any other value for the
     * makeup adapter.
     */
    public final int mode;
    public final RecyclerView.ViewHolder holder;
    public final Object colorPage;

    public ColorLongClickListener(RecyclerView.ViewHolder viewHolder, Object page, int mode) {
        this.mode = mode;
        this.holder = viewHolder;
        this.colorPage = page;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (mode) {
            case 0:
                ColorPageAdapter.ColorPageViewHolder colorPageViewHolder = (ColorPageAdapter.ColorPageViewHolder) holder;
                ColorPage page = (ColorPage) this.colorPage;
                // Read-then-write of the counter: a missing key reads as 0, so the first long
                // press stores 1.
                int count = PreferenceManager.getDefaultSharedPreferences(colorPageViewHolder.itemView.getContext()).getInt(colorPageViewHolder.adapter.longClickCountKey, 0) + 1;
                PreferenceManager.getDefaultSharedPreferences(colorPageViewHolder.itemView.getContext()).edit().putInt(colorPageViewHolder.adapter.longClickCountKey, count).apply();
                String colorCode = page.colorCode;
                // Page type 4 rows hold two colors, so both codes appear on separate lines of the
                // toast.
                if (ColorPageActivity.colorPageType == 4) {
                    colorCode = colorCode + "\n" + page.secondColorCode;
                }
                // In page type 5 the toast is hidden while favoriteColors.size() + pageSetting is
                // at most the adapter position. Example: 9 + 1 against position 10 shows nothing.
                if (!(ColorPageActivity.colorPageType == 5 && MainActivity.favoriteColors.size() + ColorPageActivity.pageSetting <= colorPageViewHolder.getAdapterPosition())) {
                    Toast.makeText(colorPageViewHolder.itemView.getContext(), colorCode, Toast.LENGTH_LONG).show();
                }
                // Returning true marks the long press as consumed.
                return true;
            default:
                ColorPageMakeupAdapter.ColorPageViewHolder makeupViewHolder = (ColorPageMakeupAdapter.ColorPageViewHolder) holder;
                ColorPageMakeup colorPageMakeup = (ColorPageMakeup) this.colorPage;
                int makeupCount = PreferenceManager.getDefaultSharedPreferences(makeupViewHolder.itemView.getContext()).getInt(makeupViewHolder.adapter.longClickCountKey, 0) + 1;
                PreferenceManager.getDefaultSharedPreferences(makeupViewHolder.itemView.getContext()).edit().putInt(makeupViewHolder.adapter.longClickCountKey, makeupCount).apply();
                String makeupColorCode = colorPageMakeup.colorCode;
                // With list selector 5 the code #E6E6E6 gets no toast; every other code is shown.
                if (!(ColorPageActivityMakeup.listSelector == 5 && Objects.equals(makeupColorCode, "#E6E6E6"))) {
                    // The literal 1 is the value of Toast.LENGTH_LONG.
                    Toast.makeText(makeupViewHolder.itemView.getContext(), makeupColorCode, 1).show();
                }
                return true;
        }
    }

}
