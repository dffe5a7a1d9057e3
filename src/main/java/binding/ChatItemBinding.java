/*
 * Binds one chat list row, a ConstraintLayout with avatar, name, online indicator, last message,
 * status, time and unread views, to typed fields. inflate creates the row detached, optionally
 * attaches it to parent and passes it to bind. bind looks up the seven children in a fixed order,
 * casting the root between the first and second, and throws naming the first absent id. All
 * lookups happen up front, so afterwards the fields are plain final references.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornelin.widget.AvatarView;
import com.synevik.library.R;
import com.synevik.library.utils.views.toolbar.avatar_view.HCOnlineView;

public final class ChatItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatTextView fullName;

  @NonNull
  public final HCOnlineView hcOnlineStatus;

  @NonNull
  public final EmojiAppCompatTextView lastMessage;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView unread;

  /**
   * Private so rows are built only through bind, after every lookup has succeeded.
   */
  private ChatItemBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView,
      @NonNull ConstraintLayout rootView4, @NonNull AppCompatTextView fullName,
      @NonNull HCOnlineView hcOnlineStatus, @NonNull EmojiAppCompatTextView lastMessage,
      @NonNull AppCompatTextView status, @NonNull AppCompatTextView time,
      @NonNull AppCompatTextView unread) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.fullName = fullName;
    this.hcOnlineStatus = hcOnlineStatus;
    this.lastMessage = lastMessage;
    this.status = status;
    this.time = time;
    this.unread = unread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the row's ConstraintLayout rather than parent; attaching is
    // then done by hand, so the returned binding is the same in both cases.
    View root = inflater.inflate(R.layout.item_hc_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // The cast sits after the avatar lookup. A row missing avatar_view reports that id even if
      // its root is not a ConstraintLayout, while a present avatar with the wrong root type ends
      // in ClassCastException.
      ConstraintLayout rootView4 = (ConstraintLayout) rootView;

      id = R.id.full_name;
      AppCompatTextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.hc_online_status;
      HCOnlineView hcOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (hcOnlineStatus == null) {
        break missingId;
      }

      id = R.id.last_message;
      EmojiAppCompatTextView lastMessage = ViewBindings.findChildViewById(rootView, id);
      if (lastMessage == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // unread is checked last, so a row lacking both time and unread is reported as missing time.
      id = R.id.unread;
      AppCompatTextView unread = ViewBindings.findChildViewById(rootView, id);
      if (unread == null) {
        break missingId;
      }

      return new ChatItemBinding((ConstraintLayout) rootView, avatarView, rootView4, fullName,
          hcOnlineStatus, lastMessage, status, time, unread);
    }
    // The name is resolved through rootView's own Resources, the same ones the row was inflated
    // with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
