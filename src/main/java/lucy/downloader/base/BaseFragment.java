/*
 * Fragment base adding one check: the fragment is attached and not hidden.
 */
package lucy.downloader.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    public boolean isFragmentVisible() {
        return isAdded() && !isHidden();
    }
}
