// Stand-in for Ezviz's EZCameraInfo (camera-device service, not served here): one camera of a device.
package com.videogo.openapi.bean;

/**
 * Has no fields, unlike Ezviz's class.
 */
public class EZCameraInfo {
}
