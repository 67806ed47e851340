/*
 * Shows a list of image strings in a RecyclerView, one inflated photo item per entry, each loaded
 * through ImageLoader when its row is bound. setImages replaces the whole list and refreshes every
 * row.
 */
package com.fendevan.ai.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.fendevan.ai.R
import com.fendevan.ai.utils.ImageLoader

class ImagePreviewAdapter(private val context: Context) : RecyclerView.Adapter<ImagePreviewAdapter.ImageViewHolder>() {

    private var images = listOf<String>()

    private fun onPhotoClicked(adapter: ImagePreviewAdapter, itemView: View) {
    }

    override fun getItemCount(): Int = images.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        ImageLoader.loadImage(images[position], holder.imageView)
        // Set again on every bind, replacing the listener from the row's earlier position.
        holder.imageView.setOnClickListener { onPhotoClicked(this, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.ai_fragment_generate_photo_item, parent, false)
        return ImageViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setImages(images: List<String>) {
        this.images = images
        notifyDataSetChanged()
    }

    class ImageViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.ivGeneratePhoto)
    }
}
