/*
 * TextView used as an empty-state message: setEmptyText sets its text from a resource, and show
 * and hide switch visibility between VISIBLE and GONE.
 */
package lucy.downloader.filesmanager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmptyLayout extends TextView {
    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyText(int resId) {
        setText(resId);
    }

    public void show(int type) {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
