/*
 * Rewrites audio file paths while project data is saved and loaded. On save, the audio file is
 * copied into a project subfolder picked by type, a relative path is stored, music beats go into a
 * sibling .vnbeat file in seconds, and the original keyframe context is added. On load, the path
 * is resolved back, any .vnbeat beats are converted to microseconds, and the keyframes are
 * restored. Both directions must agree on the .vnbeat suffix, the seconds unit and the
 * keyframeContext key.
 */
package com.fendevan.data.project

import com.fendevan.data.bean.AudioInfo
import com.fendevan.data.bean.KeyframeContext
import com.fendevan.videogenerator.music.MusicBeatManager
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import media.FileUtils
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

/**
 * AudioInfo存在相对路径的情况
 * 该类用于处理声音信息中需要转换的路径
 *
 */
class AudioInfoAdapter : ProjectDataAdapter<AudioInfo>() {

    companion object {
        private const val SERIALIZED_NAME_PATH = "path"

        private const val VNBEAT_EXTEND = ".vnbeat"
    }

    private val customMusicRelativePath =
        File.separator + "Music" + File.separator + "Custom"
    private val builtInMusicRelativePath =
        File.separator + "Music" + File.separator + "Build-in"
    private val voiceRelativePath =
        File.separator + "Voice"
    private val soundEffectRelativePath =
        File.separator + "SoundEffect"

    override fun deserializeExtra(audioInfo: AudioInfo, jsonObject: JsonObject) {
        // Expects the path property to be present; get would return null and asString would then
        // throw.
        audioInfo.path = getRealPath(jsonObject.get(SERIALIZED_NAME_PATH).asString)

        // 读取与音乐同名的 .vnbeat 节拍文件（秒），转换为微秒后交给 MusicBeatManager
        val oldBeatFile = File(audioInfo.path + VNBEAT_EXTEND)
        if (oldBeatFile.exists() && getProjectDataGson() != null) {
            with(oldBeatFile) {
                // The file holds seconds, so 1.5 becomes 1_500_000 microseconds before it is
                // stored on the info and cached by MusicBeatManager under the resolved path.
                val beats = getProjectDataGson()
                    .fromJson<List<Float>>(
                        InputStreamReader(FileInputStream(this)).use { it.readText() },
                        object : TypeToken<ArrayList<Float>>() {}.type
                    )
                    .map { (it * 1_000_000).toLong() }
                audioInfo.musicBeats = ArrayList(beats)
                MusicBeatManager.saveBeatsToFile(audioInfo.path, beats)
            }
        }

        // 存在 keyframeContext 字段时，恢复原始属性和关键帧
        if (jsonObject.has("keyframeContext")) {
            // The original values are applied first, and only then is the keyframe list attached.
            getProjectDataGson()
                .fromJson<KeyframeContext>(
                    jsonObject.get("keyframeContext").toString(),
                    KeyframeContext::class.java
                )
                .apply {
                    audioInfo.updateByKeyframe(original)
                    audioInfo.keyframes = keyframeArray
                }
        }
    }

    override fun serializeExtra(src: AudioInfo, jsonObject: JsonObject) {
        // Type 1 goes to SoundEffect and type 2 to Voice. Other types go to Build-in only when
        // both ids parse to positive ints. With packId "12" and packItemId "0", or a non-numeric
        // id that leaves 0, the file goes to Custom.
        val targetDir = when {
            src.type == 1 ->
                projectPath + soundEffectRelativePath
            src.type == 2 ->
                projectPath + voiceRelativePath
            else -> {
                var packId = 0
                var packItemId = 0
                try {
                    packId = src.packId.toInt()
                    packItemId = src.packItemId.toInt()
                } catch (ignored: Exception) {
                }
                if (packId > 0 && packItemId > 0)
                    projectPath + builtInMusicRelativePath
                else
                    projectPath + customMusicRelativePath
            }
        }
        // When the copy returns null, no path property and no beat file are written here.
        val copiedOrigin = FileUtils.copyFileToDirOptional(src.path, targetDir, true)
        if (copiedOrigin != null) {
            jsonObject.addProperty(
                SERIALIZED_NAME_PATH, getVNRelativePath(copiedOrigin)
            )
            // 音乐：把节拍（微秒）以秒写入同名 .vnbeat 文件
            if (src.type == 0) {
                // Only music (type 0) writes beats, turning microseconds into seconds, so
                // 1_500_000 becomes 1.5.
                MusicBeatManager
                    .getMusicBeats(src.path)
                    ?.map { (it.toLong() * 1.0f / 1_000_000) }
                    ?.let {
                        FileUtils.writeTextFileAtomic(
                            "${copiedOrigin + VNBEAT_EXTEND}",
                            getProjectDataGson().toJson(it) ?: ""
                        )
                    }
            }
        }
        // put original keyframe as extra param
        KeyframeContext(src.createKeyframe(src.startTimeUs), src.keyframes).run {
            // Holds the keyframe built at the start time as the original plus the keyframe list;
            // deserializeExtra reads both back.
            jsonObject.add("keyframeContext", projectDataGson.toJsonTree(this))
        }
    }
}
