/*
 * Bundles a LinearLayout root with a circular image, an icon and a NicknameView from one layout,
 * storing them for direct access and returning the root from getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.CircleImageView;
import com.selvavo.app.ui.call.widget.NicknameView;

public final class AvatarNicknameBinding3 implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final CircleImageView ivFace;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final NicknameView nicknameView;

    public AvatarNicknameBinding3(@NonNull LinearLayout rootLayout,
                                  @NonNull CircleImageView avatarImage,
                                  @NonNull ImageView iconImage,
                                  @NonNull NicknameView nicknameView) {
        this.rootLayout = rootLayout;
        // The avatarImage argument is stored in the field ivFace, so callers reach that view only
        // under the field name.
        this.ivFace = avatarImage;
        this.iconImage = iconImage;
        this.nicknameView = nicknameView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
