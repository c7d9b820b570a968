/*
 * Toggles a ViewPager2 between pages 0 and 1 on each click: page 0 goes to 1, page 1 goes to 0,
 * and any other current page is left as it is. The mode given at construction picks a switch
 * branch, and both branches perform this same toggle.
 */
package app.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.bs.brilliantseasons2.SeasonInfoFragment;

/**
 * Flips a two-page ViewPager2 to its other page.
 */
public final class PagerFlipListener implements View.OnClickListener {

    public final ViewPager2 pager;
    public final int mode;

    public PagerFlipListener(ViewPager2 pager, int mode) {
        this.mode = mode;
        this.pager = pager;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ViewPager2 pager = this.pager;
                int currentItem = pager.getCurrentItem();
                // Example: current item 0 moves to page 1, while a current item of 2 matches
                // neither test and the click does nothing.
                if (currentItem == 0) {
                    pager.setCurrentItem(1);
                    return;
                } else if (currentItem != 1) {
                    return;
                } else {
                    pager.setCurrentItem(0);
                    return;
                }
            }
            default: {
                ViewPager2 pager = this.pager;
                int i2 = SeasonInfoFragment.zeroValue;
                int currentItem = pager.getCurrentItem();
                if (currentItem == 0) {
                    pager.setCurrentItem(1);
                    return;
                } else if (currentItem != 1) {
                    return;
                } else {
                    pager.setCurrentItem(0);
                    return;
                }
            }
        }
    }
}
