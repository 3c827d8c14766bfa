/*
 * Hosts a single fragment in a portrait activity with no title bar. Subclasses supply the fragment
 * through createFragment, and onCreate adds it to the fragment container only when the container
 * is still empty.
 */
package com.elleza.coursewareplayer.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.elleza.coursewareplayer.R;


public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Called only when the container holds no fragment, so a fragment the fragment manager
     * restores after recreation is reused instead.
     */
    protected abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, which installs the window decor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_single_fragment);
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragmentContainer);
        if (fragment == null) {
            fragment = createFragment();
            fm.beginTransaction().add(R.id.fragmentContainer, fragment).commit();
        }
    }
}
