/*
 * Builds and holds a row with an AvatarView, a status ImageView and a NicknameView inside a
 * LinearLayout. The static inflate inflates the layout, adds it to parent when asked and looks up
 * the three children by ID in a fixed order. It returns a binding only when all three are found,
 * and otherwise throws with the resource name of the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvavo.app.ui.call.widget.NicknameView;
import com.selvavo.app.ui.widget.AvatarView;
import com.umanch.andzdq.R;

public final class NicknameItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AvatarView ivFace;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final NicknameView nicknameView;

    public NicknameItemBinding(@NonNull LinearLayout root,
            @NonNull AvatarView ivFace,
            @NonNull ImageView ivStatus,
            @NonNull NicknameView nicknameView) {
        this.root = root;
        this.ivFace = ivFace;
        this.ivStatus = ivStatus;
        this.nicknameView = nicknameView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
      * Inflates item_follow; with attachToParent true the row is also added to parent.
      */
    @NonNull
    public static NicknameItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent here lets its layout params apply to the inflated root.
        View rootView = inflater.inflate(R.layout.item_follow, parent, false);
        // A true attachToParent with a null parent throws NullPointerException. Otherwise the view
        // is added before the lookups, so it stays in parent even if a lookup later throws.
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        // Lookups run iv_face, then iv_status, then nicknameView. If the first two exist but
        // nicknameView does not, the break leaves id at R.id.nicknameView and the message names
        // it.
        missingId: {
            id = R.id.iv_face;
            AvatarView ivFace = ViewBindings.findChildViewById(rootView, id);
            if (ivFace == null) {
                break missingId;
            }

            id = R.id.iv_status;
            ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.nicknameView;
            NicknameView nicknameView = ViewBindings.findChildViewById(rootView, id);
            if (nicknameView == null) {
                break missingId;
            }

            return new NicknameItemBinding((LinearLayout) rootView, ivFace, ivStatus, nicknameView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
