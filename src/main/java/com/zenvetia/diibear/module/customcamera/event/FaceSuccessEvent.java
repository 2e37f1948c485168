/*
 * Carries the path of a saved face image over the event bus, with an optional PostToFaceRsp. The
 * single-argument constructor, which the capture screen uses, leaves that response null.
 */
package com.zenvetia.diibear.module.customcamera.event;

import com.zenvetia.diibear.http.NetworkBean;

public class FaceSuccessEvent {

    private String waitForUploadAvatarImagePath;
    private NetworkBean.PostToFaceRsp rsp;

    public FaceSuccessEvent(String waitForUploadAvatarImagePath, NetworkBean.PostToFaceRsp rsp) {
        this.waitForUploadAvatarImagePath = waitForUploadAvatarImagePath;
        this.rsp = rsp;
    }

    /**
     * Leaves rsp null, so receivers must check getRsp before using it.
     */
    public FaceSuccessEvent(String waitForUploadAvatarImagePath) {
        this.waitForUploadAvatarImagePath = waitForUploadAvatarImagePath;
    }


    public String getWaitForUploadAvatarImagePath() {
        return waitForUploadAvatarImagePath;
    }

    public void setWaitForUploadAvatarImagePath(String waitForUploadAvatarImagePath) {
        this.waitForUploadAvatarImagePath = waitForUploadAvatarImagePath;
    }

    public NetworkBean.PostToFaceRsp getRsp() {
        return rsp;
    }

    public void setRsp(NetworkBean.PostToFaceRsp rsp) {
        this.rsp = rsp;
    }
}
