/*
 * Clickable text span that, when tapped, asks the welcome fragment to open the terms and
 * conditions page through its static openLink helper.
 */
package app.listeners;

import android.text.style.ClickableSpan;
import android.view.View;

import com.bs.brilliantseasons2.WelcomeFragment;

public final class TermsAndConditionsSpan extends ClickableSpan
{
    public final WelcomeFragment fragment;

    public TermsAndConditionsSpan(WelcomeFragment welcomeFragment) {
        this.fragment = welcomeFragment;
    }

    @Override
    public final void onClick(View view) {
        WelcomeFragment.openLink(this.fragment, "http://colorguide.example/terms-and-conditions/");
    }
}
