/*
 * Stand-in for Weex's SimpleJSCallback (Weex is not served by a registry): answers a JS call
 * through WXBridgeManager, by instance and callback id. Parcelable, so it can ride in an Intent
 * (PhotoActivity reads it with getParcelableExtra).
 */
package com.taobao.weex.bridge;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleJSCallback implements JSCallback, Parcelable {
    private final String instanceId;
    private final String callbackId;

    public SimpleJSCallback(String instanceId, String callbackId) {
        this.instanceId = instanceId;
        this.callbackId = callbackId;
    }

    @Override
    public void invoke(Object data) {
        WXBridgeManager.getInstance().callbackJavascript(instanceId, callbackId, data, false);
    }

    @Override
    public void invokeAndKeepAlive(Object data) {
        WXBridgeManager.getInstance().callbackJavascript(instanceId, callbackId, data, true);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(instanceId);
        dest.writeString(callbackId);
    }

    public static final Creator<SimpleJSCallback> CREATOR = new Creator<SimpleJSCallback>() {
        @Override
        public SimpleJSCallback createFromParcel(Parcel in) {
            return new SimpleJSCallback(in.readString(), in.readString());
        }

        @Override
        public SimpleJSCallback[] newArray(int size) {
            return new SimpleJSCallback[size];
        }
    };
}
