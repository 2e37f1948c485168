/*
 * Runs a paged drawing editor. A pager that cannot be swiped holds one DrawFragment per page. It
 * starts with one page and grows to at most nine through the add button. The previous, next, add
 * and remove buttons move between pages while keeping index, PAGE_MAX and the title text in step.
 * Before a page is left or the work is handed on, savePictures writes a screenshot JPEG named from
 * currentImagesId and the position of the page being shown. Background, photo and text buttons
 * open other screens, and the EventBus handlers apply the results to the page the adapter reports
 * as primary.
 */
package com.zenvetia.diibear.module.portfolio;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.AddImagesEvent;
import com.zenvetia.diibear.event.ChangeBgEvent;
import com.zenvetia.diibear.event.ChangeImageEvent;
import com.zenvetia.diibear.event.ChangeTextStyleEvent;
import com.zenvetia.diibear.event.RemoveImageEvent;
import com.zenvetia.diibear.model.Photo;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.portfolio.adapter.DrawPagerAdapter;
import com.zenvetia.diibear.module.portfolio.fragment.DrawFragment;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.ImageUtils;
import com.zenvetia.diibear.view.NoScrollViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 画页面
 */
public class DrawActivity extends BaseActivity {
    /**
     * Intent extra keys: the image count and id go to UploadPortfolioActivity, and EXTRA_FROM goes
     * to ChoosePhotoActivity with the value 0.
     */
    public static final String BUNDLE_IMAGE_COUNT = "imageCount";
    public static final String BUNDLE_IMAGE_ID = "imageId";
    public static final String EXTRA_FROM = "fromPage";

    /**
     * Pager holding the pages; onBindFinish turns scrolling off, so pages change only through the
     * buttons.
     */
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.btn_background)
    TextView backgroundBtn;
    @BindView(R.id.btn_photo)
    TextView photoBtn;
    @BindView(R.id.btn_text)
    TextView textBtn;
    @BindView(R.id.btn_add)
    TextView addBtn;
    @BindView(R.id.btn_remove)
    TextView removeBtn;
    @BindView(R.id.btn_previous)
    ImageView previousBtn;
    @BindView(R.id.btn_next)
    ImageView nextBtn;

    /**
     * The adapter reads mFragments, so each add or remove on that list is followed by
     * notifyDataSetChanged.
     */
    private DrawPagerAdapter mAdapter;
    private List<Fragment> mFragments;
    /**
     * Last image list received from an AddImagesEvent.
     */
    private ArrayList<Photo> mImages;

    /**
     * Number of pages, kept between 1 and 9 by addPage and removePage; index is the zero-based
     * page being shown, so the title reads index+1 over PAGE_MAX.
     */
    public int PAGE_MAX = 1;
    public int index=0;

    /**
     * Session id taken once when the activity is created; it prefixes every screenshot name, as in
     * Draw_<id>p0.jpg for the first page, and is passed to the upload screen.
     */
    private long currentImagesId = System.nanoTime();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw;
    }

    @Override
    protected void onBindFinish() {
        // Creates the screenshot, photo and GPU image directories before anything is saved into
        // them.
        initFilePath();
        // There is only one page at this point, so there is nowhere to move and both arrows start
        // disabled.
        previousBtn.setEnabled(false);
        nextBtn.setEnabled(false);

        titleBar.setTitleTxt((index+1)+"/"+PAGE_MAX);
        setupViewPager(mViewPager);
        // Keeps up to nine pages on each side alive, which covers the nine-page cap, so pages that
        // are not shown keep their edits.
        mViewPager.setOffscreenPageLimit(9);
        mViewPager.setScrollable(false);
        ArrayList<String> list = new ArrayList<>();
        list.add("aaaa");
        // The right title button saves the page being shown first, then passes the session id and
        // the current page count on.
        titleBar.setRightBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePictures();

                Intent intent = new Intent(DrawActivity.this, UploadPortfolioActivity.class);
                intent.putExtra(BUNDLE_IMAGE_ID, currentImagesId);
                intent.putExtra(BUNDLE_IMAGE_COUNT, mAdapter.getCount());
                startActivity(intent);
            }
        });
    }

    private void initFilePath() {
        FileUtil.createFile(ConstantValues.SCREENSHOT_PATH);
        FileUtil.createFile(ConstantValues.PHOTO_PATH);
        FileUtil.createFile(ConstantValues.GPU_IMAGE_PATH);
    }

    /**
     * Removes the edit borders, captures the screen and saves it at quality 100 under a name tied
     * to the page being shown. For session id 42 on the third page, the file is Draw_42p2.jpg.
     * Returns the file name.
     */
    private String savePictures() {
        DrawFragment.removeBorders();
        Bitmap screenshot = CommonUtils.getScreenshot(this);
        String fileName = "Draw_" +  currentImagesId + "p" + mAdapter.getPrimaryItemPosition() + ".jpg";
        ImageUtils.saveBitmap(screenshot, 100, ConstantValues.SCREENSHOT_PATH, fileName);
        return fileName;
    }

    /**
     * Starts with a single blank page.
     */
    private void setupViewPager(ViewPager viewPager) {
        mFragments = new ArrayList<>();
        mFragments.add(DrawFragment.newInstance(0));
        mAdapter = new DrawPagerAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(mAdapter);
    }


    /**
     * Dispatches every toolbar button; paging buttons go to the page methods, while the others
     * open screens whose results come back later as events.
     */
    @OnClick({R.id.btn_add, R.id.btn_background, R.id.btn_next, R.id.btn_photo, R.id.btn_previous, R.id.btn_remove, R.id.btn_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_background:
                Intent intent = new Intent(this,ChooseBackgroundActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_photo:
                Intent photoIntent = new Intent(this, ChoosePhotoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt(DrawActivity.EXTRA_FROM, 0);
                // Passes the photo selection of the page being shown along with the picker
                // request.
                bundle.putParcelableArrayList("selectedPhotos", mAdapter.getPrimaryItem().getSelectedPhotos());
                photoIntent.putExtras(bundle);
                startActivity(photoIntent);
                break;
            case R.id.btn_text:
                Intent textIntent = new Intent(this,EditTextActivity.class);
                startActivity(textIntent);
                break;
            case R.id.btn_next:
                nextPage();
                break;
            case R.id.btn_previous:
                previousPage();
                break;
            case R.id.btn_add:
                addPage();
                break;
            case R.id.btn_remove:
                removePage();
                break;
        }
    }

    /**
     * Raises PAGE_MAX first and backs it out if it reaches 10, which caps the count at nine. For
     * example, at 9 pages a click sets it to 10, then back to 9, and a toast is shown.
     */
    private void addPage() {
        PAGE_MAX ++;
        if(PAGE_MAX >= 10){
            PAGE_MAX=9;
            Toast.makeText(this,"最多添加9张",Toast.LENGTH_SHORT).show();
        }
        else {
            // Saves the page being left before the new page is shown.
            savePictures();
            mFragments.add(DrawFragment.newInstance(0));
            mAdapter.notifyDataSetChanged();
            // The new fragment was appended, so it sits at PAGE_MAX-1 and becomes the page shown;
            // it is the last page, so next is disabled and previous enabled.
            index = PAGE_MAX-1;
            mViewPager.setCurrentItem(index);
            titleBar.setTitleTxt((index+1)+"/"+PAGE_MAX);
            previousBtn.setEnabled(true);
            nextBtn.setEnabled(false);
        }
    }

    /**
     * Lowers PAGE_MAX first; at one page it clamps to 1, shows a toast and resets the title. The
     * fragment list is shrunk only while it still holds more than one fragment.
     */
    private void removePage() {
        PAGE_MAX--;
        if(PAGE_MAX <= 1){
            PAGE_MAX=1;
            Toast.makeText(this,"只有一页了",Toast.LENGTH_SHORT).show();
            titleBar.setTitleTxt(1+"/"+PAGE_MAX);
            previousBtn.setEnabled(false);
        }
        int pos = mViewPager.getCurrentItem();
        if (mFragments.size() > 1) {
            mFragments.remove(pos);
            // The following pages move up one place, so their saved files take the lower numbers.
            for (int i = pos; i < mFragments.size(); i++)
                new File(ConstantValues.SCREENSHOT_PATH, "Draw_" + currentImagesId + "p" + (i + 1) + ".jpg").renameTo(new File(ConstantValues.SCREENSHOT_PATH, "Draw_" + currentImagesId + "p" + i + ".jpg"));
        }
        mAdapter.notifyDataSetChanged();
        nextBtn.setEnabled(false);
        // When the removed page was the last one, pos now equals PAGE_MAX, so the view steps back
        // one. For example, removing page 3 of 3 gives PAGE_MAX 2 and pos 2, and position 1 is
        // shown with the title 2/2. Otherwise the page that moved into pos is shown.
        if(pos == PAGE_MAX ){
            index-- ;
            titleBar.setTitleTxt((pos) + "/" + PAGE_MAX);
            mViewPager.setCurrentItem(pos - 1);
        }else{
            titleBar.setTitleTxt((pos + 1) + "/" + PAGE_MAX);
            mViewPager.setCurrentItem(pos);
        }
    }

    /**
     * Saves the page being left, then steps back unless already on page 0. Next is enabled after
     * any click, and previous is disabled once index reaches 0.
     */
    private void previousPage() {
        savePictures();
        if(index > 0){
            index--;
            mViewPager.setCurrentItem(index);
            titleBar.setTitleTxt((index+1)+"/"+PAGE_MAX);
        }
        nextBtn.setEnabled(true);
        if(index==0){
            previousBtn.setEnabled(false);
        }
    }

    /**
     * Saves the page being left, then steps forward unless already on the last page. Previous is
     * enabled after any click, and next is disabled once index reaches PAGE_MAX-1.
     */
    private void nextPage() {
        savePictures();
        if(index < PAGE_MAX-1){
            index++;
            mViewPager.setCurrentItem(index);
            titleBar.setTitleTxt((index+1)+"/"+PAGE_MAX);
        }
        previousBtn.setEnabled(true);
        if(index==PAGE_MAX-1){
            nextBtn.setEnabled(false);
        }
    }

    /**
     * Applies a background choice to the page being shown. A non-empty colour string goes through
     * Color.parseColor, which throws IllegalArgumentException on an unknown colour. A non-empty
     * image is then set too, so an event carrying both applies the colour first and then the
     * image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChangeBgEvent(ChangeBgEvent e){
        String color = e.getColor();
        String image = e.getImage();
        if (!TextUtils.isEmpty(color))
            mAdapter.getPrimaryItem().setBackgroundColor(Color.parseColor(color == null ? "white" : color));
        if (!TextUtils.isEmpty(image))
            mAdapter.getPrimaryItem().setBackgroundImage(image);
    }

    /**
     * Stores the picked images and adds each URL to the page being shown, in list order, passing
     * false to addImage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAddImagesEvent(AddImagesEvent e) {
        mImages = e.getImages();
        for (int i = 0; i < mImages.size(); i++) {
            mAdapter.getPrimaryItem().addImage(mImages.get(i).getUrl(), false);
        }
    }

    /**
     * Has the page being shown remove images by the event's id, passing the fixed argument 1 along
     * with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRemoveImagesEvent(RemoveImageEvent e) {
        long imageId = e.getId();
        mAdapter.getPrimaryItem().removeUnusedImages(1, imageId);
    }

    /**
     * Passes the event's URI and its added flag to the page being shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChangeImageEvent(ChangeImageEvent e) {
        Uri imageUri = e.getUri();
        boolean isAdded = e.isAdded();
        mAdapter.getPrimaryItem().addImage(imageUri, isAdded);
    }

    /**
     * Builds a text item for the page being shown. The colour string must be a decimal integer,
     * since Integer.parseInt throws NumberFormatException otherwise. The font name picks a
     * typeface, with MONOSPACE kept for any name not listed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChangeTextStyleEvent(ChangeTextStyleEvent e) {
        e.getStyleType();
        String fontType = String.valueOf(e.getFontType());
        String text = e.getContent();
        boolean textChanged = e.isAdded();
        int textColor = Integer.parseInt(e.getColor());
        Typeface tf = Typeface.MONOSPACE;
        switch (fontType == null ? "" : fontType) {
            case "monospace":
                tf = Typeface.MONOSPACE;
                break;
            case "serif":
                tf = Typeface.SERIF;
                break;
            case "sans_serif":
                tf = Typeface.SANS_SERIF;
                break;
            default:
                break;
        }
        mAdapter.getPrimaryItem().addNewEditTextImageResource(tf, textColor, text, textChanged);
    }

}
