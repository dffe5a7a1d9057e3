/*
 * Wraps an already inflated view tree whose root is a CoordinatorLayout and gives typed access to
 * its toolbar, bottom content layout and slider header. Its only entry point, bind, looks up each
 * required child by id in a fixed order. It either builds the binding or throws naming the first
 * id it could not find. FragmentHcChatBinding also uses it to bind a nested tools sub-tree.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;
import com.synevik.library.utils.views.toolbar.HCToolbarView;

public final class ArticleContentBinding implements ViewBinding {
  private final CoordinatorLayout root;

  public final HCToolbarView articleToolbarView;

  public final LinearLayout layoutBottomContent;

  public final FrameLayout sliderHeader;

  private ArticleContentBinding(CoordinatorLayout root, HCToolbarView articleToolbarView,
      LinearLayout layoutBottomContent, FrameLayout sliderHeader,
      FragmentContainerView toolsFragmentContainer) {
    this.root = root;
    this.articleToolbarView = articleToolbarView;
    this.layoutBottomContent = layoutBottomContent;
    this.sliderHeader = sliderHeader;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ArticleContentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the child that was
    // missing.
    int id;
    missingId: {
      id = R.id.article_toolbar_view;
      HCToolbarView articleToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (articleToolbarView == null) {
        break missingId;
      }

      id = R.id.layout_bottom_content;
      LinearLayout layoutBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomContent == null) {
        break missingId;
      }

      id = R.id.slider_header;
      FrameLayout sliderHeader = ViewBindings.findChildViewById(rootView, id);
      if (sliderHeader == null) {
        break missingId;
      }

      id = R.id.tools_fragment_container;
      FragmentContainerView toolsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolsFragmentContainer == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new ArticleContentBinding((CoordinatorLayout) rootView, articleToolbarView,
          layoutBottomContent, sliderHeader, toolsFragmentContainer);
    }
    // Example: if slider_header is absent, id still holds R.id.slider_header, so the message ends
    // with its resource name in package:id/name form, and tools_fragment_container is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
