/*
 * Binds the single-category screen, a FrameLayout root holding a RecyclerView for the category
 * data and a placeholder. bind checks categoryData, casts the root for container, then checks
 * placeholder, and throws naming the first absent id. inflate produces a detached root and sends
 * it through the same bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;
import com.synevik.library.utils.views.placeholder.PlaceholderView;

public final class CategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView categoryData;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final PlaceholderView placeholder;

  private CategoryBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView categoryData,
      @NonNull FrameLayout container, @NonNull PlaceholderView placeholder) {
    this.rootView = rootView;
    this.categoryData = categoryData;
    this.container = container;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the FrameLayout root itself rather than parent.
    View root = inflater.inflate(R.layout.fragment_hckb_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.categoryData;
      RecyclerView categoryData = ViewBindings.findChildViewById(rootView, id);
      if (categoryData == null) {
        break missingId;
      }

      // Here the cast follows the first lookup, so a missing categoryData is reported even when
      // the root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.placeholder;
      PlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // container and rootView receive the same cast root, so both fields refer to one view.
      return new CategoryBinding((FrameLayout) rootView, categoryData, container, placeholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
