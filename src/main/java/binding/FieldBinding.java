/*
 * Wraps an already inflated form field whose root is a FrameLayout, exposing the text input and
 * its required marker. There is no inflate method, so callers pass an existing view to bind. bind
 * needs both children to be present and the root to be a FrameLayout.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;

public final class FieldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatEditText field;

  @NonNull
  public final AppCompatTextView requiredIndicator;

  private FieldBinding(@NonNull FrameLayout rootView, @NonNull AppCompatEditText field,
      @NonNull AppCompatTextView requiredIndicator) {
    this.rootView = rootView;
    this.field = field;
    this.requiredIndicator = requiredIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field id here resolves to an edit text.
      id = R.id.field;
      AppCompatEditText field = ViewBindings.findChildViewById(rootView, id);
      if (field == null) {
        break missingId;
      }

      id = R.id.required_indicator;
      // The required indicator is mandatory as well. If this lookup fails, id still holds
      // required_indicator, so the thrown message names it rather than the field.
      AppCompatTextView requiredIndicator = ViewBindings.findChildViewById(rootView, id);
      if (requiredIndicator == null) {
        break missingId;
      }

      return new FieldBinding((FrameLayout) rootView, field, requiredIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
