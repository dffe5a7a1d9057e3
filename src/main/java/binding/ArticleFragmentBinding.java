/*
 * Binds the article screen layout to typed fields so the fragment can reach its views without
 * repeating lookups. A caller either inflates the layout through inflate, which hands the new root
 * to bind, or calls bind on a root it already has. bind resolves each required child by id in a
 * fixed order. It then either builds the binding or throws for the first id it cannot find. The
 * resulting object holds only final references and does no further work after construction.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornelin.widget.AvatarView;
import com.synevik.library.R;
import com.synevik.library.ui.screens.knowledge_base.article.ArticleWebView;
import com.synevik.library.utils.views.placeholder.PlaceholderView;

public final class ArticleFragmentBinding implements ViewBinding {
  /**
   * Same object as rootFrame, because bind casts the one root view into both, so either field
   * reaches the top-level FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmojiAppCompatTextView articleDescription;

  @NonNull
  public final EmojiAppCompatTextView articleTitle;

  @NonNull
  public final AvatarView authorAvatar;

  @NonNull
  public final LinearLayout authorInfoContainer;

  @NonNull
  public final View bottomOutline;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final PlaceholderView placeholder;

  @NonNull
  public final View progressHorizontal;

  @NonNull
  public final View ratingOutline;

  @NonNull
  public final FrameLayout ratingView;

  @NonNull
  public final NestedScrollView scrollContentContainer;

  @NonNull
  public final AppCompatTextView updatedAt;

  @NonNull
  public final ArticleWebView webView;

  @NonNull
  public final AppCompatTextView writtenBy;

  /**
   * Private so that instances come only from bind, which has already checked that every view
   * argument was found; the constructor reads nothing from the view tree itself.
   */
  private ArticleFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout articleContentContainer,
      @NonNull EmojiAppCompatTextView articleDescription,
      @NonNull EmojiAppCompatTextView articleTitle, @NonNull AvatarView authorAvatar,
      @NonNull LinearLayout authorInfoContainer, @NonNull View bottomOutline,
      @NonNull FrameLayout rootFrame, @NonNull LinearLayout nameContainer,
      @NonNull PlaceholderView placeholder, @NonNull View progressHorizontal,
      @NonNull FrameLayout progressHorizontalContainer, @NonNull View ratingOutline,
      @NonNull FrameLayout ratingView, @NonNull NestedScrollView scrollContentContainer,
      @NonNull AppCompatTextView updatedAt, @NonNull ArticleWebView webview,
      @NonNull AppCompatTextView writtenBy) {
    this.rootView = rootView;
    this.articleDescription = articleDescription;
    this.articleTitle = articleTitle;
    this.authorAvatar = authorAvatar;
    this.authorInfoContainer = authorInfoContainer;
    this.bottomOutline = bottomOutline;
    this.rootFrame = rootFrame;
    this.placeholder = placeholder;
    this.progressHorizontal = progressHorizontal;
    this.ratingOutline = ratingOutline;
    this.ratingView = ratingView;
    this.scrollContentContainer = scrollContentContainer;
    this.updatedAt = updatedAt;
    this.webView = webview;
    this.writtenBy = writtenBy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, because LayoutInflater returns the parent instead of
    // the new root when told to attach, and bind needs the layout's own root for its FrameLayout
    // cast and lookups. Passing parent still lets the inflater build layout parameters suited to
    // it.
    View root = inflater.inflate(R.layout.fragment_hckb_article, parent, false);
    // Attaching is done here by hand, so the returned binding is the same whether or not the view
    // joins parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if both articleTitle and webview were absent, the
      // error would name articleTitle because it is checked first.
      id = R.id.article_content_container;
      LinearLayout articleContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (articleContentContainer == null) {
        break missingId;
      }

      id = R.id.articleDescription;
      EmojiAppCompatTextView articleDescription = ViewBindings.findChildViewById(rootView, id);
      if (articleDescription == null) {
        break missingId;
      }

      id = R.id.articleTitle;
      EmojiAppCompatTextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.authorAvatar;
      AvatarView authorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatar == null) {
        break missingId;
      }

      id = R.id.authorInfoContainer;
      LinearLayout authorInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (authorInfoContainer == null) {
        break missingId;
      }

      id = R.id.bottomOutline;
      View bottomOutline = ViewBindings.findChildViewById(rootView, id);
      if (bottomOutline == null) {
        break missingId;
      }

      // Casts rather than looks up, since rootFrame is the root itself; a root that is not a
      // FrameLayout fails here with ClassCastException, but only after the six ids above were
      // found.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.name_container;
      LinearLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.placeholder;
      PlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.progress_horizontal;
      View progressHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (progressHorizontal == null) {
        break missingId;
      }

      id = R.id.progress_horizontal_container;
      FrameLayout progressHorizontalContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressHorizontalContainer == null) {
        break missingId;
      }

      id = R.id.ratingOutline;
      View ratingOutline = ViewBindings.findChildViewById(rootView, id);
      if (ratingOutline == null) {
        break missingId;
      }

      id = R.id.ratingView;
      FrameLayout ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.scroll_content_container;
      NestedScrollView scrollContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContentContainer == null) {
        break missingId;
      }

      id = R.id.updatedAt;
      AppCompatTextView updatedAt = ViewBindings.findChildViewById(rootView, id);
      if (updatedAt == null) {
        break missingId;
      }

      id = R.id.webview;
      ArticleWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.writtenBy;
      AppCompatTextView writtenBy = ViewBindings.findChildViewById(rootView, id);
      if (writtenBy == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view, so every @NonNull field of the new
      // binding is filled.
      return new ArticleFragmentBinding((FrameLayout) rootView, articleContentContainer,
          articleDescription, articleTitle, authorAvatar, authorInfoContainer, bottomOutline,
          rootFrame, nameContainer, placeholder, progressHorizontal, progressHorizontalContainer,
          ratingOutline, ratingView, scrollContentContainer, updatedAt, webview, writtenBy);
    }
    // id still holds the value assigned just before the failed lookup, so the message names that
    // view; getResourceName gives it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so that a layout missing a required view fails at binding
    // time, not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
