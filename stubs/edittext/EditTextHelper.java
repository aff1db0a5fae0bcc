// Stand-in for AndroidX emoji2's EmojiEditTextHelper: the view it helps.
package edittext;

import android.widget.EditText;

public final class EditTextHelper {
    public final EditText view;

    public EditTextHelper(EditText view) {
        this.view = view;
    }
}
