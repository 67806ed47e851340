/*
 * Abstract factory whose subclasses turn a MediaResource, given a Context, into a Notice.
 */
package app.media.source;

import app.mediagroup.Notice;

import android.content.Context;

import com.fendevan.mediaselector.internal.entity.MediaResource;

public abstract class MediaSourceFactory {
    public abstract Notice createSource(Context context, MediaResource mediaResource);
}
