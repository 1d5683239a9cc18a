/*
 * Lists folders that hold videos and opens the video display activity for a tapped folder.
 * onCreateView inflates the layout once and groups MediaStore video rows into FolderInfo entries
 * by bucket name. The entries go to a FolderAdapter with type "Videos", so thumbnails load from
 * each folder's stored file path. Taps return through onFolderSelected. Because the view is cached
 * in rootView, the query runs only on the first onCreateView of an instance.
 */
package app.folders;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.ScreenMirroring.Activities.Md_VideoDisplay;

import java.util.ArrayList;

public class VideoFoldersFragment extends Fragment implements FolderListener{

   View rootView = null;
    RecyclerView folderRecycler;
    ConstraintLayout noFileLayout;
    Button mainMenuButton;
    public VideoFoldersFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @SuppressLint("MissingInflatedId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if(rootView !=null){
            // A cached view is returned unchanged, without a new query.
            return rootView;
        }else{
            rootView = inflater.inflate(R.layout.md_fragmentvideo_folders, container, false);
            folderRecycler=rootView.findViewById(R.id.videofolderRecycler);
            noFileLayout=rootView.findViewById(R.id.noFileFoundLayout);
            mainMenuButton=rootView.findViewById(R.id.btnMainmenu);
            folderRecycler.addItemDecoration(new ItemSpacingDecoration(requireActivity()));
            LinearLayoutManager layoutManager=new LinearLayoutManager(requireActivity());
            folderRecycler.setLayoutManager(layoutManager);
            mainMenuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes the button through the activity's own back handling.
                    getActivity().onBackPressed();
                }
            });
            folderRecycler.hasFixedSize();
            // The query returns its list even when reading fails, so the empty check alone chooses
            // what to show.
            ArrayList<FolderInfo> folders =queryVideoFolders();
            if(!folders.isEmpty()){
                // Any type other than "Audios" makes the adapter load a file thumbnail, here from
                // a video path.
                FolderAdapter adapter=new FolderAdapter(folders,requireActivity(), this,"Videos");
                folderRecycler.setAdapter(adapter);
            }else{
                noFileLayout.setVisibility(View.VISIBLE);
            }
        }
        return rootView;
    }
    /**
     * Groups video rows by a key ending in the bucket name and a slash. Rows with a null bucket,
     * or whose bucket does not appear in DATA followed by a slash, are left out. Folders appear in
     * the order of their first file in the cursor.
     */
    private ArrayList<FolderInfo> queryVideoFolders() {
        FolderInfo fi;
        ArrayList<FolderInfo>allFolders=new ArrayList<>();
        ArrayList<String>pathList=new ArrayList<>();

        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String selection;
        selection = null;
        String[] resProjection = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_ID

        };
        ContentResolver resolver = requireActivity().getContentResolver();
        // All external video rows are read in the provider's default order, since selection and
        // sort order are null.
        Cursor cursor = resolver.query(uri, resProjection, selection, null, null);
        try {
            // With a null or empty cursor, the first read inside the loop throws and the list
            // stays empty.
            if(cursor!=null)
                cursor.moveToFirst();
            do{
                fi=new FolderInfo();
                String name=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                String bucketName=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                String path=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                int indx=path.lastIndexOf(bucketName + "/");
                // The continue jumps to the moveToNext test of the do-while, skipping only this
                // row.
                if(bucketName == null || indx < 0) continue;
                String tempPath=path.substring(0,indx);
                // Example: DATA "/storage/emulated/0/Movies/clip.mp4" with bucket "Movies" gives
                // indx 20 and key "/storage/emulated/0/Movies/".
                tempPath=tempPath+bucketName + "/";
                // A new key starts a folder with count one; pathList and allFolders grow together.
                if(!pathList.contains(tempPath))
                {
                    pathList.add(tempPath);
                    fi.setPath(tempPath);
                    fi.setName(bucketName);
                    fi.setFirstFilePath(path);
                    fi.incrementCount();
                    allFolders.add(fi);

                }
                else
                {
                    for(int i = 0; i < allFolders.size(); i++)
                    {
                        if(allFolders.get(i).getPath().equals(tempPath))
                        {
                            // Overwritten for each later file, so the folder thumbnail comes from
                            // its last row in cursor order.
                            allFolders.get(i).setFirstFilePath(path);
                            allFolders.get(i).incrementCount();
                        }
                    }
                }
            }while(cursor.moveToNext());
            cursor.close();
        }catch (Exception e){
            // Any exception stops the scan, and the folders gathered so far are returned.
            e.printStackTrace();
        }

        for(int i=0;i<allFolders.size();i++){
            // Debug output of each folder's name, key and file count.
            Log.d("picture folders", allFolders.get(i).getName()+" and path = "+allFolders.get(i).getPath()+" "+allFolders.get(i).getCount());
        }
        return allFolders;
    }

    @Override
    public void onItemStateChanged(MediaViewHolder holder, int pos, ArrayList<MediaItem> list) {

    }

    @Override
    public void onFolderSelected(String folderPath, String folderName) {
            // Passes the folder key, which ends with a slash, and its display name as the extras
            // folderPath and folderName.
            Intent intent=new Intent(requireActivity(), Md_VideoDisplay.class);
            intent.putExtra("folderPath",folderPath);
            intent.putExtra("folderName",folderName);
            startActivity(intent);
    }
}
