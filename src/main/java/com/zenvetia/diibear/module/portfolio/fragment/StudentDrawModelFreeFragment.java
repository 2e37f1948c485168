/*
 * Edits one free-layout portfolio page inside a PortfolioListActivity. initData copies the page at
 * index from the activity's page list into pagesEntity, and restore turns each stored image and
 * text into a SingleTouchView, scaling the stored fractions by the saved panel size. Users can add
 * photo frames from a grid of preset aspect ratios, swap a frame's photo by picking one in
 * MomentsByDateActivity, and restyle text. On a save event, saveThisPage must run first:
 * generateJson walks the view tree back into fractional entities and writes the page back into the
 * activity list. Only then do the screenshot methods save the canvas as a JPEG and post it, with
 * the entities as JSON, either as a new template or as an update of an existing page.
 */
package com.zenvetia.diibear.module.portfolio.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.GridHolder;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.ChangeTextStyleEvent;
import com.zenvetia.diibear.event.DrawCreateAddModelEvent;
import com.zenvetia.diibear.event.RefreshFreeEvent;
import com.zenvetia.diibear.event.ScreenSaveEvent;
import com.zenvetia.diibear.event.UpdateEvent;
import com.zenvetia.diibear.event.UpdateFreePageEvent;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.DrawPhoto;
import com.zenvetia.diibear.model.ImagesEntity;
import com.zenvetia.diibear.model.PagesFreeEntity;
import com.zenvetia.diibear.model.TextsEntity;
import com.zenvetia.diibear.module.moments.MomentsByDateActivity;
import com.zenvetia.diibear.module.portfolio.EditTextActivity;
import com.zenvetia.diibear.module.portfolio.PortfolioListActivity;
import com.zenvetia.diibear.module.portfolio.adapter.DrawCreateFreeModelAdapter;
import com.zenvetia.diibear.util.Base64Util;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.CompressImage;
import com.zenvetia.diibear.util.DisplayUtil;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.FontHelper;
import com.zenvetia.diibear.util.ImageUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.ScreenShotUtils;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.view.singletouchview.OnContentClickListener;
import com.zenvetia.diibear.view.singletouchview.OnDeleteClickListener;
import com.zenvetia.diibear.view.singletouchview.OnEditClickListener;
import com.zenvetia.diibear.view.singletouchview.OnMoveListener;
import com.zenvetia.diibear.view.singletouchview.SingleTouchView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudentDrawModelFreeFragment extends StudentDrawBaseFreeFragment {

    /**
     * Single instance kept across calls to newInstance; each call reuses it and only replaces its
     * arguments.
     */
    private static StudentDrawModelFreeFragment fragment;

    /**
     * Position of the edited page in the activity's page list. It starts at 0 and changes only in
     * handleChangeStyleBgEvent, which copies the "type" argument into it.
     */
    private int index;
    /**
     * Preset aspect ratios shown in the add-model grid; a list position here is the same number
     * the switch in addImage uses to pick the frame height.
     */
    private ArrayList<DrawPhoto> models;
    /**
     * Id of the image view whose photo is being replaced. onEdit sets it before starting the
     * picker and onActivityResult reads it when the pick returns; text edits use mCurrentId
     * instead.
     */
    private long currentId = 0;

    /**
     * Image URI most recently handled by restore; it is also passed as the tag of each restored
     * photo view.
     */
    private String mUri;
    /**
     * Content, color and typeface of the last clicked text view, cached by the content-click
     * listener; openEditTextActivity and the setColor/setFont overrides read them.
     */
    private String mContent;
    private String mColor;
    private Typeface mTypeface;


    /**
     * In restore these alias pagesEntity's own lists; generateJson replaces both with fresh lists
     * built from the current views, and the two upload methods serialise whatever they hold at
     * that moment.
     */
    private List<ImagesEntity> imagesEntities;
    private List<TextsEntity> textsEntities;
    /**
     * Page tag copied from the source page in initData and written back unchanged in generateJson.
     */
    private int tag = 0;
    /**
     * Prefix of the screenshot file name, read from the activity intent's "imageCache" extra.
     */
    private String cacheName;


    /**
     * Returns the shared instance and gives it a new Bundle carrying temp under "type", which
     * handleChangeStyleBgEvent later reads as the page index.
     */
    public static StudentDrawModelFreeFragment newInstance(int temp, int tag) {
        LogUtils.d("zkf type:" + temp);
        if (fragment == null) {
            fragment = new StudentDrawModelFreeFragment();
        }

        Bundle args = new Bundle();
        args.putInt("type", temp);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_draw_create;

    }

    /**
     * Runs after the base class has bound its views; it records the panel size, then loads and
     * rebuilds the page unless the activity has no pages.
     */
    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        LogUtils.d("zkf onBindFinish  index:" + index);
        // A nonzero index means a page was already shown in this container, so its views are
        // cleared before the new page is drawn.
        if (index > 0) {
            container.removeAllViews();

        }
        // The listener stays registered and runs before every draw, so the stored panel size
        // always follows the container's latest measurement. restore reads the size back from
        // SharePrefUtils, not from the fields, so it sees the last value this listener saved.
        // Returning true lets each draw go ahead.
        container.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {

                        screenHeight = container.getMeasuredHeight();
                        screenWidth = container.getMeasuredWidth();
                        SharePrefUtils.saveInt("panelHeight", screenHeight);
                        SharePrefUtils.saveInt("panelWidth", screenWidth);

                        return true;
                    }
                });
        // With an empty page list, initData's get(index) would throw IndexOutOfBoundsException, so
        // loading stops here and the canvas stays empty.
        if (((PortfolioListActivity) act).getPagesEntities().size() == 0){
            return;
        }

        cacheName = getActivity().getIntent().getStringExtra("imageCache");

        LogUtils.d("zkf initData  ");
        // initData must run first, because restore inside initViews reads pagesEntity, which
        // initData assigns.
        initData();
        initViews();
    }


    /**
     * Builds the ratio presets, then copies the page at index field by field into a new
     * PagesFreeEntity. Edits go to the copy only, until generateJson puts it back into the
     * activity list with set(index, ...).
     */
    private void initData() {

        models = new ArrayList<>();
        // Seven entries, all with the same add icon; their order must match cases 0 to 6 in
        // addImage and the seven columns of the GridHolder in showAddModelLayout.
        models.add(new DrawPhoto("1:1", R.drawable.ic_default_portfolio_add));
        models.add(new DrawPhoto("2:3", R.drawable.ic_default_portfolio_add));
        models.add(new DrawPhoto("3:2", R.drawable.ic_default_portfolio_add));
        models.add(new DrawPhoto("3:4", R.drawable.ic_default_portfolio_add));
        models.add(new DrawPhoto("4:3", R.drawable.ic_default_portfolio_add));
        models.add(new DrawPhoto("12:7", R.drawable.ic_default_portfolio_add));
        models.add(new DrawPhoto("16:9", R.drawable.ic_default_portfolio_add));
        LogUtils.d("zkf dasd");
        LogUtils.d("zkf 1111dasd ((StudentPortfolioEditActivity) act).getPagesEntities():" + ((PortfolioListActivity) act).getPagesEntities().size());
        LogUtils.d("zkf index:" + index);
        // Throws IndexOutOfBoundsException if index is outside the activity's page list.
        PagesFreeEntity tmpPe = ((PortfolioListActivity) act).getPagesEntities().get(index);
        tag = tmpPe.getTag();
        LogUtils.d("zkf1111 tmpPe:" + tmpPe.getBackground());
        PagesFreeEntity tmpPe2 = new PagesFreeEntity();
        tmpPe2.setBackground(tmpPe.getBackground());
        tmpPe2.setImgPath(tmpPe.getImgPath());
        ArrayList<ImagesEntity> list = new ArrayList<>();
        // A null or empty image list leaves the copy with an empty list, so restore's image loop
        // runs zero times instead of failing on null.
        if (tmpPe.getImages() != null && tmpPe.getImages().size() > 0) {

            for (ImagesEntity imagesEntity : tmpPe.getImages()) {

                ImagesEntity ii = new ImagesEntity();
                ii.setCenterX(imagesEntity.getCenterX());
                ii.setCenterY(imagesEntity.getCenterY());
                ii.setDegree(imagesEntity.getDegree());
                ii.setFilterImage(imagesEntity.getFilterImage());
                ii.setHeight(imagesEntity.getHeight());
                ii.setOffsetX(imagesEntity.getOffsetX());
                ii.setOffsetY(imagesEntity.getOffsetY());
                ii.setOriginImage(imagesEntity.getOriginImage());
                ii.setScale(imagesEntity.getScale());
                ii.setTemplateImage(imagesEntity.getTemplateImage());
                ii.setWidth(imagesEntity.getWidth());
                ii.setImageUrl(imagesEntity.getImageUrl());
                // This second call overwrites the template image set just above, so in the copy
                // the template image always equals the image URL; recursionView does the same, and
                // the uploads test the template image for "http".
                ii.setTemplateImage(imagesEntity.getImageUrl());
                list.add(ii);
            }
        }
        tmpPe2.setImages(list);
        tmpPe2.setScreenshot(tmpPe.getScreenshot());
        ArrayList<TextsEntity> textsEntities = new ArrayList<>();
        // Null texts become an empty list in the copy, which keeps restore's text loop safe.
        if (tmpPe.getTexts() != null) {

            for (TextsEntity textsEntity : tmpPe.getTexts()) {
                TextsEntity tt = new TextsEntity();
                tt.setCenterX(textsEntity.getCenterX());
                tt.setCenterY(textsEntity.getCenterY());
                tt.setColor(textsEntity.getColor());
                tt.setDegree(textsEntity.getDegree());
                tt.setFont(textsEntity.getFont());
                tt.setFontName(textsEntity.getFontName());
                tt.setHeight(textsEntity.getHeight());
                tt.setScale(textsEntity.getScale());
                tt.setText(textsEntity.getText());
                tt.setWidth(textsEntity.getWidth());
                textsEntities.add(tt);
            }

        }
        tmpPe2.setTexts(textsEntities);
        // pagesEntity is the base-class field that restore, generateJson and both uploads read.
        pagesEntity = tmpPe2;
        // A non-empty background is applied right away; restore loads the background image again
        // into iv_bg.
        if (!TextUtils.isEmpty(pagesEntity.getBackground())) {
            setBackgroundImage(pagesEntity.getBackground());

        }
        LogUtils.d("zkf pagesEntity img size:" + pagesEntity.getImages().size());
    }

    /**
     * Rebuilds the page's views, then makes a tap on the empty canvas dismiss the model grid if it
     * is open.
     */
    private void initViews() {
        restore();
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is checked. Returning true consumes the touch that closed the
                // dialog; any other touch returns false and is not consumed.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (dialogPlus != null && dialogPlus.isShowing()) {
                        LogUtils.d("zkf dismiss");
                        dialogPlus.dismiss();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Recreates views from the stored page. Stored centers are fractions of the panel, while width
     * and height are both fractions of the panel width, matching recursionView. Example: panel
     * 1080x1440 and an image with centerX 0.5, centerY 0.25, width 0.4, height 0.3 gives center
     * (540, 360) and size 432x324. Each status starts at scale 1 whatever scale was stored.
     */
    @Deprecated
    private void restore() {
        LogUtils.d("zkf restore ---------------------:");
        imagesEntities = pagesEntity.getImages();
        textsEntities = pagesEntity.getTexts();
        screenHeight = SharePrefUtils.getInt("panelHeight");
        screenWidth = SharePrefUtils.getInt("panelWidth");
        //还原背景图
        LogUtils.d("zkf pagesEntity.getImgPath():" + pagesEntity.getImgPath());
        // With no background set, the page's image path is shown as the background instead.
        if (TextUtils.isEmpty(pagesEntity.getBackground())) {
            BitmapUtils.loadBitmap(getActivity(), pagesEntity.getImgPath(), iv_bg);
        } else {

            BitmapUtils.loadBitmap(getActivity(), pagesEntity.getBackground(), iv_bg);
        }
        LogUtils.d("zkf img  size restore:" + imagesEntities.size());
        for (final ImagesEntity imagesEntity : imagesEntities) {

            mUri = imagesEntity.getImageUrl();
            // The view id is the current time in milliseconds.
            long id = System.currentTimeMillis();
            float degree = imagesEntity.getDegree();
            final float centerX = imagesEntity.getCenterX() * screenWidth;
            final float centerY = imagesEntity.getCenterY() * screenHeight;
            final float width = imagesEntity.getWidth() * screenWidth;
            final float height = imagesEntity.getHeight() * screenWidth;
            // An image with zero width or height is skipped. Later images and the texts are still
            // added for this page.
            if (width == 0) {
                continue;
            }
            if (height == 0) {
                continue;
            }
            final SingleTouchView.TouchViewStatus status = new SingleTouchView.TouchViewStatus(id, degree, 1f, centerX, centerY, width, height);
            LogUtils.d("zkf imagesEntity.getImageUrl():" + imagesEntity.getImageUrl());
            // A stored URL is loaded through Glide. The view is added only when the bitmap is
            // ready, so restored photos appear after this method returns, and the order they
            // arrive in is not fixed by the list order.
            if (!TextUtils.isEmpty(imagesEntity.getImageUrl())) {
                mUri = imagesEntity.getImageUrl();
                LogUtils.d("zkf ssssss,,,,,,  " + mUri);
                status.setmUri(mUri);
                final Activity activity = getActivity();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(act).asBitmap().load(mUri).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                final float tempfinalWidth = width;

                                final float tempfinalHeight = height;
                                // The loaded bitmap is resized to the computed frame size,
                                // truncated to whole pixels, before the view is built from it.
                                Bitmap tempBitmap = ImageUtils.zoomBitmap(resource, false, (int) tempfinalWidth, (int) tempfinalHeight);
                                LogUtils.d("zkf AAD11111111 :" + mUri + "sssjdj:" + status.getmUri());
                                addPhotoImageSrcResource(tempBitmap, mUri, false, status);
                            }
                        });
                    }
                });
            } else {


                // An image entry with no URL is shown as an empty frame holding the default add
                // icon, loaded through an android.resource URI.
                mUri = getUriFromDrawableRes(getActivity(), R.drawable.ic_default_portfolio_add).toString();

                if (!TextUtils.isEmpty(mUri)) {
                    Glide.with(act).asBitmap().load(mUri).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            final float tempfinalWidth = width;

                            final float tempfinalHeight = height;
                            Bitmap tempBitmap = ImageUtils.zoomBitmap(resource, false, (int) tempfinalWidth, (int) tempfinalHeight);
                            LogUtils.d("zkf AAD");
                            addPhotoImageSrcResource(tempBitmap, mUri, false, status);
                        }
                    });
                }

            }
        }
        LogUtils.d("zkf 000000000000000000 :");

        // Text entries are added at once, with no loading step, using the same coordinate scaling
        // as the images above.
        for (TextsEntity textEntity : textsEntities) {
            long id = System.currentTimeMillis();

            final float centerX = textEntity.getCenterX() * screenWidth;
            final float centerY = textEntity.getCenterY() * screenHeight;
            final float width = textEntity.getWidth() * screenWidth;
            final float height = textEntity.getHeight() * screenWidth;
            float degree = textEntity.getDegree();
            // An empty text is shown with a fixed placeholder string so the view is never blank.
            String content = TextUtils.isEmpty(textEntity.getText()) ? "请填写..." : textEntity.getText();
            String font = textEntity.getFont();

            String color = textEntity.getColor();
            final SingleTouchView.TouchViewStatus status = new SingleTouchView.TouchViewStatus(id, degree, 1f, centerX, centerY, width, height);
            LogUtils.d("" + centerX + textEntity.getCenterX());
            // The typeface is passed as null and needEdit as false, so restored texts are placed
            // without opening the editor.
            addNewEditTextImageResource(null, color, content, false, status);
        }

    }

    /**
     * 添加图片
     */
    public void addImage(Uri uri, int position) {
        // A null URI adds nothing.
        if (uri == null) {
            return;
        }
        BitmapUtils.getBitmap(getActivity(), uri.toString(), new BitmapUtils.LoadImageCallback() {
            @Override
            public void callback(Bitmap resource) {
                // The divisor is chosen so that dividing the source width by it gives half the
                // screen width. Example: a 200 px source on a 1080 px screen gives 200/1080*2,
                // about 0.37, and 200/0.37 = 540 px.
                float while_scale = resource.getWidth() / (float) (DisplayUtil.getWidth(act)) * 2f;

                int finalWidth = 0;
                int finalHeight = 0;
                // Position 0 keeps the source's own aspect ratio. Positions 1 to 6 derive the
                // height from the width with integer math, multiplying before dividing: for a
                // width of 540, position 1 gives 810, position 5 gives 315 and position 6 gives
                // 4860/16 = 303. Any other position leaves both sizes at 0.
                switch (position) {
                    case 0: {
                        finalWidth = (int) (resource.getWidth() / while_scale);
                        finalHeight = (int) (resource.getHeight() / while_scale);
                        break;
                    }
                    case 1: {
                        finalWidth = (int) (resource.getWidth() / while_scale);
                        finalHeight = finalWidth * 3 / 2;
                        break;
                    }
                    case 2: {
                        finalWidth = (int) (resource.getWidth() / while_scale);
                        finalHeight = finalWidth * 2 / 3;
                        break;
                    }
                    case 3: {
                        finalWidth = (int) (resource.getWidth() / while_scale);
                        finalHeight = finalWidth * 4 / 3;
                        break;
                    }
                    case 4: {
                        finalWidth = (int) (resource.getWidth() / while_scale);
                        finalHeight = finalWidth * 3 / 4;
                        break;
                    }
                    case 5: {
                        finalWidth = (int) (resource.getWidth() / while_scale);
                        finalHeight = finalWidth * 7 / 12;
                        break;
                    }
                    case 6: {
                        finalWidth = (int) (resource.getWidth() / while_scale);
                        finalHeight = finalWidth * 9 / 16;
                        break;
                    }
                }
                LogUtils.d("zkf newWidth:" + finalWidth + "  newHeight:" + finalHeight + "index:" + index);
                Bitmap newBitIcon = null;
                newBitIcon = ImageUtils.zoomBitmap(resource, false, finalWidth, finalHeight);
                // A null status is passed, so the new frame gets no stored position or size from
                // this fragment.
                addPhotoImageSrcResource(newBitIcon, uri.toString(), false, null);
            }
        });
    }

    /**
     * After the base class adds the photo view, its three icons are hidden and this fragment's
     * listeners are attached to it. Each newly added view gets its listeners this way, because
     * initListener only acts on the current singleTouchView.
     */
    @Override
    public void addPhotoImageSrcResource(Bitmap newBitIcon, String tag, boolean flag, SingleTouchView.TouchViewStatus status) {
        super.addPhotoImageSrcResource(newBitIcon, tag, flag, status);
        singleTouchView.hideIcon(false, false, false);
        initListener();

    }
    /**
     * Same as the photo override: the base class builds the text view, then the listeners are
     * attached to the current singleTouchView.
     */
    @Override
    public void addNewEditTextImageResource(Typeface typeface, String mColor, String mContent, boolean needEdit, SingleTouchView.TouchViewStatus status) {

        super.addNewEditTextImageResource(typeface, mColor, mContent, needEdit, status);
        initListener();
    }


    /**
     * Wires move, click, delete and edit callbacks onto the current singleTouchView only; nothing
     * is attached while it is null.
     */
    private void initListener() {
        if (singleTouchView != null) {
            singleTouchView.setOnMoveListener(new OnMoveListener() {
                @Override
                public void onMove(long id, SingleTouchView.TouchViewStatus status) {
                    // Moving a view refreshes its status by id and turns off nested scrolling on
                    // that view.
                    refreshCurrentStatus(id);
                    LogUtils.d("zkf move false");
                    singleTouchView.setNestedScrollingEnabled(false);
                }
            });
            singleTouchView.setOnContentClickListener(new OnContentClickListener() {
                @Override
                public void onContentClickNoBorder(long id) {
                    // Selection by a click without a border is recorded only while a dialog object
                    // exists; with dialogPlus still null, neither the status refresh nor
                    // mCurrentId is updated.
                    if (StudentDrawModelFreeFragment.this.dialogPlus != null) {
                        if (StudentDrawModelFreeFragment.this.dialogPlus.isShowing()) {
                            StudentDrawModelFreeFragment.this.dialogPlus.dismiss();
                        }
                        refreshCurrentStatus(id);
                        mCurrentId = id;
                    }
                }

                @Override
                public void onContentClick(int type, long id) {
                    // Type 0 is a text view in recursionView. Clicking one closes the grid dialog
                    // if present, opens the text edit layout, and records it in mCurrentId for
                    // setColor and setFont.
                    if (type == 0) {
                        if (StudentDrawModelFreeFragment.this.dialogPlus != null) {
                            StudentDrawModelFreeFragment.this.dialogPlus.dismiss();
                            if (!StudentDrawModelFreeFragment.this.dialogPlus.isShowing()) {
                                showTextEditLayout();
                            }
                        } else {
                            showTextEditLayout();
                        }
                        mCurrentId = id;
                    }

                }

                @Override
                public void onContentClick(String contentStr, String colorStr, Typeface typefaceStr) {
                    // Caches the clicked text's style for openEditTextActivity and for the next
                    // setColor or setFont call.
                    mContent = contentStr;
                    mColor = colorStr;
                    mTypeface = typefaceStr;
                }
            });

            singleTouchView.setOnDeleteClickListener(new OnDeleteClickListener() {
                @Override
                public void onDelete(int tag, long currentId) {

                    // Passes the view's tag and id to the base removal method.
                    removeSingleTouchView(tag, currentId);
                }
            });

            singleTouchView.setOnEditClickListener(new OnEditClickListener() {
                @Override
                public void onEdit(long currentId, String mUrl, String mContent, Typeface mTypeface, String fontName) {
                    // The id is stored before the picker opens because the result comes back later
                    // in onActivityResult under request code 1000. The URL, content and font
                    // passed to onEdit are not used here.
                    StudentDrawModelFreeFragment.this.currentId = currentId;
                    Intent intent = new Intent(act, MomentsByDateActivity.class);
                    intent.putExtra("isPortfolioChoose", true);
                    startActivityForResult(intent, 1000);
                }
            });
        }
    }

    /**
     * Rebuilds the selected text with the new color, keeping its current content and the cached
     * typeface, and opens it for editing (needEdit true).
     */
    @Override
    protected void setColor(String mColor) {
        this.mColor = mColor;
        addNewEditTextImageResource(mTypeface, mColor, resourcesContainer.get(mCurrentId).getContent(), true, null);
    }

    /**
     * Like setColor, but changes the typeface and keeps the cached color.
     */
    @Override
    protected void setFont(Typeface mTypeface, String mFontName) {
        this.mTypeface = mTypeface;
        addNewEditTextImageResource(mTypeface, this.mColor, resourcesContainer.get(mCurrentId).getContent(), true, null);

    }

    /**
     * Handles only an OK result for request code 1000 that carries extras. The picked "photourl"
     * is loaded through Glide, then scaled to the current bitmap size of singleTouchView. Example:
     * a 1000x800 photo into a 540x432 frame scales by 0.54 on both axes. The scaled bitmap and URI
     * are set on the view stored under currentId.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                if (data != null && data.getExtras() != null) {
                    final Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        final String selectSrc = bundle.getString("photourl");
                        Glide.with(getActivity()).asBitmap().load(selectSrc).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                Activity activity = getActivity();
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        LogUtils.d("zkf select src:" + selectSrc);
                                        int pxWidth = resource.getWidth();
                                        int pxHeight = resource.getHeight();
                                        int viewWidth = (int) singleTouchView.getmBitmapWidth();
                                        int viewHeight = (int) singleTouchView.getmBitmapHeight();
                                        Matrix mMatrix = new Matrix();
                                        // Each axis is scaled separately, so the photo is
                                        // stretched to exactly fill the frame whatever its own
                                        // aspect ratio.
                                        mMatrix.postScale((float) viewWidth / pxWidth, (float) viewHeight / pxHeight);
                                        Bitmap mBitmap = Bitmap.createBitmap(resource, 0, 0, pxWidth, pxHeight, mMatrix, true);
                                        resourcesContainer.get(currentId).setUri(selectSrc);
                                        resourcesContainer.get(currentId).setImageBitmap(mBitmap);
                                        refreshCurrentStatus(currentId);
                                    }
                                });

                                LogUtils.d("zkf set bitmap");
                            }
                        });

                    }
                }
            }
        }
    }

    /**
     * Opens the full text editor with the cached content, color and font name; nothing opens when
     * no content has been cached.
     */
    @Override
    protected void openEditTextActivity() {

        String mTypefaceName = FontHelper.getName(mTypeface);
        if (!TextUtils.isEmpty(mContent)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("draw_type", true);
            bundle.putString("textContent", mContent);
            bundle.putString("textColor", mColor);
            bundle.putString("textFont", mTypefaceName);
            openActivity(EditTextActivity.class, bundle);
        }
    }

    /**
     * Rebuilds both entity lists from the live views and stores them, a compressed Base64
     * screenshot, the tag and the index in pagesEntity, then puts that entity into the activity's
     * list at index.
     */
    private void generateJson(View view) {
        imagesEntities = new ArrayList<>();
        textsEntities = new ArrayList<>();
        recursionView(view);//递归获取 本页包含的图片和文字
        // Borders are hidden after the view walk but before the screenshot, so the dashed outlines
        // do not end up in the captured image.
        hideBorders();//隐藏周围虚线框

        for (ImagesEntity imagesEntity : imagesEntities) {
            LogUtils.d("zkf imgentity:" + imagesEntity.getTemplateImage());
        }
        Bitmap bitmap = ScreenShotUtils.getScreenshot(act);//截屏
        bitmap = CompressImage.compressImage(bitmap);
        pagesEntity.setImages(imagesEntities);
        for (ImagesEntity imagesEntity : imagesEntities) {
            LogUtils.d("zkf imgentity:" + imagesEntity.getTemplateImage());
        }
        LogUtils.d("zkf save imagesEntities size:" + imagesEntities.size());

        pagesEntity.setTexts(textsEntities);
        LogUtils.d("zkf save textsEntities size:" + textsEntities.size());
        pagesEntity.setScreenshot(Base64Util.bitmapToBase64(bitmap));
        pagesEntity.setTag(tag);

        pagesEntity.setIndex(index);
        ((PortfolioListActivity)act).getPagesEntities().set(index,pagesEntity);

    }

    /**
     * Walks the view tree depth first. Each SingleTouchView leaf is turned back into a
     * fraction-based entity, the inverse of restore: centers are divided by panel width or height
     * and capped at 1.0, and both sizes are divided by the panel width. Example: a center x of
     * 1200 on a 1080 px panel would give 1.11, so it is stored as 1.0.
     */
    private void recursionView(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) view;
            for (int i = 0; i < container.getChildCount(); i++) {
                recursionView(container.getChildAt(i));
            }
        } else {
            if (view instanceof SingleTouchView) {
                SingleTouchView singleView = (SingleTouchView) view;
                String url = singleView.getUri();
                LogUtils.d("zkf    --------url:" + url);
                float width = singleView.getmBitmapWidth();
                float height = singleView.getmBitmapHeight();
                float centerX = singleView.getCenterPoint().x;
                float centerY = singleView.getCenterPoint().y;
                float degree = singleView.getImageDegree();
                // Negative angles get 360 added and the result is reduced modulo 360, so -30 is
                // stored as 330 and 450 as 90.
                if (degree < 0) {
                    degree += 360;
                }
                degree = degree % 360;
                float scale = singleView.getImageScale();
                String font = singleView.getFont();
                String color = singleView.getColor();
                String content = singleView.getContent();
                int type = singleView.getType();
                switch (type) {
                    case 0: {//文字
                        TextsEntity textsEntity = new TextsEntity();
                        textsEntity.setCenterX(centerX / screenWidth > 1 ? 1.0f : centerX / screenWidth);
                        textsEntity.setCenterY(centerY / screenHeight > 1 ? 1.0f : centerY / screenHeight);
                        textsEntity.setWidth(width / screenWidth);
                        textsEntity.setHeight(height / screenWidth);
                        textsEntity.setDegree(degree);
                        textsEntity.setScale(scale);
                        textsEntity.setText(content);
                        // The font is always stored as the literal "unknown", whatever the view
                        // reports.
                        textsEntity.setFont("unknown");
                        textsEntity.setColor(color);
                        // A text view is saved only if it has content, and an image view only if
                        // its content is empty, so each kind goes into its own list.
                        if (!TextUtils.isEmpty(content)) {

                            textsEntities.add(textsEntity);
                        }
                        break;
                    }
                    case 1://图片
                        ImagesEntity ii = new ImagesEntity();
                        ii.setCenterX(centerX / screenWidth > 1 ? 1.0f : centerX / screenWidth);
                        ii.setCenterY(centerY / screenHeight > 1 ? 1.0f : centerY / screenHeight);
                        ii.setWidth(width / screenWidth);
                        ii.setHeight(height / screenWidth);
                        ii.setDegree(degree);
                        ii.setImageUrl(url);
                        LogUtils.d("zkf ssssssurl:" + url);
                        ii.setTemplateImage(url);
                        if (TextUtils.isEmpty(content)) {

                            imagesEntities.add(ii);
                        }
                        break;
                }

            }
        }
        // This logs the list gathered so far, and it runs on every recursive call, not just once.
        for (ImagesEntity imagesEntity : imagesEntities) {
            LogUtils.d("zkf imgentity:" + imagesEntity.getTemplateImage());
        }
    }

    /**
     * Closes the grid dialog so it is not in the capture, then rebuilds pagesEntity from the
     * container. The upload paths call this first because they serialise the lists it fills.
     */
    public void saveThisPage() {
        LogUtils.d("zkf save this page");
        if (dialogPlus != null) {
            if (dialogPlus.isShowing()) {
                dialogPlus.dismiss();
            }
        }
        generateJson(container);
    }

    /**
     * Adds or updates a text view from the event's typeface, color and content; the event's added
     * flag is passed as needEdit.
     */
    @Deprecated
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChangeTextStyleEvent(ChangeTextStyleEvent changeTextStyleEvent) {
        LogUtils.d("zkf handleChangeTextStyleEvent");
        Typeface mTypeface = changeTextStyleEvent.getFontType();
        String mContent = changeTextStyleEvent.getContent();
        String mColor = changeTextStyleEvent.getColor();
        boolean isAdd = changeTextStyleEvent.isAdded();

        addNewEditTextImageResource(mTypeface, mColor, mContent, isAdd, null);

    }

    public Uri getUriFromDrawableRes(Context context, int id) {
        Resources resources = context.getResources();
        String path = ContentResolver.SCHEME_ANDROID_RESOURCE
                + "://" + resources.getResourcePackageName(id)
                + "/" + resources.getResourceTypeName(id)
                + "/" + resources.getResourceEntryName(id);
        return Uri.parse(path);
    }

    /**
     * When the event asks for a refresh, the page index is reloaded from the "type" argument, both
     * view containers are cleared, the background is reset to white, and the page is loaded and
     * rebuilt from the activity's list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChangeStyleBgEvent(UpdateEvent updateEvent) {
        if (updateEvent.isRefresh()) {
            int temp = getArguments().getInt("type");
            LogUtils.d("zkf temp:" + temp + "index  :" + index);
            index = temp;
            textContainer.removeAllViews();
            imageContainer.removeAllViews();
            container.setBackgroundColor(getResources().getColor(com.luck.picture.lib.R.color.white));
            initData();
            initViews();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDrawCreateAddModelEvent(DrawCreateAddModelEvent drawCreateAddModelEvent) {
        showAddModelLayout();
    }

    /**
     * Shows the ratio grid in seven columns. Picking position p adds a frame from model p's
     * drawable with the height rule of case p in addImage. The dialog goes into the shared
     * dialogPlus field so the canvas touch handler and saveThisPage can close it.
     */
    public void showAddModelLayout() {
        dialogPlus = DialogPlus.newDialog(getActivity())
                .setContentHolder(new GridHolder(7))
                .setPadding(0, 20, 0, 20)
                .setAdapter(new DrawCreateFreeModelAdapter(getActivity(), true, models))
                .setCancelable(true)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        addImage(getUriFromDrawableRes(getActivity(), models.get(position).getSrc()), position);
                    }
                }).create();
        dialogPlus.show();

    }

    /**
     * The work is posted to a Handler created on the main thread, so it runs after the current
     * event dispatch ends. The page is rebuilt first, then uploaded as a new template.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void screenshotAndSaveEvent(ScreenSaveEvent screenShotAndSaveEvent) {
        (new Handler()).post(new Runnable() {
            public void run() {
                saveThisPage();
                screenshotAndSave();
            }
        });

    }

    /**
     * A refresh event simply triggers the activity's back navigation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPageEvent(RefreshFreeEvent refreshEvent) {

        getActivity().onBackPressed();
    }
    /**
     * Same sequence as screenshotAndSaveEvent, but the page is uploaded as an update using the ids
     * and name carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAndSaveEvent(UpdateFreePageEvent updateEvent) {
        (new Handler()).post(new Runnable() {
            public void run() {
                saveThisPage();
                updateshotAndSave(updateEvent);
            }
        });

    }

    /**
     * Captures the container, not the whole screen, into a file named cacheName plus "_.jpg" under
     * SCREENSHOT_PATH. The name is the same on every save, so each save overwrites the last file.
     * The file is uploaded as a template and the drawing cache is released afterwards.
     */
    private void screenshotAndSave() {
        hideBorders();
        // The cache is rebuilt before it is read, so the capture shows the canvas as it is now.
        container.destroyDrawingCache();
        container.setDrawingCacheEnabled(true);
        container.buildDrawingCache();
        Bitmap bitmap = container.getDrawingCache();
        String fileName = cacheName + "_.jpg";
        ImageUtils.saveBitmap(bitmap, 30, ConstantValues.SCREENSHOT_PATH, fileName);
        LogUtils.d("zkf ConstantValues.SCREENSHOT_PATH:" + ConstantValues.SCREENSHOT_PATH + fileName);
        saveModelToServer(fileName);
        container.destroyDrawingCache();

    }
    /**
     * Same capture as screenshotAndSave, except that the cache is switched off before it is
     * destroyed and rebuilt, and it is not destroyed after the upload starts.
     */
    private void updateshotAndSave(UpdateFreePageEvent event) {
        hideBorders();
        container.setDrawingCacheEnabled(false);
        container.destroyDrawingCache();
        container.setDrawingCacheEnabled(true);
        container.buildDrawingCache();
        Bitmap bitmap = container.getDrawingCache();
        String fileName = cacheName + "_.jpg";
        ImageUtils.saveBitmap(bitmap, 30, ConstantValues.SCREENSHOT_PATH, fileName);
        LogUtils.d("zkf ConstantValues.SCREENSHOT_PATH:" + ConstantValues.SCREENSHOT_PATH + fileName);
        savePageToServer(fileName,event);

    }

    /**
     * Serialises pagesEntity's background and both entity lists. Every number is sent as a string.
     * A photo's imageUrl is sent only if its template image contains "http", so picks from the
     * device and default-icon frames go up with an empty URL. The JSON and the event's page fields
     * are posted as a multipart form with a JWT header.
     */
    private void savePageToServer(String fileName, UpdateFreePageEvent event) {
        LogUtils.d("zkf savePageToServer");
        JsonObject data = new JsonObject();
        data.addProperty("background", pagesEntity.getBackground());

        JsonArray jsonArray = new JsonArray();
        LogUtils.d("zkf saveModelToServer imagesEntities size:" + imagesEntities.size());
        LogUtils.d("zkf saveModelToServer textsEntities size:" + textsEntities.size());
        for (ImagesEntity imagesEntity : imagesEntities) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("centerX", String.valueOf(imagesEntity.getCenterX()));
            jsonObject.addProperty("centerY", String.valueOf(imagesEntity.getCenterY()));
            jsonObject.addProperty("degree", String.valueOf(imagesEntity.getDegree()));
            jsonObject.addProperty("height", String.valueOf(imagesEntity.getHeight()));
            if (imagesEntity.getTemplateImage()!=null&&imagesEntity.getTemplateImage().contains("http")) {
                jsonObject.addProperty("imageUrl", imagesEntity.getTemplateImage());
            } else {
                jsonObject.addProperty("imageUrl", "");
            }
            jsonObject.addProperty("scale", String.valueOf(imagesEntity.getScale()));
            jsonObject.addProperty("width", String.valueOf(imagesEntity.getWidth()));
            jsonArray.add(jsonObject);
        }
        data.add("photos", jsonArray);

        JsonArray jsonArray2 = new JsonArray();
        for (TextsEntity textsEntity : textsEntities) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("centerX", String.valueOf(textsEntity.getCenterX()));
            jsonObject.addProperty("centerY", String.valueOf(textsEntity.getCenterY()));
            jsonObject.addProperty("color", String.valueOf(textsEntity.getColor()));
            jsonObject.addProperty("degree", String.valueOf(textsEntity.getDegree()));
            jsonObject.addProperty("fontName", String.valueOf(textsEntity.getFontName()));
            jsonObject.addProperty("height", String.valueOf(textsEntity.getHeight()));
            jsonObject.addProperty("scale", String.valueOf(textsEntity.getScale()));
            jsonObject.addProperty("text", String.valueOf(textsEntity.getText()));
            jsonObject.addProperty("width", String.valueOf(textsEntity.getWidth()));
            jsonArray2.add(jsonObject);
        }

        data.add("texts", jsonArray2);
        LogUtils.d("zkf jsonStr :" + data.toString());
        String path = ApiContainer.API_HOST + "/api/portfoliov4/v1/update_student_portfolio_free_page/";
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("json_str", data.toString());
        builder.addFormDataPart("id",String.valueOf(event.getId()));
        builder.addFormDataPart("is_send_parents",String.valueOf(1));
        builder.addFormDataPart("is_valid",String.valueOf(1));
        builder.addFormDataPart("name",String.valueOf(event.getName()));
        builder.addFormDataPart("page_num",String.valueOf(event.getPage_num()));
        builder.addFormDataPart("student_portfoliov4_id",String.valueOf(event.getStudent_portfoliov4_id()));

        String coverUri = (ConstantValues.SCREENSHOT_PATH + fileName);
        File file = new File(coverUri);
        LogUtils.d("zkf coverUri:" + coverUri);
        if (file.exists()) {
            LogUtils.d("zkf exists");
            // The screenshot is attached only if the file exists; its content type is chosen by
            // FileUtil.isVideo on the file path.
            builder.addFormDataPart("image", file.getName(), FileUtil.isVideo(file.getAbsolutePath()) ? RequestBody.create(MediaType.parse("video/mp4"), file) : RequestBody.create(MediaType.parse("image/png"), file));
        }
        final Request.Builder requestBuiler = new Request.Builder().url(path).post(builder.build());
        requestBuiler.addHeader("Authorization", "JWT " + GlobalParams.token);
        Request request = requestBuiler.build();
        // A new client derived from this one adds the logging interceptor and a 20 second read
        // timeout; the call runs asynchronously, so this method returns before the server answers.
        client.newBuilder().addNetworkInterceptor(new HttpManager.LogInterceptor())
                .readTimeout(20000, TimeUnit.MILLISECONDS)
                .build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only closes the loading dialog.
                cancelLoadDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once and logged; this update path shows nothing to the user
                // whatever the status code.
                String responseBody = response.body().string();
                LogUtils.d("zkf response:" + responseBody);
                response.code();
            }
        });
    }

    /**
     * Builds the same JSON as savePageToServer but posts only json_str and the screenshot, to the
     * template-creation endpoint.
     */
    private void saveModelToServer(String fileName) {

        JsonObject data = new JsonObject();
        data.addProperty("background", pagesEntity.getBackground());

        JsonArray jsonArray = new JsonArray();
        LogUtils.d("zkf saveModelToServer imagesEntities size:" + imagesEntities.size());
        LogUtils.d("zkf saveModelToServer textsEntities size:" + textsEntities.size());
        for (ImagesEntity imagesEntity : imagesEntities) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("centerX", String.valueOf(imagesEntity.getCenterX()));
            jsonObject.addProperty("centerY", String.valueOf(imagesEntity.getCenterY()));
            jsonObject.addProperty("degree", String.valueOf(imagesEntity.getDegree()));
            jsonObject.addProperty("height", String.valueOf(imagesEntity.getHeight()));
            if (imagesEntity.getTemplateImage()!=null&&imagesEntity.getTemplateImage().contains("http")) {
                jsonObject.addProperty("imageUrl", imagesEntity.getTemplateImage());
            } else {
                jsonObject.addProperty("imageUrl", "");
            }
            jsonObject.addProperty("scale", String.valueOf(imagesEntity.getScale()));
            jsonObject.addProperty("width", String.valueOf(imagesEntity.getWidth()));
            jsonArray.add(jsonObject);
        }
        data.add("photos", jsonArray);

        JsonArray jsonArray2 = new JsonArray();
        for (TextsEntity textsEntity : textsEntities) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("centerX", String.valueOf(textsEntity.getCenterX()));
            jsonObject.addProperty("centerY", String.valueOf(textsEntity.getCenterY()));
            jsonObject.addProperty("color", String.valueOf(textsEntity.getColor()));
            jsonObject.addProperty("degree", String.valueOf(textsEntity.getDegree()));
            jsonObject.addProperty("fontName", String.valueOf(textsEntity.getFontName()));
            jsonObject.addProperty("height", String.valueOf(textsEntity.getHeight()));
            jsonObject.addProperty("scale", String.valueOf(textsEntity.getScale()));
            jsonObject.addProperty("text", String.valueOf(textsEntity.getText()));
            jsonObject.addProperty("width", String.valueOf(textsEntity.getWidth()));
            jsonArray2.add(jsonObject);
        }

        data.add("texts", jsonArray2);


        String path = ApiContainer.API_HOST + "/api/portfoliov4/v1/create_portfolio_free_page_template/";
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("json_str", data.toString());


        String coverUri = (ConstantValues.SCREENSHOT_PATH + fileName);
        File file = new File(coverUri);
        LogUtils.d("zkf coverUri:" + coverUri);
        if (file.exists()) {
            LogUtils.d("zkf exists");
            builder.addFormDataPart("image", file.getName(), FileUtil.isVideo(file.getAbsolutePath()) ? RequestBody.create(MediaType.parse("video/mp4"), file) : RequestBody.create(MediaType.parse("image/png"), file));
        }
        final Request.Builder requestBuiler = new Request.Builder().url(path).post(builder.build());
        requestBuiler.addHeader("Authorization", "JWT " + GlobalParams.token);
        Request request = requestBuiler.build();
        client.newBuilder().addNetworkInterceptor(new HttpManager.LogInterceptor())
                .readTimeout(20000, TimeUnit.MILLISECONDS)
                .build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                cancelLoadDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseBody = response.body().string();
                LogUtils.d("zkf response:" + responseBody);
                int code = response.code();
                // Only a 200 response shows the success toast. The toast is posted to the UI
                // thread because OkHttp runs this callback on a background thread, and nothing is
                // shown once the fragment has left its activity.
                if (code == 200) {

                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(act, "创建模板成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

    }
}
