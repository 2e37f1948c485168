/*
 * Builds an SMS_RECEIVED intent whose single PDU is assembled as hex text and then turned into
 * bytes. The sender is written in swapped-digit form and the text as UCS-2, so the receiver reads
 * it back through the platform's own parsing.
 */
package com.zenvetia.diibear.module.login;

import android.content.Intent;

import java.nio.charset.StandardCharsets;

/** Builds the system's SMS_RECEIVED broadcast for one GSM message (UCS-2 text), as a phone gets it. */
final class SmsPdu {

    private SmsPdu() {
    }

    static Intent received(String sender, String text) {
        StringBuilder pdu = new StringBuilder("00"); // no service centre
        pdu.append("04"); // SMS-DELIVER
        // The length counts digits, not bytes: "13912345678" gives 0B.
        pdu.append(String.format("%02X", sender.length())).append("81");
        // Digits are packed two per byte with the low digit first, so an odd count is padded with
        // F. For example, "13912345678F" becomes "3119325476F8".
        String digits = sender.length() % 2 == 0 ? sender : sender + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.append(digits.charAt(i + 1)).append(digits.charAt(i));
        }
        pdu.append("00").append("08"); // protocol, UCS-2
        pdu.append("52101121000000"); // time stamp
        // UTF-16BE gives two bytes per character, which is UCS-2 for ordinary text. The length is
        // written as one byte, so the text must stay under 128 characters.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.append(String.format("%02X", body.length));
        for (byte b : body) {
            pdu.append(String.format("%02X", b));
        }
        // Each pair of hex characters becomes one byte.
        byte[] bytes = new byte[pdu.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(pdu.substring(2 * i, 2 * i + 2), 16);
        }
        Intent intent = new Intent(SMSBroadcastReceiver.SMS_RECEIVED_ACTION);
        // The receiver's intent carries one raw PDU in "pdus", and "3gpp" marks it as a GSM
        // message.
        intent.putExtra("pdus", new Object[]{bytes});
        intent.putExtra("format", "3gpp");
        return intent;
    }
}
