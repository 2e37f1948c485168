// Stand-in for iFlytek's InitListener (speech service, not served here): told when the recognizer is made.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
