/*
 * Keeps final references to an input row made of a LinearLayout root, a content view, an edit
 * text, a reward-time view and a checkable text view. Callers build it with views found elsewhere
 * and then read or write the fields directly, and getRoot exposes the LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.im.widget.BottomContentView;
import com.selvavo.app.im.widget.RewardTimeView;

public final class BottomInputBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final BottomContentView bottomContent;

    @NonNull
    public final AppCompatEditText inputText;

    @NonNull
    public final RewardTimeView rewardTime;

    /**
     * AppCompatCheckedTextView keeps its own checked state, which callers read and change through
     * isChecked and setChecked on this field.
     */
    @NonNull
    public final AppCompatCheckedTextView checkBox;

    public BottomInputBinding(@NonNull LinearLayout root,
            @NonNull BottomContentView bottomContent,
            @NonNull AppCompatEditText inputText,
            @NonNull RewardTimeView rewardTime,
            @NonNull AppCompatCheckedTextView checkBox) {
        this.root = root;
        this.bottomContent = bottomContent;
        this.inputText = inputText;
        this.rewardTime = rewardTime;
        this.checkBox = checkBox;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
