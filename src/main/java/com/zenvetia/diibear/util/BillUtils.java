/*
 * Builds a 20-digit string: 17 digits of local time to the millisecond followed by a zero-padded
 * random number from 000 to 999.
 */
package com.zenvetia.diibear.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Makes the serial number appended to an order id for each payment request.
 */
public class BillUtils {

    /** The time to the millisecond followed by three random digits. */
    public static String genBillNum() {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
        // For example, nextInt returning 7 appends 007. Two calls in the same millisecond match
        // one time in a thousand.
        return time + String.format(Locale.US, "%03d", new Random().nextInt(1000));
    }
}
