/*
 * Starts the quiz: it sets QuizFragment's static resetAnswersPending flag, then navigates from the
 * welcome screen with season type LIGHT SPRING.
 */
package app.listeners;

import android.view.View;

import androidx.navigation.Navigation;

import com.bs.brilliantseasons2.QuizFragment;

public final class QuizStartClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        QuizFragment.resetAnswersPending = true;
        QuizNavigationAction action = new QuizNavigationAction("LIGHT SPRING");
        Navigation.findNavController(view).navigate(action);
    }

}
