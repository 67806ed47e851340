/*
 * Scans the text with six patterns in turn and attaches a TypedLinkSpan with a fixed type code to
 * each match, all sharing one listener. The codes are: 1 for scheme paths, 2 for user ids, 3 for
 * notify, 4 for guide, 6 for email addresses and 5 for web-style addresses. Each pattern runs over
 * the whole string and never checks for existing spans, so one stretch of text can carry several
 * spans.
 */
package com.fendevan.flow.ui.tutorial.post;

import android.text.SpannableString;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkifyHelper {
    public static void linkify(final SpannableString spannableString, final LinkActionListener listener) {

        Pattern tutorialPattern = Pattern.compile("[F|f][L|l][O|o][W|w]://[A-Za-z]/[-A-Za-z0-9_/&\\.]+");
        Matcher tutorialMatcher = tutorialPattern.matcher(spannableString.toString());
        while (tutorialMatcher.find()) {
            final String t = tutorialMatcher.group();
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of a match does not
            // widen the span.
            spannableString.setSpan(new TypedLinkSpan(1, t, listener), tutorialMatcher.start(), tutorialMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        Pattern userPattern = Pattern.compile("[F|f][L|l][O|o][W|w]://user\\?id=[0-9]+");
        Matcher userMatcher = userPattern.matcher(spannableString.toString());
        while (userMatcher.find()) {
            String t = userMatcher.group();
            spannableString.setSpan(new TypedLinkSpan(2, t, listener), userMatcher.start(), userMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Either custom scheme followed literally by notify; the guide pattern below has the same
        // shape.
        Pattern notificationPattern = Pattern.compile("[F|f][L|l][O|o][W|w]://notify|[v|V]log[n|N]ow://notify");
        Matcher notificationMatcher = notificationPattern.matcher(spannableString.toString());
        while (notificationMatcher.find()) {
            String t = notificationMatcher.group();
            spannableString.setSpan(new TypedLinkSpan(3, t, listener), notificationMatcher.start(), notificationMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        Pattern guidePattern = Pattern.compile("[F|f][L|l][O|o][W|w]://guide|[v|V]log[n|N]ow://guide");
        Matcher guideMatcher = guidePattern.matcher(spannableString.toString());
        while (guideMatcher.find()) {
            String t = guideMatcher.group();
            spannableString.setSpan(new TypedLinkSpan(4, t, listener), guideMatcher.start(), guideMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        Pattern emailPattern = Pattern.compile("([A-Za-z0-9_\\-\\.])+\\@([A-Za-z0-9_\\-\\.])+\\.([A-Za-z]{2,4})");
        Matcher emailMatcher = emailPattern.matcher(spannableString.toString());
        while (emailMatcher.find()) {
            final String t = emailMatcher.group();
            spannableString.setSpan(new TypedLinkSpan(6, t, listener), emailMatcher.start(), emailMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        Pattern urlPattern = Pattern.compile("(http://|ftp://|https://)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])");
        final Matcher urlMatcher = urlPattern.matcher(spannableString.toString());
        while (urlMatcher.find()) {
            final String t = urlMatcher.group();
            spannableString.setSpan(new TypedLinkSpan(5, t, listener), urlMatcher.start(), urlMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
