/*
 * Holds the views of a ConstraintLayout preview screen: a Toolbar, a TabLayout with a ViewPager2,
 * and separate preview widgets for avatar frame, avatar, bubble, car, entry and mic, plus a
 * FrameLayout and an ImageView. The constructor stores the root and eleven children in field
 * order, and getRoot returns the root. Nothing in this class links tabLayout to viewPager; any
 * pairing, such as a TabLayoutMediator, has to be set up where the binding is used.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selvavo.app.ui.prop.widget.AvatarFrameView;
import com.selvavo.app.ui.prop.widget.BubblePreviewView;
import com.selvavo.app.ui.prop.widget.CarPreviewView;
import com.selvavo.app.ui.prop.widget.EnterPreviewView;
import com.selvavo.app.ui.prop.widget.MicPreviewView;
import com.selvavo.app.ui.widget.AvatarView;

public final class PropPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AvatarFrameView avatarFrame;
    @NonNull
    public final AvatarView avatar;
    @NonNull
    public final BubblePreviewView bubblePreview;
    @NonNull
    public final CarPreviewView carPreview;
    @NonNull
    public final EnterPreviewView enterPreview;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ImageView image;
    @NonNull
    public final MicPreviewView micPreview;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewPager2 viewPager;
    
    /**
     * Parameters are stored in the order of the field declarations, root first, each exactly once.
     */
    public PropPreviewBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AvatarFrameView avatarFrame,
            @NonNull AvatarView avatar,
            @NonNull BubblePreviewView bubblePreview,
            @NonNull CarPreviewView carPreview,
            @NonNull EnterPreviewView enterPreview,
            @NonNull FrameLayout frameContainer,
            @NonNull ImageView image,
            @NonNull MicPreviewView micPreview,
            @NonNull TabLayout tabLayout,
            @NonNull Toolbar toolbar,
            @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.avatarFrame = avatarFrame;
        this.avatar = avatar;
        this.bubblePreview = bubblePreview;
        this.carPreview = carPreview;
        this.enterPreview = enterPreview;
        this.frameContainer = frameContainer;
        this.image = image;
        this.micPreview = micPreview;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
    
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
