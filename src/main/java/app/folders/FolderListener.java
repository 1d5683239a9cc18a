/*
 * Callbacks from folder lists: a tapped folder, and a media item's state change.
 */
package app.folders;

import java.util.ArrayList;

public interface FolderListener {
    void onItemStateChanged(MediaViewHolder holder, int pos, ArrayList<MediaItem> list);
    void onFolderSelected(String folderPath,String folderName);

}
