/*
 * Chat-room notice that someone entered the room, tag APP:JOIN with flag 16, the same flag as the
 * leave and like messages, while chat and gift use 3. It carries the entrant's id and name and the
 * current audience count. These are encoded as UTF-8 JSON by encode and decoded by the byte-array
 * constructor, and are written to and read from a Parcel in a fixed field order.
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
 * 融云自定义消息：观众进入直播间（由服务端发出）
 */
@MessageTag(value = "APP:JOIN", flag = 16)
public class JoinMessage extends MessageContent {

    public String attend_id;//进入者id
    public String attend_name;//进入者昵称
    public int audience_count;//当前观众数

    /**
     * Parses the UTF-8 JSON that encode() produces. A missing key leaves its field unset.
     */
    public JoinMessage(byte[] data) {
        String jsonStr = null;
        try {
            // Every Java platform must support UTF-8, so this catch is not expected to fire.
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("attend_id")) {
                attend_id = jsonObj.optString("attend_id");
            }
            if (jsonObj.has("attend_name")) {
                attend_name = jsonObj.optString("attend_name");
            }
            // There is no has() test here: a missing or non-numeric audience_count decodes as 0
            // through optInt.
            audience_count = jsonObj.optInt("audience_count");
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
            // put leaves out null strings, and the decoder's has() tests then keep those fields
            // null.
            jsonObj.put("attend_id", attend_id);
            jsonObj.put("attend_name", attend_name);
            jsonObj.put("audience_count", audience_count);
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

    public static final Parcelable.Creator<JoinMessage> CREATOR = new Parcelable.Creator<JoinMessage>() {
        @Override
        public JoinMessage createFromParcel(Parcel source) {
            return new JoinMessage(source);
        }

        @Override
        public JoinMessage[] newArray(int size) {
            return new JoinMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is attend_id, attend_name, audience_count, then user info; the Parcel
        // constructor reads them back in the same sequence.
        dest.writeString(attend_id);
        dest.writeString(attend_name);
        dest.writeInt(audience_count);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    /**
     * Must mirror writeToParcel; any difference in order would misalign every later read.
     */
    protected JoinMessage(Parcel in) {
        this.attend_id = in.readString();
        this.attend_name = in.readString();
        this.audience_count = in.readInt();
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }
}
