/*
 * Runs FaceCustomCameraActivity under Robolectric with two shadows that let a camera2 still
 * capture produce a real JPEG. StillCamera makes capture() post a frame to each target surface,
 * and JpegFrame makes each resulting image expose one plane holding an 8 by 6 JPEG built in setUp.
 * The test registers a front camera, hands the preview its surface and taps the shutter. It then
 * waits for the FaceSuccessEvent, which the test class itself receives over EventBus, and checks
 * that the named file is non-empty and the activity is finishing.
 */
package com.zenvetia.diibear.module.customcamera;

import static com.zenvetia.diibear.module.home.ScreenTestSupport.click;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.until;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.view.Surface;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.customcamera.event.FaceSuccessEvent;
import com.zenvetia.diibear.module.customcamera.view.Camera2TextureView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

/**
 * Both shadows apply only to this class, on top of Robolectric's own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, shadows = {FaceCustomCameraTest.StillCamera.class, FaceCustomCameraTest.JpegFrame.class})
public class FaceCustomCameraTest {

    /** Robolectric's capture session does nothing: this one writes a frame to each target of a still request. */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
    public static class StillCamera {
        /**
         * The preview's repeating request is accepted and returns 1 without producing any frame.
         */
        @Implementation
        protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback cb, Handler h) {
            return 1;
        }

        @Implementation
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback cb, Handler h) {
            // Locking and posting a canvas on each target surface hands that target, such as an
            // ImageReader surface, one frame.
            for (Surface target : request.getTargets()) {
                target.unlockCanvasAndPost(target.lockCanvas(null));
            }
            return 1;
        }
    }

    /** Robolectric's images have no planes: this gives each frame one plane holding {@link #jpeg}. */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class JpegFrame extends ShadowImageReader.ShadowSurfaceImage {
        /**
         * Static, so it must be set in setUp before any frame is read; every frame gets the same
         * bytes.
         */
        static byte[] jpeg;
        @RealObject
        Object image;

        @Implementation
        protected Object nativeCreatePlanes(int numPlanes, int format, long usage) throws Exception {
            // The plane class is loaded through the image's own class loader so it matches
            // Robolectric's instrumented Android classes; it is not initialized here.
            Class<?> planeClass = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane", false, image.getClass().getClassLoader());
            Object planes = Array.newInstance(planeClass, 1);
            // The plane wraps the real image, both int arguments 0 and a buffer over the JPEG
            // bytes, so a reader of plane 0 gets the whole file.
            Array.set(planes, 0, ReflectionHelpers.callConstructor(planeClass, ClassParameter.from(image.getClass(), image),
                    ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0),
                    ClassParameter.from(ByteBuffer.class, ByteBuffer.wrap(jpeg))));
            return planes;
        }
    }

    // Set by onFace once EventBus delivers the event; the test waits for it to become non-null.
    private FaceSuccessEvent posted;

    @Subscribe
    public void onFace(FaceSuccessEvent event) {
        posted = event;
    }

    @Before
    public void setUp() throws Exception {
        // Clearing the DAOManager singleton and OrmLite's helper makes them be built again for
        // this test's application.
        DAOManager.manager = null;
        OpenHelperManager.setHelper(null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ImageIO encodes a blank 8 by 6 RGB image, giving a small valid JPEG.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpg", out);
        JpegFrame.jpeg = out.toByteArray();
    }

    @Test
    public void theShutterSavesTheFrontCamerasPhotoAndPostsItsFile() throws Exception {
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        // A front-facing camera with id "1" is the only camera the activity can find.
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf((CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE)).addCamera("1", front);
        EventBus.getDefault().register(this);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceCustomCameraActivity.class).putExtra("studentId", 5L);
        FaceCustomCameraActivity screen = Robolectric.buildActivity(FaceCustomCameraActivity.class, intent).setup().get();
        // Robolectric has no TextureView surfaces: hand the preview its surface as the system does.
        Camera2TextureView preview = screen.findViewById(R.id.take_photo);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 480);
        // Idling the main looper runs the work the surface callback posted before the shutter is
        // pressed.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // Tapping the shutter must end in a posted FaceSuccessEvent whose path names a non-empty
        // file, and in the activity finishing.
        click(screen.findViewById(R.id.btn_capture));
        until(() -> posted != null);
        assertTrue(new File(posted.getWaitForUploadAvatarImagePath()).length() > 0);
        assertTrue(screen.isFinishing());
    }
}
