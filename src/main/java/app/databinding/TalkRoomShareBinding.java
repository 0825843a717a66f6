/*
 * Inflates and binds a ConstraintLayout share dialog: an inner content layout, two
 * MaterialCardView invite cards with their labels, a close icon, a title, and a TabLayout over a
 * ViewPager. inflate builds the view tree and resolves nine child IDs in a fixed order. It then
 * returns a binding holding them all or throws naming the first absent ID. It takes no attach flag
 * and never adds the view to parent, so the caller attaches getRoot itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.umanch.andzdq.R;

public final class TalkRoomShareBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final MaterialCardView familyInviteCard;
    @NonNull
    public final MaterialCardView inviteCard;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView familyInviteText;
    @NonNull
    public final TextView inviteText;
    @NonNull
    public final TextView titleText;
    /**
     * This is the androidx.viewpager ViewPager, not ViewPager2, so it is driven by a PagerAdapter
     * rather than a RecyclerView adapter.
     */
    @NonNull
    public final ViewPager viewPager;
    
    public TalkRoomShareBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull MaterialCardView familyInviteCard,
            @NonNull MaterialCardView inviteCard,
            @NonNull ImageView closeIcon,
            @NonNull TabLayout tabLayout,
            @NonNull TextView familyInviteText,
            @NonNull TextView inviteText,
            @NonNull TextView titleText,
            @NonNull ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.familyInviteCard = familyInviteCard;
        this.inviteCard = inviteCard;
        this.closeIcon = closeIcon;
        this.tabLayout = tabLayout;
        this.familyInviteText = familyInviteText;
        this.inviteText = inviteText;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }
    
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
    
    @NonNull
    public static TalkRoomShareBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent) {
        // parent supplies layout params only: attach is false and nothing later adds the view, so
        // parent is left unchanged and may be null.
        View root = inflater.inflate(R.layout.dialog_talk_room_share_fragment, parent, false);
        // Each lookup assigns id first, so a break leaves id at the failing ID. For example, if
        // iv_close is missing, id stays R.id.iv_close, the message names it, and the tabLayout
        // through viewPager lookups never run.
        int id;
        missingId:
        {
            id = R.id.cl_content_view;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(root, id);
            if (contentLayout == null) {
                break missingId;
            }
            
            id = R.id.cv_family_invite;
            MaterialCardView familyInviteCard = ViewBindings.findChildViewById(root, id);
            if (familyInviteCard == null) {
                break missingId;
            }
            
            id = R.id.cv_invite;
            MaterialCardView inviteCard = ViewBindings.findChildViewById(root, id);
            if (inviteCard == null) {
                break missingId;
            }
            
            id = R.id.iv_close;
            ImageView closeIcon = ViewBindings.findChildViewById(root, id);
            if (closeIcon == null) {
                break missingId;
            }
            
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(root, id);
            if (tabLayout == null) {
                break missingId;
            }
            
            id = R.id.tv_family_invite;
            TextView familyInviteText = ViewBindings.findChildViewById(root, id);
            if (familyInviteText == null) {
                break missingId;
            }
            
            id = R.id.tv_invite;
            TextView inviteText = ViewBindings.findChildViewById(root, id);
            if (inviteText == null) {
                break missingId;
            }
            
            // These two IDs come from a library's R class instead of the app's, so the layout must
            // declare its title and pager with those library IDs or the lookups fail.
            id = io.rong.imkit.R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }
            
            id = io.rong.imkit.R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(root, id);
            if (viewPager == null) {
                break missingId;
            }
            
            // The cast throws ClassCastException unless the inflated root is a ConstraintLayout,
            // and the arguments must follow the constructor's parameter order exactly.
            return new TalkRoomShareBinding((ConstraintLayout) root, contentLayout, familyInviteCard,
                    inviteCard, closeIcon, tabLayout, familyInviteText, inviteText, titleText,
                    viewPager);
        }
        // getResourceName produces package:id/name for the failing ID, and the message is raised
        // as a NullPointerException.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
