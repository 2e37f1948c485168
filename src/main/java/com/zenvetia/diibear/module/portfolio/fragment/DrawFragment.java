/*
 * Runs an editing canvas where the user places photos and rendered text as movable touch views
 * over a background inside drawContainer. Each added item gets a time-based id that keys the
 * shared maps holding its wrapper layout and touch view, and mCurrentImageId and mCurrentTextId
 * track which item is selected. Selecting an item expands a sliding panel showing either text
 * colour buttons or a GPU filter strip. A filter choice is captured on a worker thread, saved to
 * disk and posted back as a ChangeImageEvent. Editing an item removes its old views and adds a new
 * view that carries over the old view's status.
 */
package com.zenvetia.diibear.module.portfolio.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.OnClick;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.ChangeImageEvent;
import com.zenvetia.diibear.event.ChangeTemplateEvent;
import com.zenvetia.diibear.model.Photo;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.portfolio.ChoosePhotoActivity;
import com.zenvetia.diibear.module.portfolio.EditTextActivity;
import com.zenvetia.diibear.module.portfolio.adapter.FilterAdapter;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.HanziUtils;
import com.zenvetia.diibear.util.ImageUtils;
import com.zenvetia.diibear.util.MathUtil;
import com.zenvetia.diibear.util.ThreadPool;
import com.zenvetia.diibear.view.gpuimage.EffectService;
import com.zenvetia.diibear.view.gpuimage.FilterEffect;
import com.zenvetia.diibear.view.singletouchview.SingleTouchTextView;
import com.zenvetia.diibear.view.singletouchview.SingleTouchView;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener so that one onClick handles every button the binding wires up.
 */
public class DrawFragment extends BaseFragment implements View.OnClickListener{
    public static final String ARGUMENTS_TYPE = "type";

    public static final String BUNDLE_TEXT_CONTENT = "textContent";
    public static final String BUNDLE_TEXT_COLOR = "textColor";

    /**
     * These maps are static, so every DrawFragment instance shares them until a fragment is
     * destroyed; ids are System.currentTimeMillis() values, so two items added within
     * the same millisecond share a key and the later put replaces the earlier.
     */
    private static ArrayMap<Long, SingleTouchView> resourcesImageTouchContainer = new ArrayMap<Long, SingleTouchView>();
    private static ArrayMap<Long, SingleTouchTextView> resourcesTextTouchContainer = new ArrayMap<Long, SingleTouchTextView>();
    private static ArrayMap<Long, RelativeLayout> resourcesContainer = new ArrayMap<Long, RelativeLayout>();
    private static ArrayMap<Long, SingleTouchTextView> textContainer = new ArrayMap<Long, SingleTouchTextView>();
    private static ArrayMap<Long, SingleTouchView> imageContainer = new ArrayMap<>();

    /**
     * Holds the whole display width from the system resources, not this fragment's width, and is
     * handed to each text view as its parent width.
     */
    private int screenWidth;
    /**
     * Photos placed on the canvas, used by addImage to reject a uri that is already shown.
     */
    private ArrayList<Photo> selectedPhotos;

    @BindView(R.id.rl_photo)
    RelativeLayout drawContainer;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingUpPanelLayout;
    @BindView(R.id.horizontal_listview)
    HListView hListView;
    @BindView(R.id.text_edit_layout)
    RelativeLayout textEditLayout;
    @BindView(R.id.image_edit_layout)
    LinearLayout imageEditLayout;
    /**
     * Bitmap of the selected image; the filter strip is built from it, and each filter capture
     * replaces it at the same size.
     */
    private Bitmap mCurrentBitmap;
    /**
     * Ids of the selected image and text; 0 means nothing is selected, and in that case edits are
     * rejected.
     */
    private long mCurrentImageId;
    private long mCurrentTextId;
    private File mGpuImageFile;

    /**
     * Stores the type in the fragment's arguments under ARGUMENTS_TYPE, which the framework keeps
     * when it re-creates the fragment.
     */
    public static DrawFragment newInstance(int type) {
        DrawFragment fragment = new DrawFragment();
        Bundle args = new Bundle();
        args.putInt(ARGUMENTS_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_draw;
    }

    @Override
    protected void onBindFinish() {
        selectedPhotos = new ArrayList<>();
        // The width is read once here, before any text view is created, because each text view
        // receives it.
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        initPanel();

        // Loads a starting background into drawContainer; handleChangeTemplateEvent replaces it
        // later.
        setBackgroundImage("http://images.example/wall-10.jpg");
    }

    @Override
    public void onDestroy() {
        // Clearing before super.onDestroy() means a later instance starts with empty maps instead
        // of entries that point at this fragment's views.
        resourcesImageTouchContainer.clear();
        resourcesTextTouchContainer.clear();
        resourcesContainer.clear();
        textContainer.clear();
        imageContainer.clear();
        super.onDestroy();
    }

    /**
     * With zero panel height and touch disabled, the panel cannot be dragged open; it opens only
     * when handleContentClick sets EXPANDED, and it closes through hidePanel().
     */
    private void initPanel() {
        hidePanel();
        slidingUpPanelLayout.setPanelHeight(0); // you can use different height here
        slidingUpPanelLayout.setCoveredFadeColor(0);
        slidingUpPanelLayout.setTouchEnabled(false);
    }

    private void hidePanel(){
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }

    /**
     * Builds the filter strip from the local filter list and mCurrentBitmap, so it must run after
     * mCurrentBitmap is set, as it does in handleContentClick's load callback.
     */
    private void initFilterToolBar() {
        List<FilterEffect> localFilters = EffectService.getInst().getLocalFilters();
        final FilterAdapter adapter = new FilterAdapter(getActivity(), localFilters, mCurrentBitmap);
        hListView.setAdapter(adapter);
        hListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the filter that is already selected does nothing, so no second capture
                // or save happens.
                if(adapter.getSelectFilter()!=position){
                    adapter.setSelectFilter(position);
                    savePicture(adapter.getGpuImageView(position));
                }
            }
        });
    }

    /**
     * On a ThreadPool thread, captures the filtered GPUImageView at mCurrentBitmap's size,
     * replaces mCurrentBitmap with the capture and writes it as mCurrentImageId plus ".jpg" under
     * GPU_IMAGE_PATH. A ChangeImageEvent with that id and path is posted only if the save
     * succeeds. Both fields are read when the task runs, not when it is queued.
     */
    private void savePicture(final GPUImageView mGPUImageView) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    mCurrentBitmap = mGPUImageView.capture(mCurrentBitmap.getWidth(), mCurrentBitmap.getHeight());
                    boolean saved = ImageUtils.saveBitmap(mCurrentBitmap, 20, ConstantValues.GPU_IMAGE_PATH, mCurrentImageId + ".jpg");
                    String absolutePath = ConstantValues.GPU_IMAGE_PATH + mCurrentImageId + ".jpg";
                    if (saved) {
                        postEvent(new ChangeImageEvent(mCurrentImageId, Uri.parse(absolutePath), true));
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.color1, R.id.color2, R.id.color3, R.id.color4, R.id.panel_close, R.id.panel_close2})
    @Override
    public void onClick(View view) {
        // The four colour buttons redraw the current text in their colour through the edit path
        // with a null typeface; both close buttons only hide the panel.
        switch (view.getId()){
            case R.id.color1:
                addNewEditTextImageResource(null, getResources().getColor(R.color.color1), textContainer.get(mCurrentTextId).getContent(), true);
                break;
            case R.id.color2:
                addNewEditTextImageResource(null, getResources().getColor(R.color.color2), textContainer.get(mCurrentTextId).getContent(), true);
                break;
            case R.id.color3:
                addNewEditTextImageResource(null, getResources().getColor(R.color.color3), textContainer.get(mCurrentTextId).getContent(), true);
                break;
            case R.id.color4:
                addNewEditTextImageResource(null, getResources().getColor(R.color.color4), textContainer.get(mCurrentTextId).getContent(), true);
                break;
            case R.id.panel_close2:
                hidePanel();
                break;
            case R.id.panel_close:
                hidePanel();
                break;
        }
    }


    /**
     * Type 0 selects a text item and shows the text tools. Any other type selects an image, shows
     * the image tools and loads that image's bitmap asynchronously, building the filter strip in
     * the callback. The panel expands straight away in both cases, so for an image the filters
     * appear once the load completes.
     */
    public void handleContentClick(View view, final int type, long cid) {
        if(type==0){ // 文字图片
            textEditLayout.setVisibility(View.VISIBLE);
            imageEditLayout.setVisibility(View.GONE);
            mCurrentTextId = cid;
        } else {
            mCurrentImageId = cid;
            textEditLayout.setVisibility(View.GONE);
            imageEditLayout.setVisibility(View.VISIBLE);
            String imagePath = imageContainer.get(mCurrentImageId).getUri().toString();

            BitmapUtils.getBitmap(getActivity(), imagePath, new BitmapUtils.LoadImageCallback() {
                @Override
                public void callback(Bitmap bitmap) {
                    // Halves both sides when either side exceeds twice the screen size. For
                    // example, a 4000x3000 bitmap on a 1080x1920 screen has width 4000 > 2160, so
                    // it goes to zoomBitmap with a 2000x1500 target.
                    if(bitmap.getHeight()>2*Resources.getSystem().getDisplayMetrics().heightPixels||bitmap.getWidth()>2*Resources.getSystem().getDisplayMetrics().widthPixels){
                        bitmap = ImageUtils.zoomBitmap(bitmap, false, bitmap.getWidth()/2, bitmap.getHeight()/2);
                    }
                    mCurrentBitmap = bitmap;
                    initFilterToolBar();
                }
            });

        }
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    /**
     * Opens ChoosePhotoActivity with fromPage set to 1 and the item's id under imageId.
     */
    public void handleImageEditClick(long cid,String uri) {
        Intent intent = new Intent(getActivity(), ChoosePhotoActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("fromPage",1);
        extras.putLong("imageId",cid);
        intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * These extra keys are the same strings as BUNDLE_TEXT_CONTENT and BUNDLE_TEXT_COLOR.
     */
    public void handleTextEditClick(long cid,String content,int color) {
        Intent intent = new Intent(getActivity(), EditTextActivity.class);
        intent.putExtra("textContent",content);
        intent.putExtra("textColor", color);
        startActivity(intent);
    }

    /**
     * EventBus delivers this on the main thread, so the background view can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChangeTemplateEvent(ChangeTemplateEvent event){
        setBackgroundImage(event.getImage());
    }


    /**
     * Returns without action for a null uri or for a uri already in selectedPhotos, as judged by
     * Photo's equality; otherwise it decodes the file and places it as a new or replacement image.
     */
    public void addImage(Uri uri, boolean isEdit) {
        if (uri == null) {
            return;
        }
        if(selectedPhotos.contains(new Photo(uri))){
            return;
        }

        Bitmap bitmap = ImageUtils.decodeSampledBitmapFromFile(uri.toString());
        addPhotoImageResource(bitmap, uri.toString(), isEdit);
    }

    public void setBackgroundColor(int color){
        drawContainer.setBackgroundColor(color);
    }

    public void setBackgroundImage(String path){
        BitmapUtils.loadBitmapIntoTarget(getActivity(), path, drawContainer);
    }

    private void addPhotoImageResource(Bitmap bitmap, String uri, boolean isEdit) {
        // The guard groups as (isEdit && no current image) || empty uri || null bitmap, so a new
        // image is still accepted while mCurrentImageId is 0.
        if (isEdit && mCurrentImageId == 0 || TextUtils.isEmpty(uri) || bitmap == null) {
            Toast.makeText(getActivity(), "添加图片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isEdit) {
            // This must run before imageContainer.remove below, because removeUnusedImages reads
            // the old item's uri from imageContainer to drop it from selectedPhotos.
            removeUnusedImages(1, mCurrentImageId);
        }
        RelativeLayout childLayout = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams childParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        SingleTouchView touchView;
        if (isEdit) {
            // The old view comes out of imageContainer here, and its touch status is passed to the
            // replacement view.
            SingleTouchView oldView = imageContainer.remove(mCurrentImageId);
            touchView = new SingleTouchView(getActivity(), bitmap, oldView.getTouchViewStatus());
        } else {
            touchView = new SingleTouchView(getActivity(), bitmap);
        }
        // The id is reassigned after the old view was looked up, so an edited image gets a new key
        // and the old entries are dropped from imageContainer and the resource maps.
        mCurrentImageId = System.currentTimeMillis();
        selectedPhotos.add(new Photo(uri, false, mCurrentImageId));
        touchView.setUri(uri);
        childLayout.addView(touchView, childParam);
        // Each item sits in its own full-size RelativeLayout, so removeUnusedImages can take the
        // item off the canvas by removing that wrapper from drawContainer.
        drawContainer.addView(childLayout, layoutParam);
        resourcesContainer.put(mCurrentImageId,childLayout);
        resourcesImageTouchContainer.put(mCurrentImageId, touchView);
        imageContainer.put(mCurrentImageId, touchView);

        // Frames the new image and clears the borders of any framed text items.
        restoreResourceStatus(mCurrentImageId, true, 1);
    }

    /**
     * Renders up to three lines of text into a bitmap and adds it as a touch view; with isEdit it
     * replaces the text at mCurrentTextId. It rejects empty text, and it rejects an edit when no
     * text is selected.
     */
    public void addNewEditTextImageResource(Typeface mTypeface, int color, String text, boolean isEdit) {
        if (isEdit && mCurrentTextId == 0 || TextUtils.isEmpty(text)) {
            Toast.makeText(getActivity(), "添加文字失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isEdit) {
            removeUnusedImages(2, mCurrentTextId);
        }

        // The text is spread over three slots. With no split, the whole text stays in strs[0].
        // When countN returns 1, the two split parts fill strs[0] and strs[1]. When it returns 2,
        // the split yields all three parts, and any other count keeps the whole text in strs[0].
        String[] strs = {text,"",""};
        if(2==CommonUtils.countN(text)){ // 有两行 -> 三行
            strs = text.split("\\n", -1);
        } else if(1 == CommonUtils.countN(text)){ // 有一行 -> 三行 -> 两行
            String[] twoLineStr = text.split("\\n", -1);
            strs[0] = twoLineStr[0];
            strs[1] = twoLineStr[1];
        }
        TextPaint textPaint = new TextPaint();
        Rect bounds = new Rect();
        // The bounds are measured before the size of 55, the colour and the typeface are set, so
        // centerX comes from the paint's default settings.
        textPaint.getTextBounds(strs[0], 0, strs[0].length(), bounds);
        textPaint.setColor(color);
        textPaint.setTypeface(mTypeface);
        int textSize = 55;
        textPaint.setTextSize(textSize);

        int max = (int) MathUtil.max(HanziUtils.getHanziNum(strs[0]), HanziUtils.getHanziNum(strs[1]), HanziUtils.getHanziNum(strs[2]));
        // The width gives 50 px to each character counted by getHanziNum and 30 px to each other
        // character, using the largest count from any line. For example, "ab\ncde" with countN 1
        // and no counted characters gives max 0 and width 0*50 + (3-0)*30 = 90.
        int width = max*50 + ((int) MathUtil.max(strs[0].length(), strs[1].length(), strs[2].length()) - max )*30 ;
        // The height is 60 px per line; for the two-line example above it is (1+1)*60 = 120.
        int height = ( (CommonUtils.countN(text) + 1 ) * 60 );
        Bitmap bitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Sets the first line's baseline at half the font height minus the bottom descent, moved
        // down 30 px; each later line is drawn 50 px lower.
        float baseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom + 30;

        for (int i = 0; i < 3; i++) {
            // Empty slots are skipped, so single-line text draws only strs[0].
            if(!TextUtils.isEmpty(strs[i])){
                canvas.drawText(strs[i], bounds.centerX(), baseline + i * 50, textPaint);
            }
        }

        RelativeLayout childLayout = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams childParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        SingleTouchTextView touchView;
        if (isEdit) {
            // removeUnusedImages(2, …) does not touch textContainer, so the old view is still here
            // to pass on its status.
            SingleTouchTextView oldTextView = textContainer.remove(mCurrentTextId);
            touchView = new SingleTouchTextView(getActivity(), bitmap, oldTextView.getTouchViewStatus());
        } else {
            touchView = new SingleTouchTextView(getActivity(), bitmap);
        }
        // As with images, an edited text gets a fresh id; the old id's entries are dropped from
        // textContainer and resourcesTextTouchContainer.
        mCurrentTextId = System.currentTimeMillis();
        // The content and colour are stored on the view so that onClick can later read them
        // through textContainer and render the text again.
        touchView.setCid(mCurrentTextId);
        touchView.setDrawLayout(this);
        touchView.setParentViewWidth(screenWidth);
        touchView.setContent(text);
        touchView.setColor(color);
        childLayout.addView(touchView, childParam);
        drawContainer.addView(childLayout, layoutParam);
        textContainer.put(mCurrentTextId, touchView);

        resourcesContainer.put(mCurrentTextId, childLayout);
        resourcesTextTouchContainer.put(mCurrentTextId, touchView);
        // Type 0 selects the text branch of restoreResourceStatus, which frames this new text and
        // clears the borders of the others.
        restoreResourceStatus(mCurrentTextId, true, 0);
    }

    /**
     * 删除图片
     *
     * @param type 1.图片；2.文字；
     */
    public void removeUnusedImages(int type, long cid) {
        // Removes the item's wrapper from drawContainer and deletes its entries from
        // resourcesContainer and both touch maps. Entries in imageContainer and textContainer are
        // left for the callers to remove.
        hidePanel();

        if(type==1) {
            // For type 1 the matching Photo is dropped from selectedPhotos, which requires the
            // item to still be in imageContainer.
            selectedPhotos.remove(new Photo(imageContainer.get(cid).getUri()));
        }

        drawContainer.removeView(resourcesContainer.remove(cid));
        resourcesImageTouchContainer.remove(cid);
        resourcesTextTouchContainer.remove(cid);
    }

    /**
     * 恢复所有资源的状态，选中的显示边框，其他的全部不显示
     *
     * @param cid  当前选中的对象
     * @param isEdit 是否处于编辑状态
     * @param type 0.文字；1.图片；
     */
    public boolean restoreResourceStatus(long cid, boolean isEdit, int type) {
        hidePanel();

        // The text entry with cid gets a 1 px grey frame when type is 0, and every other text that
        // has a border is reset to a transparent zero frame. Among images, only the cid entry is
        // framed, when type is 1; other images keep their frames.
        boolean selected = false;
        for (Map.Entry<Long, SingleTouchTextView> stringSingleTouchTextViewEntry : resourcesTextTouchContainer.entrySet()) {
            SingleTouchTextView value = stringSingleTouchTextViewEntry.getValue();
            if (cid == stringSingleTouchTextViewEntry.getKey()) {
                if (type == 0) {
                    selected = true;
                    value.setFrameColor(Color.GRAY);
                    value.setFramePadding(1);
                    value.setFrameWidth(1);
                    value.setTempWidth(1);
                    value.init();
                }
            } else {
                if (value.isHasBorder()) {
                    value.setFrameColor(Color.TRANSPARENT);
                    value.setFramePadding(0);
                    value.setFrameWidth(0);
                    value.setTempWidth(0);
                    value.init();
                    selected = false;
                }
            }
        }

        for (Map.Entry<Long, SingleTouchView> stringSingleTouchViewEntry : resourcesImageTouchContainer.entrySet()) {
            SingleTouchView value = stringSingleTouchViewEntry.getValue();
            if (cid == stringSingleTouchViewEntry.getKey()) {
                if (type == 1) {
                    selected = true;
                    value.setFrameColor(Color.GRAY);
                    value.setFramePadding(1);
                    value.setFrameWidth(1);
                    value.init();
                }
            }
        }
        // selected becomes true when an entry is framed and goes back to false whenever a later
        // bordered text is cleared, so the result depends on the order in which the maps are
        // walked.
        return selected;
    }

    /**
     * Static, so it can work on the shared map without an instance. Every text view with a border
     * gets a transparent zero-width frame; image views are left unchanged.
     */
    public static void removeBorders() {
        for (Map.Entry<Long, SingleTouchView> stringSingleTouchViewEntry : resourcesImageTouchContainer.entrySet()) {
            SingleTouchView value = stringSingleTouchViewEntry.getValue();
        }

        Iterator<Map.Entry<Long, SingleTouchTextView>> stringSingleTouchTextViewEntryIterator = resourcesTextTouchContainer.entrySet().iterator();
        while (stringSingleTouchTextViewEntryIterator.hasNext()) {
            Map.Entry<Long, SingleTouchTextView> stringSingleTouchTextViewEntry = stringSingleTouchTextViewEntryIterator.next();
            SingleTouchTextView value = stringSingleTouchTextViewEntry.getValue();
            if (value.isHasBorder()) {
                value.setFrameColor(Color.TRANSPARENT);
                value.setFramePadding(0);
                value.setFrameWidth(0);
                value.setTempWidth(0);
                value.init();
            }
        }

    }

    /**
     * Returns the list itself, so callers see, and can change, the same list that addImage uses
     * for its duplicate check.
     */
    public ArrayList<Photo> getSelectedPhotos() {
        return selectedPhotos;
    }


}
