/*
 * Shows one of three report sections, chosen by tapping one of three header TextViews, using data
 * passed as string extras in the launching Intent. After the base class binds the views,
 * onBindFinish reads the extras, shows the bone-age section first and then attaches the header
 * click listeners. Each selection goes through initViewStatus: it highlights the chosen header,
 * shows only that section's ListView and rebuilds a one-item list for it. The nine string fields
 * read once at start are the only data source for all three sections.
 */
package com.zenvetia.diibear.module.healthtest;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.IdAndName;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.healthtest.adapter.HtReportPicAdapter;
import com.zenvetia.diibear.view.titlebar.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示报告结果，【骨龄，骨密度，微量元素】 的展示方式是一样的
 */
public class HealthTestReportActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Name of this class, for use as a log tag.
     */
    private static final String TAG = HealthTestReportActivity.class.getSimpleName();

    @BindView(R.id.tb_ht_report)
    CommonTitleBar tbHtReport;
    @BindView(R.id.tv_ht_report_boneage)
    TextView tvHtReportBoneage;
    @BindView(R.id.tv_ht_report_bonedensity)
    TextView tvHtReportBonedensity;
    @BindView(R.id.tv_ht_report_microelement)
    TextView tvHtReportMicroelement;

    @BindView(R.id.lv_ht_report_boneage)
    ListView lvHtReportBoneage;
    @BindView(R.id.lv_ht_report_bonedensity)
    ListView lvHtReportBonedensity;
    @BindView(R.id.lv_ht_report_microelement)
    ListView lvHtReportMicroelement;

    /**
     * Picture, name and content strings for each section; each is null when its extra is missing,
     * and the null is passed on into IdAndName unchanged.
     */
    private String mBoneagePic;
    private String mBoneageName;
    private String mBoneageContent;

    private String mBonedensityPic;
    private String mBonedensityName;
    private String mBonedensityContent;

    private String mMicroelementPic;
    private String mMicroelementName;
    private String mMicroelementContent;

    /**
     * Each adapter is created the first time its section is shown and kept for later selections.
     */
    private HtReportPicAdapter mBoneAgeAdapter;
    private List<IdAndName> mBoneAgeList;
    
    private HtReportPicAdapter mBonedensityAdapter;
    private List<IdAndName> mBonedensityList;

    private HtReportPicAdapter mMicroelementAdapter;
    private List<IdAndName> mMicroelementList;

    /**
     * Status codes for initViewStatus; any other value changes neither colours nor visibility.
     */
    private static final int ISBONEAGE = 0;
    private static final int ISBONEDENSITY = 1;
    private static final int ISMICROELEMENT = 2;
   

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_test_report;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // Runs only after the base class has finished binding, because everything below touches
        // the bound views.
        initData();
    }

    private void initData() {
        // Extra keys match the field names exactly; a caller must use these same strings or the
        // sections show nulls.
        mBoneagePic = getIntent().getStringExtra("mBoneagePic");
        mBoneageName = getIntent().getStringExtra("mBoneageName");
        mBoneageContent = getIntent().getStringExtra("mBoneageContent");

        mBonedensityPic = getIntent().getStringExtra("mBonedensityPic");
        mBonedensityName = getIntent().getStringExtra("mBonedensityName");
        mBonedensityContent = getIntent().getStringExtra("mBonedensityContent");

        mMicroelementPic = getIntent().getStringExtra("mMicroelementPic");
        mMicroelementName = getIntent().getStringExtra("mMicroelementName");
        mMicroelementContent = getIntent().getStringExtra("mMicroelementContent");

        // Shows the bone-age section before listeners exist, so the first screen always opens on
        // that section.
        initReportData();
        initListener();
    }

    private void initReportData() {

        initView();
    }

    private void initView() {
        initViewStatus(ISBONEAGE);
    }

    /**
     * Sets the selected header to the highlight colour and the other two to the plain colour,
     * makes only the matching ListView visible, then fills it. For example, status 1 hides the
     * bone-age and microelement lists and builds the bone-density one.
     */
    private void initViewStatus(int status){
        if (status == ISBONEAGE){
            tvHtReportBoneage.setTextColor(getResources().getColor(R.color.color_photo_list_point));
            tvHtReportBonedensity.setTextColor(getResources().getColor(R.color.color_333333));
            tvHtReportMicroelement.setTextColor(getResources().getColor(R.color.color_333333));

            lvHtReportBoneage.setVisibility(View.VISIBLE);
            lvHtReportBonedensity.setVisibility(View.GONE);
            lvHtReportMicroelement.setVisibility(View.GONE);
            initBoneageData();
        } else if (status == ISBONEDENSITY){
            tvHtReportBoneage.setTextColor(getResources().getColor(R.color.color_333333));
            tvHtReportBonedensity.setTextColor(getResources().getColor(R.color.color_photo_list_point));
            tvHtReportMicroelement.setTextColor(getResources().getColor(R.color.color_333333));

            lvHtReportBoneage.setVisibility(View.GONE);
            lvHtReportBonedensity.setVisibility(View.VISIBLE);
            lvHtReportMicroelement.setVisibility(View.GONE);
            initBonedensityData();
        } else if (status == ISMICROELEMENT){
            tvHtReportBoneage.setTextColor(getResources().getColor(R.color.color_333333));
            tvHtReportBonedensity.setTextColor(getResources().getColor(R.color.color_333333));
            tvHtReportMicroelement.setTextColor(getResources().getColor(R.color.color_photo_list_point));

            lvHtReportBoneage.setVisibility(View.GONE);
            lvHtReportBonedensity.setVisibility(View.GONE);
            lvHtReportMicroelement.setVisibility(View.VISIBLE);
            initMicroelementData();
        }
    }

    private void initBoneageData() {
        // A new single-item list is built on every selection of this section.
        mBoneAgeList = new ArrayList<>();
        IdAndName idAndName = new IdAndName(mBoneagePic, mBoneageName, mBoneageContent);
        mBoneAgeList.add(idAndName);
        initBoneageView();
    }

    private void initBoneageView() {
        // On the first call the adapter is built from the current list; on later calls the
        // existing adapter gets updateScreenView and is set on the ListView again.
        if (mBoneAgeAdapter == null){
            mBoneAgeAdapter = new HtReportPicAdapter(this, mBoneAgeList);
        } else {
            mBoneAgeAdapter.updateScreenView();
        }
        lvHtReportBoneage.setAdapter(mBoneAgeAdapter);
    }

    private void initBonedensityData() {
        mBonedensityList = new ArrayList<>();
        IdAndName idAndName = new IdAndName(mBonedensityPic, mBonedensityName, mBonedensityContent);
        mBonedensityList.add(idAndName);
        initBonedensityView();
    }

    private void initBonedensityView() {
        if (mBonedensityAdapter == null){
            mBonedensityAdapter = new HtReportPicAdapter(this, mBonedensityList);
        } else {
            mBonedensityAdapter.updateScreenView();
        }
        lvHtReportBonedensity.setAdapter(mBonedensityAdapter);
    }

    private void initMicroelementData() {
        mMicroelementList = new ArrayList<>();
        IdAndName idAndName = new IdAndName(mMicroelementPic, mMicroelementName, mMicroelementContent);
        mMicroelementList.add(idAndName);
        initMicroelementView();
    }

    private void initMicroelementView() {
        if (mMicroelementAdapter == null){
            mMicroelementAdapter = new HtReportPicAdapter(this, mMicroelementList);
        } else {
            mMicroelementAdapter.updateScreenView();
        }
        lvHtReportMicroelement.setAdapter(mMicroelementAdapter);
    }

    private void initListener() {
        tvHtReportBoneage.setOnClickListener(this);
        tvHtReportBonedensity.setOnClickListener(this);
        tvHtReportMicroelement.setOnClickListener(this);
    }

    /**
     * Maps each header id to its status code; clicks from any other view fall through to the empty
     * default and change nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ht_report_boneage:
                initViewStatus(ISBONEAGE);
                break;
            case R.id.tv_ht_report_bonedensity:
                initViewStatus(ISBONEDENSITY);
                break;
            case R.id.tv_ht_report_microelement:
                initViewStatus(ISMICROELEMENT);
                break;
            default:
        }
    }
}
