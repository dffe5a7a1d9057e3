/*
 * Binds the welcome form fragment: a FrameLayout root with one HCWaitingView, stored as
 * welcomeForm. inflate builds the tree and calls bind. bind must find that single child under
 * hc_welcome_form or throw.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;
import com.synevik.library.utils.views.waiting_view.HCWaitingView;

public final class WelcomeFormBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HCWaitingView welcomeForm;

  private WelcomeFormBinding(@NonNull FrameLayout rootView,
      @NonNull HCWaitingView welcomeForm) {
    this.rootView = rootView;
    this.welcomeForm = welcomeForm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation takes layout parameters from parent without attaching the root. addView attaches
    // it only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hc_welcome_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hc_welcome_form;
      HCWaitingView welcomeForm = ViewBindings.findChildViewById(rootView, id);
      if (welcomeForm == null) {
        break missingId;
      }

      return new WelcomeFormBinding((FrameLayout) rootView, welcomeForm);
    }
    // getResourceName maps the missing numeric id to its package:type/entry name, so the exception
    // names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
