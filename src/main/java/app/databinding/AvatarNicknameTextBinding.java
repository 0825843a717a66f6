/*
 * Keeps references to the eight views of a ConstraintLayout-rooted layout showing an avatar, a
 * nickname, two icon images and three text views. The constructor copies each view into a final
 * field and getRoot hands back the ConstraintLayout, which is the view to attach to a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.call.widget.NicknameView;
import com.selvavo.app.ui.widget.AvatarView;

public final class AvatarNicknameTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final ImageView ivChat;
    @NonNull
    public final ImageView ivOnline;
    @NonNull
    public final NicknameView nicknameView;
    @NonNull
    public final TextView tvCountry;
    @NonNull
    public final TextView tvInvite;
    @NonNull
    public final TextView tvLang;

    public AvatarNicknameTextBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull AvatarView avatarView,
                                     @NonNull ImageView ivChat,
                                     @NonNull ImageView ivOnline,
                                     @NonNull NicknameView nicknameView,
                                     @NonNull TextView tvCountry,
                                     @NonNull TextView tvInvite,
                                     @NonNull TextView tvLang) {
        // Parameters follow the field order, so a caller passing views positionally must keep the
        // three TextViews in country, invite, lang order; they share one type, and a swap would
        // compile without complaint.
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.ivChat = ivChat;
        this.ivOnline = ivOnline;
        this.nicknameView = nicknameView;
        this.tvCountry = tvCountry;
        this.tvInvite = tvInvite;
        this.tvLang = tvLang;
    }


    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
