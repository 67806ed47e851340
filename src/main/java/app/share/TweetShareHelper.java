package app.share;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.twitter.sdk.android.tweetcomposer.g_2;

import java.net.MalformedURLException;
import java.net.URL;

public class TweetShareHelper {

    private final Context context;

    public TweetShareHelper(@NonNull Context context) {
        this.context = context;
    }

    public void onResult(String action, String result){

    }

    /**
     * A malformed url is only printed and nothing is composed. Null or empty text and imagePath
     * are left out; imagePath is parsed as a Uri string.
     */
    public void share(@NonNull String url, @Nullable String text, @Nullable
            String imagePath){
        try {
            g_2 tweetComposer = new g_2(context)
                    .g(new URL(url));


            if(!TextUtils.isEmpty(text)){
                tweetComposer.f(text);
            }

            if(!TextUtils.isEmpty(imagePath)){
                tweetComposer.d(Uri.parse(imagePath));
            }

            tweetComposer.e();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

    }


}
