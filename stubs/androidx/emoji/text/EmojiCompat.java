// Stand-in for androidx.emoji.text.EmojiCompat (AndroidX emoji 1.x, served only on Google's repository): no emoji font is downloaded; init reports failure to its callbacks.
package androidx.emoji.text;

import java.util.ArrayList;
import java.util.List;

public class EmojiCompat {
  private static volatile EmojiCompat instance;
  private final Config config;

  private EmojiCompat(Config config) {
    this.config = config;
  }

  public static EmojiCompat init(Config config) {
    EmojiCompat compat = new EmojiCompat(config);
    instance = compat;
    Throwable reason = new IllegalStateException("no emoji font provider on this host");
    for (InitCallback callback : config.initCallbacks) {
      callback.onFailed(reason);
    }
    return compat;
  }

  public static EmojiCompat get() {
    if (instance == null) {
      throw new IllegalStateException("EmojiCompat is not initialized");
    }
    return instance;
  }

  public CharSequence process(CharSequence text) {
    return text;
  }

  public abstract static class InitCallback {
    public void onInitialized() {
    }

    public void onFailed(Throwable throwable) {
    }
  }

  public abstract static class Config {
    final List<InitCallback> initCallbacks = new ArrayList<>();
    boolean replaceAll;

    public Config registerInitCallback(InitCallback callback) {
      initCallbacks.add(callback);
      return this;
    }

    public Config setReplaceAll(boolean replaceAll) {
      this.replaceAll = replaceAll;
      return this;
    }
  }
}
