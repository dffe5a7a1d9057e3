/*
 * Inflates and binds the chat screen layout: a FrameLayout root holding the message list, input
 * area, send and attachment buttons, scroll-down button, placeholder, toolbar and branding views.
 * bind resolves each child in order and stops at the first one missing, throwing a
 * NullPointerException with that id's resource name. The tools sub-tree is not kept as a raw view.
 * It is wrapped by ArticleContentBinding.bind, so its own required children are checked as part of
 * binding this screen.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;
import com.synevik.library.utils.views.HCBrandingView;
import com.synevik.library.utils.views.edit_text.RichEditText;
import com.synevik.library.utils.views.fab_down.FabDownView;
import com.synevik.library.utils.views.placeholder.PlaceholderView;
import com.synevik.library.utils.views.toolbar.HCToolbarView;

public final class FragmentHcChatBinding implements ViewBinding {
  private final FrameLayout root;

  /**
   * Typed only as View, so the layout may use any widget class for it.
   */
  public final View bottomOutline;

  public final AppCompatImageButton btnSendIcon;

  public final AppCompatButton btnSendText;

  public final AppCompatImageButton buttonAttachments;

  public final CoordinatorLayout chatContainer;

  public final FragmentContainerView childFragments;

  /**
   * Set to the root itself in bind, not to a separate child.
   */
  public final FrameLayout container;

  public final RichEditText edtMsg;

  public final FabDownView fabDown;

  public final FrameLayout hcAdditionalWidgetsContainer;

  public final HCBrandingView hcBrandingView;

  /**
   * A nested binding rather than a view; its getRoot returns the layout_hc_chat_tools view.
   */
  public final ArticleContentBinding hcChatTools;

  public final LinearLayout messageArea;

  public final FrameLayout messageAreaContainer;

  public final RecyclerView messagesList;

  public final PlaceholderView placeholder;

  public final HCToolbarView toolbarView;

  private FragmentHcChatBinding(FrameLayout root, View bottomOutline,
      AppCompatImageButton btnSendIcon, AppCompatButton btnSendText,
      AppCompatImageButton buttonAttachments, CoordinatorLayout chatContainer,
      FragmentContainerView childFragments, FrameLayout container, RichEditText edtMsg,
      FabDownView fabDown, FrameLayout hcAdditionalWidgetsContainer, HCBrandingView hcBrandingView,
      ArticleContentBinding hcChatTools, LinearLayout messageArea,
      FrameLayout messageAreaContainer, RecyclerView messagesList, PlaceholderView placeholder,
      HCToolbarView toolbarView) {
    this.root = root;
    this.bottomOutline = bottomOutline;
    this.btnSendIcon = btnSendIcon;
    this.btnSendText = btnSendText;
    this.buttonAttachments = buttonAttachments;
    this.chatContainer = chatContainer;
    this.childFragments = childFragments;
    this.container = container;
    this.edtMsg = edtMsg;
    this.fabDown = fabDown;
    this.hcAdditionalWidgetsContainer = hcAdditionalWidgetsContainer;
    this.hcBrandingView = hcBrandingView;
    this.hcChatTools = hcChatTools;
    this.messageArea = messageArea;
    this.messageAreaContainer = messageAreaContainer;
    this.messagesList = messagesList;
    this.placeholder = placeholder;
    this.toolbarView = toolbarView;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHcChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params; the attach is done below and only on
    // request.
    View root = inflater.inflate(R.layout.fragment_hc_chat, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHcChatBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the code after the labeled block can name the missing
    // view.
    int id;
    missingId: {
      id = R.id.bottomOutline;
      View bottomOutline = ViewBindings.findChildViewById(rootView, id);
      if (bottomOutline == null) {
        break missingId;
      }

      id = R.id.btnSendIcon;
      AppCompatImageButton btnSendIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnSendIcon == null) {
        break missingId;
      }

      id = R.id.btnSendText;
      AppCompatButton btnSendText = ViewBindings.findChildViewById(rootView, id);
      if (btnSendText == null) {
        break missingId;
      }

      id = R.id.buttonAttachments;
      AppCompatImageButton buttonAttachments = ViewBindings.findChildViewById(rootView, id);
      if (buttonAttachments == null) {
        break missingId;
      }

      id = R.id.chat_container;
      CoordinatorLayout chatContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatContainer == null) {
        break missingId;
      }

      id = R.id.child_fragments;
      FragmentContainerView childFragments = ViewBindings.findChildViewById(rootView, id);
      if (childFragments == null) {
        break missingId;
      }

      // No lookup here: container is the root itself, so it can never be reported missing. A root
      // that is not a FrameLayout throws ClassCastException at this point.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.edtMsg;
      RichEditText edtMsg = ViewBindings.findChildViewById(rootView, id);
      if (edtMsg == null) {
        break missingId;
      }

      id = R.id.fab_down;
      FabDownView fabDown = ViewBindings.findChildViewById(rootView, id);
      if (fabDown == null) {
        break missingId;
      }

      id = R.id.hc_additional_widgets_container;
      FrameLayout hcAdditionalWidgetsContainer = ViewBindings.findChildViewById(rootView, id);
      if (hcAdditionalWidgetsContainer == null) {
        break missingId;
      }

      id = R.id.hc_branding_view;
      HCBrandingView hcBrandingView = ViewBindings.findChildViewById(rootView, id);
      if (hcBrandingView == null) {
        break missingId;
      }

      // The tools root is first found as a plain View, so an entirely absent tools tree is
      // reported under this id before any nested binding runs.
      id = R.id.layout_hc_chat_tools;
      View hcChatTools = ViewBindings.findChildViewById(rootView, id);
      if (hcChatTools == null) {
        break missingId;
      }
      // The nested bind can throw its own NullPointerException, for example for a missing
      // slider_header inside the tools tree. That exception leaves this method directly instead of
      // going through the break below. The tools view must also be a CoordinatorLayout, or the
      // nested bind's cast fails.
      ArticleContentBinding binding_hcChatTools = ArticleContentBinding.bind(hcChatTools);

      id = R.id.message_area;
      LinearLayout messageArea = ViewBindings.findChildViewById(rootView, id);
      if (messageArea == null) {
        break missingId;
      }

      id = R.id.message_area_container;
      FrameLayout messageAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageAreaContainer == null) {
        break missingId;
      }

      id = R.id.messages_list;
      RecyclerView messagesList = ViewBindings.findChildViewById(rootView, id);
      if (messagesList == null) {
        break missingId;
      }

      id = R.id.placeholder;
      PlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      HCToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // Reached only after every lookup, including the nested tools binding, found its view.
      return new FragmentHcChatBinding((FrameLayout) rootView, bottomOutline, btnSendIcon,
          btnSendText, buttonAttachments, chatContainer, childFragments, container, edtMsg, fabDown,
          hcAdditionalWidgetsContainer, hcBrandingView, binding_hcChatTools, messageArea,
          messageAreaContainer, messagesList, placeholder, toolbarView);
    }
    // Example: if messages_list is missing, id was last set to R.id.messages_list, so the message
    // names that entry and placeholder and toolbar_view are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
