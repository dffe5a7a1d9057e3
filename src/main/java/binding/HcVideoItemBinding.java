/*
 * Binds a square video tile: a SquareRelativeLayout root with a selection checkbox, a thumbnail
 * photo, a transparent background view and a video icon, each exposed as a public field. bind
 * looks every child up once by id and returns the binding only when all four are found, otherwise
 * it throws naming the first missing one.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;
import com.synevik.library.utils.views.HCSmoothCheckBox;
import com.synevik.library.utils.views.SquareRelativeLayout;

public final class HcVideoItemBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final HCSmoothCheckBox checkbox;

  @NonNull
  public final AppCompatImageView photo;

  @NonNull
  public final View transparentBg;

  @NonNull
  public final AppCompatImageView videoIcon;

  private HcVideoItemBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull HCSmoothCheckBox checkbox, @NonNull AppCompatImageView photo,
      @NonNull View transparentBg, @NonNull AppCompatImageView videoIcon) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.photo = photo;
    this.transparentBg = transparentBg;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcVideoItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Order is checkbox, iv_photo, transparent_bg, video_icon; if the photo and icon are both
    // missing, id stops at iv_photo and only that name is reported.
    missingId: {
      id = R.id.checkbox;
      HCSmoothCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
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

      id = R.id.video_icon;
      AppCompatImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // All four children were found; the root must be a SquareRelativeLayout or this cast throws
      // ClassCastException.
      return new HcVideoItemBinding((SquareRelativeLayout) rootView, checkbox, photo, transparentBg,
          videoIcon);
    }
    // Resolves the failing id to its resource name so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
