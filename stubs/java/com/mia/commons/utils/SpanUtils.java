// Stand-in for the commons library's span helper (not served by any registry): colours and styles regex matches.
package com.mia.commons.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanUtils {

    public static class Builder {
        private final String mText;
        private final String mRegex;
        private final boolean mAllMatches;
        private int mColor;
        private int mStyle;

        public Builder(String text, String regex, boolean allMatches) {
            mText = text;
            mRegex = regex;
            mAllMatches = allMatches;
        }

        public Builder setColor(int color) {
            mColor = color;
            return this;
        }

        public Builder setStyle(int style) {
            mStyle = style;
            return this;
        }

        /** Spans each match, or only the first one when allMatches is false. */
        public SpannableString build() {
            SpannableString span = new SpannableString(mText);
            Matcher matcher = Pattern.compile(mRegex).matcher(mText);
            while (matcher.find()) {
                span.setSpan(new ForegroundColorSpan(mColor), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new StyleSpan(mStyle), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!mAllMatches) {
                    break;
                }
            }
            return span;
        }
    }
}
