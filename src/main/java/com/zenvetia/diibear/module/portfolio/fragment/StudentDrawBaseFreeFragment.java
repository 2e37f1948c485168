/*
 * Lets the user place movable image and text stickers on a drawing panel, and gives subclasses
 * shared editing dialogs and hooks. Each sticker is a SingleTouchView kept in resourcesContainer
 * under a long id. mCurrentId marks the selected sticker, and refreshCurrentStatus draws a border
 * on that one only. Images go into imageContainer and text into textContainer. Text is first drawn
 * onto a bitmap sized from its characters, then wrapped like an image. Colour, font and edit
 * choices made in the bottom dialogs reach the empty hooks setColor, setFont and
 * openEditTextActivity, which subclasses override.
 */
package com.zenvetia.diibear.module.portfolio.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.Font;
import com.zenvetia.diibear.model.PagesFreeEntity;
import com.zenvetia.diibear.model.SingleDrawModel;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.portfolio.adapter.BottomColorsAdapter;
import com.zenvetia.diibear.module.portfolio.adapter.BottomFontsAdapter;
import com.zenvetia.diibear.util.ACache;
import com.zenvetia.diibear.util.Base64Util;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.ColorUtils;
import com.zenvetia.diibear.util.CompressImage;
import com.zenvetia.diibear.util.HanziUtils;
import com.zenvetia.diibear.util.ImageUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.MathUtil;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.util.StringUtil;
import com.zenvetia.diibear.view.singletouchview.SingleTouchView;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class StudentDrawBaseFreeFragment extends BaseFragment {

    /**
     * Required root panel; its measured size is saved for other screens and backgrounds are loaded
     * into it.
     */
    @BindView(R.id.container)
    RelativeLayout container;
    /**
     * Optional parents for image and text stickers; every add and remove checks them for null
     * because a layout may leave either out.
     */
    @Nullable
    @BindView(R.id.image_container)
    RelativeLayout imageContainer;
    @Nullable
    @BindView(R.id.text_container)
    RelativeLayout textContainer;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    protected DialogPlus dialogPlus;
    protected HListView hListView;
    protected RecyclerView fontsRecyclerView;
    protected RecyclerView colorsRecyclerView;

    /**
     * Keys of live stickers; a new sticker's key is System.currentTimeMillis(), and ArrayMap.put
     * replaces any entry with the same key.
     */
    protected static final int WIDTH = 100, HEIGHT = 50;
    protected ACache cache;
    protected ArrayList<String> colors;

    protected HashMap<Long, SingleDrawModel.SingleTouchViewModel> views;
    protected List<Long> viewIds;

    protected int screenHeight, screenWidth;
    protected long mCurrentId;
    protected SingleTouchView singleTouchView;
    protected ArrayMap<Long, SingleTouchView> resourcesContainer = new ArrayMap<>();
    protected BottomColorsAdapter bottomColorsAdapter;
    protected BottomFontsAdapter bottomFontsAdapter;
    protected ArrayList<Font> fonts;

    protected PagesFreeEntity pagesEntity = new PagesFreeEntity();

    @Override
    protected void onBindFinish() {
        // The pre-draw listener is never removed, so the panel size is read and saved to
        // preferences before every draw pass; returning true lets each draw go ahead.
        cache = ACache.get(act);
        views = new HashMap<>();
        viewIds = new ArrayList<>();
        container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                screenHeight = container.getMeasuredHeight();
                screenWidth = container.getMeasuredWidth();
                SharePrefUtils.saveInt("panelHeight",screenHeight);
                SharePrefUtils.saveInt("panelWidth",screenWidth);
                return true;
            }

        });
    }

    /**
     * Unlike setBackgroundRes, this does not record the background in pagesEntity.
     */
    public void setBackgroundImage(String path){
        BitmapUtils.loadBitmapIntoTargetNoCache(act, path, container);

    }

    /**
     * Shows the drawable at once, then fetches its bitmap through a callback and stores it in
     * pagesEntity as compressed Base64, so pagesEntity is filled only after the callback runs.
     */
    public void setBackgroundRes(int res){
        BitmapUtils.loadDrawable(act, res, container);

        BitmapUtils.getDrawableBitmap(act, res, new BitmapUtils.LoadImageCallback() {
            @Override
            public void callback(Bitmap bitmap) {
                ImageUtils.zoomBitmap(bitmap,false,bitmap.getWidth()/2,bitmap.getHeight()/2);

                pagesEntity.setBackground(Base64Util.bitmapToBase64(CompressImage.compressImage(bitmap)));
            }
        });
    }

    /**
     * A non-null touchViewStatus restores a saved sticker under its own id. isSelect with no
     * status swaps in a new bitmap for the selected sticker and keeps its position data. Any other
     * call creates a new sticker with a fresh id. A null bitmap or an empty path adds nothing and
     * shows a toast.
     */
    public void addPhotoImageSrcResource(Bitmap bitmap, String path, boolean isSelect, SingleTouchView.TouchViewStatus touchViewStatus) {
        if (touchViewStatus != null) {
            mCurrentId = touchViewStatus.getId();
        }
        if (!TextUtils.isEmpty(path) && bitmap != null) {
            // The old view is taken off screen first, but its map entry is kept until the put
            // below. That lets the branch at 144 still read its TouchViewStatus under the same id.
            if (isSelect && touchViewStatus == null) {
                if (mCurrentId != 0) {
                    removeSingleTouchView(1, mCurrentId);
                }
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            //set Status
            if (!isSelect && touchViewStatus != null) {
                singleTouchView = new SingleTouchView(act, bitmap, touchViewStatus);
            } else if (isSelect && touchViewStatus == null && mCurrentId != 0) {
                singleTouchView = new SingleTouchView(act, bitmap, resourcesContainer.get(mCurrentId).getTouchViewStatus());
            } else {
                singleTouchView = new SingleTouchView(act, bitmap);
                mCurrentId = System.currentTimeMillis();
            }
            // A restored status that carries a uri keeps that uri; otherwise the sticker points at
            // the given path.
            if(touchViewStatus!=null&&!TextUtils.isEmpty(touchViewStatus.getmUri())){
                LogUtils.d("zkf sddsdkkkk:"+touchViewStatus.getmUri());
                singleTouchView.setUri(touchViewStatus.getmUri());
            }else{
                singleTouchView.setUri(path);
            }
            LogUtils.d("zkf sssssssssss set uri:"+path+" mCurrentId: "+mCurrentId+"ssss:");

            singleTouchView.setmId(mCurrentId);
            // Type 1 marks an image sticker; removeSingleTouchView uses the same code to choose
            // imageContainer.
            singleTouchView.setType(1);
            if (imageContainer != null) {
                imageContainer.addView(singleTouchView, params);
            }

            resourcesContainer.put(mCurrentId, singleTouchView);
            refreshCurrentStatus(mCurrentId);
        } else {
            showToast("add image error");
        }
    }

    /**
     * Renders content with the given typeface and colour into a bitmap of up to three lines, then
     * wraps it in a SingleTouchView. The restore, replace and create branches are the same as in
     * addPhotoImageSrcResource. Empty content stops early with a toast.
     */
    public void addNewEditTextImageResource(Typeface textFace, String textColor, String content, boolean isSelect, SingleTouchView.TouchViewStatus touchViewStatus) {
        if (touchViewStatus != null) {
            mCurrentId = touchViewStatus.getId();
        }
        if (TextUtils.isEmpty(content)) {
            showToast("add text error content is empty");
            return;
        }
        if (isSelect && touchViewStatus == null) {
            if (mCurrentId != 0) {
                removeSingleTouchView(0, mCurrentId);
            }
        }

        // Ends the content with a space unless it already ends with one. content is non-empty
        // here, so substring is in range.
        if(!" ".equals(content.substring(content.length() - 1))){
            content += " ";
        }
        //对多行内容的处理
        String line1, line2, line3;
        line1 = content;
        line2 = line3 = "";

        //对多行内容的处理
        String[] result = new String[]{line1, line2, line3};

        // Two breaks give three split lines, and one break fills result[0] and result[1]. Any
        // other count leaves the whole content in result[0], with lines two and three empty.
        if (2 == StringUtil.countN(content)) {
            // "a\nb\nc"
            result = content.split("\\n");
        } else if(1 ==StringUtil.countN(content)){
            // "a\nb"
            String[] temp = content.split("\\n");
            result[0] = temp[0];
            result[1] = temp[1];
        }


        TextPaint textPaint = new TextPaint();
        //Rect是一个坐标区域
        Rect bounds = new Rect();
        //设置画笔的颜色
        if (!TextUtils.isEmpty(textColor)) {
            textPaint.setColor(Color.parseColor(textColor));
        }
        // 设置字体
        textPaint.setTypeface(textFace);
        //设置字体大小
        textPaint.setTextSize(55.0F);
        //设置是否抗锯齿,true为抗锯齿
        textPaint.setAntiAlias(true);

        //这里设置为汉字宽度和非汉字宽度，英文字母尺寸比汉字的小，所以分成两类字符的宽度来设置
        int hanziWidth = 63;
        // Width is estimated per character and not measured. For example, if HanziUtils finds 2 in
        // a 5-character line, the width is 2*63 + 3*33 = 225 px. Both maxima can come from
        // different lines.
        int pinyinWidth = 33;
        int hanziAmount = (int) MathUtil.max(HanziUtils.getHanziNum(result[0]), HanziUtils.getHanziNum(result[1]), HanziUtils.getHanziNum(result[2]));

        int hanziSVLWidth = (int)MathUtil.max(result[0].length(), result[1].length(), result[2].length());

        // Height gives 70 px per line. For example, one break gives (1+1)*70 = 140 px. A width or
        // height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(hanziAmount * hanziWidth + (hanziSVLWidth - hanziAmount) * pinyinWidth, (StringUtil.countN(content) + 1) * 70, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

        //修正基线
        float baseLineY = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom + 30.0F;
        //对多行内容的循环绘制作出处理
        for (int i = 0; i < 3; i++) {
            if (!TextUtils.isEmpty(result[i])) {
                // bounds is never filled, so centerX() is 0 and every line starts at x = 8. Lines
                // are spaced 50 px apart.
                canvas.drawText(result[i], bounds.centerX() + 8, i * 50 + baseLineY, textPaint);
            }
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        //set Status
        if (!isSelect && touchViewStatus != null) {
            singleTouchView = new SingleTouchView(act, bitmap, touchViewStatus);
        } else if (isSelect && touchViewStatus == null && mCurrentId != 0) {
            singleTouchView = new SingleTouchView(act, bitmap, resourcesContainer.get(mCurrentId).getTouchViewStatus());
        } else {
            singleTouchView = new SingleTouchView(act, bitmap);
            mCurrentId = System.currentTimeMillis();
        }
        singleTouchView.setmId(mCurrentId);
        singleTouchView.setContent(content);
        singleTouchView.setColor(textColor);
        singleTouchView.setFont(textFace);
        // Type 0 marks a text sticker. Content, colour and font are stored on the view so it can
        // be rebuilt later.
        singleTouchView.setType(0);

        if (textContainer != null) {
            textContainer.addView(singleTouchView, params);
        }

        if (textContainer != null) {
            // Raises the text layer so text stickers sit above image stickers.
            textContainer.bringToFront();
        }
        resourcesContainer.put(mCurrentId, singleTouchView);
        refreshCurrentStatus(mCurrentId);
    }


    /**
     * Only detaches the view from its container; the entry stays in resourcesContainer. A type
     * other than 0 or 1 does nothing.
     */
    protected void removeSingleTouchView(int type, long id) {
        if (type == 1) {
            if (imageContainer != null) {
                imageContainer.removeView(resourcesContainer.get(id));
            }
        } else if (type == 0) {
            if (textContainer != null) {
                textContainer.removeView(resourcesContainer.get(id));
            }
        }
    }

    /**
     * Shows the border on the sticker whose id equals key and hides it on the others. hideBorder
     * is called only when the frame width is above 0.
     */
    protected void refreshCurrentStatus(long key) {
        for (Map.Entry<Long, SingleTouchView> entry : resourcesContainer.entrySet()) {
            SingleTouchView current = entry.getValue();
            if (key == entry.getKey()) {
                current.showBorder();
            } else {
                if (current.getFrameWidth() > 0) {
                    current.hideBorder();
                }
            }
        }
    }

    /**
     * Keeps the dialog in dialogPlus so the back-key handler in onResume can dismiss it.
     */
    protected void showImageEditLayout() {
        dialogPlus = DialogPlus.newDialog(act)
                .setContentHolder(new ViewHolder(R.layout.layout_edit_image))
                .setCancelable(true)
                .create();
        View holderView = dialogPlus.getHolderView();
        hListView = (HListView) holderView.findViewWithTag("horizontal_listview");
        dialogPlus.show();
    }

    /**
     * Text toolbar at the bottom of the screen: horizontal colour and font lists. Clicks on its
     * views go to textClickListener.
     */
    protected void showTextEditLayout() {
        dialogPlus = DialogPlus.newDialog(act)
                .setOverlayBackgroundResource(R.color.transparent)
                .setCancelable(true).setGravity(Gravity.BOTTOM)
                .setContentHolder(new ViewHolder(R.layout.layout_edit_text))
                .setOnClickListener(textClickListener)
                .create();

        View holderView = dialogPlus.getHolderView();

        colorsRecyclerView = (RecyclerView) holderView.findViewWithTag("rv_colors");
        colorsRecyclerView.setLayoutManager(new LinearLayoutManager(act, LinearLayoutManager.HORIZONTAL, false));
        colors = ColorUtils.getSimpleColors();
        bottomColorsAdapter = new BottomColorsAdapter(colors);
        bottomColorsAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores each item's position under R.id.tag_int; the position is read
                // back to index the same list it was built from.
                int position = (int) v.getTag(R.id.tag_int);
                String color = colors.get(position);
                setColor(color);
            }
        });
        colorsRecyclerView.setAdapter(bottomColorsAdapter);

        fontsRecyclerView = (RecyclerView) holderView.findViewWithTag("rv_fonts");
        fontsRecyclerView.setLayoutManager(new LinearLayoutManager(act, LinearLayoutManager.HORIZONTAL, false));
        fonts = new ArrayList<>();
        // The font list order must match the adapter positions that the click handler reads.
        fonts.add(new Font(GlobalParams.FONT_BLOB, "fonts/GothamRnd-Medium.otf", "Diilight"));
        fonts.add(new Font(GlobalParams.FONT_LIGHT, "fonts/GothamRnd-Light.otf", "Diilight"));
        fonts.add(new Font(GlobalParams.FONT_REGULAR, "fonts/GothamRnd-Book.otf", "Diilight"));
        fonts.add(new Font(GlobalParams.FONT_HEITI, "fonts/heiti.ttf", "迪贝儿"));
        fonts.add(new Font(GlobalParams.FONT_LIGHT_C, "fonts/RTWSYueGoTrial-Light.otf", "迪贝儿"));
        fonts.add(new Font(GlobalParams.FONT_REGULAR_C, "fonts/RTWSYueGoTrial-Regular.otf", "迪贝儿"));

        bottomFontsAdapter = new BottomFontsAdapter(fonts);
        bottomFontsAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag(R.id.tag_int);
                setFont(fonts.get(position).getTypeface(), fonts.get(position).getName());
            }
        });
        fontsRecyclerView.setAdapter(bottomFontsAdapter);
        dialogPlus.show();
    }

    /**
     * Empty hooks that subclasses override to apply the toolbar choices and open text editing.
     */
    protected void setColor(String mColor){

    }

    protected void setFont(Typeface mFont, String name){

    }

    protected void openEditTextActivity(){

    }

    /**
     * Clears every border, with no sticker left marked as selected.
     */
    public void hideBorders() {
        for (Map.Entry<Long, SingleTouchView> entry : resourcesContainer.entrySet()) {
            SingleTouchView current = entry.getValue();
            if (current.getFrameWidth() > 0) {
                current.hideBorder();
            }
        }
    }

    /**
     * DialogPlus sends clicks from views inside its content holder here; ids not listed are
     * ignored.
     */
    OnClickListener textClickListener = new OnClickListener() {
        @Override
        public void onClick(DialogPlus dialog, View view) {
            switch (view.getId()) {
                case R.id.tv_edit:
                    openEditTextActivity();
                    break;
                case R.id.tv_close:
                    dialog.dismiss();
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive the back key. Back is consumed
        // only when a dialog is open, so otherwise the normal back handling runs.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if(dialogPlus != null) {
                        if (dialogPlus.isShowing()) {
                            dialogPlus.dismiss();
                            return true;
                        }
                    }
                }
                return false;
            }
        });


    }
}
