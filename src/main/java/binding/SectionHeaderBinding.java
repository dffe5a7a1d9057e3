/*
 * Binds an inflated section header whose root is itself the card, containing an indicator view and
 * a title text view. Both children are required, and the indicator is checked first.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;
import com.synevik.library.utils.views.optroundcardview.HcOptRoundCardView;

public final class SectionHeaderBinding implements ViewBinding {
  @NonNull
  private final HcOptRoundCardView rootView;

  @NonNull
  public final HcOptRoundCardView card;

  @NonNull
  public final View sectionIndicator;

  @NonNull
  public final AppCompatTextView sectionTitle;

  private SectionHeaderBinding(@NonNull HcOptRoundCardView rootView,
      @NonNull HcOptRoundCardView card, @NonNull View sectionIndicator,
      @NonNull AppCompatTextView sectionTitle) {
    this.rootView = rootView;
    this.card = card;
    this.sectionIndicator = sectionIndicator;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public HcOptRoundCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is taken from the root by a cast rather than by a child lookup, so a wrong root
      // type throws ClassCastException before the ID checks run.
      HcOptRoundCardView card = (HcOptRoundCardView) rootView;

      id = R.id.sectionIndicator;
      View sectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (sectionIndicator == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      AppCompatTextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      return new SectionHeaderBinding((HcOptRoundCardView) rootView, card, sectionIndicator,
          sectionTitle);
    }
    // For example, a header without a title leaves id at R.id.sectionTitle, and the exception
    // message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
