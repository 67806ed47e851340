package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.panel.EditorPanelPlayerView

/**
 * Views of the play control over a video layer (layout editor_panel_player_view): play/pause, the
 * slice's seek bar and its time label. (Its source folder is the editor panel's until the editor
 * lands; its package is the bindings'.)
 */
class EditorPanelPlayerViewBinding private constructor(
    private val rootView: EditorPanelPlayerView,
    @JvmField val clPlayer: ConstraintLayout,
    @JvmField val ivPlayPause: ImageView,
    @JvmField val sbPlayer: SeekBar,
    @JvmField val tvProgress: TextView
) : ViewBinding {

    override fun getRoot(): EditorPanelPlayerView = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): EditorPanelPlayerViewBinding {
            val root = inflater.inflate(R.layout.editor_panel_player_view, parent, false) as EditorPanelPlayerView
            if (attachToParent) parent?.addView(root)
            // the view binds itself when inflated (onFinishInflate)
            return root.viewBinding
        }

        @JvmStatic
        fun bind(rootView: View): EditorPanelPlayerViewBinding {
            fun <V : View> find(id: Int): V = rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return EditorPanelPlayerViewBinding(
                rootView as EditorPanelPlayerView,
                find(R.id.clPlayer),
                find(R.id.ivPlayPause),
                find(R.id.sbPlayer),
                find(R.id.tvProgress)
            )
        }
    }
}
