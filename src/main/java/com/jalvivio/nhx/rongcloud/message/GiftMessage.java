/*
 * Gift event in a live chat room, tag APP:GIFT, registered with the IM client in LiveKit.init. It
 * carries the giving audience member's id and name, the gift's id and image, and a diamond count.
 * These travel as UTF-8 JSON between encode and the byte-array constructor, and as a Parcel
 * between writeToParcel and the Parcel constructor. Both pairs must stay in step, with the same
 * keys and the same field order.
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
 * 融云自定义消息：观众送礼（由服务端发出）
 */
@MessageTag(value = "APP:GIFT", flag = 3)
public class GiftMessage extends MessageContent {

    public String audience_id;//送礼观众id
    public String audience_name;//送礼观众昵称
    public int earn_diamond;//主播累计钻石
    public String gift_id;//礼物id
    public String gift_image;//礼物动画地址

    /**
     * Parses the UTF-8 JSON that encode() produces. A missing key leaves its field unset.
     */
    public GiftMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("audience_id")) {
                audience_id = jsonObj.optString("audience_id");
            }
            if (jsonObj.has("audience_name")) {
                audience_name = jsonObj.optString("audience_name");
            }
            // Unlike the string fields, earn_diamond has no has() test: optInt yields 0 when the
            // key is missing or cannot be read as a number, so a decoded message always has a
            // count.
            earn_diamond = jsonObj.optInt("earn_diamond");
            if (jsonObj.has("gift_id")) {
                gift_id = jsonObj.optString("gift_id");
            }
            if (jsonObj.has("gift_image")) {
                gift_image = jsonObj.optString("gift_image");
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
            // put drops a key whose value is null, so unset string fields are absent from the JSON
            // and decode back to null through the has() tests.
            jsonObj.put("audience_id", audience_id);
            jsonObj.put("audience_name", audience_name);
            // The int is always written, 0 included, so a receiver cannot tell an unset count from
            // a real zero.
            jsonObj.put("earn_diamond", earn_diamond);
            jsonObj.put("gift_id", gift_id);
            jsonObj.put("gift_image", gift_image);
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

    public static final Parcelable.Creator<GiftMessage> CREATOR = new Parcelable.Creator<GiftMessage>() {
        @Override
        public GiftMessage createFromParcel(Parcel source) {
            return new GiftMessage(source);
        }

        @Override
        public GiftMessage[] newArray(int size) {
            return new GiftMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel layout is audience_id, audience_name, earn_diamond, gift_id, gift_image, then
        // user info; the Parcel constructor must read them in this order.
        dest.writeString(audience_id);
        dest.writeString(audience_name);
        dest.writeInt(earn_diamond);
        dest.writeString(gift_id);
        dest.writeString(gift_image);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    /**
     * Reads in writeToParcel's order; reordering one side alone would, for example, read
     * earn_diamond's int where a string is expected and misread every later field.
     */
    protected GiftMessage(Parcel in) {
        this.audience_id = in.readString();
        this.audience_name = in.readString();
        this.earn_diamond = in.readInt();
        this.gift_id = in.readString();
        this.gift_image = in.readString();
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public String getGift_id() {
        return gift_id;
    }

    public String getGift_image() {
        return gift_image;
    }
}
