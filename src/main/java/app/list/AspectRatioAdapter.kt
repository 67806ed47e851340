/*
 * Base RecyclerView adapter whose subclasses must supply an aspect ratio value.
 */
package app.list

import androidx.recyclerview.widget.RecyclerView

abstract class AspectRatioAdapter<VH : RecyclerView.ViewHolder?> : RecyclerView.Adapter<VH>() {
    abstract val aspectRatio: Float
}
