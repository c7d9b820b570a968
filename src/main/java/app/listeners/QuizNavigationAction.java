/*
 * Navigation directions from the welcome screen to the quiz that carry one string argument,
 * seasonType, which defaults to "LIGHT SPRING". getArguments packs it into a new Bundle under the
 * key seasonType. Equality and hashing depend only on that string.
 */
package app.listeners;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.bs.brilliantseasons2.R;

import java.util.Objects;

public final class QuizNavigationAction implements NavDirections {
    public final String seasonType;
    public final int actionId;

    public QuizNavigationAction() {
        this("LIGHT SPRING");
    }

    public QuizNavigationAction(String seasonType) {
        this.seasonType = seasonType;
        // The action id is the same for every instance, so only seasonType can tell two instances
        // apart.
        this.actionId = R.id.action_destination_welcome_to_destination_quiz;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("seasonType", this.seasonType);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof QuizNavigationAction) {
                return Objects.equals(this.seasonType, ((QuizNavigationAction) obj).seasonType);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on seasonType directly, so seasonType must be non-null here, whereas
        // equals accepts null through Objects.equals.
        return this.seasonType.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ActionDestinationWelcomeToDestinationQuiz(seasonType=");
        builder.append(this.seasonType);
        builder.append(')');
        return builder.toString();
    }

}
