/*
 * Wraps an already inflated article list item, held in a FrameLayout, by finding its description
 * and title text views and its rounded card once in bind and keeping them as final fields. bind
 * either returns a binding with every field set or throws, so callers never see a partly filled
 * instance.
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

public final class HcArticleItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HcOptRoundCardView card;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView title;

  private HcArticleItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView title,
      @NonNull HcOptRoundCardView card) {
    this.rootView = rootView;
    this.description = description;
    this.title = title;
    this.card = card;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcArticleItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run description, title, card; if both title and card are absent, id still holds
    // articleTitle at the break, so only that first failure is reported.
    missingId: {
      id = R.id.articleDescription;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.articleTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.card;
      HcOptRoundCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must really be a FrameLayout or this
      // cast throws ClassCastException.
      return new HcArticleItemBinding((FrameLayout) rootView, description, title, card);
    }
    // getResourceName turns the numeric id into its full resource name so the exception text is
    // readable rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
