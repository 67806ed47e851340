/*
 * Builds a TweetComposer share from a URL with optional text and an optional image, then shows it;
 * if java.net.URL rejects the URL, the stack trace is printed and nothing is shown.
 */
package app.share;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.net.MalformedURLException;
import java.net.URL;

public class TweetShareHelper {

    private final Context context;

    public TweetShareHelper(@NonNull Context context) {
        this.context = context;
    }

    public void onResult(String action, String result){

    }

    public void share(@NonNull String url, @Nullable String text, @Nullable
            String imagePath){
        try {
            // new URL throws MalformedURLException before the composer is built, for example on a
            // string with no protocol.
            TweetComposer.Builder tweetComposer = new TweetComposer.Builder(context)
                    .url(new URL(url));


            // TextUtils.isEmpty treats null and "" alike, so either value leaves the field unset.
            if(!TextUtils.isEmpty(text)){
                tweetComposer.text(text);
            }

            if(!TextUtils.isEmpty(imagePath)){
                // Uri.parse does not check that the path exists.
                tweetComposer.image(Uri.parse(imagePath));
            }

            tweetComposer.show();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

    }


}
