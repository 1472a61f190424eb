// Stand-in for AndroidX EmojiTextViewHelper: only the members this app calls.
package emoji;

import android.widget.TextView;

public class TextViewHelper {
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
