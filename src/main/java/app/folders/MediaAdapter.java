/*
 * Binds MediaItem entries to md_media_item rows. The type string fixed at construction decides,
 * for every row, whether Glide shows the fixed audio icon or loads the item's subtitle as the
 * image source, and whether the play icon is shown. A tap passes the holder, its current binding
 * position and the whole list to the FolderListener.
 */
package app.folders;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cybero.tv.remote.control.all.tv.controller.R;

import java.util.ArrayList;

/**
 * The files of one folder: a thumbnail (images and videos) or the audio icon, the file name, a play
 * mark on videos. A tap goes to the listener's onItemStateChanged. type is "Images", "Videos" or
 * "Audios".
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaViewHolder> {
    private final ArrayList<MediaItem> items;
    private final Activity activity;
    private final FolderListener listener;
    private final String type;

    public MediaAdapter(ArrayList<MediaItem> items, Activity activity, FolderListener listener, String type) {
        this.items = items;
        this.activity = activity;
        this.listener = listener;
        this.type = type;
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MediaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.md_media_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {
        MediaItem item = items.get(position);
        // type is compared with exact, case-sensitive strings. Any value other than "Audios" loads
        // the subtitle, and only "Videos" shows the play icon.
        if (type.equals("Audios")) {
            Glide.with(activity).load(R.drawable.audio_folders).into(holder.thumbnail);
        } else {
            // getSubtitle is what Glide loads, so it must hold a path or URI that Glide can open.
            Glide.with(activity).load(item.getSubtitle()).centerCrop().into(holder.thumbnail);
        }
        holder.playIcon.setVisibility(type.equals("Videos") ? View.VISIBLE : View.GONE);
        holder.fileNameText.setText(item.getTitle());
        // The position is read at tap time. It can be RecyclerView.NO_POSITION (-1) while the list
        // is being updated.
        holder.itemView.setOnClickListener(v -> listener.onItemStateChanged(holder, holder.getBindingAdapterPosition(), items));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
