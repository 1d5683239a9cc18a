/*
 * Lists folders that hold images and opens the image display activity for a tapped folder.
 * onCreateView inflates the layout once and groups MediaStore image rows into FolderInfo entries
 * by bucket name. The entries go to a FolderAdapter with type "Images", which loads each folder's
 * thumbnail from a stored file path. Taps return through onFolderSelected. The view is cached in
 * rootView, so the query runs only on the first onCreateView of an instance.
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
import com.cybero.tv.remote.control.all.tv.controller.ScreenMirroring.Activities.Md_ImageDisplay_Activity;

import java.util.ArrayList;

public class ImageFoldersFragment extends Fragment implements FolderListener{

    View rootView = null;
    RecyclerView folderRecycler;
    ConstraintLayout noFileLayout;
    Button mainMenuButton;
    public ImageFoldersFragment() {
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
            // A cached view is returned as is; the folder list is not rebuilt.
            return rootView;
        }else{
            rootView = inflater.inflate(R.layout.md_fragment_image_folder, container, false);
            folderRecycler=rootView.findViewById(R.id.imagefolderRecycler);
            noFileLayout=rootView.findViewById(R.id.noFileFoundLayout);
            mainMenuButton=rootView.findViewById(R.id.btnMainmenu);

            folderRecycler.addItemDecoration(new ItemSpacingDecoration(requireActivity()));
            mainMenuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            LinearLayoutManager layoutManager=new LinearLayoutManager(requireActivity());
            folderRecycler.setLayoutManager(layoutManager);
            folderRecycler.hasFixedSize();
            // Never null, since the query returns its list even when reading fails, so only
            // emptiness is checked.
            ArrayList<FolderInfo> folders =queryImageFolders();
            if(!folders.isEmpty()){
                // Type "Images" makes the adapter load a center-cropped thumbnail from each
                // folder's stored file path.
                FolderAdapter adapter=new FolderAdapter(folders,requireActivity(), this,"Images");
                folderRecycler.setAdapter(adapter);
            }else{
                noFileLayout.setVisibility(View.VISIBLE);
            }

        }
        return rootView;
    }
    /**
     * Groups image rows by a key made from DATA cut just after the last occurrence of the bucket
     * name and a slash. Rows whose bucket is null, or whose bucket name and slash do not appear in
     * DATA, are skipped instead of falling back to the parent folder.
     */
    private ArrayList<FolderInfo> queryImageFolders() {
        FolderInfo fi;
        ArrayList<FolderInfo>allFolders=new ArrayList<>();
        ArrayList<String>pathList=new ArrayList<>();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String selection;
        selection = null;
        String[] resProjection = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_ID

        };
        ContentResolver resolver = requireActivity().getContentResolver();
        // With no selection, arguments or sort order, every external image row is read in the
        // provider's default order.
        Cursor cursor = resolver.query(uri, resProjection, selection, null, null);
        try {

            // With a null or empty cursor, the first read below throws and the catch leaves the
            // list empty.
            if(cursor!=null)
                cursor.moveToFirst();
            do{
                fi=new FolderInfo();
                String name=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                String bucketName=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                String path=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                int indx=path.lastIndexOf(bucketName + "/");
                // A continue in a do-while jumps to the moveToNext test, so this row is skipped
                // and the scan goes on.
                if(bucketName==null || indx<0) continue;
                String tempPath=path.substring(0,indx);
                // Example: DATA "/storage/emulated/0/DCIM/Camera/IMG_1.jpg" with bucket "Camera"
                // gives indx 25 and key "/storage/emulated/0/DCIM/Camera/".
                tempPath=tempPath+bucketName + "/";
               // pathList holds the same keys as allFolders, in the same order.
               if(!pathList.contains(tempPath))
                {
                    pathList.add(tempPath);
                    fi.setPath(tempPath);
                    fi.setName(bucketName);
                    fi.setFirstFilePath(path);
                    fi.incrementCount();
                    // The folder keeps the bucket name and count of one from this first row.
                    allFolders.add(fi);

                }
                else
                {
                    for(int i = 0; i < allFolders.size(); i++)
                    {
                        if(allFolders.get(i).getPath().equals(tempPath))
                        {
                            // Each later file replaces the stored path, so the thumbnail shows the
                            // folder's last row in cursor order.
                            allFolders.get(i).setFirstFilePath(path);
                            allFolders.get(i).incrementCount();
                        }
                    }
                }
            }while(cursor.moveToNext());
            cursor.close();
        }catch (Exception e){
            // An exception ends the scan; folders built before it are kept.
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
        // Passes the folder key, which ends with a slash, and its display name to the image
        // display activity.
        Intent intent=new Intent(requireActivity(), Md_ImageDisplay_Activity.class);
        intent.putExtra("folderPath",folderPath);
        intent.putExtra("folderName",folderName);
        startActivity(intent);
    }
}
