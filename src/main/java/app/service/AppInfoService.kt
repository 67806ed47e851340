package app.service

import app.dallator.DraftSource
import app.prefs3.BeatPreferences
import com.didi.drouter.annotation.Service

@Service(cache = 2, function = [DraftSource::class])
class AppInfoService : DraftSource {

    /**
     * The draft id is the value of BeatPreferences.getBeats(), returned unchanged.
     */
    override fun getDraftId(): String {
        return BeatPreferences.beats
    }

    override fun clearDraft() {

    }
}
