/*
 * Acts as both the bottom navigation item listener and an activity result callback for one
 * MainActivity, forwarding each event to a static handler with the activity as its first argument.
 */
package com.selvavo.app.ui;

import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.navigation.NavigationBarView;

public final class MainActivityListener
        implements NavigationBarView.OnItemSelectedListener,
        ActivityResultCallback {
    public final MainActivity activity;

    public MainActivityListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        // The raw result is cast to ActivityResult, so this object only fits a launcher whose
        // contract yields ActivityResult.
        MainActivity.handleNotificationResult(this.activity, (ActivityResult) obj);
    }

    @Override // com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Returns the activity's answer directly; under the navigation listener contract, true
        // lets the item show as selected.
        return MainActivity.onNavigationItemSelected(this.activity, menuItem);
    }
}
