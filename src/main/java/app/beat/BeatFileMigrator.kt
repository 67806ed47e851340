/*
 * Moves stored beat lists into a new JSON format. It scans the directory path returned by the
 * draft service for ".beats" files and reads each file as a run of 8-byte big-endian longs. It
 * scales each value into a float and wraps the list in a MusicBeat. It writes that as JSON under
 * the same base name with a ".vnbeat2" extension in the new beats directory, then deletes the
 * source file. Any exception is logged and ends the whole pass.
 */
package app.beat

import app.dallator.DraftSource
import app.core.MediaApplication
import router.Router
import log.Logger
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.MusicBeat
import com.google.gson.Gson
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream

object BeatFileMigrator {
    private val beatStorage: DraftSource by lazy { Router.service(DraftSource::class.java).get() }
    private val gson: Gson by lazy { MediaApplication.getInstance2().lazyNumberGson }

    fun migrate() {
        try {
            // listFiles yields null when the path is not a readable directory, and the safe call
            // then skips the loop.
            File(beatStorage.getDraftId()).listFiles()?.forEach { file ->
                if (file.name.endsWith(".beats")) {
                    val beatName = file.nameWithoutExtension

                    val inputStream = DataInputStream(FileInputStream(file))
                    val beats = mutableListOf<Long>()
                    inputStream.use {
                        // Reads longs until no bytes remain; each readLong consumes 8 bytes.
                        while (inputStream.available() > 0) {
                            beats.add(inputStream.readLong())
                        }
                    }
                    val folder = StoragePathUtils.getNewBeatsDir(MediaApplication.getInstance2())
                    val musicBeat = MusicBeat(
                        false, 0, beats.map { it.toFloat() / 1000_000f }, null,
                    )
                    // Write the beats as JSON to the new beat file
                    val path = folder + File.separator + beatName + ".vnbeat2"
                    // An existing target is deleted and recreated before the write; a missing
                    // target is left for the write call to create.
                    File(path).takeIf { it.exists() }?.apply {
                        delete()
                        createNewFile()
                    }
                    StoragePathUtils.writeStringToFile(path, gson.toJson(musicBeat))
                    // The source is removed only after the write call returns, so a throw during
                    // the write leaves it in place for a later pass.
                    file.delete()
                }
            }
        } catch (e: Exception) {
            Logger.e(e, "migrate error")
        }
    }
}
