// Stand-in for the view binding runtime (androidx.viewbinding, not served by any registry): only what the app calls.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
