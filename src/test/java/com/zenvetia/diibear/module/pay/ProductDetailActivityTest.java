/*
 * Robolectric tests of ordering a product from a scanned code, from camera frame to invoice
 * request. ScanCodeActivity decodes a QR frame and passes its text to ProductDetailActivity as
 * "scanCode". The product screen reads the description, amount, id and payment_type from that text
 * and lets the user change the quantity. On payment it posts a create_invoice request and hands
 * over to the payment choice. The backend object is made fresh in setUp and is used both to script
 * answers and to read back requests.
 */
package com.zenvetia.diibear.module.pay;

import static com.zenvetia.diibear.module.course.CourseTestSupport.await;
import static com.zenvetia.diibear.module.course.CourseTestSupport.click;
import static com.zenvetia.diibear.module.course.CourseTestSupport.awaitRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.course.CourseTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Ordering an item from a scanned code: the scanner, the product screen and the order it creates. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ProductDetailActivityTest {
    /**
     * JSON product code: the amount "15" is shown as ￥15.00, and id 77 and payment_type are echoed
     * back in the invoice request.
     */
    private static final String CODE = "{\"description\":\"Art kit\",\"amount\":\"15\",\"id\":77,\"payment_type\":\"product\"}";
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = CourseTestSupport.backend();
        CourseTestSupport.signIn();
    }

    /**
     * Passes the code under "scanCode", the same key the scanner test expects to find on the
     * intent it opens.
     */
    private static ProductDetailActivity open(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        intent.putExtra("scanCode", code);
        return Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
    }

    private static String text(ProductDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void scannerReadsACodeFromTheCameraAndOpensTheProduct() throws Exception {
        ScanCodeActivity scanner = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        // Sets the preview to 240×240 so the scanner reads the frame at the same size as the QR
        // matrix drawn below.
        Camera.Parameters parameters = scanner.camera.getParameters();
        parameters.setPreviewSize(240, 240);
        scanner.camera.setParameters(parameters);
        BitMatrix qr = new QRCodeWriter().encode(CODE, BarcodeFormat.QR_CODE, 240, 240);
        // Android's default preview format, NV21, stores width × height luma bytes followed by
        // half as many chroma bytes: 240 × 240 × 3 / 2 = 86400. Only the luma part is filled. A
        // dark module becomes 0 and a light one becomes 255, and the chroma part stays zero.
        byte[] frame = new byte[240 * 240 * 3 / 2];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                frame[y * 240 + x] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        // Delivers the frame straight to the scanner's preview callback, so the decode and the
        // next screen happen before the assertions.
        shadowOf(scanner.camera).invokePreviewCallback(frame);

        Intent opened = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(CODE, opened.getStringExtra("scanCode"));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void productIsOrderedWithTheChosenAmountForTheChild() throws Exception {
        // The invoice answer is scripted before the screen opens, because the screen posts
        // create_invoice only when payment is tapped.
        backend.answer("POST", "/api/financev2/create_invoice/", 201, "{\"id\":300,\"invoice_no\":\"INV-300\","
                + "\"description\":\"Art kit\",\"balance\":\"30.00\",\"paid\":false}");
        ProductDetailActivity screen = open(CODE);
        assertEquals("Art kit", text(screen, R.id.tv_pdt_name));
        assertEquals("￥15.00", text(screen, R.id.tv_price));
        // The code carries no child's name, so "Tom" comes from the signed-in session.
        assertEquals("Tom", text(screen, R.id.tv_by_name));

        // ib_add raises the amount and ib_plus lowers it: from 1, two adds give 3 and one ib_plus
        // gives 2, so the balance is 2 × 15 = ￥30.00.
        click(screen.findViewById(R.id.ib_add));
        click(screen.findViewById(R.id.ib_add));
        assertEquals("3", text(screen, R.id.tv_amount));
        click(screen.findViewById(R.id.ib_plus));
        assertEquals("2", text(screen, R.id.tv_amount));
        assertEquals("￥30.00", text(screen, R.id.tv_balance));

        click(screen.findViewById(R.id.tv_payment));
        // Compared as an exact string, so field order matters. Student 11 comes from the session,
        // and quantity 2, payment_type and payment_id 77 come from the screen and the code.
        assertEquals("{\"student\":11,\"payment_items\":[{\"quantity\":2,\"payment_type\":\"product\",\"payment_id\":77}]}",
                awaitRequest(backend, "POST", "/api/financev2/create_invoice/").bodyText());
        // Payment is chosen only after isCreatedOrder is set. BCPay answers unpaid by default, so
        // Alipay ends in the cancel toast.
        await(() -> GlobalParams.isCreatedOrder);
        click(screen.findViewById(R.id.rl_alipay));
        String cancelled = RuntimeEnvironment.getApplication().getString(R.string.toast_pay_cancal);
        await(() -> cancelled.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void amountNeverGoesBelowOneAndAnUnreadableCodeIsRefused() {
        ProductDetailActivity screen = open(CODE);
        // At 1, ib_plus leaves the amount at 1 and the balance at one unit, ￥15.00.
        click(screen.findViewById(R.id.ib_plus));
        assertEquals("1", text(screen, R.id.tv_amount));
        assertEquals("￥15.00", text(screen, R.id.tv_balance));

        // Text that is not a product code hides the order section and shows the illegal-code toast
        // instead.
        ProductDetailActivity refused = open("not a product code");
        assertEquals(View.GONE, refused.findViewById(R.id.rl_order_info).getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_qrcode_legal), ShadowToast.getTextOfLatestToast());
    }
}
