/*
 * Inflates and binds a layout with a FrameLayout root that holds a fragment container, a branding
 * view and a toolbar. inflate hands the new root to bind, which finds the three children in order.
 * It throws a NullPointerException naming the first missing id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;
import com.synevik.library.utils.views.HCBrandingView;
import com.synevik.library.utils.views.toolbar.HCToolbarView;

public final class FragmentHcBaseArticleDataBinding implements ViewBinding {
  private final FrameLayout root;

  public final FragmentContainerView fragmentContainer;

  public final HCBrandingView hcBrandingView;

  public final HCToolbarView toolbarView;

  private FragmentHcBaseArticleDataBinding(FrameLayout root, FragmentContainerView fragmentContainer,
      HCBrandingView hcBrandingView, HCToolbarView toolbarView) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
    this.hcBrandingView = hcBrandingView;
    this.toolbarView = toolbarView;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHcBaseArticleDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only so layout params match it; attaching is left to the check
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_hc_base_article_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHcBaseArticleDataBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break leaves it pointing at the id that was not found.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.hc_branding_view;
      HCBrandingView hcBrandingView = ViewBindings.findChildViewById(rootView, id);
      if (hcBrandingView == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      HCToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // Every child was found by here; a root that is not a FrameLayout fails with
      // ClassCastException.
      return new FragmentHcBaseArticleDataBinding((FrameLayout) rootView, fragmentContainer,
          hcBrandingView, toolbarView);
    }
    // Example: if hc_branding_view is absent, the fragment container was already found, id is
    // R.id.hc_branding_view, and the toolbar lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
