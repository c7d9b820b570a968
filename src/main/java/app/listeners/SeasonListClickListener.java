/*
 * Opens the season list from the welcome screen. It first raises SeasonListForSelectionFragment's
 * static resetSelectionPending flag, so the flag is already set when navigation runs.
 */
package app.listeners;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.Navigation;

import com.bs.brilliantseasons2.R;
import com.bs.brilliantseasons2.SeasonListForSelectionFragment;

public final class SeasonListClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        SeasonListForSelectionFragment.resetSelectionPending = true;
        ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_destination_welcome_to_destination_seasonlist);
        Navigation.findNavController(view).navigate(directions);
    }

}
