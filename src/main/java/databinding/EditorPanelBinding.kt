/*
 * Kotlin binding of the editor page layout that exposes sixteen child views and its
 * ConstraintLayout root as JVM fields, which Java callers read like a Java binding's public
 * fields. The companion's inflate reads the layout unattached and passes the root to bind. bind
 * resolves every view through one local lookup helper and throws a NullPointerException naming the
 * first id not found.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.fendevan.editorwidget.blur.BlurCenterEditView
import com.fendevan.editorwidget.chroma.ChromaEditView
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorPanel
import com.fendevan.videoplayer.EditorVideoView

/**
 * Views of one draft page of the editor (layout editor_panel, DraftPageEditorFragment and its
 * PlayerViewDelegate). (Its source folder is the editor player's until the editor lands; its
 * package is the bindings'.)
 */
class EditorPanelBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val clPlayerGroup: ConstraintLayout,
    @JvmField val player: FrameLayout,
    @JvmField val editorVideoView: EditorVideoView,
    @JvmField val flLoading: FrameLayout,
    @JvmField val undoButton: ImageView,
    @JvmField val editorLayout: ConstraintLayout,
    @JvmField val editorPanel: FlowEditorPanel,
    @JvmField val blurEditView: BlurCenterEditView,
    @JvmField val chromaEditView: ChromaEditView,
    @JvmField val overlayView: View,
    @JvmField val emptyPageRootView: FrameLayout,
    @JvmField val ivPageLock: ImageView,
    @JvmField val groupLock: Group,
    @JvmField val toolbarLayout: LinearLayout,
    @JvmField val tvHidden: TextView,
    @JvmField val llResetZoom: LinearLayout
) : ViewBinding {

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, the type bind casts the root to.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * JvmStatic puts inflate on the class for Java callers, and JvmOverloads generates the
         * one-, two- and three-argument forms from the defaults.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): EditorPanelBinding {
            val root = inflater.inflate(R.layout.editor_panel, parent, false)
            // With a null parent the safe call skips addView, so attachToParent has no effect and
            // the root is returned unattached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): EditorPanelBinding {
            // Unlike findChildViewById, findViewById also checks rootView itself, not only its
            // children; the result type V comes from the constructor parameter each call fills.
            fun <V : View> find(id: Int): V = rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // rootView is cast before any lookup, and arguments are evaluated left to right. A
            // wrong root type therefore fails first; otherwise the first absent id in this list is
            // the one reported.
            return EditorPanelBinding(
                rootView as ConstraintLayout,
                find(R.id.clPlayerGroup),
                find(R.id.player),
                find(R.id.editorVideoView),
                find(R.id.flLoading),
                find(R.id.undoButton),
                find(R.id.editorLayout),
                find(R.id.editorPanel),
                find(R.id.blurEditView),
                find(R.id.chromaEditView),
                find(R.id.overlayView),
                find(R.id.emptyPageRootView),
                find(R.id.ivPageLock),
                find(R.id.groupLock),
                find(R.id.toolbarLayout),
                find(R.id.tvHidden),
                find(R.id.llResetZoom)
            )
        }
    }
}
