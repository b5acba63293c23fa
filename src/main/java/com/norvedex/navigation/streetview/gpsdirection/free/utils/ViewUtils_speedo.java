package com.norvedex.navigation.streetview.gpsdirection.free.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;

public class ViewUtils_speedo {

    public static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    /**
     * The text with the first occurrence of part enlarged by proportion.
     */
    public static SpannableString increaseFontSizeForPath(String text, String part, float proportion) {
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(part);
        spannable.setSpan(new RelativeSizeSpan(proportion), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
