/*
 * Binds the layout_hc_kb_item row: a ConstraintLayout root holding a title text and an
 * IconProgress icon. inflate creates the row and calls bind. bind resolves the title first and
 * then the icon, and reuses the root itself as the layout field.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;
import com.synevik.library.utils.views.icon_progress.IconProgress;

public final class KbItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final IconProgress iconContainer;

  /**
   * layout and rootView refer to the same ConstraintLayout, so either one reaches the root of the
   * row.
   */
  @NonNull
  public final ConstraintLayout layout;

  private KbItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView title,
      @NonNull IconProgress iconContainer, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.title = title;
    this.iconContainer = iconContainer;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still takes layout parameters from parent. addView then
    // attaches the row only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_hc_kb_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KbItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hc_article_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.hc_icon_container;
      IconProgress iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      // The root serves as the layout view. This cast, and the one below, throw ClassCastException
      // if the inflated root is not a ConstraintLayout.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new KbItemBinding((ConstraintLayout) rootView, title, iconContainer, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
