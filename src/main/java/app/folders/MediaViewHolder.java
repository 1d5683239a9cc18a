/*
 * Caches the thumbnail, play icon and file name views of one media row, looked up by id from the
 * inflated item view, for use by list adapters and FolderListener callbacks.
 */
package app.folders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybero.tv.remote.control.all.tv.controller.R;

public class MediaViewHolder extends RecyclerView.ViewHolder {

    public ImageView thumbnail;
    TextView fileNameText;
    public ImageView playIcon;
    public MediaViewHolder(View itemView) {
        super(itemView);
        thumbnail=itemView.findViewById(R.id.image);
        playIcon=  itemView.findViewById(R.id.startVideo);
        fileNameText=itemView.findViewById(R.id.fileName);
    }
}
