// Stand-in for androidx.emoji.text.FontRequestEmojiCompatConfig (AndroidX emoji 1.x, served only on Google's repository).
package androidx.emoji.text;

import android.content.Context;
import androidx.core.provider.FontRequest;

/**
 * The context and request are dropped; the library passes both to a loader that fetches the emoji
 * font from a provider.
 */
public class FontRequestEmojiCompatConfig extends EmojiCompat.Config {
  /** No font provider is asked: there is none on this host. */
  public FontRequestEmojiCompatConfig(Context context, FontRequest request) {
  }
}
