// Stand-in for AndroidX AccessibilityViewCommand: only the members this app calls.
package androidx.core.view;

import android.view.View;

import accessibility.CommandArguments;

public interface ViewCommand {
    boolean perform(View view, CommandArguments arguments);
}
