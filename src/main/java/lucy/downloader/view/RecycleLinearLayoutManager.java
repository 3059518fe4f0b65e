/*
 * LinearLayoutManager exposing the three-argument constructor and adding no behaviour of its own.
 */
package lucy.downloader.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class RecycleLinearLayoutManager extends LinearLayoutManager {
    public RecycleLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
