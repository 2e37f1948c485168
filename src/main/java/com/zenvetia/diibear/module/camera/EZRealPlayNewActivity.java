/*
 * Shows the camera's name and room from the launching intent, and returns to the camera list with
 * that list's result code when the back button is tapped.
 */
package com.zenvetia.diibear.module.camera;

import android.view.View;
import android.widget.TextView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.DeviceInfoModel;
import com.zenvetia.diibear.module.base.BaseActivity;

/**
 * Live view of one school camera, opened from EZCameraListActivity with the camera in the
 * "com.videogo.EXTRA_DEVICE_INFO" extra: shows its name and room above the play surface. The
 * Ezviz player is a stand-in here, so the surface stays empty.
 */
public class EZRealPlayNewActivity extends BaseActivity {

    public static final String EXTRA_DEVICE_INFO = "com.videogo.EXTRA_DEVICE_INFO";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ezrealplay_new;
    }

    @Override
    protected void onBindFinish() {
        // getParcelableExtra gives null when the caller put no camera under this key; both text
        // views then keep what the layout gives them.
        DeviceInfoModel.DeviceInformation deviceInfo = getIntent().getParcelableExtra(EXTRA_DEVICE_INFO);
        if (deviceInfo != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(deviceInfo.getName());
            ((TextView) findViewById(R.id.tv_area_camera)).setText(deviceInfo.getRoom_name());
        }
        findViewById(R.id.b_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before finish() so EZCameraListActivity receives this code
                // when the screen closes.
                setResult(EZCameraListActivity.RESULT_CODE);
                finish();
            }
        });
    }
}
