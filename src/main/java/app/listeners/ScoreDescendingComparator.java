/*
 * Sorts ScoredItem objects from highest score to lowest; each score is cut to int first, so 2.9
 * and 2.1 tie, and any argument that is not a ScoredItem throws ClassCastException.
 */
package app.listeners;

import java.util.Comparator;

import app.data.CardRepository;
import app.scoring.ScoredItem;

public final class ScoreDescendingComparator<T> implements Comparator<Object> {
    @Override
    public final int compare(final Object o1, final Object o2) {
        final int score1 = ((Number) ((ScoredItem) o1).score).intValue();
        final int score2 = ((Number) ((ScoredItem) o2).score).intValue();
        // Arguments swapped so that higher scores come first
        return CardRepository.compareInts(score2, score1);
    }
}
