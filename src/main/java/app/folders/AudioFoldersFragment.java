/*
 * Lists the device's audio files grouped into folders and opens the audio display activity for the
 * folder the user taps. onCreateView inflates the layout once and picks one of two grouping
 * queries by API level. The query reads MediaStore rows into FolderInfo entries, which go to a
 * FolderAdapter with type "Audios". The adapter calls back onFolderSelected, which passes the
 * folder key and name on in an Intent. The built view is cached in rootView, so later onCreateView
 * calls reuse it without querying again.
 */
package app.folders;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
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
import com.cybero.tv.remote.control.all.tv.controller.ScreenMirroring.Activities.Md_AudioDisplay_Activity;

import java.util.ArrayList;
import java.util.Objects;

public class AudioFoldersFragment extends Fragment implements FolderListener{
    /**
     * Null until the first onCreateView builds the layout. From then on it is returned as is.
     */
    View rootView = null;
    RecyclerView folderRecycler;
    /**
     * Result of the last query. The adapter is given this same list reference, not a copy.
     */
    ArrayList<FolderInfo>folders;
    ConstraintLayout noFileLayout;
    Button mainMenuButton;
    public AudioFoldersFragment() {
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
            // Returning the cached view skips the query. Files added after the first call do not
            // show until a new instance of this fragment is created.
            return rootView;
        }
        else{
            rootView = inflater.inflate(R.layout.md_fragment_audio_folders, container, false);
            folderRecycler=rootView.findViewById(R.id.audiofolderRecycler);
            noFileLayout=rootView.findViewById(R.id.noFileFoundLayout);
            mainMenuButton=rootView.findViewById(R.id.btnMainmenu);

            // Adds a 1-pixel inset on every side of each folder row.
            folderRecycler.addItemDecoration(new ItemSpacingDecoration(requireActivity()));
            mainMenuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes the button through the activity's own back handling.
                    getActivity().onBackPressed();
                }
            });
            LinearLayoutManager layoutManager=new LinearLayoutManager(requireActivity());
            folderRecycler.setLayoutManager(layoutManager);
            folderRecycler.hasFixedSize();
            // API 29 and above group rows by bucket columns. API 28 and below group them by album
            // name instead.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                folders = queryFoldersByBucket();
            }
            else //Android 9 (API 28) and below
            {
                folders = queryFoldersByAlbum();
            }
            // Both query methods return their list even when reading fails, empty in that case. So
            // emptiness alone decides between the adapter and the no-file layout.
            if(!folders.isEmpty() && folders !=null){
                // The "Audios" type makes the adapter show a fixed audio drawable instead of a
                // thumbnail loaded from a file path.
                FolderAdapter adapter=new FolderAdapter(folders,requireActivity(), this,"Audios");
               folderRecycler.setAdapter(adapter);
            }else{
                noFileLayout.setVisibility(View.VISIBLE);
            }
        }
        return rootView;
    }

    /**
     * Groups audio rows by a folder key derived from DATA and ALBUM. The first row with a key
     * creates a FolderInfo, and later rows with that key add to it. Folders come out in the order
     * their first file appears in the cursor.
     */
    private ArrayList<FolderInfo> queryFoldersByAlbum() {
        FolderInfo fi;
        ArrayList<FolderInfo>allFolders=new ArrayList<>();
        // Keys already seen, kept in step with allFolders, so index i of both lists describes the
        // same folder.
        ArrayList<String>pathList=new ArrayList<>();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String selection;
        // With no selection, arguments or sort order, every external audio row is read in the
        // provider's default order.
        selection = null;
        String[] resProjection = {
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID

        };
        ContentResolver resolver = requireActivity().getContentResolver();
        Cursor cursor = resolver.query(uri, resProjection, selection, null, null);
        try {

            // With a null or empty cursor, the first read inside the loop throws. The catch below
            // then leaves the list empty.
            if(cursor!=null)
                cursor.moveToFirst();
            do{
                fi=new FolderInfo();
                String name=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                String bucketName=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                String path=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                // For DATA "/storage/emulated/0/Music/Song.mp3" and album "Music", lastIndexOf
                // gives 20, so the key becomes "/storage/emulated/0/Music/". An album that is not a
                // folder of the path groups the file under its own folder.
                int indx=path.lastIndexOf(bucketName + "/");
                // Fallback example: ALBUM "Hits" with DATA "/storage/emulated/0/Download/a.mp3"
                // finds no "Hits/", so the key becomes "/storage/emulated/0/Download/" while the
                // name stays Hits.
                String tempPath=indx < 0 ? path.substring(0, path.lastIndexOf("/") + 1) : path.substring(0,indx) + bucketName + "/";
                // The folder takes the album of its first row. Later rows that map to the same key
                // keep that name even if their album differs.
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
                    // Exactly one entry matches, because each key is added to pathList and
                    // allFolders at the same time.
                    for(int i = 0; i < allFolders.size(); i++)
                    {
                        if(allFolders.get(i).getPath().equals(tempPath))
                        {
                            // Replaced by every further file of the folder, so the stored path
                            // ends as the folder's last row in cursor order.
                            allFolders.get(i).setFirstFilePath(path);
                            allFolders.get(i).incrementCount();
                        }
                    }
                }
            }while(cursor.moveToNext());
            cursor.close();
        }catch (Exception e){
            // Any exception ends the scan. Folders built from earlier rows are still returned.
            e.printStackTrace();
        }

        // Debug output of each folder's name, key and file count.
        for(int i=0;i<allFolders.size();i++){
            Log.d("picture folders", allFolders.get(i).getName()+" and path = "+allFolders.get(i).getPath()+" "+allFolders.get(i).getCount());
        }
        return allFolders;
    }

    /**
     * Same grouping and counting as queryFoldersByAlbum, but keyed on BUCKET_DISPLAY_NAME instead
     * of ALBUM. If the query call itself throws, the empty list is returned at once.
     */
    private ArrayList<FolderInfo> queryFoldersByBucket(){

        ArrayList<FolderInfo>allFolders=new ArrayList<>();
        FolderInfo fi;
        ArrayList<String>pathList;
        Cursor cursor;

        try {
            pathList=new ArrayList<>();
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String[] resProjection = {
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Audio.Media.BUCKET_ID

            };
            cursor = requireActivity().getContentResolver().query(uri, resProjection, null, null, null);
        }
        catch (Exception e){
            // The cursor is never read on this path, so nothing is left to close.
            return allFolders;
        }
        try {

            if(cursor!=null)
                cursor.moveToFirst();
            do{
                fi=new FolderInfo();
                // Turns a null cursor into the NullPointerException caught below, so the result
                // stays empty.
                Objects.requireNonNull(cursor);
                String bucketName=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME));
                String path=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                int indx=path.lastIndexOf(bucketName + "/");
                // The key ends in the bucket name followed by "/", whatever else follows it in
                // DATA. A bucket that is not a folder of the path groups the file under its own folder.
                String tempPath=indx < 0 ? path.substring(0, path.lastIndexOf("/") + 1) : path.substring(0,indx) + bucketName + "/";
                // A new key starts a folder named after this row's bucket, with a count of one.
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
                            // Each later file replaces the stored path and raises the count by
                            // one.
                            allFolders.get(i).setFirstFilePath(path);
                            allFolders.get(i).incrementCount();
                        }
                    }
                }
            }while(cursor.moveToNext());
            cursor.close();
        }catch (NullPointerException e){
            // no cursor was returned by the query
        }catch (Exception e){
            // Any other failure ends the scan and keeps the folders found before it.
            e.printStackTrace();
        }
        return allFolders;
    }

    @Override
    public void onItemStateChanged(MediaViewHolder holder, int pos, ArrayList<MediaItem> list) {

    }

    @Override
    public void onFolderSelected(String folderPath, String folderName) {
        // Receives the tapped folder's key, which ends with a slash, for example
        // "/storage/emulated/0/Music/", and its display name.
        Intent intent=new Intent(requireActivity(), Md_AudioDisplay_Activity.class);
        intent.putExtra("folderPath",folderPath);
        intent.putExtra("folderName",folderName);

        // Both values travel as the extras folderPath and folderName.
        startActivity(intent);

    }
}
