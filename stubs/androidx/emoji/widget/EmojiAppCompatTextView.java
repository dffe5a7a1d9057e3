// Stand-in for androidx.emoji.widget.EmojiAppCompatTextView (AndroidX emoji-appcompat 1.x, served only on Google's repository): a plain AppCompatTextView.
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class EmojiAppCompatTextView extends AppCompatTextView {
  public EmojiAppCompatTextView(Context context, AttributeSet attrs) {
    // No emoji replacement is set up here, unlike the library's view, which installs EmojiCompat's
    // handling when it is built.
    super(context, attrs);
  }
}
