// Stand-in for Ezviz's EZDeviceInfo (camera-device service, not served here): a device and its cameras.
package com.videogo.openapi.bean;

import java.util.ArrayList;
import java.util.List;

public class EZDeviceInfo {
    /**
     * Always empty here: nothing fills this list.
     */
    private final List<EZCameraInfo> cameraInfoList = new ArrayList<>();

    public int getCameraNum() {
        return cameraInfoList.size();
    }

    public List<EZCameraInfo> getCameraInfoList() {
        return cameraInfoList;
    }
}
