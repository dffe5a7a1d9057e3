/*
 * Inflates and binds a file row with a ConstraintLayout root, exposing the file name and size
 * texts and an IconProgress view. bind looks up the three children in order and throws a
 * NullPointerException that names the first missing id. It then sets fileLayout to the root
 * itself.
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

public final class LayoutHcFileBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppCompatTextView fileName;

  public final AppCompatTextView fileSize;

  /**
   * Looked up by the hc_icon_container id.
   */
  public final IconProgress progress;

  /**
   * The same object as the root, exposed under a second name.
   */
  public final ConstraintLayout fileLayout;

  private LayoutHcFileBinding(ConstraintLayout root, AppCompatTextView fileName,
      AppCompatTextView fileSize, IconProgress progress, ConstraintLayout fileLayout) {
    this.root = root;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.progress = progress;
    this.fileLayout = fileLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutHcFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only so layout params fit it; attaching is decided by the flag
    // below.
    View root = inflater.inflate(R.layout.layout_hc_file, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHcFileBinding bind(@NonNull View rootView) {
    // Set before each lookup so a break leaves it on the id that failed.
    int id;
    missingId: {
      id = R.id.hc_file_name;
      AppCompatTextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.hc_file_size;
      AppCompatTextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.hc_icon_container;
      IconProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // No lookup is needed because this is the root. By this point the three child lookups have
      // succeeded, so a wrong root type shows up as ClassCastException, not as a missing-id error.
      ConstraintLayout fileLayout = (ConstraintLayout) rootView;

      return new LayoutHcFileBinding((ConstraintLayout) rootView, fileName, fileSize, progress,
          fileLayout);
    }
    // Example: if hc_file_size is missing, hc_file_name was found, hc_icon_container is never
    // searched, and the message names hc_file_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
