// Stand-in for BeeCloud's BCCallback (payment service, not served here): the request result callback.
package cn.beecloud.async;

public interface BCCallback {
    void done(BCResult result);
}
