/*
 * Shows a screen where the user picks a drawing background from a three-column grid of fixed hex
 * colors, a grid of fixed image URLs, or a gallery photo opened from the title bar's right button.
 * Each choice is sent as a ChangeBgEvent through postEvent, and then the screen finishes without
 * calling setResult. The event carries either a color or an image string, with the other argument
 * left empty. onBindFinish must fill the lists in initData before initRecyclerView hands them to
 * the adapters.
 */
package com.zenvetia.diibear.module.portfolio;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.ChangeBgEvent;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.portfolio.adapter.DrawColorsAdapter;
import com.zenvetia.diibear.module.portfolio.adapter.DrawImagesAdapter;
import com.zenvetia.diibear.view.FullyGridLayoutManager;

import java.util.ArrayList;

public class ChooseBackgroundActivity extends BaseActivity {

    @BindView(R.id.rv_background_color)
    RecyclerView mColorRecyclerView;
    @BindView(R.id.rv_background_image)
    RecyclerView mImageRecyclerView;

    /**
     * Both lists are filled by initData and read by position in the click listeners, so their
     * order must match what the adapters display.
     */
    private ArrayList<String> colors;
    private ArrayList<String> images;
    private DrawColorsAdapter mDrawColorsAdapter;
    private DrawImagesAdapter mDrawImagesAdapter;

    /**
     * Request code for the gallery pick; onActivityResult acts only on results that carry this
     * code.
     */
    public static final int REQUEST_CHOOSE_PHOTO = 1;
    public static final String BUNDLE_IMAGE_URI = "imageUri";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_background;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // initData must run first, because initRecyclerView passes colors and images into the
        // adapters.
        initData();
        initRecyclerView();
        titleBar.setRightBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_PICK);
                startActivityForResult(intent, REQUEST_CHOOSE_PHOTO);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; the guard relies only on data and its URI being present.
        if ((requestCode == REQUEST_CHOOSE_PHOTO) && (data != null) && (data.getData() != null)) {
            Intent intent = new Intent(this, PhotoPreviewActivity.class);
            intent.putExtra(BUNDLE_IMAGE_URI, data.getData());
            // The color argument is empty and the image argument is the picked URI as a string,
            // the same shape as an image-grid tap.
            ChangeBgEvent event = new ChangeBgEvent("",data.getData().toString());
            postEvent(event);
            finish();
        }
    }

    private void initRecyclerView() {
        mDrawColorsAdapter = new DrawColorsAdapter(colors, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the view's tag under R.id.tag_int, so the adapter must
                // set that tag on each item view before it can be clicked.
                final int position = (int) v.getTag(R.id.tag_int);
                ChangeBgEvent event = new ChangeBgEvent(colors.get(position),"");
                postEvent(event);
                finish();
            }
        });
        mDrawImagesAdapter = new DrawImagesAdapter(this, images, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int position = (int) v.getTag(R.id.tag_int);
                ChangeBgEvent event = new ChangeBgEvent("", images.get(position));
                postEvent(event);
                finish();
            }
        });
        // Three columns per row; with eight colors the grid has three rows, and the last row holds
        // two swatches.
        mColorRecyclerView.setLayoutManager(new FullyGridLayoutManager(this, 3));
        mColorRecyclerView.setAdapter(mDrawColorsAdapter);
        mDrawColorsAdapter.notifyDataSetChanged();
        mImageRecyclerView.setLayoutManager(new FullyGridLayoutManager(this, 3));
        mImageRecyclerView.setAdapter(mDrawImagesAdapter);
        mDrawImagesAdapter.notifyDataSetChanged();
    }

    private void initData() {
        colors = new ArrayList<>();
        // The list holds eight entries; the last three repeat the first three, so those swatches
        // post identical colors.
        colors.add("#F5F5DC");
        colors.add("#f3bf2f");
        colors.add("#F4706B");
        colors.add("#007aff");
        colors.add("#025aff");

        colors.add("#F5F5DC");
        colors.add("#f3bf2f");
        colors.add("#F4706B");

        images = new ArrayList<>();
        images.add("http://images.example/wall-1.jpg");
        images.add("http://images.example/wall-2.jpg");
        images.add("http://images.example/wall-3.jpg");
        images.add("http://images.example/wall-4.jpg");
        images.add("http://images.example/wall-5.jpg");
        images.add("http://images.example/wall-6.jpg");
        images.add("http://images.example/wall-7.jpg");
        images.add("http://images.example/wall-8.jpg");
        images.add("http://images.example/wall-9.jpg");
        images.add("http://images.example/wall-10.jpg");
    }

}
