/*
 * Binds an inflated footer item whose FrameLayout root holds a card and a title text view, both
 * required. bind checks the card before the title and throws naming the first ID that is absent.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;
import com.synevik.library.utils.views.optroundcardview.HcOptRoundCardView;

public final class FooterCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HcOptRoundCardView footerCard;

  @NonNull
  public final AppCompatTextView footerTitle;

  private FooterCardBinding(@NonNull FrameLayout rootView, @NonNull HcOptRoundCardView footerCard,
      @NonNull AppCompatTextView footerTitle) {
    this.rootView = rootView;
    this.footerCard = footerCard;
    this.footerTitle = footerTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterCardBinding bind(@NonNull View rootView) {
    // Left holding the ID of whichever lookup broke out of the block below, and read only on the
    // failure path.
    int id;
    missingId: {
      id = R.id.footerCard;
      HcOptRoundCardView footerCard = ViewBindings.findChildViewById(rootView, id);
      if (footerCard == null) {
        break missingId;
      }

      id = R.id.footerTitle;
      AppCompatTextView footerTitle = ViewBindings.findChildViewById(rootView, id);
      if (footerTitle == null) {
        break missingId;
      }

      // Reached only when both children exist; the root must itself be a FrameLayout or the cast
      // fails.
      return new FooterCardBinding((FrameLayout) rootView, footerCard, footerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
