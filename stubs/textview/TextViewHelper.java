// Stand-in for AndroidX emoji2's EmojiTextViewHelper: the view it helps.
package textview;

import android.widget.TextView;

public final class TextViewHelper {
    public final TextView view;

    public TextViewHelper(TextView view) {
        this.view = view;
    }
}
