/*
 * A like in a live chat room, tag APP:LIKE. It has no fields of its own, so all it carries is the
 * sender's user info, both as UTF-8 JSON and as a Parcel.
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
 * 融云自定义消息：点赞
 */
@MessageTag(value = "APP:LIKE", flag = 16)
public class LikesMessage extends MessageContent {

    /**
     * Used for sending; LiveKit.sendMessage attaches the current user, if one is set, before the
     * message goes out.
     */
    public LikesMessage() {
    }

    /**
     * Parses the UTF-8 JSON that encode() produces. A missing key leaves its field unset.
     */
    public LikesMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // The user key is the only one read; any other key in the JSON is ignored.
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
        // With no user info set, encode yields the two bytes of {}, and decoding those leaves the
        // user info unset.
        JSONObject jsonObj = new JSONObject();
        try {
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

    public static final Parcelable.Creator<LikesMessage> CREATOR = new Parcelable.Creator<LikesMessage>() {
        @Override
        public LikesMessage createFromParcel(Parcel source) {
            return new LikesMessage(source);
        }

        @Override
        public LikesMessage[] newArray(int size) {
            return new LikesMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel holds only the user info, which is exactly what the Parcel constructor reads.
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    protected LikesMessage(Parcel in) {
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }
}
