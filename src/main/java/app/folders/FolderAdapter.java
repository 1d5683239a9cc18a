/*
 * Binds FolderInfo entries to card rows and reports taps to a FolderListener. The type string
 * given at construction picks the thumbnail: "Audios" shows a fixed drawable, and any other value
 * loads the folder's stored file path with Glide. A tap logs an analytics event. If a stored
 * boolean flag is set, an interstitial is shown first and onFolderSelected runs once the ad
 * manager reports closing or failure; otherwise it runs at once.
 */
package app.folders;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.Utils.TvRemotePrefs;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AnalyticsUtils;
import ads.AdListener;
import ads.AdManager;

import java.util.ArrayList;

public class FolderAdapter  extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder>{
    /**
     * Read on every tap, so a change to the stored flag takes effect without rebuilding the
     * adapter.
     */
    TvRemotePrefs prefs;
    /**
     * Held by reference; getItemCount and binding follow whatever this list contains.
     */
    private ArrayList<FolderInfo>folders;
    private Activity activity;
    private FolderListener listener;
    private String folderType;

    public FolderAdapter(ArrayList<FolderInfo> fileFolders, Activity context, FolderListener listener,String type){
        this.folders=fileFolders;
        this.activity=context;
        this.listener=listener;
        this.folderType =type;
        prefs = new TvRemotePrefs(activity);

    }
    @Override
    public void onBindViewHolder(@NonNull FolderViewHolder holder, int position) {
        FolderInfo folder=folders.get(position);
        // Compared with equals, so only the exact text Audios selects the fixed drawable.
        if(!folderType.equals("Audios")){
           com.bumptech.glide.Glide.with(activity)
                   .load(folder.getFirstFilePath())
                   .apply(new com.bumptech.glide.request.RequestOptions().centerCrop())
                   .into(holder.thumbnail);
        }else{
            com.bumptech.glide.Glide.with(activity).load(R.drawable.audio_folders)
                    .into(holder.thumbnail);
        }
        // Concatenating with "" turns a null name into the text null instead of throwing.
        String folderName =  "" + folder.getName();
        holder.nameText.setText(folderName);

        // A fresh listener is set on every bind, so a recycled card opens the folder it currently
        // shows.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!folderType.equals("Audios")){
                    // The event name is the type plus a fixed suffix, for example
                    // Images_folder_item_clicked.
                    AnalyticsUtils.logEvent(activity, folderType+"_folder_item_clicked");

                }else{
                    AnalyticsUtils.logEvent(activity, folderType+"_folder_item_clicked");

                }
                // A missing key reads as false, so the interstitial shows only when the flag was
                // stored as true.
                boolean folderInterAds = prefs.getBoolean("remoteConfig_folderItemsInterstitial", false);
                if (folderInterAds){
                    // The cast requires the hosting activity to be an AppCompatActivity.
                    AdManager.getInstance().showInterstitial((androidx.appcompat.app.AppCompatActivity) activity,new AdListener() {
                        @Override
                        public void onAdShown() {
                        }

                        @Override
                        public void onAdClosed() {
                            // Navigation waits until the ad closes. onAdShown alone does not open
                            // the folder.
                            listener.onFolderSelected(folder.getPath(),folder.getName());

                        }
                        @Override
                        public void onAdFailed() {
                            // A failed ad still opens the folder, so the tap is not lost.
                            listener.onFolderSelected(folder.getPath(),folder.getName());
                        }

                    });
                }else{
                    listener.onFolderSelected(folder.getPath(),folder.getName());
                }
            }

        });


    }

    @NonNull
    @Override
    public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All folder types share one row layout. attachToRoot is false because RecyclerView
        // attaches the view itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.md_image_folder_item, parent, false);
        return new FolderViewHolder(view);
    }

    @Override
    public int getItemCount() {

        return folders.size();
    }

    /**
     * Looks up the thumbnail, name and card views once per row, so binding only sets their
     * content.
     */
    public class FolderViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView nameText;
        CardView card;
        public FolderViewHolder(View itemView) {
            super(itemView);
            thumbnail=itemView.findViewById(R.id.folderPic);
            nameText=itemView.findViewById(R.id.folderName);
            card=itemView.findViewById(R.id.folderCard);
        }
    }
}
