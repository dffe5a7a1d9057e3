/*
 * Binds an inflated icon item whose root view is itself the card, holding a description, an icon
 * image and a title. bind requires all three children and throws naming the first missing one.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;
import com.synevik.library.utils.views.optroundcardview.HcOptRoundCardView;

public final class IconItemBinding implements ViewBinding {
  @NonNull
  private final HcOptRoundCardView rootView;

  @NonNull
  public final HcOptRoundCardView card;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  private IconItemBinding(@NonNull HcOptRoundCardView rootView, @NonNull HcOptRoundCardView card,
      @NonNull AppCompatTextView description, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.card = card;
    this.description = description;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public HcOptRoundCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IconItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is the root, not a child, so it is taken by casting rootView rather than by a
      // lookup, since findChildViewById only searches below the root. A root of another type
      // throws ClassCastException before any lookup runs.
      HcOptRoundCardView card = (HcOptRoundCardView) rootView;

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // card and the first argument are the same object, so getRoot and the card field return one
      // view.
      return new IconItemBinding((HcOptRoundCardView) rootView, card, description, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
