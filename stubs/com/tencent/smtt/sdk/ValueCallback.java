// Stand-in for the Tencent X5 SDK's ValueCallback: the system callback under the X5 name (the app
// casts it to android.webkit.ValueCallback).
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
