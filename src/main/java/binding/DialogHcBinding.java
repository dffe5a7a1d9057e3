/*
 * Inflates the dialog layout and binds its card root to typed references for the title, the
 * message, and the OK and cancel buttons. Both inflate overloads end in bind, which resolves the
 * four children in order. It throws a NullPointerException naming the first id it cannot find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;

public final class DialogHcBinding implements ViewBinding {
  private final CardView root;

  public final AppCompatButton cancelButton;

  public final AppCompatTextView messageText;

  public final AppCompatButton okButton;

  public final AppCompatTextView titleText;

  private DialogHcBinding(CardView root, AppCompatButton cancelButton,
      AppCompatTextView messageText, AppCompatButton okButton, AppCompatTextView titleText) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.messageText = messageText;
    this.okButton = okButton;
    this.titleText = titleText;
  }

  @Override
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static DialogHcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params for that parent; the
    // attach happens separately below, and only on request.
    View root = inflater.inflate(R.layout.dialog_hc_layout, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHcBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the failure path after the block can report which view was
    // absent.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.message_text;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CardView.
      return new DialogHcBinding((CardView) rootView, cancelButton, messageText, okButton,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
