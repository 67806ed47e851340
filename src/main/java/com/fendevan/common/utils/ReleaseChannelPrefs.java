/*
 * Keeps the channel the app was first run with in the "release_channel" preferences and reports
 * that stored value, so a later change to the packaged channel doesn't change what callers see.
 */
package com.fendevan.common.utils;

import android.content.Context;
import android.text.TextUtils;

import channel.ChannelReader;
import prefs.orientation.BasePreferences;

/**
 * Stores the release channel.
 */
public class ReleaseChannelPrefs extends BasePreferences {
    private final String installedChannel;
    private String channel;

    public ReleaseChannelPrefs(Context context) {
        super(context, "release_channel");
        channel = ChannelReader.getChannel(context.getApplicationContext());
        // A null or empty channel read is stored as an empty string.
        if (TextUtils.isEmpty(channel)) {
            channel = "";
        }

        // Only the channel seen at the first run is saved; later runs keep the stored value.
        if (!preferences().contains("installed_channel")) {
            getEditor().putString("installed_channel", channel)
                    .apply();
        }

        installedChannel = preferences().getString("installed_channel", "");
    }

    public String getChannel() {
        return installedChannel;
    }

    public boolean isGoogleChannel() {
        // An empty channel counts as Google, and the match ignores case, so "Google" also gives
        // true.
        return (TextUtils.isEmpty(installedChannel)
                || TextUtils.equals(installedChannel.toLowerCase(), "google"));
    }
}
