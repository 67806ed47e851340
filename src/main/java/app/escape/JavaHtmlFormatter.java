/*
 * Turns text holding Java escape sequences into plain display text: it unescapes the text, marks
 * newlines as HTML breaks, parses the result as HTML and keeps only the text.
 */
package app.escape;

import android.os.Build;
import android.text.Html;

import log.Logger;

public class JavaHtmlFormatter {
    private static String toHtmlText(String str) {
        if (str != null) {
            // HTML parsing collapses raw newlines, so they become <br/> first.
            str = str.replaceAll("\n", "<br/>");
        }
        if (Build.VERSION.SDK_INT > 24) {
            return Html.fromHtml(str, 0).toString();
        }
        return Html.fromHtml(str).toString();
    }

    public static String unescapeJavaToHtml(String str) {
        if (android.text.TextUtils.isEmpty(str)) {
            return str;
        }
        try {
            str = app.escape.StringEscapeUtils.unescapeJava(str);
        } catch (Exception e) {
            Logger.e(e, "Error escaping java");
        }
        return toHtmlText(str);
    }
}
