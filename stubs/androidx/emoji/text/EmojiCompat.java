// Stand-in for androidx.emoji.text.EmojiCompat (AndroidX emoji 1.x, served only on Google's repository): no emoji font is downloaded; init reports failure to its callbacks.
package androidx.emoji.text;

import java.util.ArrayList;
import java.util.List;

public class EmojiCompat {
  private EmojiCompat() {
  }

  /**
   * Each registered callback gets onFailed at once, on this thread; the library instead tries to
   * load a font and reports later, on the main thread.
   */
  public static void init(Config config) {
    Throwable reason = new IllegalStateException("no emoji font provider on this host");
    for (InitCallback callback : config.initCallbacks) {
      callback.onFailed(reason);
    }
  }

  public abstract static class InitCallback {
    public void onInitialized() {
    }

    public void onFailed(Throwable throwable) {
    }
  }

  public abstract static class Config {
    final List<InitCallback> initCallbacks = new ArrayList<>();

    public Config registerInitCallback(InitCallback callback) {
      initCallbacks.add(callback);
      return this;
    }

    /** With no emoji font there is nothing to replace emojis with. */
    public Config setReplaceAll(boolean replaceAll) {
      return this;
    }
  }
}
