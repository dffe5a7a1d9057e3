/*
 * Binds the welcome card: a CardView root holding an emoji-capable welcome message text view and a
 * waiting progress indicator. inflate creates the layout unattached, optionally adds it to parent,
 * and passes it to bind, which resolves both children and wraps them.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;
import com.synevik.library.utils.views.indicator.AVLoadingIndicatorView;

public final class HcWelcomeViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AVLoadingIndicatorView progress;

  @NonNull
  public final EmojiAppCompatTextView welcomeMessage;

  private HcWelcomeViewBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull AVLoadingIndicatorView progress,
      @NonNull EmojiAppCompatTextView welcomeMessage) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.progress = progress;
    this.welcomeMessage = welcomeMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HcWelcomeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the card itself, while parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_hc_welcome_view, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcWelcomeViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The message view is checked before the progress indicator, so a layout missing both
      // reports the message id.
      id = R.id.synevikChatWelcomeMessageText;
      EmojiAppCompatTextView welcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeMessage == null) {
        break missingId;
      }

      id = R.id.progress_waiting;
      AVLoadingIndicatorView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The card is the root itself rather than a child, so it is cast instead of looked up, and a
      // non-CardView root throws ClassCastException here.
      CardView cardView = (CardView) rootView;

      // The same CardView fills both rootView and cardView, so getRoot() and the cardView field
      // return the same object.
      return new HcWelcomeViewBinding(cardView, cardView, progress, welcomeMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
