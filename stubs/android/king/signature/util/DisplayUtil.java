// Replacement for the signature pad library's DisplayUtil (android.king.signature, not served):
// the screen's width in pixels.
package android.king.signature.util;

import android.content.Context;

public class DisplayUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
