/*
 * Binds the chat screen layout, whose FrameLayout root must contain an outline view, two fragment
 * containers, a content container, a branding view, a navigation LinearLayout and a placeholder
 * view. The inflate overloads create the layout and pass it to bind, and bind can also take a view
 * inflated elsewhere. Seven lookups run in a fixed order, and the first one that fails stops the
 * rest and is reported by resource name in a NullPointerException.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;
import com.synevik.library.utils.views.HCBrandingView;
import com.synevik.library.utils.views.placeholder.PlaceholderView;

public final class ChatActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bottomOutline;

  @NonNull
  public final HCBrandingView brandingView;

  /**
   * Holds the view found under R.id.navigationChatKb; the constructor receives it as
   * navigationChat.
   */
  @NonNull
  public final LinearLayout navigationChatKb;

  @NonNull
  public final PlaceholderView placeholder;

  private ChatActivityBinding(@NonNull FrameLayout rootView, @NonNull View bottomOutline,
      @NonNull FragmentContainerView chatFragmentContainer,
      @NonNull FrameLayout contentContainer, @NonNull FragmentContainerView fragmentContainer,
      @NonNull HCBrandingView brandingView, @NonNull LinearLayout navigationChat,
      @NonNull PlaceholderView placeholder) {
    this.rootView = rootView;
    this.bottomOutline = bottomOutline;
    this.brandingView = brandingView;
    this.navigationChatKb = navigationChat;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no layout params from a
    // container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root itself rather than the parent,
    // and the cast in bind relies on that. Attaching is done by hand below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_hc_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActivityBinding bind(@NonNull View rootView) {
    int id;
    // For example, if only the branding view is missing, the first four lookups succeed, id is
    // left at R.id.hc_branding_view, and the exception names that resource.
    missingId: {
      id = R.id.bottomOutline;
      View bottomOutline = ViewBindings.findChildViewById(rootView, id);
      if (bottomOutline == null) {
        break missingId;
      }

      id = R.id.chat_fragment_container;
      FragmentContainerView chatFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatFragmentContainer == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.hc_branding_view;
      HCBrandingView brandingView = ViewBindings.findChildViewById(rootView, id);
      if (brandingView == null) {
        break missingId;
      }

      id = R.id.navigationChatKb;
      LinearLayout navigationChat = ViewBindings.findChildViewById(rootView, id);
      if (navigationChat == null) {
        break missingId;
      }

      id = R.id.placeholder;
      PlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException here after all
      // seven lookups have passed.
      return new ChatActivityBinding((FrameLayout) rootView, bottomOutline, chatFragmentContainer,
          contentContainer, fragmentContainer, brandingView, navigationChat, placeholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
