/*
 * Holds direct references to the twelve views of one layout rooted at a RelativeLayout, so callers
 * reach each view through a final field instead of looking it up by ID. The constructor only
 * stores what it is given; nothing here inflates a layout or finds views, so whoever builds the
 * instance must pass views from the same tree under rootLayout. getRoot exposes that root through
 * the ViewBinding interface.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.cp.view.UserCpLevelView;
import com.selvavo.app.ui.prop.widget.AvatarFrameView;
import com.selvavo.app.ui.widget.AvatarView;
import com.selvavo.app.ui.widget.MoneyView;
import com.selvavo.app.ui.widget.SVGAAssetView;

public final class AvatarFrameBinding4 implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final AvatarFrameView firstAvatarFrame;
    @NonNull
    public final AvatarFrameView secondAvatarFrame;
    @NonNull
    public final AvatarView firstAvatarView;
    @NonNull
    public final AvatarView secondAvatarView;
    @NonNull
    public final MoneyView moneyView;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final SVGAAssetView svgaView;
    @NonNull
    public final UserCpLevelView cpLevelView;

    public AvatarFrameBinding4(@NonNull RelativeLayout rootLayout,
                               @NonNull AvatarFrameView firstAvatarFrame,
                               @NonNull AvatarFrameView secondAvatarFrame,
                               @NonNull AvatarView firstAvatarView,
                               @NonNull AvatarView secondAvatarView,
                               @NonNull MoneyView moneyView,
                               @NonNull RelativeLayout contentLayout,
                               @NonNull TextView firstText,
                               @NonNull TextView secondText,
                               @NonNull TextView thirdText,
                               @NonNull SVGAAssetView svgaView,
                               @NonNull UserCpLevelView cpLevelView) {
        this.rootLayout = rootLayout;
        this.firstAvatarFrame = firstAvatarFrame;
        this.secondAvatarFrame = secondAvatarFrame;
        this.firstAvatarView = firstAvatarView;
        this.secondAvatarView = secondAvatarView;
        this.moneyView = moneyView;
        this.contentLayout = contentLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.svgaView = svgaView;
        this.cpLevelView = cpLevelView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the stored root rather than contentLayout, so attaching getRoot to a parent
        // moves the whole tree.
        return rootLayout;
    }
}
