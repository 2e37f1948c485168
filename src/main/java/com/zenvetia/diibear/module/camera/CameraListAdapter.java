/*
 * Backs a camera list view with an in-memory list of device records that callers fill through
 * addItem and clearItem, then redraw with notifyDataSetChanged. Each row is inflated once, its
 * child views are cached in a ViewHolder kept as the row's tag, and the row is rebound on every
 * getView call. Binding sets the device name, an area label and icon chosen by room status, and a
 * room-name heading. The heading appears only where the room name differs from the previous row's,
 * so rows are expected to arrive grouped by room. Taps on the play button or on the whole row go
 * to one registered listener along with the row position.
 */
package com.zenvetia.diibear.module.camera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.DeviceInfoModel;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class CameraListAdapter extends BaseAdapter {
	
	private final Context mContext;
	/**
	 * Owned by the adapter and returned by reference from getDeviceInfoList, so edits made through
	 * that reference change what the list shows after the next notifyDataSetChanged.
	 */
	private List<DeviceInfoModel.DeviceInformation> mCameraInfoList = null;
	private OnClickListener mListener;
	/**
	 * Caches a row's child views so that a recycled row skips the findViewById lookups.
	 */
	public static class ViewHolder {
	    public ImageView iconIv;        //设备图标
	    public ImageView playBtn;   //播放按钮
	    
	    public ImageView offlineBgBtn;      //离线背景
	    public ImageView offlineBtn;      //离线标识
	    public TextView cameraNameTv;   //设备名
	    public TextView tvTitle;//房间名
	    public TextView tvArea;

		public LinearLayout llContent;  //一条设备信息的整体布局

	}

	public CameraListAdapter(Context context) {
		mContext = context;
		mCameraInfoList = new ArrayList<DeviceInfoModel.DeviceInformation>();
	}

	@Override
	public int getCount() {
	    return mCameraInfoList.size();
	}

	@Override
	public DeviceInfoModel.DeviceInformation getItem(int position) {
		// Out-of-range positions, negative ones included, yield null instead of throwing, and
		// getView then skips binding.
		if (position < 0 || getCount() <= position) {
			return null;
		}
		return mCameraInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.cameralist_small_item_new, null);
			holder.iconIv = (ImageView) convertView.findViewById(R.id.item_icon);
			holder.playBtn = (ImageView)convertView.findViewById(R.id.item_play_btn);
			holder.offlineBtn = (ImageView)convertView.findViewById(R.id.item_offline);
			holder.offlineBgBtn = (ImageView)convertView.findViewById(R.id.offline_bg);
			holder.cameraNameTv = (TextView) convertView.findViewById(R.id.camera_name_tv);
			holder.tvTitle = convertView.findViewById(R.id.group_list_item_text);
			holder.llContent = convertView.findViewById(R.id.camera_item_rl);
			holder.tvArea = convertView.findViewById(R.id.tv_area_camera);

			// The holder is stored as the tag so the else branch can recover it when the list
			// hands this row back for reuse.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Listeners are re-created on every bind because a recycled row may now stand for a
		// different position, and an older listener would report that old index.
		holder.playBtn.setTag(position);
		holder.playBtn.setOnClickListener(new MyOnClickListener(position));
		holder.llContent.setOnClickListener(new MyOnClickListener(position));
		
		DeviceInfoModel.DeviceInformation cameraInfo = getItem(position);
		if (cameraInfo != null) {
			String channelName = cameraInfo.getName();
	        holder.cameraNameTv.setText(channelName);
			int roomStatus = cameraInfo.getRoom_status();
			// Status 1 selects the classroom label and icon, and 2 selects the whole-area ones;
			// other values set neither.
			if (roomStatus == 1) {
				holder.tvArea.setText(mContext.getResources().getString(R.string.area_class));
				holder.iconIv.setVisibility(View.VISIBLE);
				holder.iconIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_camera_classroom));
			} else if (roomStatus == 2) {
				holder.tvArea.setText(mContext.getResources().getString(R.string.area_all));
				holder.iconIv.setVisibility(View.VISIBLE);
				holder.iconIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_camera_area));
			}
			// The first row always shows its room name, and later rows show it only when it
			// differs from the row above; e.g. rooms A, A, B give the headings A, blank, B.
			if (position == 0) {
				holder.tvTitle.setText(cameraInfo.getRoom_name());
			} else {
				// position is at least 1 here, so position - 1 is in range and info is not null.
				DeviceInfoModel.DeviceInformation info = getItem(position - 1);
				String roomName = info.getRoom_name();
				if (cameraInfo.getRoom_name().equals(roomName)) {
					holder.tvTitle.setText("");
				} else {
					holder.tvTitle.setText(cameraInfo.getRoom_name());
				}
			}
		}
		return convertView;
	}
	
	/**
	 * Captures the position at bind time; the play button and the row body both end up in
	 * onPlayClick and are told apart only by the view passed along.
	 */
	private class MyOnClickListener implements View.OnClickListener {
		int position;
		
		MyOnClickListener(int position) {
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			// With no listener registered, taps are ignored.
			if (mListener == null) {
				return;
			}
			switch (v.getId()) {
				case R.id.item_play_btn:
					mListener.onPlayClick(CameraListAdapter.this, v, position);
					break;
				case R.id.camera_item_rl:
					mListener.onPlayClick(CameraListAdapter.this, v, position);
					break;
				}
		}
	}
	
	/**
	 * Returns the channel at the given index for a device that reports at least one camera. It
	 * returns null when the device is null, reports no cameras, has no channel list, or the index
	 * is past the end; e.g. with 2 channels, index 1 returns the second and index 2 returns null.
	 */
	public static EZCameraInfo getCameraInfoFromDevice(EZDeviceInfo deviceInfo, int positionInShowList) {
		if (deviceInfo == null) {
			return null;
		}
		//如果是多通道设备，从cameralist中取出相应的channel信息
		if (deviceInfo.getCameraNum() > 0 && deviceInfo.getCameraInfoList() != null
				&& deviceInfo.getCameraInfoList().size() > positionInShowList) {
			return deviceInfo.getCameraInfoList().get(positionInShowList);
		}
		return null;
	}

	/**
	 * 给列表添加新的条目
	 * @param info	条目
	 */
	public void addItem(DeviceInfoModel.DeviceInformation info) {
		// Does not refresh the view; callers call notifyDataSetChanged after adding.
		mCameraInfoList.add(info);
	}
	
	public void clearItem() {
		mCameraInfoList.clear();
	}

	public void setOnClickListener(OnClickListener listener) {
		mListener = listener;
	}

	public List<DeviceInfoModel.DeviceInformation> getDeviceInfoList() {
	    return mCameraInfoList;
	}

	/**
	 * A single callback for both tap targets; position is the row index into the adapter's list.
	 */
	public interface OnClickListener {
		public void onPlayClick(BaseAdapter ad, View v, int position);
	}
}
