package editor.timeline;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one frame cell (an ImageView) of the trim strip.
 */
public class FrameViewHolder extends RecyclerView.ViewHolder {

    public FrameViewHolder(@NonNull ImageView itemView) {
        super(itemView);
    }

    /**
     * Shows the frame, or nothing while it is not decoded yet.
     */
    public void setBitmap(Bitmap bitmap) {
        ((ImageView) itemView).setImageBitmap(bitmap);
    }
}
