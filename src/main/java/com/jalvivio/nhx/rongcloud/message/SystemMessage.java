/*
 * Wraps a system prompt line, such as a welcome text, plus the optional sender user info from
 * MessageContent, as a RongCloud message. Over the network it travels as UTF-8 JSON under the
 * "content" key, written by encode() and read by the byte[] constructor. Between Android
 * components it uses writeToParcel and the Parcel constructor reached through CREATOR. The text is
 * always written before the user info, and the two readers expect that layout.
 */
package com.jalvivio.nhx.rongcloud.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 融云自定义消息：系统提示（如进入直播间的欢迎语）
 */
@MessageTag(value = "APP:SYSTEM", flag = 16)
public class SystemMessage extends MessageContent {

    /**
     * Null when built with null or when the received JSON lacked "content".
     */
    public String content;//提示文字

    public SystemMessage(String content) {
        this.content = content;
    }

    /**
     * Parses the UTF-8 JSON that encode() produces. A missing key leaves its field unset.
     */
    public SystemMessage(byte[] data) {
        String jsonStr = null;
        try {
            // UTF-8 support is mandatory on every Java platform, so this catch should not fire.
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("content")) {
                content = jsonObj.optString("content");
            }
            if (jsonObj.has("user")) {
                // A "user" value that is not an object throws here; the catch keeps the content
                // already read and drops only the user info.
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException j) {
            // Bad JSON is only logged; the message is still created with null fields.
            j.printStackTrace();
        }
    }

    /**
     * Uses the same keys the byte constructor reads. "user" is added only when user info is set.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // A null content drops the key under org.json, so the receiver also ends up with null.
            jsonObj.put("content", content);
            if (getJSONUserInfo() != null)
                jsonObj.putOpt("user", getJSONUserInfo());
        } catch (JSONException j) {
            j.printStackTrace();
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException u) {
            u.printStackTrace();
        }
        // Only reached when the byte conversion throws.
        return null;
    }

    /**
     * The Parcelable machinery looks this field up by its exact name CREATOR.
     */
    public static final Parcelable.Creator<SystemMessage> CREATOR = new Parcelable.Creator<SystemMessage>() {
        @Override
        public SystemMessage createFromParcel(Parcel source) {
            return new SystemMessage(source);
        }

        @Override
        public SystemMessage[] newArray(int size) {
            return new SystemMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor: content first, then user info.
        dest.writeString(content);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    /**
     * Used only by CREATOR; it mirrors the write order of writeToParcel.
     */
    protected SystemMessage(Parcel in) {
        this.content = in.readString();
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }
}
