// Stand-in for the Places SDK's com.google.android.libraries.places.api.model.AutocompletePrediction:
// a place that matches an autocomplete query, with its name as primary and its address as
// secondary text; the parts that match the query can be styled.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.List;
import java.util.Locale;

public final class AutocompletePrediction {

    private final String placeId;
    private final String primaryText;
    private final String secondaryText;
    private final Integer distanceMeters;
    private final List<String> queryTerms;

    private AutocompletePrediction(Builder builder) {
        placeId = builder.placeId;
        primaryText = builder.primaryText;
        secondaryText = builder.secondaryText;
        distanceMeters = builder.distanceMeters;
        queryTerms = builder.queryTerms;
    }

    public static Builder builder(String placeId) {
        return new Builder(placeId);
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The straight-line distance from the request's origin, or null when it had none. */
    public Integer getDistanceMeters() {
        return distanceMeters;
    }

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return styled(primaryText, matchStyle);
    }

    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return styled(secondaryText, matchStyle);
    }

    /** The text with each occurrence of a query term given the style; a null style leaves it plain. */
    private SpannableString styled(String text, CharacterStyle matchStyle) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (matchStyle == null || queryTerms == null) {
            return spannable;
        }
        String lower = spannable.toString().toLowerCase(Locale.getDefault());
        for (String term : queryTerms) {
            int start = lower.indexOf(term);
            while (term.length() > 0 && start >= 0) {
                spannable.setSpan(CharacterStyle.wrap(matchStyle), start, start + term.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = lower.indexOf(term, start + term.length());
            }
        }
        return spannable;
    }

    public static final class Builder {
        private final String placeId;
        private String primaryText;
        private String secondaryText;
        private Integer distanceMeters;
        private List<String> queryTerms;

        private Builder(String placeId) {
            this.placeId = placeId;
        }

        public Builder setPrimaryText(String primaryText) {
            this.primaryText = primaryText;
            return this;
        }

        public Builder setSecondaryText(String secondaryText) {
            this.secondaryText = secondaryText;
            return this;
        }

        public Builder setDistanceMeters(Integer distanceMeters) {
            this.distanceMeters = distanceMeters;
            return this;
        }

        /** The lower-case terms of the query, which getPrimaryText/getSecondaryText style. */
        public Builder setQueryTerms(List<String> queryTerms) {
            this.queryTerms = queryTerms;
            return this;
        }

        public AutocompletePrediction build() {
            return new AutocompletePrediction(this);
        }
    }
}
