// Stand-in for BeeCloud's BCResult (payment service, not served here): any request result.
package cn.beecloud.async;

public interface BCResult {
}
