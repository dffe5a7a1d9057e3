/*
 * Binds a picker-style field, a FrameLayout root with a text view and an indicator image, to typed
 * fields. Only bind is provided, so the view must already be inflated. bind casts the root, then
 * requires field and picker_indicator in that order, and throws naming the first one absent.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;

public final class FieldPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView field;

  @NonNull
  public final AppCompatImageView pickerIndicator;

  private FieldPickerBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView field,
      @NonNull AppCompatImageView pickerIndicator) {
    this.rootView = rootView;
    this.field = field;
    this.pickerIndicator = pickerIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a FrameLayout fails with ClassCastException
      // before either child is looked up; root is then reused for the constructor instead of
      // casting a second time.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.field;
      AppCompatTextView field = ViewBindings.findChildViewById(rootView, id);
      if (field == null) {
        break missingId;
      }

      id = R.id.picker_indicator;
      AppCompatImageView pickerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pickerIndicator == null) {
        break missingId;
      }

      return new FieldPickerBinding(root, field, pickerIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
