/*
 * Chat-room text message for the live screens, registered with the IM client in LiveKit.init under
 * the tag APP:CHAT. It travels as UTF-8 JSON, built by encode and read back by the byte-array
 * constructor, and is written to a Parcel by writeToParcel and read back by the Parcel
 * constructor. Each pair must agree on keys and order. The sender's user info goes along in both
 * forms.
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
 * 融云自定义消息：聊天文字
 */
@MessageTag(value = "APP:CHAT", flag = 3)
public class ChatMessage extends MessageContent {

    public String message;//聊天内容

    public ChatMessage(String message) {
        this.message = message;
    }

    /**
     * Parses the UTF-8 JSON that encode() produces. A missing key leaves its field unset.
     */
    public ChatMessage(byte[] data) {
        String jsonStr = null;
        try {
            // UTF-8 is a charset every Java platform must support, so this catch is not expected
            // to run.
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // The has() test leaves message null when the key is absent; optString alone would
            // turn that into an empty string.
            if (jsonObj.has("message")) {
                message = jsonObj.optString("message");
            }
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException j) {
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
            // A null message is dropped from the JSON by put, so a receiver decodes it back to
            // null.
            jsonObj.put("message", message);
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
        return null;
    }

    public static final Parcelable.Creator<ChatMessage> CREATOR = new Parcelable.Creator<ChatMessage>() {
        @Override
        public ChatMessage createFromParcel(Parcel source) {
            return new ChatMessage(source);
        }

        @Override
        public ChatMessage[] newArray(int size) {
            return new ChatMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is message, then user info; the Parcel constructor reads them back in
        // exactly this order.
        dest.writeString(message);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    protected ChatMessage(Parcel in) {
        this.message = in.readString();
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public String getMessage() {
        return message;
    }
}
