/*
 * Binds the layout_hc_location row: a ConstraintLayout root with an open-action image, an
 * IconProgress icon and a location title. inflate builds the row and hands its root to bind. bind
 * looks up the three children in order and then passes them, together with the root, to the
 * private constructor. Callers reach the icon, the title and the root through public fields and
 * getRoot.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;
import com.synevik.library.utils.views.icon_progress.IconProgress;

/**
 * Location view binding
 */
public final class LocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconProgress iconContainer;

  @NonNull
  public final AppCompatTextView locationTitle;

  /**
   * layout refers to the same ConstraintLayout object as rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  private LocationBinding(@NonNull ConstraintLayout rootView,@NonNull AppCompatImageView actionOpen,
      @NonNull IconProgress iconContainer, @NonNull AppCompatTextView locationTitle,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.iconContainer = iconContainer;
    this.locationTitle = locationTitle;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation borrows layout parameters from parent without attaching the row. addView attaches
    // it only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_hc_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The open action is required as well. If hc_action_open is missing, the error names it and
      // the remaining lookups never run, even if those views exist.
      id = R.id.hc_action_open;
      AppCompatImageView actionOpen = ViewBindings.findChildViewById(rootView, id);
      if (actionOpen == null) {
        break missingId;
      }

      id = R.id.hc_icon_container;
      IconProgress iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.hc_location_title;
      AppCompatTextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      // The root is reused as the layout view. The cast fails with ClassCastException if the root
      // is not a ConstraintLayout.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new LocationBinding((ConstraintLayout) rootView, actionOpen, iconContainer,
          locationTitle, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
