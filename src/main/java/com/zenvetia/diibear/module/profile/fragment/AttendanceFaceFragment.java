/*
 * Reads the sync status once on bind from the face detail held by the hosting
 * AttendanceInfoActivity. It then fetches the face list from /api/zhaji/faces/ and shows the first
 * entry. That entry is kept so the upload button can pass its image and date to EntryFaceActivity.
 * Before the fetch succeeds, the button opens that screen with no face.
 */
package com.zenvetia.diibear.module.profile.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.FaceDetail;
import com.zenvetia.diibear.model.ZhaJiData;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.profile.AttendanceInfoActivity;
import com.zenvetia.diibear.module.profile.EntryFaceActivity;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.JsonUtils;

/**
 * Face tab of the attendance details: the collected face photo and its date (ZHAJI_FACE), a
 * notice when the face failed to reach the gates (sync code -1), and the way to enter it again.
 */
public class AttendanceFaceFragment extends BaseFragment {

    private ImageView ivFace;
    private TextView tvDate;
    /**
     * First face returned by the server, and the only source of the extras sent to
     * EntryFaceActivity; it stays null until a fetch succeeds with a non-empty list.
     */
    private ZhaJiData.DataBean face;

    public static AttendanceFaceFragment newInstance() {
        return new AttendanceFaceFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attendance_face;
    }

    @Override
    protected void onBindFinish() {
        ivFace = contentView.findViewById(R.id.iv_face);
        tvDate = contentView.findViewById(R.id.tv_date);
        // The cast requires this fragment to be hosted by AttendanceInfoActivity; any other host
        // throws ClassCastException.
        FaceDetail detail = ((AttendanceInfoActivity) act).getFaceDetail();
        // Each link is null-checked, so a missing detail or status hides the notice instead of
        // failing.
        boolean syncFailed = detail != null && detail.getSync_status() != null && detail.getSync_status().getCode() == -1;
        contentView.findViewById(R.id.tv_status).setVisibility(syncFailed ? View.VISIBLE : View.GONE);
        contentView.findViewById(R.id.tv_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(act, EntryFaceActivity.class);
                if (face != null) {
                    intent.putExtra("teacher_face", true);
                    intent.putExtra("teacher_face_img", face.getFace_url());
                    intent.putExtra("teacher_face_date", face.getCreate_date());
                }
                startActivity(intent);
            }
        });
        // Runs after the click listener is set, so a tap before the reply arrives opens
        // EntryFaceActivity without extras.
        getFace();
    }

    private void getFace() {
        HttpManager.get("/api/zhaji/faces/", this, new HttpManager.OnResponse<ZhaJiData>() {
            @Override
            public ZhaJiData analyseResult(String result) {
                ZhaJiData data = JsonUtils.fromJson(result, ZhaJiData.class);
                // A null parse result or a status other than 0 yields null, which onSuccess treats
                // as having no face.
                return data != null && data.getStatus() == 0 ? data : null;
            }

            @Override
            public void onSuccess(ZhaJiData data) {
                if (data == null || data.getData() == null || data.getData().isEmpty()) {
                    return;
                }
                // Only the first entry is used; any later faces in the list are ignored.
                face = data.getData().get(0);
                BitmapUtils.loadBitmap(act, face.getFace_url(), ivFace);
                tvDate.setText(face.getCreate_date());
            }
        });
    }
}
