/*
 * Binds live-chat messages into a RecyclerView list. It picks one of four row layouts from the
 * runtime type of each MessageContent, then fills the chosen row in onUpdate. Gift rows look up
 * their icon in a gift table that is parsed from the JSON string kept by PrefStore and cached in
 * mGiftIdMap for later rows. The broadcast flag switches gift captions between two wordings; it is
 * read at bind time, so rows bound before a change keep their old caption until they are rebound.
 * Tapping the name in a chat row forwards the sender's user id to the listener.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.dbutils.PrefStore;
import com.jalvivio.nhx.entity.GiftEntity;
import com.jalvivio.nhx.listener.OnChatListListener;
import com.jalvivio.nhx.rongcloud.message.ChatMessage;
import com.jalvivio.nhx.rongcloud.message.GiftMessage;
import com.jalvivio.nhx.rongcloud.message.NotificationMessage;
import com.jalvivio.nhx.rongcloud.message.SystemMessage;
import com.jalvivio.nhx.utils.UserHelper;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;

public class ChatListAdapter extends CommRecyclerAdapter<MessageContent> {
    private Context context;
    private OnChatListListener listListener;
    /**
     * Gift entries keyed by id, filled lazily by findGiftEntityById; a later entry with the same
     * id replaces an earlier one.
     */
    private HashMap<String,GiftEntity> mGiftIdMap;

    /**
     * When true, gift captions end with 打赏你 after the sender's name; when false, they use the 打赏主播
     * forms.
     */
    private boolean mIsBroadCast = false;

    public void setIsBroadCast(boolean isBroadCast){
        mIsBroadCast = isBroadCast;
    }

    public ChatListAdapter(@NonNull Context context) {
        super(context);
        this.context = context;
        mGiftIdMap = new HashMap<>();
    }

    @Override
    public int getLayoutResId(MessageContent messageContent, int position) {
        // Rows of any type not matched below, ChatMessage included, use the plain message layout.
        if (messageContent instanceof SystemMessage) {
            return R.layout.chat_item_system_layout;
        } else if (messageContent instanceof NotificationMessage) {
            return R.layout.chat_item_join_layout;
        } else if (messageContent instanceof GiftMessage) {
            return R.layout.new_chat_item_gift_layout;
        }

        else { return R.layout.chat_item_message_layout ;}
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, MessageContent item, int position) {

        // Each branch binds only when its message carries the data it needs; other MessageContent
        // types, and messages without UserInfo, leave the row's views untouched.
        if (item instanceof NotificationMessage) {
            NotificationMessage msg = (NotificationMessage) item;
            UserInfo info = msg.getUserInfo();
            if (info != null) {
                helper.setText(R.id.tv_join_name,info.getName());
                helper.setText(R.id.tv_join_content,msg.message);
            }
        } else if (item instanceof SystemMessage) {
            SystemMessage sysmsg = (SystemMessage) item;
            helper.setText(R.id.tv_system_content,sysmsg.content);
        } else if (item instanceof GiftMessage) {
            GiftMessage message = (GiftMessage) item;
            UserInfo info = message.getUserInfo();
            if (info != null) {
                String gift_id = message.getGift_id();
                StringBuffer stringBuffer = new StringBuffer();

                if(mIsBroadCast){
                    // Names over 10 characters are cut to their first 7 plus an ellipsis, so a
                    // 12-character name shows its first 7 characters followed by "...打赏你".
                    if(info.getName().length() > 10) {
                        stringBuffer.append(info.getName().substring(0,7) + "...打赏你");
                    } else {
                        stringBuffer.append(info.getName() + "打赏你");
                    }
                } else {
                    // The local user's numeric id is turned into a string to compare with the
                    // RongCloud user id; a match gets the fixed first-person caption.
                    if(String.valueOf(UserHelper.getUserInfo(context).user_id).equals(info.getUserId())){
                        stringBuffer.append("你打赏主播");
                    } else {
                        // Here the cut applies above 8 characters, so a 9-character name becomes
                        // its first 7 plus "...打赏主播".
                        if(info.getName().length() > 8) {
                            stringBuffer.append(info.getName().substring(0,7) + "...打赏主播");
                        } else {
                            stringBuffer.append(info.getName() + "打赏主播");
                        }
                    }
                }



                // With no matching gift entry the icon is cleared, but the text is still set.
                GiftEntity entity = findGiftEntityById(gift_id);
                ImageView imageView = helper.getView(R.id.iv_chat_gift_icon);
                if(entity != null) {
                    Glide.with(context)
                            .load(entity.image)
                            .into(imageView);
                } else {
                    // Clearing matters because row views are reused; without it, an icon loaded
                    // for an earlier gift row could stay visible.
                    Glide.with(context).clear(imageView);
                }

                helper.setText(R.id.tv_chat_gift_message,stringBuffer.toString());

            }
        } else if (item instanceof ChatMessage) {
            ChatMessage mMessage = (ChatMessage) item;
            UserInfo info = mMessage.getUserInfo();
            if (info != null) {
                helper.setText(R.id.tv_name, info.getName());

                helper.setText(R.id.tv_content, mMessage.getMessage());
                intentComPage(helper,R.id.tv_name,info.getUserId());
            }
        }
    }

    /**
     * Returns the cached entry for id, or null. When the cache is empty, the JSON list is parsed
     * and every entry is stored by id; if the stored string is empty or the list has no entries,
     * the cache stays empty and the next call parses again.
     */
    private GiftEntity findGiftEntityById(String id) {
        if(mGiftIdMap.size() == 0) {
            String str = PrefStore.getInstance().getListGiftJson();
            if(!TextUtils.isEmpty(str)) {
                Gson gson = new Gson();
                List<GiftEntity> listGiftEntity = gson.fromJson(str,new TypeToken<List<GiftEntity>>(){}.getType());
                if (listGiftEntity != null) {
                    if (listGiftEntity.size() > 0) {
                        for (GiftEntity entity : listGiftEntity) {
                            mGiftIdMap.put(entity.id,entity);
                        }
                    }
                }
            }
            return mGiftIdMap.get(id);
        }
        return mGiftIdMap.get(id);
    }

    public void setListListener(OnChatListListener listListener) {
        this.listListener = listListener;
    }

    /**
     * The listener is read at click time, so it may be set after rows are bound. The user id is
     * passed on to onChatClick.
     */
    private void intentComPage(BaseAdapterHelper helper, int resId, String userId) {
        helper.setOnClickListener(resId, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listListener != null) listListener.onChatClick(userId);
            }
        });
    }
}
