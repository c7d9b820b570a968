/*
 * Welcome screen that turns two phrases in the terms text into clickable links and wires the
 * start-quiz and set-season-manually buttons. onViewCreated first changes the host window's flags.
 * It then builds a SpannableString from the terms TextView and attaches a ClickableSpan to each
 * phrase before setting the text back with a link movement method. Views are found through
 * findCachedView, whose cache is cleared in onDestroyView. openLink is a static helper that opens
 * a link string through the fragment's context.
 */
package com.bs.brilliantseasons2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;

import java.util.LinkedHashMap;

import app.listeners.PrivacyPolicySpan;
import app.listeners.QuizStartClickListener;
import app.listeners.SeasonListClickListener;
import app.listeners.TermsAndConditionsSpan;

import kotlin.text.StringsKt;

public final class WelcomeFragment extends Fragment {
    public WelcomeFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                window.setFlags(1024, 1024);
            }
        }

        TermsAndConditionsSpan termsAndConditionsSpan = new TermsAndConditionsSpan(this);
        PrivacyPolicySpan privacyPolicySpan = new PrivacyPolicySpan(this);

        // There is no null check here, so the layout must contain this view.
        TextView textViewTerms = (TextView) findCachedView(R.id.textView_Welcome_Terms);
        // phrases and spans are parallel arrays: span i covers the first occurrence of phrase i.
        String[] phrases = {"Terms and Conditions", "Privacy Policy"};
        ClickableSpan[] spans = {termsAndConditionsSpan, privacyPolicySpan};
        SpannableString spannableString = new SpannableString(textViewTerms.getText());
        // Make each phrase inside the terms text clickable
        for (int i = 0; i < 2; i++) {
            ClickableSpan span = spans[i];
            String strPhrase = phrases[i];
            CharSequence text = textViewTerms.getText();
            // A case-sensitive search from index 0 in the unchanged TextView text, so the offsets
            // match spannableString. Example: in "Read our Terms and Conditions" the start is 9
            // and the end 29. Both phrases must be present, since a missing one yields -1 and
            // setSpan rejects that range.
            int cnstIndexStart = StringsKt.indexOf(text, strPhrase, 0, false);
            int cnstIndexEnd = cnstIndexStart + strPhrase.length();
            spannableString.setSpan(span, cnstIndexStart, cnstIndexEnd, 33);
        }
        // Without LinkMovementMethod the spans are drawn, but taps on them are not delivered.
        textViewTerms.setMovementMethod(LinkMovementMethod.getInstance());
        textViewTerms.setText(spannableString, TextView.BufferType.SPANNABLE);

        View startQuizButton = (LinearLayout) findCachedView(R.id.button_StartQuiz);
        if (startQuizButton != null) {
            startQuizButton.setOnClickListener(new QuizStartClickListener());
        }
        View setSeasonButton = (LinearLayout) findCachedView(R.id.button_SetSeasonManually);
        if (setSeasonButton != null) {
            setSeasonButton.setOnClickListener(new SeasonListClickListener());
        }
    }

    public LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();
    public static final int MODE_NONE = 0;

    // Looks up a view below the fragment's root view and caches it by id
    public final View findCachedView(int id) {
        // Returns null before the view exists or after it is destroyed; null results are not
        // cached.
        View view = viewCache.get(id);
        if (view != null) return view;
        View rootView = getView();
        if (rootView == null) return null;
        View viewFind = rootView.findViewById(id);
        if (viewFind != null) viewCache.put(id, viewFind);
        return viewFind;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    /**
     * Uses the generic VIEW action, so the link's scheme decides which app handles it. The
     * fragment must be attached; otherwise an IllegalStateException naming the fragment is thrown.
     */
    public static final void openLink(WelcomeFragment fragment, String strLink) {
        Intent intentEmail = new Intent("android.intent.action.VIEW");
        intentEmail.setData(Uri.parse(strLink));
        Context host = fragment.getContext();
        if (host != null) {
            Context context = host;
            ContextCompat.startActivity(context, intentEmail, null);
        } else {
            throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
        }
    }
}
