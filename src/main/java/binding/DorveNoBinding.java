/*
 * Binds the pre-chat fragment layout: a FrameLayout root with a single RecyclerView form, stored
 * as dorveNoForm. inflate builds the tree and passes its root to bind, which must find that one
 * child or throw.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;

public final class DorveNoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView dorveNoForm;

  private DorveNoBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView dorveNoForm) {
    this.rootView = rootView;
    this.dorveNoForm = dorveNoForm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DorveNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hc_pre_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DorveNoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pre_chat_form;
      // dorveNoForm is filled from the pre_chat_form id. bind fails if no view with that id exists
      // below the root.
      RecyclerView dorveNoForm = ViewBindings.findChildViewById(rootView, id);
      if (dorveNoForm == null) {
        break missingId;
      }

      return new DorveNoBinding((FrameLayout) rootView, dorveNoForm);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the error shows a
    // readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
