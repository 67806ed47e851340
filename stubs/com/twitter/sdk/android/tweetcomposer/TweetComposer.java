/*
 * Stand-in for Twitter Kit's tweet composer (not served). Own code, written from its caller: the
 * builder gathers the text, link and image, and show() hands them to the Twitter app when it is
 * installed, or opens the web composer with the text and link otherwise, as the kit does.
 */
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.net.URL;

public class TweetComposer {

    public static class Builder {
        private static final String TWITTER_PACKAGE = "com.twitter.android";

        private final Context context;
        private String text;
        private URL url;
        private Uri imageUri;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder url(URL url) {
            this.url = url;
            return this;
        }

        public Builder image(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        public void show() {
            String body = (text == null ? "" : text) + (url == null ? "" : (text == null ? "" : " ") + url);
            Intent intent;
            if (isTwitterInstalled()) {
                intent = new Intent(Intent.ACTION_SEND).setPackage(TWITTER_PACKAGE);
                intent.putExtra(Intent.EXTRA_TEXT, body);
                if (imageUri != null) {
                    intent.setType("image/*").putExtra(Intent.EXTRA_STREAM, imageUri);
                } else {
                    intent.setType("text/plain");
                }
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(body)));
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        private boolean isTwitterInstalled() {
            try {
                context.getPackageManager().getPackageInfo(TWITTER_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }
}
