/*
 * Pairs a CircleImageView and a NicknameView with their LinearLayout root from one layout, giving
 * typed field access and the root through getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.CircleImageView;
import com.selvavo.app.ui.call.widget.NicknameView;

public final class CircleAvatarNicknameBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final NicknameView nicknameView;

    public CircleAvatarNicknameBinding(@NonNull LinearLayout rootLayout,
                                       @NonNull CircleImageView avatarImage,
                                       @NonNull NicknameView nicknameView) {
        // No views are looked up here; the caller supplies all three, and nothing checks that they
        // share a hierarchy.
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.nicknameView = nicknameView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
