// Stand-in for androidx.emoji.widget.EmojiTextView (AndroidX emoji 1.x, served only on Google's repository): a plain TextView.
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiTextView extends TextView {
  public EmojiTextView(Context context, AttributeSet attrs) {
    // Unlike the library's view, this one sets up no emoji replacement when it is built.
    super(context, attrs);
  }
}
