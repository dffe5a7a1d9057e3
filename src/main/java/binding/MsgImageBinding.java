/*
 * Binds the layout_hc_msg_image layout: a FrameLayout root containing cancel and retry buttons,
 * the image, a circular progress bar and the container of that bar. inflate builds the tree and
 * calls bind. bind requires all five children and then passes them to the private constructor.
 * Callers reach the image through a public field and the root through getRoot.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;
import com.synevik.library.utils.views.progressbar.HCCircularProgressBar;

/**
 * Msg Image View Binding
 */
public final class MsgImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  private MsgImageBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton actionCancel, @NonNull AppCompatImageButton actionRetry,
      @NonNull AppCompatImageView image, @NonNull FrameLayout layout,
      @NonNull HCCircularProgressBar progressBar,
      @NonNull FrameLayout progressBarContainer) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false takes layout parameters from parent. addView attaches the
    // root only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_hc_msg_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order: cancel, retry, image, progress bar, container. The first
      // null leaves its id in id, so a missing retry button yields a message naming
      // hc_action_retry.
      id = R.id.hc_action_cancel;
      AppCompatImageButton actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.hc_action_retry;
      AppCompatImageButton actionRetry = ViewBindings.findChildViewById(rootView, id);
      if (actionRetry == null) {
        break missingId;
      }

      id = R.id.hc_image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root cast runs between the image and progress bar lookups. A root that is not a
      // FrameLayout therefore throws ClassCastException before the last two views are checked.
      FrameLayout layout = (FrameLayout) rootView;

      id = R.id.hc_progress_bar;
      HCCircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The progress bar container is required too. Its absence throws even when the bar itself
      // was found.
      id = R.id.hc_progress_bar_container;
      FrameLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      return new MsgImageBinding((FrameLayout) rootView, actionCancel, actionRetry, image, layout,
          progressBar, progressBarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
