// Replacement for Luban's OnCompressListener (top.zibin.luban, not served): told when compression
// starts, handed the compressed file, or the error.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
