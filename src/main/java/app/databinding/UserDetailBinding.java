/*
 * Holds the views of a user detail layout: a LinearLayout root with an avatar, two images, an
 * inner layout, a list, an animated view, several texts, a checkable text and a WebView. All are
 * built by the caller and passed to the constructor, which stores each in a final field; getRoot
 * returns the outer layout.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.expandabletextview.ExpandableTextView;
import com.selvavo.app.ui.garden.widget.TransAnimView;
import com.selvavo.app.ui.widget.AvatarView;

public final class UserDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView hotImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final LinearLayout linearB;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TransAnimView transAnimView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ExpandableTextView expandableText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatCheckedTextView checkedText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView userIdText;

  /**
   * The WebView is held like any other child; any setup or loading is left to whoever uses the
   * binding.
   */
  @NonNull
  public final WebView webView;

  /**
   * Generic parameter names map by position: imageA becomes hotImage, imageB moreImage, textC
   * nicknameText, textD timeText and textE userIdText, so callers must order arguments by position
   * rather than by parameter name.
   */
  public UserDetailBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarView,
      @NonNull ImageView imageA, @NonNull ImageView imageB, @NonNull LinearLayout linearB,
      @NonNull RecyclerView recyclerView, @NonNull TransAnimView transAnimView,
      @NonNull TextView titleText, @NonNull ExpandableTextView expandableText,
      @NonNull TextView subtitleText, @NonNull AppCompatCheckedTextView checkedText,
      @NonNull TextView textC, @NonNull TextView textD, @NonNull TextView textE,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.hotImage = imageA;
    this.moreImage = imageB;
    this.linearB = linearB;
    this.recyclerView = recyclerView;
    this.transAnimView = transAnimView;
    this.titleText = titleText;
    this.expandableText = expandableText;
    this.subtitleText = subtitleText;
    this.checkedText = checkedText;
    this.nicknameText = textC;
    this.timeText = textD;
    this.userIdText = textE;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
