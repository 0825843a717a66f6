/*
 * Inflates a sticker item layout and binds its root ConstraintLayout and ten children: three plain
 * Views, six ImageViews and one TextView. The static inflate method creates the tree, adds it to
 * the parent if asked, and looks up the children in a fixed order. It then calls the constructor
 * with all of them. If any child is missing it throws instead, naming the first missing id.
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

import com.umanch.andzdq.R;

/**
 * Binding for the item_live_stickers_item layout; inflate looks up each child by id.
 */
public final class ItemLiveStickersItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget class with this id satisfies the lookup; bgExView and
   * viewEditText are typed the same way.
   */
  @NonNull
  public final View bgDynamicView;

  @NonNull
  public final View bgExView;

  @NonNull
  public final ImageView deleteIV;

  @NonNull
  public final ImageView iconDynamicDeleteIV;

  @NonNull
  public final ImageView iconDynamicIV;

  @NonNull
  public final ImageView iconExDeleteIV;

  @NonNull
  public final ImageView iconExIV;

  @NonNull
  public final ImageView iconTextIV;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View viewEditText;

  /**
   * Takes the views as given; nothing here checks for null or checks how the views relate to one
   * another.
   */
  public ItemLiveStickersItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgDynamicView, @NonNull View bgExView, @NonNull ImageView deleteIV,
      @NonNull ImageView iconDynamicDeleteIV, @NonNull ImageView iconDynamicIV,
      @NonNull ImageView iconExDeleteIV, @NonNull ImageView iconExIV, @NonNull ImageView iconTextIV,
      @NonNull TextView tvContent, @NonNull View viewEditText) {
    this.rootView = rootView;
    this.bgDynamicView = bgDynamicView;
    this.bgExView = bgExView;
    this.deleteIV = deleteIV;
    this.iconDynamicDeleteIV = iconDynamicDeleteIV;
    this.iconDynamicIV = iconDynamicIV;
    this.iconExDeleteIV = iconExDeleteIV;
    this.iconExIV = iconExIV;
    this.iconTextIV = iconTextIV;
    this.tvContent = tvContent;
    this.viewEditText = viewEditText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates item_live_stickers_item; with attachToParent true the row is also added to parent.
   */
  @NonNull
  public static ItemLiveStickersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for it, while attaching is
    // left to the flag below.
    View rootView = inflater.inflate(R.layout.item_live_stickers_item, parent, false);
    // Attaching comes before the lookups, so a missing child still leaves this item inside parent;
    // attachToParent true with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Holds the id under lookup; after a break it identifies the missing view.
    int id;
    // A null result at any step breaks out of this block, skipping the constructor call and
    // reaching the exception below.
    missingId: {
      id = R.id.bg_dynamic_view;
      // findChildViewById yields null when nothing under the root has this id; for the View-typed
      // fields no narrower cast is applied.
      View bgDynamicView = ViewBindings.findChildViewById(rootView, id);
      if (bgDynamicView == null) {
        break missingId;
      }

      id = R.id.bg_ex_view;
      View bgExView = ViewBindings.findChildViewById(rootView, id);
      if (bgExView == null) {
        break missingId;
      }

      id = R.id.delete_iv;
      // Assigning to ImageView casts the result, so a view of another class under this id throws
      // ClassCastException.
      ImageView deleteIV = ViewBindings.findChildViewById(rootView, id);
      if (deleteIV == null) {
        break missingId;
      }

      id = R.id.icon_dynamic_delete_iv;
      ImageView iconDynamicDeleteIV = ViewBindings.findChildViewById(rootView, id);
      if (iconDynamicDeleteIV == null) {
        break missingId;
      }

      id = R.id.icon_dynamic_iv;
      ImageView iconDynamicIV = ViewBindings.findChildViewById(rootView, id);
      if (iconDynamicIV == null) {
        break missingId;
      }

      id = R.id.icon_ex_delete_iv;
      ImageView iconExDeleteIV = ViewBindings.findChildViewById(rootView, id);
      if (iconExDeleteIV == null) {
        break missingId;
      }

      id = R.id.icon_ex_iv;
      ImageView iconExIV = ViewBindings.findChildViewById(rootView, id);
      if (iconExIV == null) {
        break missingId;
      }

      id = R.id.icon_text_iv;
      ImageView iconTextIV = ViewBindings.findChildViewById(rootView, id);
      if (iconTextIV == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view_edit_text;
      View viewEditText = ViewBindings.findChildViewById(rootView, id);
      if (viewEditText == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout.
      return new ItemLiveStickersItemBinding((ConstraintLayout) rootView,
          bgDynamicView,
          bgExView,
          deleteIV,
          iconDynamicDeleteIV,
          iconDynamicIV,
          iconExDeleteIV,
          iconExIV,
          iconTextIV,
          tvContent,
          viewEditText);
    }
    // Example: if every view through icon_text_iv is found but tv_content is not, id is
    // R.id.tv_content and the message ends with its resource name in the package:id/tv_content
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first missing id, so view_edit_text is never checked in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
