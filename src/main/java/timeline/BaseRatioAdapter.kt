/*
 * RecyclerView adapter base that makes subclasses report a current aspect ratio.
 */
package timeline

import androidx.recyclerview.widget.RecyclerView

/**
 * 获取当前宽高比
 */
abstract class BaseRatioAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    abstract fun getAspectRatio(): Float

}
