/*
 * Binds the data placeholder layout, a FrameLayout root holding a placeholder container with an
 * icon, title and subtitle, and a progress container with a loading indicator. There is only the
 * three-argument inflate, so callers always choose a parent and whether to attach. Both that path
 * and direct calls end in bind, which looks up six views and throws naming the first missing one,
 * so every public field of a built binding is non-null.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;
import com.synevik.library.utils.views.indicator.AVLoadingIndicatorView;

public final class DataPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout placeholderContainer;

  @NonNull
  public final AppCompatImageView placeholderIcon;

  @NonNull
  public final EmojiAppCompatTextView placeholderSubtitle;

  @NonNull
  public final EmojiAppCompatTextView placeholderTitle;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final AVLoadingIndicatorView progressIndicator;

  private DataPlaceholderBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout placeholderContainer, @NonNull AppCompatImageView placeholderIcon,
      @NonNull EmojiAppCompatTextView placeholderSubtitle,
      @NonNull EmojiAppCompatTextView placeholderTitle, @NonNull FrameLayout progressContainer,
      @NonNull AVLoadingIndicatorView progressIndicator) {
    this.rootView = rootView;
    this.placeholderContainer = placeholderContainer;
    this.placeholderIcon = placeholderIcon;
    this.placeholderSubtitle = placeholderSubtitle;
    this.placeholderTitle = placeholderTitle;
    this.progressContainer = progressContainer;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the return value is the layout root, not the parent; with
    // attachToParent true the parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_data_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.placeholder_container;
      LinearLayout placeholderContainer = ViewBindings.findChildViewById(rootView, id);
      if (placeholderContainer == null) {
        break missingId;
      }

      id = R.id.placeholder_icon;
      AppCompatImageView placeholderIcon = ViewBindings.findChildViewById(rootView, id);
      if (placeholderIcon == null) {
        break missingId;
      }

      // The subtitle and title are looked up by IDs spelled placeholders_subtitle and
      // placeholders_title, while the fields and the other IDs use the singular placeholder.
      id = R.id.placeholders_subtitle;
      EmojiAppCompatTextView placeholderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (placeholderSubtitle == null) {
        break missingId;
      }

      id = R.id.placeholders_title;
      EmojiAppCompatTextView placeholderTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTitle == null) {
        break missingId;
      }

      id = R.id.progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      // Checked last, so when several views are absent the indicator's ID is reported only if the
      // other five were all found.
      id = R.id.progress_indicator;
      AVLoadingIndicatorView progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // Each argument is non-null here, since any null lookup left the block before this line; the
      // root cast still requires a FrameLayout.
      return new DataPlaceholderBinding((FrameLayout) rootView, placeholderContainer,
          placeholderIcon, placeholderSubtitle, placeholderTitle, progressContainer,
          progressIndicator);
    }
    // The message is the fixed prefix followed by the resource name, so a missing progress
    // container yields the name of R.id.progress_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
