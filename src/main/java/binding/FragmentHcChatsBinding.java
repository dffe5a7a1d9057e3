/*
 * Inflates and binds the chat list screen, exposing the list, the create-chat button with its icon
 * and text, the new-chats indicator, a placeholder and the toolbar. bind walks the required ids in
 * order and stops at the first absent one, throwing a NullPointerException that names it.
 * Otherwise it builds the binding around the FrameLayout root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;
import com.synevik.library.utils.views.optroundcardview.HcOptRoundCardView;
import com.synevik.library.utils.views.placeholder.PlaceholderView;
import com.synevik.library.utils.views.toolbar.HCToolbarView;

public final class FragmentHcChatsBinding implements ViewBinding {
  private final FrameLayout root;

  public final RecyclerView chatsList;

  /**
   * Set to the root view itself in bind, not to a looked-up child.
   */
  public final FrameLayout createChatButtonContainer;

  /**
   * bind resolves this view through the R.id.create_chat_button_container id.
   */
  public final HcOptRoundCardView createChatButton;

  public final AppCompatImageView createChatIcon;

  public final TextView createChatText;

  public final FrameLayout newChatsIndicator;

  public final PlaceholderView placeholder;

  public final HCToolbarView toolbarView;

  private FragmentHcChatsBinding(FrameLayout root, RecyclerView chatsList,
      FrameLayout createChatButtonContainer, HcOptRoundCardView createChatButton,
      AppCompatImageView createChatIcon, TextView createChatText, FrameLayout newChatsIndicator,
      PlaceholderView placeholder, LinearLayout screenContent, HCToolbarView toolbarView) {
    this.root = root;
    this.chatsList = chatsList;
    this.createChatButtonContainer = createChatButtonContainer;
    this.createChatButton = createChatButton;
    this.createChatIcon = createChatIcon;
    this.createChatText = createChatText;
    this.newChatsIndicator = newChatsIndicator;
    this.placeholder = placeholder;
    this.toolbarView = toolbarView;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHcChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only so the root gets matching layout params; attaching happens
    // below when requested.
    View root = inflater.inflate(R.layout.fragment_hc_chats, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHcChatsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path reports the exact id that was not found.
    int id;
    missingId: {
      id = R.id.chats_list;
      RecyclerView chatsList = ViewBindings.findChildViewById(rootView, id);
      if (chatsList == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, so it cannot trigger the missing-id path. A
      // root that is not a FrameLayout throws ClassCastException here, before any later lookup.
      FrameLayout createChatButtonContainer = (FrameLayout) rootView;

      id = R.id.create_chat_button_container;
      HcOptRoundCardView createChatButton = ViewBindings.findChildViewById(rootView, id);
      if (createChatButton == null) {
        break missingId;
      }

      id = R.id.create_chat_icon;
      AppCompatImageView createChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (createChatIcon == null) {
        break missingId;
      }

      id = R.id.create_chat_text;
      TextView createChatText = ViewBindings.findChildViewById(rootView, id);
      if (createChatText == null) {
        break missingId;
      }

      id = R.id.new_chats_indicator;
      FrameLayout newChatsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (newChatsIndicator == null) {
        break missingId;
      }

      id = R.id.placeholder;
      PlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // screen_content must be present for bind to succeed, like every other id checked in this
      // block.
      id = R.id.screen_content;
      LinearLayout screenContent = ViewBindings.findChildViewById(rootView, id);
      if (screenContent == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      HCToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      return new FragmentHcChatsBinding((FrameLayout) rootView, chatsList,
          createChatButtonContainer, createChatButton, createChatIcon, createChatText,
          newChatsIndicator, placeholder, screenContent, toolbarView);
    }
    // Example: if new_chats_indicator is absent, the four lookups before it succeeded, id holds
    // R.id.new_chats_indicator, and placeholder, screen_content and toolbar_view are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
