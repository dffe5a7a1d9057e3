/*
 * Inflates and binds an icon and a circular progress indicator inside a FrameLayout root, exposing
 * the icon, a cancel icon, the progress bar and its container. bind resolves the four children in
 * order. It throws a NullPointerException naming the first id it cannot find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;
import com.synevik.library.utils.views.progressbar.HCCircularProgressBar;

public final class LayoutHcIconProgressBinding implements ViewBinding {
  private final FrameLayout root;

  /**
   * Resolved from the hc_action_cancel id.
   */
  public final AppCompatImageView cancelIcon;

  public final AppCompatImageView icon;

  public final HCCircularProgressBar progressBar;

  public final FrameLayout progressBarContainer;

  private LayoutHcIconProgressBinding(FrameLayout root, AppCompatImageView cancelIcon,
      AppCompatImageView icon, FrameLayout main, HCCircularProgressBar progressBar,
      FrameLayout progressBarContainer) {
    this.root = root;
    this.cancelIcon = cancelIcon;
    this.icon = icon;
    this.progressBar = progressBar;
    this.progressBarContainer = progressBarContainer;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutHcIconProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get matching layout params; the attach happens below and
    // only on request.
    View root = inflater.inflate(R.layout.layout_hc_icon_progress, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHcIconProgressBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the failure message can name the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.hc_action_cancel;
      AppCompatImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.hc_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Taken from the root by cast, without a lookup, so it can never be the missing id. A root
      // that is not a FrameLayout fails here with ClassCastException.
      FrameLayout main = (FrameLayout) rootView;

      id = R.id.hc_progress_bar;
      HCCircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.hc_progress_bar_container;
      FrameLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      return new LayoutHcIconProgressBinding((FrameLayout) rootView, cancelIcon, icon, main,
          progressBar, progressBarContainer);
    }
    // Example: if hc_progress_bar_container is missing, the three earlier lookups succeeded and
    // the message names that container's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
