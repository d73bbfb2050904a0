/*
 * Stand-in for androidx.viewbinding (Android Gradle Plugin's view-binding runtime), which no
 * registry reachable here serves: the one member the binding classes call.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
