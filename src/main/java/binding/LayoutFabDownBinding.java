/*
 * Inflates and binds a floating scroll-down control: a FrameLayout root holding an image button
 * and a text view. bind needs both children and throws a NullPointerException naming whichever id
 * it finds missing first.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;

public final class LayoutFabDownBinding implements ViewBinding {
  private final FrameLayout root;

  /**
   * Resolved from the fab_batch id, whose name differs from this field's.
   */
  public final AppCompatTextView batchText;

  public final AppCompatImageButton fabButton;

  private LayoutFabDownBinding(FrameLayout root, AppCompatTextView batchText,
      AppCompatImageButton fabButton) {
    this.root = root;
    this.batchText = batchText;
    this.fabButton = fabButton;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutFabDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; the attach below runs only on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_fab_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFabDownBinding bind(@NonNull View rootView) {
    // Remembers the id being searched, so the message after the block names the missing child.
    int id;
    missingId: {
      id = R.id.fab_batch;
      AppCompatTextView batchText = ViewBindings.findChildViewById(rootView, id);
      if (batchText == null) {
        break missingId;
      }

      id = R.id.fab_button;
      AppCompatImageButton fabButton = ViewBindings.findChildViewById(rootView, id);
      if (fabButton == null) {
        break missingId;
      }

      return new LayoutFabDownBinding((FrameLayout) rootView, batchText, fabButton);
    }
    // Example: if fab_batch is missing, fab_button is never searched and the message names
    // fab_batch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
