/*
 * Shows the device's JPEG/PNG photos and its videos in one grid, merged and sorted by descending
 * MediaStore id, and lets the user check up to 30 photos and one video at a time. Two background
 * loads query MediaStore and post their rows to the main thread, where they are appended to
 * galleryModelList, the same list the adapter was built on. Taps come in as Messages on two
 * Handlers, which flip check state, keep the selected URL lists, report counts to the host
 * activity, set its result and send a broadcast. Static flags on NewLocalMediaSelectFragment gate
 * new checks and tell onResume whether to keep the selection after the big-photo preview.
 */
package com.zenvetia.diibear.module.photo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.CancelCheckEvent;
import com.zenvetia.diibear.model.Media;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.photo.CameraPreviewActivity;
import com.zenvetia.diibear.module.photo.LocalPhotoPreviewActivity;
import com.zenvetia.diibear.module.photo.MediaToUploadActivity;
import com.zenvetia.diibear.module.photo.adapter.NewGridViewAdapter;
import com.zenvetia.diibear.module.photo.camera.Camera2Config;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.util.ThreadPool;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewPhotoFragment extends BaseFragment {

	@BindView(R.id.gv_photo)
	GridView gridPhoto;

	/**
	 * Message codes shared with the adapter. The photo handler treats both as a check toggle; the
	 * video handler toggles on 0 and opens the camera preview on 1.
	 */
	public static final int MSG_RADIO_CHECKED = 0;
	public static final int MSG_IMAGE_CLICKED = 1;
	private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");
	private static final String[] PROJECTION = {MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DATA,
			MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.Video.Media.DURATION};
	private static final Uri MEDIA_EXTERNAL_CONTENT_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
	//图片插入方式排序
	private static final String ORDER_BY = MediaStore.Images.ImageColumns._ID + " DESC";
	/**
	 * Preference key whose value is a JSON array of URL strings; loaded photos whose path matches
	 * one of them are marked uploaded.
	 */
	public static final String SAVE_KEY = "uploadPhotoList";
	/**
	 * MediaStore video duration column, which holds milliseconds; initVideos divides it by 1000.
	 */
	private static final String DURATION = "duration";
	/**
	 * Created in onBindFinish and shared with the adapter, so the positions carried in Messages
	 * index this list; changed only on the main thread.
	 */
	private ArrayList<Media> galleryModelList;
	private NewGridViewAdapter imageAdapter;
	/**
	 * Kept in step with selectedItems for photos and compared against the cap of 30.
	 */
	private int selectedCount = 0;
	private ArrayList<String> selectedItems = new ArrayList<>();
	/**
	 * Required: onAttach throws if the activity does not implement OnVideoSelectedListener.
	 */
	private OnVideoSelectedListener mCallback;
	/**
	 * Optional: stays null when the activity does not implement it, and then the count callback
	 * and setResult are skipped for photos.
	 */
	private OnImageSelectedListener imageSelectCallback;
	//video
	private ArrayList<String> mSelectedItems = new ArrayList<>();
	/**
	 * Adapter position of the currently checked video, or -1 when none is checked.
	 */
	private int mPosition = -1;

	public interface OnVideoSelectedListener {
		void onVideoSelected(int count);
	}

	public interface OnImageSelectedListener {
		void onImageSelected(int count);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_photo_video;
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			imageSelectCallback = (OnImageSelectedListener) activity;
		} catch (ClassCastException ignored) {
		}
		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception
		try {
			mCallback = (OnVideoSelectedListener) getActivity();
		} catch (ClassCastException e) {
			throw new ClassCastException(getActivity().toString()
					+ " must implement OnVideoSelectedListener");
		}
	}

	@Override
	protected void onBindFinish() {
		// Both loads are started only after the adapter exists, because their posted runnables
		// call imageAdapter. Each handler holds the fragment through a WeakReference.
		gridPhoto.setHorizontalSpacing(10);
		gridPhoto.setVerticalSpacing(10);
		galleryModelList = new ArrayList<>();
		imageAdapter = new NewGridViewAdapter(getActivity(), 0,
				galleryModelList, false, new PhotoFragmentHandler(this),
				new VideoFragmentHandler(this));

		gridPhoto.setAdapter(imageAdapter);

		gridPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes galleryModelList directly, because the adapter was built on
				// that same list. Tapping a video does nothing here; a photo opens the preview at
				// that photo, the same way as its enlarge button (message 2 below).
				boolean isVideo = galleryModelList.get(position).isVideo();
				if (!isVideo) {
					new PhotoFragmentHandler(NewPhotoFragment.this).obtainMessage(NewGridViewAdapter.MSG_BIG, position).sendToTarget();
				}
			}
		});
		initPhoneImages();
		initVideos();
	}

	/**
	 * Runs off the main thread and collects rows into a local list. That list is merged into
	 * galleryModelList and the adapter refreshed later through gridPhoto.post, so the list and
	 * the UI only change on the main thread.
	 */
	private void initPhoneImages() {
		ThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				final ArrayList<Media> loaded = new ArrayList<>();
				try {
					int absolutePathIndex;
					// A null projection returns all columns; the three "=?" placeholders are bound
					// in order to the MIME type array.
					Cursor cursor = getActivity().getContentResolver().query
							(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
									null,
									MediaStore.Images.ImageColumns.MIME_TYPE
											+ "=? or " + MediaStore.Images.ImageColumns.MIME_TYPE
											+ "=? or "
											+ MediaStore.Images.ImageColumns.MIME_TYPE + "=?",
									new String[]{"image/jpeg", "image/png", "image/jpg"}
									, null);

					if (cursor != null) {
						while (cursor.moveToNext()) {
							absolutePathIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);

							long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
							String url = cursor.getString(absolutePathIndex);
							Media Media = new Media(id,
									url, false, false);
							loaded.add(Media);
						}
						cursor.close();
					}

					// Marks already uploaded photos. An empty preference string skips the JSON
					// parse, so nothing is marked.
					ArrayList<String> filterSetList = new ArrayList<>();
					String temp = SharePrefUtils.getString(SAVE_KEY, "");
					if (!TextUtils.isEmpty(temp) ) {
						filterSetList.addAll(Arrays.asList(JsonUtils.fromJson(temp, String[].class)));
					}
					if (filterSetList.size() > 0) {
						for (Media Media : loaded) {
							for (String url : filterSetList) {
								if (Media.getUrl().equals(url)) {
									Media.setUploaded(true);
								}
							}
						}
					}
					// The merge is posted to the grid's view so galleryModelList and the adapter
					// change on the main thread, not on the pool thread.
					gridPhoto.post(new Runnable() {
						@Override
						public void run() {
							galleryModelList.addAll(loaded);
							//排序
							Collections.sort(galleryModelList, new Comparator<Media>() {
								@Override
								public int compare(Media o1, Media o2) {
									// Sorts newest id first: for ids 7 and 10, compare(7, 10)
									// returns 3, so 7 sorts after 10.
									return (int) (o2.getId() - o1.getId());
								}
							});
							imageAdapter.notifyDataSetChanged();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Loads every row of the external video table with no MIME filter, turns each into a Media,
	 * and merges the rows into the grid the same way initPhoneImages does.
	 */
	public void initVideos() {
		ThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				final ArrayList<Media> loaded = new ArrayList<>();
				try {
					Cursor cursor = getActivity().getContentResolver()
							.query(MEDIA_EXTERNAL_CONTENT_URI,
									null, null, null, null);
					if (cursor != null) {
						// With no videos the adapter is still refreshed, so the grid redraws even
						// if the photo load posted nothing.
						if (cursor.getCount() == 0) {
							cursor.close();
							gridPhoto.post(new Runnable() {
								@Override
								public void run() {
									imageAdapter.notifyDataSetChanged();
								}
							});
						}
						//遍历视频
						while (cursor.moveToNext()) {
							String path = cursor
									.getString(cursor
											.getColumnIndex(MediaStore.Video.Media.DATA));
							long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID));
							// Integer division drops the remainder: a duration of 65432 ms is
							// stored as 65.
							long time = cursor.getLong(cursor.getColumnIndex(DURATION));
							String url = path;
							Media media = new Media(id, url, time / 1000, null, false, true);
							loaded.add(media);
						}
						cursor.close();
					}

					gridPhoto.post(new Runnable() {
						@Override
						public void run() {
							galleryModelList.addAll(loaded);
							//排序
							Collections.sort(galleryModelList, new Comparator<Media>() {
								@Override
								public int compare(Media o1, Media o2) {
									return (int) (o2.getId() - o1.getId());
								}
							});
							imageAdapter.notifyDataSetChanged();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	@Override
	public void onResume() {
		// mShowBigPhoto is set true just before the preview opens. When it is false, returning to
		// this fragment clears every photo check and enables checking again; after the preview the
		// selection is kept. The video selection (mSelectedItems, mPosition) is not reset here.
		if (!NewLocalMediaSelectFragment.mShowBigPhoto) {
			NewLocalMediaSelectFragment.mShowBigPhoto = false;
			selectedCount = 0;
			selectedItems.clear();
			NewLocalMediaSelectFragment.mCanCheck = true;
			// galleryModelList is null until onBindFinish creates it.
			if (null != galleryModelList) {
				for (int i = 0; i < galleryModelList.size(); i++) {
					Media media = galleryModelList.get(i);
					if (media.isCheck()) {
						media.setCheck(false);
					}
				}
				imageAdapter.notifyDataSetChanged();
			}
		}
		super.onResume();
	}

	/**
	 * Syncs the check state of the photo with the given uri.
	 *
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void checkEvent(CancelCheckEvent event) {
		// Only the first media whose URL equals the event's uri is changed; if none match, nothing
		// happens. Unlike the handler, this path does not update
		// NewLocalMediaSelectFragment.mCanCheck and sends no broadcast.
		if (event.isChecked()) {
			for (int i = 0; i < galleryModelList.size(); i++) {
				if (galleryModelList.get(i).getUrl().equals(event.getUri())) {
					galleryModelList.get(i).setCheck(true);
					imageAdapter.notifyDataSetChanged();
					selectedItems.add(galleryModelList.get(i).getUrl());
					selectedCount++;
					FragmentActivity activity = getActivity();
					// The check state and list are already updated before this return, so only the
					// activity callback and setResult are skipped.
					if (activity == null) {
						return;
					}
					if (imageSelectCallback != null) {
						imageSelectCallback.onImageSelected(selectedItems.size());
						Intent intent = new Intent();
						intent.putStringArrayListExtra("list", selectedItems);
						activity.setResult(Activity.RESULT_OK, intent);
					}
					break;
				}
			}
		} else {
			for (int i = 0; i < galleryModelList.size(); i++) {
				if (galleryModelList.get(i).getUrl().equals(event.getUri())) {
					galleryModelList.get(i).setCheck(false);
					imageAdapter.notifyDataSetChanged();
					selectedItems.remove(galleryModelList.get(i).getUrl().trim());
					selectedCount--;
					FragmentActivity activity = getActivity();
					if (activity == null) {
						return;
					}
					if (imageSelectCallback != null) {
						imageSelectCallback.onImageSelected(selectedItems.size());
						Intent intent = new Intent();
						intent.putStringArrayListExtra("list", selectedItems);
						activity.setResult(Activity.RESULT_OK, intent);
					}
					break;
				}
			}
		}
	}

	/**
	 * Handles photo taps sent by the adapter and by the grid's item click. msg.obj must be an
	 * Integer adapter position. The WeakReference lets the fragment be collected while messages
	 * are still queued; a cleared reference drops the message.
	 */
	static class PhotoFragmentHandler extends Handler {
		private WeakReference<NewPhotoFragment> photoFragmentWeakReference;

		PhotoFragmentHandler(NewPhotoFragment photoFragment) {
			this.photoFragmentWeakReference = new WeakReference<>(photoFragment);
		}

		@Override
		public void handleMessage(Message msg) {
			NewPhotoFragment photoFragment = photoFragmentWeakReference.get();
			if (photoFragment == null) {
				return;
			}
			int position = (int) msg.obj;
			Media Media = photoFragment.imageAdapter.getItem(position);
			switch (msg.what) {
				case MSG_RADIO_CHECKED:
					// A new check needs mCanCheck, but an item that is already checked can always
					// be unchecked, so the user can leave the full state.
					if (NewLocalMediaSelectFragment.mCanCheck || Media.isCheck()) {
						Media.setCheck(!Media.isCheck());
						photoFragment.imageAdapter.notifyDataSetChanged();
						boolean checked = false;
						if (Media.isCheck()) {
							photoFragment.selectedItems.add(Media.getUrl());
							photoFragment.selectedCount++;
							checked = true;
						}  else {
							photoFragment.selectedItems.remove(Media.getUrl().trim());
							photoFragment.selectedCount--;
							checked = false;
						}

						// With 29 photos checked, checking one more makes the count 30 and closes
						// checking; unchecking any one brings it to 29 and opens it again.
						if (photoFragment.selectedCount >= 30) {
							NewLocalMediaSelectFragment.mCanCheck = false;
						} else {
							NewLocalMediaSelectFragment.mCanCheck = true;
						}

						FragmentActivity activity = photoFragment.getActivity();
						// The check state has already changed, so a detached fragment leaves the
						// toggle in place but skips the callback and the broadcast.
						if (activity == null) {
							return;
						}
						if (photoFragment.imageSelectCallback != null) {
							photoFragment.imageSelectCallback.onImageSelected(photoFragment.selectedItems.size());
							Intent intent = new Intent();
							intent.putStringArrayListExtra("list", photoFragment.selectedItems);
							activity.setResult(Activity.RESULT_OK, intent);
						}

						// 发送广播
						Intent intent = new Intent();
						intent.setAction("photo_selected");
						intent.putExtra("medio_info_checked", checked);
						intent.putExtra("medio_info_url", Media.getUrl());
						intent.putExtra("medio_info_name", FileUtil.getFileName(Media.getUrl()));
						activity.sendBroadcast(intent, null);
					} else {
						photoFragment.showToast(photoFragment.getResources().getString(R.string.toast_max_media_30));
					}

					break;
				// Same steps as MSG_RADIO_CHECKED.
				case MSG_IMAGE_CLICKED:
					if (NewLocalMediaSelectFragment.mCanCheck || Media.isCheck()) {
						Media.setCheck(!Media.isCheck());
						photoFragment.imageAdapter.notifyDataSetChanged();
						boolean checked = false;
						if (Media.isCheck()) {
							photoFragment.selectedItems.add(Media.getUrl());
							photoFragment.selectedCount++;
							checked = true;
						}  else {
							photoFragment.selectedItems.remove(Media.getUrl().trim());
							photoFragment.selectedCount--;
							checked = false;
						}

						if (photoFragment.selectedCount >= 30) {
							NewLocalMediaSelectFragment.mCanCheck = false;
						} else {
							NewLocalMediaSelectFragment.mCanCheck = true;
						}

						FragmentActivity activity = photoFragment.getActivity();
						if (activity == null) {
							return;
						}
						if (photoFragment.imageSelectCallback != null) {
							photoFragment.imageSelectCallback.onImageSelected(photoFragment.selectedItems.size());
							Intent intent = new Intent();
							intent.putStringArrayListExtra("list", photoFragment.selectedItems);
							activity.setResult(Activity.RESULT_OK, intent);
						}

						// 发送广播
						Intent intent = new Intent();
						intent.setAction("photo_selected");
						intent.putExtra("medio_info_checked", checked);
						intent.putExtra("medio_info_url", Media.getUrl());
						intent.putExtra("medio_info_name", FileUtil.getFileName(Media.getUrl()));
						activity.sendBroadcast(intent, null);
					} else {
						photoFragment.showToast(photoFragment.getResources().getString(R.string.toast_max_media_30));
					}

					break;
				// Builds the preview list from photos only, in grid order, and finds the tapped
				// photo's index in it. For the grid [video, photoA, photoB], tapping photoB at
				// adapter position 2 gives [A, B] and tempPosition 1.
				case NewGridViewAdapter.MSG_BIG:
					ArrayList<LocalMedia> allImages = new ArrayList<>();
					ArrayList<Media> galleryModelLists = new ArrayList<>();
					for (Media media : photoFragment.galleryModelList) {
						if (media.isVideo()) {
							continue;
						}
						galleryModelLists.add(media);
					}
					if (galleryModelLists.size() <= 0) {
						return;
					}
					int tempPosition = 0;
					for (int i = 0; i < galleryModelLists.size(); i++) {
						// If the same URL appears twice, the last match sets tempPosition.
						if (Media.getUrl().equals(galleryModelLists.get(i).getUrl())) {
							tempPosition = i;
						}
						LocalMedia localMedia = new LocalMedia();
						localMedia.setPath(galleryModelLists.get(i).getUrl());
						localMedia.setCompressPath(galleryModelLists.get(i).getUrl());
						localMedia.setChecked(false);
						allImages.add(localMedia);
					}

					Bundle bundle = new Bundle();
					bundle.putString("loadPhotoType", "typeLocal");
					bundle.putInt("position", tempPosition);
					// The parent fragment's activity must be a MediaToUploadActivity, or this cast
					// throws ClassCastException.
					bundle.putBoolean("isFromAlbum",((MediaToUploadActivity)photoFragment.getParentFragment().getActivity()).isFromAlbum());
					bundle.putParcelable("album",((MediaToUploadActivity)photoFragment.getParentFragment().getActivity()).getAlbumModel());

					// Marks the preview entries whose path is among the checked photo URLs.
					for (String url : photoFragment.selectedItems) {
						for (LocalMedia localMedia : allImages) {
							if (url.equals(localMedia.getPath())) {
								localMedia.setChecked(true);
							}
						}
					}
					ArrayList<String> strings = new ArrayList<>();
					strings.add(Media.getUrl());
					// The preview list goes through shared preferences under "allPhoto" as JSON,
					// not through the bundle.
					SharePrefUtils.saveString("allPhoto", new Gson().toJson(allImages));
					// Set before opening the preview so onResume keeps the current selection when
					// the user returns.
					NewLocalMediaSelectFragment.mShowBigPhoto = true;
					photoFragment.openActivity(LocalPhotoPreviewActivity.class, bundle);
					break;
			}
		}
	}

	/**
	 * Handles video taps from the adapter, with msg.obj as the adapter position. One video can be
	 * checked at a time, and no new video can be checked while photo checking is closed.
	 */
	static class VideoFragmentHandler extends Handler {

		private WeakReference<NewPhotoFragment> videoFragmentWeakReference;

		VideoFragmentHandler(NewPhotoFragment newPhotoFragment) {
			this.videoFragmentWeakReference = new WeakReference<>(newPhotoFragment);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			NewPhotoFragment videoFragment = videoFragmentWeakReference.get();
			int position = (int) msg.obj;
			Media Media = videoFragment.imageAdapter.getItem(position);
			switch (msg.what) {
				case MSG_RADIO_CHECKED:

					// mCanCheck goes false when 30 photos are checked, and then video taps are
					// ignored without a message.
					if (!NewLocalMediaSelectFragment.mCanCheck) {
						return;
					}
					// A file that is not mp4 (by FileUtil.getFileType, ignoring case) gets a toast
					// and a redraw, and its check state is not changed.
					String fileType = FileUtil.getFileType(Media.getUrl());
					if (!fileType.toLowerCase().equals("mp4")) {
						videoFragment.showToast(videoFragment.getString(R.string.toast_must_be_mp4));
						videoFragment.imageAdapter.notifyDataSetChanged();
						return;
					}

					// Single selection: with the video at 4 checked (mPosition 4), tapping the
					// video at 9 unchecks 4 and leaves [url9] with mPosition 9; tapping 9 again
					// empties the list and sets mPosition to -1.
					Media.setCheck(!Media.isCheck());
					boolean checked = Media.isCheck();
					if (checked) {
						if (videoFragment.mPosition != -1) {
							Media previous = videoFragment.imageAdapter.getItem(videoFragment.mPosition);
							previous.setCheck(false);
							videoFragment.mSelectedItems.remove(previous.getUrl().trim());
						}
						videoFragment.mSelectedItems.add(Media.getUrl());
						videoFragment.mPosition = position;
					} else {
						videoFragment.mSelectedItems.remove(Media.getUrl().trim());
						videoFragment.mPosition = -1;
					}
					videoFragment.imageAdapter.notifyDataSetChanged();

					if (videoFragment.mCallback != null) {
						videoFragment.mCallback.onVideoSelected(videoFragment.mSelectedItems.size());
						Intent intent = new Intent();
						intent.putStringArrayListExtra("list", videoFragment.mSelectedItems);
						videoFragment.getActivity().setResult(Activity.RESULT_OK, intent);
					}

					// 发送广播
					Intent intent = new Intent();
					intent.setAction("video_selected");
					intent.putExtra("medio_info_checked", checked);
					intent.putExtra("medio_info_url", Media.getUrl());
					intent.putExtra("medio_info_name", FileUtil.getFileName(Media.getUrl()));
					videoFragment.act.sendBroadcast(intent, null);

					break;

				case MSG_IMAGE_CLICKED: //点击了拍摄的Media
					// The camera preview opens only while no photo is checked. It receives the
					// video path and isSelect true.
					if (videoFragment.selectedCount > 0) {
						videoFragment.showToast(videoFragment.getResources().getString(R.string.toast_select_hint));
						return;
					}
					Intent intent1 = new Intent(videoFragment.getActivity(), CameraPreviewActivity.class);
					intent1.putExtra(Camera2Config.INTENT_PATH_SAVE_VIDEO, Media.getUrl());
					intent1.putExtra("isSelect", true);
					videoFragment.getActivity().startActivity(intent1);
					break;
			}
		}

	}

}
