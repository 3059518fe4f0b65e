/*
 * Launch screen that sets no layout of its own. When its intent carries FacebookActivity's extra
 * set to true, it starts FacebookActivity; otherwise onCreate does nothing more.
 */
package lucy.downloader;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import lucy.downloader.browser.activity.FacebookActivity;

public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(FacebookActivity.Companion.getExtraKey(), false)) {
            startActivity(new Intent(this, FacebookActivity.class));
        }
    }
}
