// Replacement for TwinklingRefreshLayout's SinaRefreshView header (com.lcodecore, not served): the
// line of text TwinklingRefreshLayout shows at its top while a refresh runs.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class SinaRefreshView extends TextView {
    public SinaRefreshView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        // Fixed text only; the library's view shows pull states.
        setText("Refreshing…");
    }
}
