/*
 * Binds a welcome message card, a CardView root with one text view, to typed fields. With only one
 * child to find, bind skips the labeled break block and checks welcome_message directly, throwing
 * with its resource name if it is absent. Only bind is provided, so callers pass in a card that is
 * already inflated.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;

public final class WelcomeMessageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView welcomeMessage;

  private WelcomeMessageBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull AppCompatTextView welcomeMessage) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.welcomeMessage = welcomeMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeMessageBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root that is not a CardView fails with
    // ClassCastException; cardView and the root are one object.
    CardView cardView = (CardView) rootView;

    int id = R.id.welcome_message;
    AppCompatTextView welcomeMessage = ViewBindings.findChildViewById(rootView, id);
    if (welcomeMessage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new WelcomeMessageBinding((CardView) rootView, cardView, welcomeMessage);
  }
}
