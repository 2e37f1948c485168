/*
 * Lets the user review picked photos or a single video, add a typed or spoken description, pick an
 * album, and queue everything for upload. onBindFinish reads the picked media and album from the
 * intent, builds the grid, sets up the speech recognizer and fetches the child's albums; the first
 * album becomes the default unless the intent supplied one. Tapping upload first asks the server
 * for a photo batch when none is held. It then turns each picked item into a RecordUploadPhoto,
 * stores the list through DAOManager off the main thread, hands it to RecordUploadService and
 * closes. selectList is the one list that picker results, delete taps and the upload step all read
 * and write.
 */
package com.zenvetia.diibear.module.photo;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.event.CloseGalleryEvent;
import com.zenvetia.diibear.event.DeleteUploadEvent;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.AlbumModel;
import com.zenvetia.diibear.model.PhotoBatch;
import com.zenvetia.diibear.model.RecordTheme;
import com.zenvetia.diibear.model.RecordUploadPhoto;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.record.adapter.GridImageAdapter;
import com.zenvetia.diibear.module.record.service.RecordUploadService;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.PermissionUtils;
import com.zenvetia.diibear.view.DividerItemDecoration;
import com.zenvetia.diibear.view.FullyGridLayoutManager;
import com.zenvetia.diibear.view.SpeechJsonParser;
import com.zenvetia.diibear.view.titlebar.CommonTitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class UploadPhoto2Activity extends BaseActivity {

	@BindView(R.id.title_bar)
	CommonTitleBar title_bar;

	@BindView(R.id.recycler)
	RecyclerView recyclerView;

	@BindView(R.id.scrollview)
	ScrollView scrollview;

	@BindView(R.id.linear_all)
	LinearLayout linear_all;

	@BindView(R.id.edt_speak)
	EditText edt_speak;

	@BindView(R.id.tv_album)
	TextView tv_album;

	private GridImageAdapter adapter;

	/**
	 * True when the screen handles one video instead of up to 30 images; it picks the grid shape,
	 * the picker mode and whether the original or compressed path is uploaded.
	 */
	private boolean isShowVideo = false;

	private ArrayList<LocalMedia> selectList = new ArrayList<>();

	private RecordTheme.AssessmentSubjectsBean subjectsBean;

	/**
	 * Stays -1 until the server returns a batch; the upload button requests a batch only while
	 * this is not positive.
	 */
	private int photoBatchId = -1;

	protected DAOManager daoManager;

	private ArrayList<RecordUploadPhoto> mUploadPhotoList = new ArrayList<>();

	public static final String EXTRA_UPLOAD_PHOTO_LIST = "uploadRecordPhotoList";

	private String[] perms = { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
			Manifest.permission.RECORD_AUDIO };

	/**
	 * Partial speech results keyed by each result's sn field. LinkedHashMap keeps arrival order,
	 * so joining the values rebuilds the sentence, and a repeated sn overwrites its earlier text.
	 */
	private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

	private SpeechRecognizer mIat;
	private String mEngineType = SpeechConstant.TYPE_CLOUD;
	/**
	 * Set while the speak button is held so a second ACTION_DOWN does not start listening again.
	 */
	private boolean isRecording = false;

	private PhotoBatch photoBatch;

	/**
	 * Stays 0 until getData or getAlbumInfo sets it; copied into every upload record.
	 */
	private int albumId = 0;
	private boolean isFromAlbum = false;

	private AlbumModel albumModel;

	/**
	 * Makes startUploadPhoto run at most once per screen, whether the button or the batch response
	 * calls it.
	 */
	private boolean isUploadStarted = false;

	@Override
	protected void onBindFinish() {
		super.onBindFinish();
		postEvent(new CloseGalleryEvent());
		// Extras must be read before initView, which sizes the grid and the picker limit from
		// isShowVideo and hands selectList to the adapter.
		isShowVideo = this.getIntent().getBooleanExtra("isShowVideo", false);
		selectList = this.getIntent().getParcelableArrayListExtra("selectPics");
		isFromAlbum=this.getIntent().getBooleanExtra("isFromAlbum",false);

		if (isFromAlbum){
			albumModel=this.getIntent().getParcelableExtra("album");
		}

		initView();
		init();

		/**
		 * 获取权限
		 */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.hasPermission(perms, this)) {
			PermissionUtils.requestRxPermissions(perms, this);
		}

		getData();
	}

	private void initView() {

		title_bar.setLeftBtnOnclickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		title_bar.setLeftTxt(getResources().getString(R.string.txt_course_dialog_cancel));

		title_bar.setRightTxtBtn(getResources().getString(R.string.text_upload));
		title_bar.setRightBtnOnclickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With nothing picked the tap is ignored and no batch is requested.
				if (selectList.size() == 0) {
					return;
				}
				// Once a batch id is known the upload starts directly; otherwise getPhotoBatch
				// calls startUploadPhoto when the server answers.
				if (photoBatchId > 0) {
					startUploadPhoto();
				} else {
					getPhotoBatch();
				}
			}
		});
		daoManager = DAOManager.getInstance(UploadPhoto2Activity.this);

		adapter = new GridImageAdapter(this, onAddPicClickListener);
		// Each cell is a quarter of the screen width to match the 4 columns below; e.g. a
		// 1080-pixel display gives 270-pixel cells.
		int scrrenW = getWindowManager().getDefaultDisplay().getWidth();
		adapter.setItemLength(scrrenW / 4);
		DividerItemDecoration itemDecoration = new DividerItemDecoration(act, LinearLayout.VERTICAL, 10,
				com.luck.picture.lib.R.color.white);
		recyclerView.addItemDecoration(itemDecoration);
		/**
		 * 如果不是视频，模式为多选
		 */
		if (!isShowVideo) {
			FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
			recyclerView.setLayoutManager(manager);
			adapter.setSelectMax(30);
		} else {
			FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
			recyclerView.setLayoutManager(manager);
			adapter.setSelectMax(1);
		}
		recyclerView.setNestedScrollingEnabled(false);
		adapter.setList(selectList);
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position, View v) {
				LogUtils.d("zkf click posu=itiion:" + position);
				// Guards against indexing an empty list before opening the preview at the tapped
				// position.
				if (selectList.size() > 0) {
					LogUtils.d("zkf selectList size:" + selectList.size());
					LocalMedia media = selectList.get(position);
					Intent intent = new Intent(UploadPhoto2Activity.this.act, PhotoPreviewUploadActivity.class);
					intent.putParcelableArrayListExtra("selectPics", selectList);
					intent.putExtra("position", position);
					UploadPhoto2Activity.this.startActivity(intent);
				}
			}
		});

		adapter.setOnItemDeletePicListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The adapter stores the row position under tag_record_delete_position; a missing
				// or non-Integer tag leaves the list unchanged.
				Object tag = v.getTag(R.id.tag_record_delete_position);
				if (tag == null) {
					return;
				}
				if (!(tag instanceof Integer)) {
					return;
				}
				// Unboxing to int makes remove delete by index rather than looking for an equal
				// Integer object.
				int deletePos = (int) tag;
				selectList.remove(deletePos);
				adapter.notifyDataSetChanged();
			}
		});

		String format = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));

	}

	private void startUploadPhoto() {
		// A second call returns here, so the records are built and queued only once.
		if (isUploadStarted) {
			return;
		}
		isUploadStarted = true;
		AsyncTask<Void, Void, Void> task=new AsyncTask<Void, Void, Void>() {
			@Override
			protected void onPreExecute() {
				// onPreExecute runs on the main thread, so selectList and the EditText text are
				// read here rather than in doInBackground.
				super.onPreExecute();
				for (LocalMedia media : selectList) {
					RecordUploadPhoto uploadPhoto = new RecordUploadPhoto();
					// photoBatch is set together with photoBatchId in getPhotoBatch, the only
					// place photoBatchId becomes positive.
					uploadPhoto.setBatch_number(photoBatch.getBatch_number());
					uploadPhoto.setCenter_tag_id(3);
					uploadPhoto.setUuid(UUID.randomUUID().toString());
					uploadPhoto.setStudents(GlobalParams.currentChild.getId());
					uploadPhoto.setAlbumId(albumId);

					uploadPhoto.setUpload_type("galleryv3parent");

					if (subjectsBean != null) {
						uploadPhoto.setAssessment_subject_id(subjectsBean.getId());
					}
					uploadPhoto.setDesc(String.valueOf(edt_speak.getText()));
					uploadPhoto.setBatchId(photoBatchId);
					// A video uses its original path; an image uses the compressed copy made by
					// the picker's compress(true) option.
					if (isShowVideo) {
						uploadPhoto.setPhotoUri(media.getPath());
					} else {
						uploadPhoto.setPhotoUri(media.getCompressPath());
					}
					// mUploadPhotoList is filled only once: a second tap on upload returns early
					// above.
					mUploadPhotoList.add(uploadPhoto);
				}
			}

			@Override
			protected Void doInBackground(Void... params) {
				// The database insert runs on a background thread; onPostExecute then starts the
				// service back on the main thread.
				daoManager.insertRecordPhotoUpload(mUploadPhotoList);
				return null;
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				uploadPhotos();
			}
		};
		task.execute();


	}

	private void uploadPhotos() {
		// Runs only after the records are stored; the same list is passed to the service and the
		// screen closes.
		Intent i = new Intent(act, RecordUploadService.class);
		i.putParcelableArrayListExtra(EXTRA_UPLOAD_PHOTO_LIST, mUploadPhotoList);

		act.startService(i);
		finish();
	}

	/**
	 * 打开相机或者选择图片
	 */
	private void selectPic() {
		// Both branches hand selectList to the picker as already selected, so it reopens with the
		// current picks and its result replaces the list.
		if (isShowVideo) {
			PictureSelector.create(act).openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
					.theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles
					.maxSelectNum(1)// 最大图片选择数量 int
					.minSelectNum(1)// 最小选择数量 int
					.selectionMode(PictureConfig.SINGLE)// 多选 or 单选
					.previewImage(true)// 是否可预览图片 true or false
					.previewVideo(true)// 是否可预览视频 true or false
					.enablePreviewAudio(false) // 是否可播放音频 true or false
					.isCamera(true)// 是否显示拍照按钮 true or false
					.isZoomAnim(true)// 图片列表点击 缩放效果 默认true
					.enableCrop(false)// 是否裁剪 true or false
					.compress(true)// 是否压缩 true or false
					.synOrAsy(true)// 同步true或异步false 压缩 默认同步
					.isGif(true)// 是否显示gif图片 true or false
					.openClickSound(false)// 是否开启点击声音 true or false
					.selectionMedia(selectList)
					// 是否传入已选图片
					.minimumCompressSize(100)// 小于100kb的图片不压缩
					.forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
		} else {
			PictureSelector.create(act).openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
					.theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles
					.maxSelectNum(30)// 最大图片选择数量 int
					.minSelectNum(1)// 最小选择数量 int
					.imageSpanCount(4)// 每行显示个数 int
					.selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
					.previewImage(true)// 是否可预览图片 true or false
					.previewVideo(true)// 是否可预览视频 true or false
					.enablePreviewAudio(false) // 是否可播放音频 true or false
					.isCamera(true)// 是否显示拍照按钮 true or false
					.isZoomAnim(true)// 图片列表点击 缩放效果 默认true
					.enableCrop(false)// 是否裁剪 true or false
					.compress(true)// 是否压缩 true or false
					.synOrAsy(true)// 同步true或异步false 压缩 默认同步
					.isGif(true)// 是否显示gif图片 true or false
					.openClickSound(false)// 是否开启点击声音 true or false
					.selectionMedia(selectList)// 是否传入已选图片
					.minimumCompressSize(100)// 小于100kb的图片不压缩
					.forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// 结果回调
			switch (requestCode) {
			case PictureConfig.CHOOSE_REQUEST:
				// 选择完后的图片
				selectList.clear();
				selectList.addAll(PictureSelector.obtainMultipleResult(data));
				/**
				 * 如果所有图片都挑选完了仍然没有选中的
				 */
				if (selectList.size() == 0) {
					this.finish();
				}
				adapter.setList(selectList);
				adapter.notifyDataSetChanged();
				// Resets the scroll view to fill its parent after the grid has changed height.
				scrollview.setLayoutParams(new LinearLayout.LayoutParams(
						// 设置参数,宽高
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

				scrollview.computeScroll();
				break;

			// A result with request code 102 carries an AssessmentSubjectsBean in the "data"
			// extra; its id is then added to each upload record.
			case 102:
				subjectsBean = data.getParcelableExtra("data");
				break;

			default:
				break;
			}
		} else {
			// Leaving the picker without picking anything, when nothing was picked before, closes
			// the screen.
			if (selectList.size() == 0) {
				this.finish();
			}
		}
	}

	private void getPhotoBatch() {
		final JsonObject param = new JsonObject();
		// The body holds a fixed version and the number of picked items; e.g. 5 picks send
		// expected_no_of_photo 5.
		param.addProperty("version", 3);
		param.addProperty("expected_no_of_photo", selectList.size());

		HttpManager.post("/api/photobatch/", param, this, new HttpManager.OnResponse<PhotoBatch>() {
			@Override
			public PhotoBatch analyseResult(String responseStr) {
				// analyse the response content and return
				JsonObject json = new JsonParser().parse(responseStr).getAsJsonObject();
				return JsonUtils.fromJson(json, PhotoBatch.class);
			}

			@Override
			public void onSuccess(PhotoBatch result) {
				// A null result leaves photoBatchId at -1, so the next tap on upload requests a
				// batch again.
				if (result != null) {
					photoBatchId = result.getId();
					photoBatch = result;
					startUploadPhoto();
				}
			}

		});
	}

	private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
		@Override
		public void onAddPicClick() {
			selectPic();
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_upload_photo2;
	}

	@OnClick({ R.id.iv_speech, R.id.tv_clear, R.id.rl_album })
	void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_speech:
			/**
			 * 获取权限
			 */
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.hasPermission(perms, this)) {
				PermissionUtils.requestRxPermissions(perms, this);
			}
			showSpeechAlert();
			break;

		case R.id.tv_clear:
			edt_speak.getText().clear();
			break;

		case R.id.rl_album:
			Intent albumActivity=new Intent(act,SelectAlbumListActivity.class);

			// Opens the album list; this screen's label and albumId change only through
			// getAlbumInfo or getData.
			albumActivity.putExtra("selectAlbumId",true);
			startActivity(albumActivity);
			break;
		default:
			break;
		}
	}

	@Deprecated
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getAlbumInfo(AlbumModel albumModel) {
		tv_album.setText(albumModel.getName());
		albumId=albumModel.getId();
	}

	/**
	 * Builds a bottom-anchored hold-to-talk dialog: pressing the image starts recognition and
	 * releasing it stops.
	 */
	private void showSpeechAlert() {
		Dialog dialog = new Dialog(act, R.style.AlertPopDialog);
		LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(act).inflate(R.layout.layout_show_speech, null);

		ImageView iv_speak = (ImageView) linearLayout.findViewById(R.id.iv_speak);

		iv_speak.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					iv_speak.setBackground(getResources().getDrawable(R.drawable.ic_speak_press));
					if (!isRecording) {
						isRecording = true;
						// Old pieces are cleared so a new recording does not mix with sn keys from
						// the previous one; ret keeps the start call's return code.
						mIatResults.clear();
						ret = mIat.startListening(mRecognizerListener);
					}
					break;

				case MotionEvent.ACTION_UP:
					iv_speak.setBackground(getResources().getDrawable(R.drawable.ic_speak));
					isRecording = false;
					mIat.stopListening();
					break;

				default:
					break;
				}
				// Returning true consumes ACTION_DOWN, which is what lets this listener receive
				// the later ACTION_UP.
				return true;
			}

		});

		dialog.setContentView(linearLayout);

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		// 设置位置和大小
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;

		lp.width = getResources().getDisplayMetrics().widthPixels;
		// measure(0, 0) measures with unspecified limits, so the window gets the layout's natural
		// height at full screen width.
		linearLayout.measure(0, 0);
		lp.height = linearLayout.getMeasuredHeight();

		lp.alpha = 9f;
		dialogWindow.setAttributes(lp);
		dialog.show();
	}

	/**
	 * 初始化语音
	 */
	private void init() {
		// The utility is created before the recognizer, then setParam applies the dictation
		// settings to it.
		SpeechUtility.createUtility(act, SpeechConstant.APPID + "=YOUR_IFLYTEK_APP_ID");
		// 使用SpeechRecognizer对象，可根据回调消息自定义界面；
		mIat = SpeechRecognizer.createRecognizer(act, null);
		setParam();
	}

	int ret = 0; // 函数调用返回值
	private RecognizerListener mRecognizerListener = new RecognizerListener() {

		@Override
		public void onBeginOfSpeech() {
		}

		@Override
		public void onError(SpeechError error) {
		}

		@Override
		public void onEndOfSpeech() {
			if (!mIat.isListening()) {
				mIat.stopListening();
			}
		}

		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			printResult(results);
		}

		@Override
		public void onVolumeChanged(int volume, byte[] data) {
		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
		}
	};

	private String speakStr;

	/**
	 * Joins all pieces in mIatResults and appends only the new part to the EditText. speakStr
	 * holds what was last appended and is never reset between recordings.
	 */
	private void printResult(RecognizerResult results) {
		String text = SpeechJsonParser.parseIatResult(results.getResultString());

		String sn = null;
		// 读取json结果中的sn字段
		try {
			JSONObject resultJson = new JSONObject(results.getResultString());
			// If parsing fails, sn stays null and the text is stored under the null key, which
			// LinkedHashMap allows.
			sn = resultJson.optString("sn");
		} catch (Exception e) {
			e.printStackTrace();
		}

		mIatResults.put(sn, text);

		StringBuffer resultBuffer = new StringBuffer();
		for (String key : mIatResults.keySet()) {
			resultBuffer.append(mIatResults.get(key));
		}
		// On the first result the whole joined text is appended to whatever is already typed.
		if (speakStr == null) {
			speakStr = resultBuffer.toString();
			edt_speak.setText(edt_speak.getText() + speakStr);
			edt_speak.setSelection(edt_speak.length());
		} else if (resultBuffer.length() > 0
				&& !speakStr.equals(resultBuffer.toString().substring(0, resultBuffer.toString().length() - 1))) {
			String newText = resultBuffer.toString();
			// When the joined text extends speakStr, only the new tail is appended; e.g. "hello"
			// then "hello world" appends " world". Otherwise the whole text is appended.
			edt_speak.setText(edt_speak.getText() + (newText.startsWith(speakStr) ? newText.substring(speakStr.length()) : newText));
			edt_speak.setSelection(edt_speak.length());
			speakStr = newText;
		}
	}

	/**
	 * 参数设置
	 */
	private void setParam() {
		// 设置听写领域
		mIat.setParameter(SpeechConstant.DOMAIN, "iat");
		// 设置听写引擎
		mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);

		// 设置语言
		mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
		// 设置语言区域
		mIat.setParameter(SpeechConstant.ACCENT, "mandarin");

		// 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
		mIat.setParameter(SpeechConstant.VAD_BOS, "4000");

		// 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
		// 自动停止录音，范围{0~10000}
		mIat.setParameter(SpeechConstant.VAD_EOS, "1000");

		// 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
		mIat.setParameter(SpeechConstant.ASR_PTT, "1");

		// 设置音频格式，支持pcm、wav
		mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");

		 // 设置字符编码格式
		 mIat.setParameter(SpeechConstant.TEXT_ENCODING, "utf-8");
	}

	/**
	 * 删除已上传照片
	 * 
	 * @param deleteData
	 */
	@Deprecated
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void deleteData(DeleteUploadEvent deleteData) {
		if (deleteData != null) {
			// Iterates over a copy so that removing from selectList does not throw
			// ConcurrentModificationException; every entry with a matching path is removed.
			ArrayList<LocalMedia> tempData = new ArrayList<>();
			tempData.addAll(selectList);
			for (LocalMedia b : tempData) {
				if (b.getPath().equals(deleteData.getPath())) {
					selectList.remove(b);
				}
			}
			adapter.notifyDataSetChanged();
		}
	}


	/**
	 * 获取家园共育下面的相册列表
	 */
	public void getData() {

		// Fetches the current child's albums, first page only, at most 10 entries.
		String url = String.format("/api/photo/%1$d/student_albums", GlobalParams.currentChild.getId());

		ArrayMap<String, String> params = new ArrayMap<>();
		params.put("page", "0");
		params.put("size", "10");

		HttpManager.get(url, params, this, new HttpManager.OnResponse<List<AlbumModel>>() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onCompleted() {
				super.onCompleted();
			}

			@Override
			public void onFailed(int errorCode, String message, String method) {
				super.onFailed(errorCode, message, method);
			}

			@Override
			public List<AlbumModel> analyseResult(String responseStr) {
				JsonObject json = new JsonParser().parse(responseStr).getAsJsonObject();
				// A response without "albums" yields null rather than an empty list.
				if (json.has("albums")) {
					JsonArray albumsArray = json.get("albums").getAsJsonArray();
					return Arrays.asList(JsonUtils.fromJson(albumsArray, AlbumModel[].class));
				}

				return null;
			}

			@Override
			public void onSuccess(List<AlbumModel> albumModels) {
				// analyseResult returns null when "albums" is missing, so that case is skipped.
				if (albumModels != null && albumModels.size() > 0) {
					// The first album of the page becomes the default choice.
					tv_album.setText(albumModels.get(0).getName());
					albumId=albumModels.get(0).getId();
				}

				// An album passed in the intent overrides that default, because this runs after
				// the first-album assignment.
				if (isFromAlbum&&albumModel!=null) {
					tv_album.setText(albumModel.getName());
					albumId=albumModel.getId();
				}
			}
		});
	}
}
