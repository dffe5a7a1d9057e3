/*
 * Binds the toolbar layout, whose root is a LinearLayout, to its back, close and more buttons, the
 * back container, the agents view and its container, the title, info and unread text views, and an
 * outline view. inflate builds the layout without attaching it, optionally adds it to the parent,
 * then calls bind; bind can also take a root inflated elsewhere. bind checks each required child
 * by id in a fixed order and throws on the first one that is absent, so a returned binding has
 * every public field set.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;
import com.synevik.library.utils.views.toolbar.HCAgentsView;

public final class HcToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HCAgentsView agents;

  @NonNull
  public final LinearLayout agentsContainer;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final FrameLayout backContainer;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final View toolbarOutline;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final AppCompatTextView unread;

  @NonNull
  public final AppCompatImageButton moreButton;

  /**
   * Private, so instances come only from bind, which has already checked every view before calling
   * this.
   */
  private HcToolbarBinding(@NonNull LinearLayout rootView, @NonNull HCAgentsView agents,
      @NonNull LinearLayout agentsContainer, @NonNull LinearLayout container,
      @NonNull AppCompatImageButton backButton, @NonNull FrameLayout backContainer,
      @NonNull AppCompatImageButton closeButton, @NonNull AppCompatTextView infoText,
      @NonNull FrameLayout toolbarDataContainer, @NonNull View toolbarOutline,
      @NonNull AppCompatTextView toolbarTitle, @NonNull AppCompatTextView unread,
      @NonNull AppCompatImageButton moreButton) {
    this.rootView = rootView;
    this.agents = agents;
    this.agentsContainer = agentsContainer;
    this.backButton = backButton;
    this.backContainer = backContainer;
    this.closeButton = closeButton;
    this.infoText = infoText;
    this.toolbarOutline = toolbarOutline;
    this.toolbarTitle = toolbarTitle;
    this.unread = unread;
    this.moreButton = moreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attaching is
    // done separately below, so the root handed to bind is the toolbar's own LinearLayout.
    View root = inflater.inflate(R.layout.layout_hc_toolbar, parent, false);
    // With attachToParent true, parent must be non-null for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in a fixed order starting with action_back; if the back button exists but
    // action_back_container does not, id equals action_back_container when the block exits and
    // that name appears in the exception.
    missingId: {
      id = R.id.action_back;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.action_back_container;
      FrameLayout backContainer = ViewBindings.findChildViewById(rootView, id);
      if (backContainer == null) {
        break missingId;
      }

      id = R.id.action_close;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.action_more;
      AppCompatImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.agents;
      HCAgentsView agents = ViewBindings.findChildViewById(rootView, id);
      if (agents == null) {
        break missingId;
      }

      id = R.id.agents_container;
      LinearLayout agentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (agentsContainer == null) {
        break missingId;
      }

      // The root needs no lookup, so it is cast here instead; a root of any other type throws
      // ClassCastException at this point, before info_text and the remaining children are checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.info_text;
      AppCompatTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.toolbar_data_container;
      FrameLayout toolbarDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDataContainer == null) {
        break missingId;
      }

      id = R.id.toolbarOutline;
      View toolbarOutline = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOutline == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.unread;
      AppCompatTextView unread = ViewBindings.findChildViewById(rootView, id);
      if (unread == null) {
        break missingId;
      }

      // The same cast root is passed for both the root and container arguments.
      return new HcToolbarBinding(container, agents, agentsContainer, container,
          backButton, backContainer, closeButton, infoText, toolbarDataContainer, toolbarOutline,
          toolbarTitle, unread, moreButton);
    }
    // Turns the id left by the failing step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
