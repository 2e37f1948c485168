// Stand-in for JPush's CmdMessage (push service, not served here): a command result; none is sent
// here since no push server is reached.
package cn.jpush.android.api;

public class CmdMessage {
    public int cmd;
    public int errorCode;
    public String msg;
}
