package app.listeners;

import android.view.View;
import android.view.ViewGroup;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

/**
 * Callback shared by several callers; {@code kind} selects what each method does with {@code target}.
 */
public final class TaggedCallback implements AsyncLayoutInflater.OnInflateFinishedListener {

    public final int kind;
    public final Object target;

    public TaggedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onInflateFinished(View view, int resid, ViewGroup parent) {
        // hands a pre-inflated card view to the adapter's reuse stack
        switch (kind) {
            // Kind 0 is what InfoCardAdapter passes, 2 CardAdapter and 3 SelectedCardsAdapter;
            // any other kind expects a SeasonCardAdapter.
            // Each branch casts target to its own type, so target must match the kind it was built
            // with, or a ClassCastException follows.
            case 0: {
                InfoCardAdapter adapter = (InfoCardAdapter) target;
                adapter.recycledViews.push(view);
                return;
            }
            case 2: {
                CardAdapter adapter = (CardAdapter) target;
                adapter.recycledViews.push(view);
                return;
            }
            case 3: {
                SelectedCardsAdapter adapter = (SelectedCardsAdapter) target;
                adapter.recycledViews.push(view);
                return;
            }
            default: {
                SeasonCardAdapter adapter = (SeasonCardAdapter) target;
                adapter.recycledViews.push(view);
                return;
            }
        }
    }
}
