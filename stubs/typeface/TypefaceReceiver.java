// Stand-in for androidx.core's FontsContractCompat.FontRequestCallback: told the retrieved typeface.
package typeface;

import android.graphics.Typeface;

public interface TypefaceReceiver {
    void onTypefaceRetrieved(Typeface typeface);
}
