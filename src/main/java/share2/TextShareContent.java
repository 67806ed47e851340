/*
 * Describes a plain-text share and turns it into an ACTION_SEND intent whose text is the result of
 * getText, followed by " - " and the app name. getText and getDescription choose among string
 * resources by which of text and senderName are empty, and TextUtils.isEmpty treats null the same
 * as an empty string.
 */
package share2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * Share Text content.
 */

public class TextShareContent extends ShareContent {
    public String appName;
    public String subject;
    public String text;
    public String recipient;
    public String senderName;
    public String url;

    public TextShareContent(String appName, String subject, String text, String url, String recipient, String senderName) {
        this.appName = appName;
        this.text = text;
        this.url = url;
        this.subject = subject;
        this.recipient = recipient;
        this.senderName = senderName;
    }

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getText(context) + " - " + appName);
        return intent;
    }

    public final String getText(Context context) {
        // Fallback order is the own text, then the sender template, then the default; for example
        // empty text with sender S gives share_text formatted with S.
        if (!TextUtils.isEmpty(text)) {
            return text;
        }
        if (!TextUtils.isEmpty(senderName)) {
            return context.getString(R.string.share_text, senderName);
        }
        return context.getString(R.string.share_default_text);
    }

    @NonNull
    public final String getDescription(Context context) {
        if (!TextUtils.isEmpty(text)) {
            // Four cases are kept apart: text with or without a sender, and no text with or
            // without a sender, each with its own resource.
            return TextUtils.isEmpty(senderName) ? context.getString(R.string.share_sender_desc_with_text, text) : context.getString(R.string.share_sender_desc_with_sender_text, senderName, text);
        } else {
            return TextUtils.isEmpty(senderName) ? context.getString(R.string.share_sender_default_desc) : context.getString(R.string.share_sender_default_desc_with_sender, senderName);
        }
    }
}
