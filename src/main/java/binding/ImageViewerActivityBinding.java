/*
 * Binds the image viewer screen, a RelativeLayout root holding back and share buttons, a zoomable
 * PhotoView, a sender name text view, a swipe-back layout and a toolbar row. The inflate overloads
 * end in bind, which needs all six child views present and throws naming the first missing ID. The
 * root itself serves as the container field.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.synevik.library.R;
import com.synevik.library.utils.views.swipe_back.SwipeBackLayout;

public final class ImageViewerActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton actionBack;

  @NonNull
  public final AppCompatImageButton actionShare;

  /**
   * Same object as the root, set by the cast in bind, so container and getRoot return one view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final SwipeBackLayout swipeBack;

  private ImageViewerActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton actionBack, @NonNull AppCompatImageButton actionShare,
      @NonNull RelativeLayout container, @NonNull PhotoView photoView,
      @NonNull AppCompatTextView senderName, @NonNull SwipeBackLayout swipeBack,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionShare = actionShare;
    this.container = container;
    this.photoView = photoView;
    this.swipeBack = swipeBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the layout root for bind; attaching happens
    // in the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_hc_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewerActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_back;
      AppCompatImageButton actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.action_share;
      AppCompatImageButton actionShare = ViewBindings.findChildViewById(rootView, id);
      if (actionShare == null) {
        break missingId;
      }

      // The container is the root, so it is cast directly rather than looked up. If the root is
      // not a RelativeLayout, this cast throws ClassCastException before the remaining lookups
      // run.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.sender_name;
      AppCompatTextView senderName = ViewBindings.findChildViewById(rootView, id);
      if (senderName == null) {
        break missingId;
      }

      // The swipe-back layout is found under the ID swipe_dismiss, a name that does not match the
      // field.
      id = R.id.swipe_dismiss;
      SwipeBackLayout swipeBack = ViewBindings.findChildViewById(rootView, id);
      if (swipeBack == null) {
        break missingId;
      }

      // R.id.toolbar must resolve to a LinearLayout here; a view of another type under this ID
      // fails with ClassCastException from the generic lookup, not with the missing-ID exception.
      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ImageViewerActivityBinding((RelativeLayout) rootView, actionBack, actionShare,
          container, photoView, senderName, swipeBack, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
