/*
 * Shows a list of centers, each with an image, a name, a short address and a status button.
 * Tapping the address opens a bottom dialog listing map apps, and the chosen app is launched
 * through a URI intent carrying the center's coordinates. Tapping the button starts SignUpActivity
 * with child, center and lesson details, unless the center is already signed up. The dialog is
 * built on the first address tap and cached in mapMenuDialog, and selectedCenter tells its one
 * shared listener which center to show. updateScreenView swaps in a new list and rebinds the rows.
 */
package com.zenvetia.diibear.module.healthtest.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.OffLine;
import com.zenvetia.diibear.module.healthtest.SignUpActivity;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.view.CustomerTextView;

import java.util.ArrayList;
import java.util.List;

public class HtOnLineClassListViewAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, load images, read colors and strings, build the dialog and start
     * activities.
     */
    private Context context;
    /**
     * May be null, in which case getCount reports no rows; updateScreenView replaces it wholesale.
     */
    private List<OffLine.CenterlistBean> list;
    /**
     * Null until the first address tap builds it; the same instance is reused after that.
     */
    private Dialog mapMenuDialog;
    /**
     * Null until showChooseDialog first runs; the dialog's map handlers pass it to showTencentMap,
     * showBaiduMap or showGaodeMap.
     */
    private OffLine.CenterlistBean selectedCenter;
    private static final String TAG = "HtOnLineClassListView";

    public HtOnLineClassListViewAdapter(Context context, List<OffLine.CenterlistBean> list) {
        this.context = context;
        this.list = list;
    }


    /**
     * Stores the caller's list reference and then asks the view to rebind, so later changes to
     * that same list also appear on the next rebind.
     */
    public void updateScreenView(List<OffLine.CenterlistBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked for one.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Has no guard: a position outside 0..size-1 throws IndexOutOfBoundsException, and a null
        // list throws NullPointerException.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Row views are found once when the layout is inflated and cached in the tag; recycled
        // rows reuse the cached holder.
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_ht_sug_online, null);
            viewHolder.ivItemOffline = (ImageView) convertView.findViewById(R.id.iv_item_offline);
            viewHolder.tvOfflineFree = (TextView) convertView.findViewById(R.id.tv_offline_free);
            viewHolder.tvOfflineCenterName = (TextView) convertView.findViewById(R.id.tv_offline_center_name);
            viewHolder.tvOfflineCenterAddress = (TextView) convertView.findViewById(R.id.tv_offline_center_address);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OffLine.CenterlistBean centerlistBean = list.get(position);
        BitmapUtils.loadBitmap(context, centerlistBean.getImage_url(), viewHolder.ivItemOffline);
        viewHolder.tvOfflineCenterName.setText(centerlistBean.getName());
        viewHolder.tvOfflineCenterAddress.setText(centerlistBean.getShort_address());
        // Set again on every bind so that a recycled row's listener follows its new position; it
        // reads the list at click time, not at bind time.
        viewHolder.tvOfflineCenterAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseDialog(list.get(position));
            }
        });

        // Both branches set the background, text and color, because a recycled row still carries
        // the style of the row it showed before.
        if (centerlistBean.isIs_singup()) {
            viewHolder.tvOfflineFree.setBackgroundResource(R.drawable.bg_ht_offline_btn_gray);
            viewHolder.tvOfflineFree.setText(context.getString(R.string.already_join));
            viewHolder.tvOfflineFree.setTextColor(context.getResources().getColor(R.color.gray));
        } else {
            viewHolder.tvOfflineFree.setBackgroundResource(R.drawable.bg_ht_offline_btn_green);
            viewHolder.tvOfflineFree.setText(context.getString(R.string.free_experience));
            viewHolder.tvOfflineFree.setTextColor(context.getResources().getColor(R.color.main_green_color));
        }
        viewHolder.tvOfflineFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows that are already signed up ignore taps, which matches their gray style.
                if (list.get(position).isIs_singup()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The child id is a long narrowed to int, so only its low 32 bits are kept; for
                // example, 4294967297 becomes 1.
                bundle.putInt("stuId", Long.valueOf(GlobalParams.currentChild.getId()).intValue());
                bundle.putInt("centerId", list.get(position).getId());
                bundle.putString("dateDetail", list.get(position).getLesson_time());
                bundle.putString("courseDetail", list.get(position).getLesson_name());
                Intent intent = new Intent();
                intent.setClass(context, SignUpActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Records the center, builds and wires the dialog on the first call only, then shows it if it
     * is not already on screen.
     */
    private void showChooseDialog(final OffLine.CenterlistBean centerlistBean) {
        // the dialog is reused, so its listener reads the most recently chosen center
        selectedCenter = centerlistBean;
        if (mapMenuDialog == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.popup_offline_map, null);
            mapMenuDialog = new Dialog(context, R.style.Theme_Light_Dialog);
            Window window = mapMenuDialog.getWindow();
            // Anchors the dialog to the bottom edge with its own animation and no decor padding,
            // so it spans the full width as a bottom sheet.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogStyle);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            mapMenuDialog.setContentView(contentView);


            // One listener serves all four entries and branches on the view id; the map branches
            // read selectedCenter at tap time.
            View.OnClickListener dialogListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_gaode_map://高德
                            showGaodeMap(selectedCenter);
                            break;
                        case R.id.tv_baidu_map://百度
                            showBaiduMap(selectedCenter);
                            break;
                        case R.id.tv_tencent_map://腾讯
                            showTencentMap(selectedCenter);
                            break;
                        case R.id.tv_cancel:
                            mapMenuDialog.dismiss();
                            break;
                    }
                    // Runs after every branch, so picking a map also closes the dialog.
                    mapMenuDialog.cancel();
                }
            };
            CustomerTextView ctvBaiduMap = (CustomerTextView) contentView.findViewById(R.id.tv_baidu_map);
            CustomerTextView ctvTencentMap = (CustomerTextView) contentView.findViewById(R.id.tv_tencent_map);
            CustomerTextView ctvGaodeMap = (CustomerTextView) contentView.findViewById(R.id.tv_gaode_map);
            CustomerTextView ctvCancel = (CustomerTextView) contentView.findViewById(R.id.tv_cancel);
            ctvBaiduMap.setOnClickListener(dialogListener);
            ctvTencentMap.setOnClickListener(dialogListener);
            ctvGaodeMap.setOnClickListener(dialogListener);
            ctvCancel.setOnClickListener(dialogListener);
            // The installed-app checks run only while the dialog is being built, so which entries
            // are visible stays fixed for as long as this adapter keeps the dialog.
            if (isAvilibleMap(context, "com.baidu.BaiduMap")) {
                ctvBaiduMap.setVisibility(View.VISIBLE);
            } else {
                ctvBaiduMap.setVisibility(View.GONE);
            }
            if (isAvilibleMap(context, "com.tencent.map")) {
                ctvTencentMap.setVisibility(View.VISIBLE);
            } else {
                ctvTencentMap.setVisibility(View.GONE);
            }
            if (isAvilibleMap(context, "com.autonavi.minimap")) {
                ctvGaodeMap.setVisibility(View.VISIBLE);
            } else {
                ctvGaodeMap.setVisibility(View.GONE);
            }
        }
        if (!mapMenuDialog.isShowing()) {
            mapMenuDialog.show();
        }
    }

    /**
     * Collects the package name of every installed package and tests whether the given name is
     * among them; a null result from the package manager gives false.
     */
    private boolean isAvilibleMap(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();

        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);
    }


    //腾讯地图
    private void showTencentMap(OffLine.CenterlistBean centerlistBean) {
        // Builds a qqmap marker URI with coord as latitude,longitude followed by the title and
        // address; any exception, such as no activity handling the scheme, is caught and printed,
        // so the tap has no visible effect.
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse("qqmap://map/marker?marker=" +
                    "coord:" + centerlistBean.getLatitude() + "," + centerlistBean.getLongitude() + ";" +
                    "title:" + centerlistBean.getName() + ";" +
                    "addr:" + centerlistBean.getAddress()
                    + "&referer=YOUR_TENCENT_MAP_KEY"
            ));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //百度地图
    private void showBaiduMap(OffLine.CenterlistBean centerlistBean) {
        // Builds a baidumap marker URI with location as latitude,longitude, the name as title, the
        // address as content and traffic=on; failures are caught and printed in the same way.
        try {
            final Intent intent = new Intent();
            intent.setData(Uri.parse("baidumap://map/marker?"
                    + "location=" + centerlistBean.getLatitude() + ","
                    + centerlistBean.getLongitude()
                    + "&title=" + centerlistBean.getName()
                    + "&content=" + centerlistBean.getAddress()
                    + "&traffic=on"
            ));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //高德地图
    private void showGaodeMap(OffLine.CenterlistBean centerlistBean) {
        try {
            // Intent.getIntent parses the androidamap viewMap URI into an Intent and can throw
            // URISyntaxException, which the catch below also absorbs.
            Intent intent = Intent
                    .getIntent("androidamap://viewMap?sourceApplication=diibear&poiname="
                            + centerlistBean.getName()
                            + "&lat=" + centerlistBean.getLatitude()
                            + "&lon=" + centerlistBean.getLongitude()
                            + "&dev=0");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the row's image, status button, name and address views.
     */
    private final class ViewHolder {
        private ImageView ivItemOffline;
        private TextView tvOfflineFree, tvOfflineCenterName, tvOfflineCenterAddress;

    }

}
