/*
 * Java-escapes a string, turns newlines into <br/> tags and passes it through Android's HTML
 * parser to get plain display text; null or empty input is returned as is.
 */
package escape;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

import logging.Logger;

public class HtmlEscaper {

    private static String toHtmlText(String text) {
        if (text != null) {
            text = text.replaceAll("\n", "<br/>");
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            return Html.fromHtml(text).toString();
        }
    }

    public static String escapeJavaForDisplay(String source) {
        if (TextUtils.isEmpty(source)) {
            return source;
        }
        try {
            source = JavaEscaper.escape(source);
        } catch (Exception e) {
            // If escaping throws, the raw source still goes through HTML conversion.
            Logger.error(e, "Error escaping java");
        }
        return toHtmlText(source);
    }


}
