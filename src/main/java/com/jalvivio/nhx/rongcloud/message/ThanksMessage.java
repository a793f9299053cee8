/*
 * Carries a custom chat message holding a room id, an avatar, a text and an optional sender
 * UserInfo, in two forms. One is a UTF-8 JSON byte payload that encode() builds and the byte[]
 * constructor reads back. The other is an Android Parcel that writeToParcel fills and the Parcel
 * constructor, reached through CREATOR, reads. Each writer and its reader must agree, on JSON key
 * names in one case and on field order in the other.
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
 * 融云自定义消息：主播答谢
 */
@MessageTag(value = "APP:BOW", flag = 16)
public class ThanksMessage extends MessageContent {

    public String host_id;//直播间id
    public String host_avatar;//主播头像
    public String message;//主播的文字

    /**
     * Reads the payload that encode() produces. A key missing from the JSON leaves its field null.
     * A JSONException is printed and keeps whatever fields were already set before the failing
     * step.
     */
    public ThanksMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("host_avatar")) {
                host_avatar = jsonObj.optString("host_avatar");
            }
            if (jsonObj.has("message")) {
                message = jsonObj.optString("message");
            }
            if (jsonObj.has("host_id")) {
                host_id = jsonObj.optString("host_id");
            }
            if (jsonObj.has("user")) {
                // The nested "user" object is turned into a UserInfo by the inherited parser and
                // stored with setUserInfo, so getUserInfo and getJSONUserInfo both see it
                // afterwards.
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));//userInfo消息中带过来的信息
            }
        } catch (JSONException j) {
            j.printStackTrace();
        }
    }

    /**
     * Builds the JSON that the byte[] constructor reads. In org.json, put with a null value drops
     * the key, so a null field is left out and comes back null on decode.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("host_avatar", host_avatar);
            jsonObj.put("message", message);
            jsonObj.put("host_id", host_id);
            if (getJSONUserInfo() != null)
                jsonObj.putOpt("user", getJSONUserInfo());//获取userInfo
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

    /**
     * Android uses this to rebuild the message from a Parcel, through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ThanksMessage> CREATOR = new Parcelable.Creator<ThanksMessage>() {
        @Override
        public ThanksMessage createFromParcel(Parcel source) {
            return new ThanksMessage(source);
        }

        @Override
        public ThanksMessage[] newArray(int size) {
            return new ThanksMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes host_id, host_avatar, message and then the UserInfo. The Parcel constructor reads
     * them in this exact order, so changing either method means changing the other the same way.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(host_id);
        dest.writeString(host_avatar);
        dest.writeString(message);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    /**
     * Reads in the same order that writeToParcel writes. A mismatch would put values into the
     * wrong fields.
     */
    protected ThanksMessage(Parcel in) {
        this.host_id = in.readString();
        this.host_avatar = in.readString();
        this.message = in.readString();
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public String getHost_id() {
        return host_id;
    }

    public void setHost_id(String host_id) {
        this.host_id = host_id;
    }

    public String getHost_avatar() {
        return host_avatar;
    }

    public void setHost_avatar(String host_avatar) {
        this.host_avatar = host_avatar;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
