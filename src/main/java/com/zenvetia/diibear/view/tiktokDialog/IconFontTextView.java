/*
 * Text view whose typeface is set to the bundled iconfont.ttf asset, so its characters draw as
 * icon glyphs. Each constructor calls init after super.
 */
package com.zenvetia.diibear.view.tiktokDialog;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class IconFontTextView extends AppCompatTextView {

        public IconFontTextView(Context context) {
            super(context);
            init();
        }

        public IconFontTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public IconFontTextView(Context context, AttributeSet attrs,
                                int defStyle) {
            super(context, attrs, defStyle);
            init();
        }
        /**
         * @desc 初始化字库文件
         */
        private void init() {
            // The font is loaded from assets again for each new view, so every instance creates
            // its own Typeface.
            Typeface iconfont = Typeface.createFromAsset(getResources().getAssets(), "iconfont.ttf");
            setTypeface(iconfont);
        }
}
