/*
 * The presenter calls this contract on the main thread to display the tag list.
 */
package app.splash.tags;

import com.fendevan.vlog.base.EmptyMarker;

import java.util.List;

public interface InputTagView extends EmptyMarker {
    void showTags(List<String> tags);
}
