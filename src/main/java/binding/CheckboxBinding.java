/*
 * Wraps an already inflated checkbox row whose root is a LinearLayout, giving typed access to its
 * indicator image and its label text. There is no inflate method, so a caller passes an existing
 * view to bind. bind looks up each required child and calls the private constructor only after
 * every lookup has succeeded.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;

public final class CheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView checkboxIndicator;

  @NonNull
  public final AppCompatTextView label;

  private CheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView checkboxIndicator, @NonNull LinearLayout layout,
      @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.checkboxIndicator = checkboxIndicator;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup. When a lookup returns null and control
    // breaks out of the block, the message below therefore names the view that was missing.
    int id;
    missingId: {
      id = R.id.checkbox_indicator;
      AppCompatImageView checkboxIndicator = ViewBindings.findChildViewById(rootView, id);
      if (checkboxIndicator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when the
      // indicator was found.
      LinearLayout layout = (LinearLayout) rootView;

      // The label is taken from its own id, label.
      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new CheckboxBinding((LinearLayout) rootView, checkboxIndicator, layout, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
