/*
 * Keeps a frame preview and an avatar preview together under one ConstraintLayout, so the two can
 * be updated side by side through fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.prop.widget.AvatarFrameView;
import com.selvavo.app.ui.widget.AvatarView;

/**
 * 头像装扮布局绑定
 */
public final class AvatarFrameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * 装扮预览视图
     */
    @NonNull
    public final AvatarFrameView frameView;

    /**
     * 头像预览
     */
    @NonNull
    public final AvatarView avatarView;

    /**
     * frameView and avatarView are distinct types, so a swapped argument order fails to compile
     * rather than silently mixing them up.
     */
    public AvatarFrameBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AvatarFrameView frameView,
            @NonNull AvatarView avatarView
    ) {
        this.rootView = rootView;
        this.frameView = frameView;
        this.avatarView = avatarView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
