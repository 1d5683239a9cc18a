/*
 * Gives every RecyclerView item a 1-pixel offset on each side, so neighbouring items end up 2
 * pixels apart.
 */
package app.folders;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration{


    /**
     * The context argument is not kept.
     */
    public ItemSpacingDecoration(Context context) {

    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state){
        outRect.set(1, 1, 1, 1); // Adjust spacing as needed
    }
}
