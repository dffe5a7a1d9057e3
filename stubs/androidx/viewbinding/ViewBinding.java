// Stand-in for androidx.viewbinding.ViewBinding (AndroidX view binding runtime, served only on Google's repository).
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
