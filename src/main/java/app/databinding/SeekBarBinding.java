/*
 * Stores a LinearLayout root with two SeekBars and two label TextViews from one layout and returns
 * the root from getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SeekBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final SeekBar firstSeekBar;
    @NonNull
    public final SeekBar secondSeekBar;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;

    /**
     * The seek bars and labels come in same-typed pairs, so argument order alone puts each view in
     * its first or second field; no listeners are attached here.
     */
    public SeekBarBinding(@NonNull LinearLayout rootLayout, @NonNull SeekBar firstSeekBar,
                          @NonNull SeekBar secondSeekBar, @NonNull TextView firstLabel,
                          @NonNull TextView secondLabel) {
        this.rootLayout = rootLayout;
        this.firstSeekBar = firstSeekBar;
        this.secondSeekBar = secondSeekBar;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }


    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
