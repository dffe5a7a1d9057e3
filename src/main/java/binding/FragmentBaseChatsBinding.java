/*
 * Binds a layout whose root is itself a FragmentContainerView, so the binding holds only that
 * root. There are no child lookups that could fail.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.synevik.library.R;

public final class FragmentBaseChatsBinding implements ViewBinding {
  private final FragmentContainerView root;

  private FragmentBaseChatsBinding(FragmentContainerView rootView, FragmentContainerView root) {
    this.root = rootView;
  }

  @Override
  public FragmentContainerView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBaseChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseChatsBinding bind(@NonNull View rootView) {
    // The null check uses the parameter name as its message, because no child lookup exists that
    // would otherwise fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    FragmentContainerView root = (FragmentContainerView) rootView;
    return new FragmentBaseChatsBinding((FragmentContainerView) rootView, root);
  }
}
