// Stand-in for JPush's CustomMessage (push service, not served here): a pass-through message that
// JPushMessageReceiver builds from the intent a run or test sends.
package cn.jpush.android.api;

/**
 * Only three fields exist here, while JPush's class also carries the message id, the content type
 * and sender details.
 */
public class CustomMessage {
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{title=" + title + ", message=" + message + ", extra=" + extra + "}";
    }
}
