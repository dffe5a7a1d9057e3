/*
 * Binds a square folder tile whose root is a SquareRelativeLayout supplied by the caller. bind
 * checks for the bottom overlay, the count and title text views, the photo and a transparent
 * background view, and exposes the overlay, count, title and photo as public fields. Every child
 * is resolved once, and bind either returns the binding or throws naming the first id it could not
 * find.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;
import com.synevik.library.utils.views.SquareRelativeLayout;

public final class HcFolderItemBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final View bottomOverlay;

  @NonNull
  public final AppCompatTextView folderCount;

  @NonNull
  public final AppCompatTextView folderTitle;

  @NonNull
  public final AppCompatImageView photo;

  private HcFolderItemBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull View bottomOverlay, @NonNull AppCompatTextView folderCount,
      @NonNull AppCompatTextView folderTitle, @NonNull AppCompatImageView photo,
      @NonNull View transparentBg) {
    this.rootView = rootView;
    this.bottomOverlay = bottomOverlay;
    this.folderCount = folderCount;
    this.folderTitle = folderTitle;
    this.photo = photo;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcFolderItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // All five ids must resolve, transparent_bg included, or bind throws; with folder_count
    // missing, id is left at folder_count and later views are never searched.
    missingId: {
      id = R.id.bottomOverlay;
      View bottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }

      id = R.id.folder_count;
      AppCompatTextView folderCount = ViewBindings.findChildViewById(rootView, id);
      if (folderCount == null) {
        break missingId;
      }

      id = R.id.folder_title;
      AppCompatTextView folderTitle = ViewBindings.findChildViewById(rootView, id);
      if (folderTitle == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      AppCompatImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.transparent_bg;
      View transparentBg = ViewBindings.findChildViewById(rootView, id);
      if (transparentBg == null) {
        break missingId;
      }

      // The root must be a SquareRelativeLayout, otherwise this cast throws ClassCastException
      // after all lookups have passed.
      return new HcFolderItemBinding((SquareRelativeLayout) rootView, bottomOverlay, folderCount,
          folderTitle, photo, transparentBg);
    }
    // Builds the error text from the resource name of whichever id was current when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
