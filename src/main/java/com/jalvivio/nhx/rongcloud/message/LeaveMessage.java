/*
 * Chat-room notice that a user left, tag APP:LEAVE, holding only the leaver's user_id plus the
 * sender's user info. It round-trips as UTF-8 JSON through encode and the byte-array constructor,
 * and through a Parcel in the order user_id, then user info.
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
 * 融云自定义消息：观众离开直播间（由服务端发出）
 */
@MessageTag(value = "APP:LEAVE", flag = 16)
public class LeaveMessage extends MessageContent {

    public String user_id;//离开者id

    /**
     * Parses the UTF-8 JSON that encode() produces. A missing key leaves its field unset.
     */
    public LeaveMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // has() keeps user_id null when the key is absent. This matches encode, which omits a
            // null user_id because put drops null values.
            if (jsonObj.has("user_id")) {
                user_id = jsonObj.optString("user_id");
            }
            // The user object is optional; without it, setUserInfo is not called at all.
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
            jsonObj.put("user_id", user_id);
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
        // Reached only if UTF-8 encoding were unsupported, which every Java platform rules out; a
        // caller would then get null.
        return null;
    }

    /**
     * Lets Android rebuild a LeaveMessage from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<LeaveMessage> CREATOR = new Parcelable.Creator<LeaveMessage>() {
        @Override
        public LeaveMessage createFromParcel(Parcel source) {
            return new LeaveMessage(source);
        }

        @Override
        public LeaveMessage[] newArray(int size) {
            return new LeaveMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes user_id first, then user info; the Parcel constructor depends on this order.
        dest.writeString(user_id);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    protected LeaveMessage(Parcel in) {
        this.user_id = in.readString();
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }
}
