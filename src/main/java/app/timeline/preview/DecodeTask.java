/*
 * Pairs one timeline slice with the timestamps, in microseconds, whose frames should be pulled
 * from it; timestamps keep the order they were added in and duplicates are not removed.
 */
package app.timeline.preview;

import androidx.annotation.NonNull;

import com.fendevan.data.bean.VideoSlice;

import java.util.ArrayList;
import java.util.List;

public class DecodeTask {
    //当前解码片段
    public VideoSlice slice;
    //需要抽取的帧的时间戳
    public List<Long> frameTimes = new ArrayList<>();

    /**
     * 解码任务
     *
     * @param slice 当前片段
     */
    public DecodeTask(@NonNull VideoSlice slice) {
        this.slice = slice;
    }

    /**
     * Appends without any check; a task whose list stays empty makes the extractor return without
     * decoding anything.
     */
    public void addFrameTime(long frameTimeUs) {
        this.frameTimes.add(frameTimeUs);
    }

    @NonNull
    @Override
    public String toString() {
        return "{" +
                "sliceId=" + slice.getSliceId() +
                ", type=" + slice.getType() +
                ", path=" + slice.getDataPath() +
                ", range=" + slice.getBegin() + "-" + slice.getEnd() +
                ", frameSize=" + frameTimes.size() +
                '}';
    }
}
