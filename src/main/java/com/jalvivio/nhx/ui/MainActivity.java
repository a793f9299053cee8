/*
 * Runs the app's four-tab main screen: home, category, shopping bag and mine. initViews loads the
 * cached tab icon list, creates the models and registers for EventBus; initData builds the pager,
 * copies the region database once and starts a version check. When that check succeeds it chains
 * the registration-coupon, birthday-coupon and daily unreceived-coupon prompts. Each onResume
 * rebinds the push alias and tags and handles a push payload from the intent extras once per
 * notification id, opening an article or a live room. EventBus events switch to the category tab,
 * clear the user after a token error, or recheck the registration coupon after login. The back key
 * closes the screen only on a second press within two seconds.
 */
package com.jalvivio.nhx.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.FragmentPagerAdapter;
import com.jalvivio.nhx.apis.LiveServices;
import com.jalvivio.nhx.base.BaseActivity;
import com.jalvivio.nhx.base.BaseFragment;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.dbutils.cw.IconDBManager;
import com.jalvivio.nhx.entity.ArticlesResult;
import com.jalvivio.nhx.entity.IconEntity;
import com.jalvivio.nhx.entity.LiveRoomEntity;
import com.jalvivio.nhx.entity.UserDetailEntity;
import com.jalvivio.nhx.entity.VersionEntity;
import com.jalvivio.nhx.listener.LoginResultEvent;
import com.jalvivio.nhx.listener.SelectDialogListener;
import com.jalvivio.nhx.listener.TokenErrorEvent;
import com.jalvivio.nhx.listener.ViewMoreCategoryEvent;
import com.jalvivio.nhx.retrofit.CouponsResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.RetrofitHelper;
import com.jalvivio.nhx.ui.category.CategoryFragment;
import com.jalvivio.nhx.ui.home.WebCommentDetailActivity;
import com.jalvivio.nhx.ui.home.model.HomeModel;
import com.jalvivio.nhx.ui.home.view.HomeFragment;
import com.jalvivio.nhx.ui.live.AudienceActivity;
import com.jalvivio.nhx.ui.live.LiveRoomActivity;
import com.jalvivio.nhx.ui.login.LoginModel;
import com.jalvivio.nhx.ui.mine.MineHomeFragment;
import com.jalvivio.nhx.ui.shop.ShopCartFragment;
import com.jalvivio.nhx.ui.vip.VipModel;
import com.jalvivio.nhx.utils.FileUtils;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.FrescoImageView;
import com.jalvivio.nhx.widgets.NoScrollViewPager;
import com.jalvivio.nhx.widgets.dialog.ReceiveBirthdayDialog;
import com.jalvivio.nhx.widgets.dialog.ReceiveCouponDialog;
import com.jalvivio.nhx.widgets.dialog.ReceiveCouponNormalDialog;
import com.jalvivio.nhx.widgets.dialog.SelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**
     * The four tab containers, icons and labels are bound by ButterKnife. The containers' view ids
     * are also the keys that changeFragment switches on.
     */
    @BindView(R.id.img_home_icon)
    FrescoImageView iconHomeImg;
    @BindView(R.id.img_category_icon)
    FrescoImageView iconCategoryImg;
    @BindView(R.id.img_cart_icon)
    FrescoImageView iconCartImg;
    @BindView(R.id.img_mine_icon)
    FrescoImageView iconMineImg;
    @BindView(R.id.tv_home_icon)
    TextView homeTv;
    @BindView(R.id.tv_category_icon)
    TextView categoryTv;
    @BindView(R.id.tv_cart_icon)
    TextView cartTv;
    @BindView(R.id.tv_mine_icon)
    TextView mineTv;
    @BindView(R.id.tv_cart_num)
    TextView cartNumTv;
    @BindView(R.id.ct_home)
    LinearLayout homeLl;
    @BindView(R.id.ct_category)
    LinearLayout categoryLl;
    @BindView(R.id.ct_cart)
    LinearLayout cartLl;
    @BindView(R.id.ct_mine)
    LinearLayout mineLl;
    /**
     * Holds the four fragments in tab order: 0 home, 1 category, 2 cart, 3 mine.
     */
    @BindView(R.id.flayout_home)
    public NoScrollViewPager viewPager;

    private HomeFragment homeFragment;
    private CategoryFragment categoryFragment;
    private ShopCartFragment carFragment;
    private MineHomeFragment mineHomeFragment;

    /**
     * Time of the last back press. Starting at 0 makes the first press always show the toast,
     * because the current time minus 0 is far above 2000.
     */
    private long exitTime = 0;
    /**
     * Stops repeated token-error events from clearing the user and opening the dialog again.
     * onResume resets it.
     */
    private boolean showTokenError = false;
    /**
     * Icon entries read from IconDBManager. setIcon uses them only when isAllCache is true and
     * there are at least four entries, and then only the first four.
     */
    private List<IconEntity> tabIcons;
    /**
     * True only if, at checkIcon time, every selected and unselected icon URI was already in
     * Fresco's disk cache. Prefetches started during this launch do not change it.
     */
    private boolean isAllCache = false;

    private LoginModel loginModel;
    private VipModel vipModel;
    private HomeModel homeModel;
    private SelectDialog updateDialog;//升级
    private UserDetailEntity userInfo;
    /**
     * Notification ids already handled. onResume runs on every return to this screen and reads the
     * same extras each time, so this list keeps one push from opening its article or live room
     * again.
     */
    public List<Integer> tempNotifyId = new ArrayList<>();//jpush推送的记录

    @Override
    protected int createLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        // Must run before setIcon, because it fills tabIcons and isAllCache.
        checkIcon();
        loginModel = new LoginModel();
        vipModel = new VipModel();
        homeModel = new HomeModel();
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // Creates homeFragment and carFragment, which onResume and changeFragment check for null.
        initFragments();
        initRegion();//划分省市区地址数据
        checkVersion();
        // The home container is marked selected to match pager item 0 and setIcon(0).
        homeLl.setSelected(true);
        setIcon(0);
    }

    /**
     * Chooses downloaded icons and titles when all of them are cached, otherwise bundled drawables
     * and fixed titles. For example, index 2 shows the cart icon as selected and the other three
     * as unselected. An index outside 0–3 sets only the titles and leaves the images as they were.
     */
    private void setIcon(int index) {
        if (isAllCache && tabIcons != null && tabIcons.size() > 3) {
            homeTv.setText(tabIcons.get(0).title);
            categoryTv.setText(tabIcons.get(1).title);
            cartTv.setText(tabIcons.get(2).title);
            mineTv.setText(tabIcons.get(3).title);
            if (index == 0) {
                iconHomeImg.setImageURI(tabIcons.get(0).icon_select);
                iconCategoryImg.setImageURI(tabIcons.get(1).icon_unselect);
                iconCartImg.setImageURI(tabIcons.get(2).icon_unselect);
                iconMineImg.setImageURI(tabIcons.get(3).icon_unselect);
            } else if (index == 1) {
                iconHomeImg.setImageURI(tabIcons.get(0).icon_unselect);
                iconCategoryImg.setImageURI(tabIcons.get(1).icon_select);
                iconCartImg.setImageURI(tabIcons.get(2).icon_unselect);
                iconMineImg.setImageURI(tabIcons.get(3).icon_unselect);
            } else if (index == 2) {
                iconHomeImg.setImageURI(tabIcons.get(0).icon_unselect);
                iconCategoryImg.setImageURI(tabIcons.get(1).icon_unselect);
                iconCartImg.setImageURI(tabIcons.get(2).icon_select);
                iconMineImg.setImageURI(tabIcons.get(3).icon_unselect);
            } else if (index == 3) {
                iconHomeImg.setImageURI(tabIcons.get(0).icon_unselect);
                iconCategoryImg.setImageURI(tabIcons.get(1).icon_unselect);
                iconCartImg.setImageURI(tabIcons.get(2).icon_unselect);
                iconMineImg.setImageURI(tabIcons.get(3).icon_select);
            }
        } else {
            homeTv.setText("首页");
            categoryTv.setText("分类");
            cartTv.setText("购物袋");
            mineTv.setText("我的");
            if (index == 0) {
                iconHomeImg.setActualImageResource(R.drawable.ic_home_pressed);
                iconCategoryImg.setActualImageResource(R.drawable.ic_category_normal);
                iconCartImg.setActualImageResource(R.drawable.ic_shopcart_normal);
                iconMineImg.setActualImageResource(R.drawable.ic_mine_normal);
            } else if (index == 1) {
                iconHomeImg.setActualImageResource(R.drawable.ic_home_normal);
                iconCategoryImg.setActualImageResource(R.drawable.ic_category_pressed);
                iconCartImg.setActualImageResource(R.drawable.ic_shopcart_normal);
                iconMineImg.setActualImageResource(R.drawable.ic_mine_normal);
            } else if (index == 2) {
                iconHomeImg.setActualImageResource(R.drawable.ic_home_normal);
                iconCategoryImg.setActualImageResource(R.drawable.ic_category_normal);
                iconCartImg.setActualImageResource(R.drawable.ic_shopcart_pressed);
                iconMineImg.setActualImageResource(R.drawable.ic_mine_normal);
            } else if (index == 3) {
                iconHomeImg.setActualImageResource(R.drawable.ic_home_normal);
                iconCategoryImg.setActualImageResource(R.drawable.ic_category_normal);
                iconCartImg.setActualImageResource(R.drawable.ic_shopcart_normal);
                iconMineImg.setActualImageResource(R.drawable.ic_mine_pressed);
            }
        }
    }

    private void initFragments() {
        List<BaseFragment> list = new ArrayList<>(4);
        // A limit of 4 keeps every other page alive, so switching tabs does not rebuild the
        // fragments.
        viewPager.setOffscreenPageLimit(4);
        homeFragment = new HomeFragment();
        categoryFragment = new CategoryFragment();
        carFragment = new ShopCartFragment();
        mineHomeFragment = new MineHomeFragment();
        list.add(homeFragment);
        list.add(categoryFragment);
        list.add(carFragment);
        list.add(mineHomeFragment);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // Turns off swiping, so pages change only through the tab bar.
        viewPager.setNoScroll(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing this allows a later token error to show its dialog again.
        showTokenError = false;
        initPush();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String jump_page = bundle.getString("jump_page");
            // getInt returns 0 when the key is absent, so such an extras bundle is treated as
            // notification id 0 and handled once.
            int notification_id = bundle.getInt("notification_id");
            if (tempNotifyId != null && !tempNotifyId.contains(notification_id)) {
                tempNotifyId.add(notification_id);
                // "4" opens the article given by extras_id. "3" opens the live room given by
                // channelId. Any other value only records the id.
                if ("4".equals(jump_page)) {//4文章；3直播间
                    String extras_id = bundle.getString("extras_id");
                    if (!TextUtils.isEmpty(extras_id))
                        getArticleShowDetails(extras_id);
                } else if ("3".equals(jump_page)) {
                    String channelId = bundle.getString("channelId");
                    bundle.putString("channelId", "");
                    // The room is not opened while LiveRoomActivity.isLive is set, when channelId
                    // is empty, or before homeFragment exists.
                    if (!LiveRoomActivity.isLive && !TextUtils.isEmpty(channelId) && homeFragment != null) {
                        getLiveRoomList(channelId);
                    }
                }
            }
        }
    }

    //缓存tab的icon
    private void checkIcon() {
        // For each entry, both URIs are checked synchronously against the disk cache, and any
        // missing one is prefetched. For example, with four entries and one unselected icon not
        // yet cached, that one is prefetched and isAllCache stays false, so this launch uses the
        // bundled drawables.
        tabIcons = IconDBManager.getInstance().getIconList(this);
        if (tabIcons != null && tabIcons.size() > 3) {
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            boolean isAll = true;
            for (IconEntity item : tabIcons) {
                ImageRequest imageRequestI = ImageRequest.fromUri(item.icon_select);
                if (!imagePipeline.isInDiskCacheSync(imageRequestI)) {
                    imagePipeline.prefetchToDiskCache(imageRequestI, this);
                    isAll = false;
                }
                ImageRequest imageRequestU = ImageRequest.fromUri(item.icon_unselect);
                if (!imagePipeline.isInDiskCacheSync(imageRequestU)) {
                    imagePipeline.prefetchToDiskCache(imageRequestU, this);
                    isAll = false;
                }
            }
            isAllCache = isAll;
        }
    }

    //直播推送信息
    public void getLiveRoomList(String resident_id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("resident_id", resident_id);
        addSubscriber(RetrofitHelper.createApi(LiveServices.class).getLiveInfo(map), new BaseSubscriber<HttpResult<LiveRoomEntity>>() {
            @Override
            protected void onSuccess(HttpResult<LiveRoomEntity> data) {
                // AudienceActivity starts only when the room and its photo are present. Otherwise
                // success does nothing.
                if (data.data != null && data.data.photo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("item", data.data);
                    startActivity(AudienceActivity.class, bundle);//进入直播间
                }
            }

            @Override
            protected void onFail(String message) {
                showToast(message);
            }
        });
    }

    //打开文章网页版
    public void getArticleShowDetails(String id) {
        try {
            // A non-numeric id makes Long.parseLong throw before any request is made. The catch
            // below prints it, and nothing opens.
            addSubscriber(homeModel.getArticleShowDetails(Long.parseLong(id)), new BaseSubscriber<HttpResult<ArticlesResult>>() {
                @Override
                protected void onSuccess(HttpResult<ArticlesResult> data) {
                    // Every article field except url and title is passed on to
                    // WebCommentDetailActivity as a string.
                    ArticlesResult item = data.data;
                    Bundle bundle = new Bundle();
                    bundle.putString("url", item.url);
                    bundle.putString("id", String.valueOf(item.id));
                    bundle.putString("object_type", String.valueOf(item.object_type));
                    bundle.putString("is_praise", String.valueOf(item.is_praise));
                    bundle.putString("is_collection", String.valueOf(item.is_collection));
                    bundle.putString("praise", String.valueOf(item.praise));
                    bundle.putString("title", item.title);
                    startActivity(WebCommentDetailActivity.class, bundle);
                }

                @Override
                protected void onFail(String message) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //绑定推送
    public void initPush() {
        try {
            userInfo = UserHelper.getUserInfo(this);
            if (userInfo != null) {
                // The alias is the user id as text, with the user id also passed as the call's int
                // argument.
                JPushInterface.setAlias(this, userInfo.user_id, String.valueOf(userInfo.user_id)); //设置别名
                Set<String> tags = new HashSet<>();
                // is_vip equal to 2 gets the tag "vip1", and any other value gets "vip2". setTags
                // receives a set with exactly one tag.
                if (userInfo.is_vip == 2) {
                    tags.add("vip1");
                } else {
                    tags.add("vip2");
                }
                JPushInterface.setTags(this, userInfo.user_id, tags); //设置标签
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //划分省市区地址的数据
    private void initRegion() {
        // Copies the asset only when the target file does not exist, so an existing file is never
        // overwritten.
        String path = getFilesDir() + "/region.db";
        File file = new File(path);
        //如果目标路径下没有这个文件, 就进行拷贝
        if (!file.exists()) {
            //进行拷贝
            FileUtils.copyAssetsToFilesystem(this, "region.db", path);
        }
    }

    //切换到分类
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewMoreCategory(ViewMoreCategoryEvent event) {
        if (event != null) {
            // performClick goes through tabItemClick, so the icons, pager page and selection state
            // all change together.
            findViewById(R.id.ct_category).performClick();
        }
    }

    //重新登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenEvent(TokenErrorEvent event) {
        // Only the first event after each onResume clears the stored user and shows the dialog.
        if (event != null && !showTokenError) {
            showTokenError = true;
            UserHelper.clear(this);
            showTokenError();
        }
    }

    @OnClick({R.id.ct_home, R.id.ct_category, R.id.ct_cart, R.id.ct_mine})
    public void tabItemClick(View view) {
        // Every container is deselected first, and changeFragment then selects exactly the clicked
        // one.
        homeLl.setSelected(false);
        categoryLl.setSelected(false);
        cartLl.setSelected(false);
        mineLl.setSelected(false);
        changeFragment(view.getId());
    }

    //切换fragment还有页面title显示
    private void changeFragment(int id) {
        switch (id) {
            case R.id.ct_home:
                setIcon(0);
                viewPager.setCurrentItem(0, false);
                homeLl.setSelected(true);
                break;
            case R.id.ct_category:
                setIcon(1);
                viewPager.setCurrentItem(1, false);
                categoryLl.setSelected(true);
                break;
            case R.id.ct_cart:
                setIcon(2);
                viewPager.setCurrentItem(2, false);
                cartLl.setSelected(true);
                // The cart data is reloaded each time the cart tab is chosen, not only the first
                // time.
                if (carFragment != null)
                    carFragment.initCartData();
                break;
            case R.id.ct_mine:
                setIcon(3);
                viewPager.setCurrentItem(3, false);
                mineLl.setSelected(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog here keeps it from outliving the activity window.
        if (updateDialog != null)
            updateDialog.dismiss();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            exit();//调用双击退出函数
            // Returning false without calling super means the system's default back handling never
            // runs, and exit() alone decides.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Example: a press at 10,000 ms shows the toast and stores 10,000. A press at 11,500 ms
        // gives 1,500, which is not above 2000, so the activity finishes. A press at 12,500 ms
        // instead gives 2,500, so the toast shows again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {//点击返回2s内没有点击第二次
            showToast("再按一次退出APP");
            exitTime = System.currentTimeMillis();
        } else {//第二次点击返回，关闭程序
            finish();
        }
    }

    //检查版本更新
    private void checkVersion() {
        addSubscriber(loginModel.checkVersion(), new BaseSubscriber<HttpResult<VersionEntity>>() {
            @Override
            protected void onSuccess(HttpResult<VersionEntity> data) {
                VersionEntity versionEntity = data.data;
                if (versionEntity != null && versionEntity.status != 0) {
                    showUpdateDialog(versionEntity, versionEntity.status);//升级
                }
                // The three coupon checks run only after the version check succeeds. If it fails,
                // none of them run for this launch. checkBirthday and checkNormalCouponsGet read
                // userInfo, which initPush fills.
                checkIsBindMobile();//新用户注册优惠券(注册成功)
                checkBirthday();//玫瑰用户生日当天，来主页弹出生日礼券
                checkNormalCouponsGet();//可以领取的优惠券，如果有的话就弹出领取框
            }

            @Override
            protected void onFail(String message) {
            }
        });
    }

    private void showUpdateDialog(VersionEntity versionEntity, int status) {
        // An empty content gets a default prompt, so the dialog always has a title.
        if (TextUtils.isEmpty(versionEntity.content)) {
            versionEntity.content = "发现新版本，是否需要更新？";
        }
        updateDialog = new SelectDialog(this).setTitle(versionEntity.content).setListener(new SelectDialogListener() {
            @Override
            public void leftClick() {
            }

            @Override
            public void rightClick() {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(versionEntity.download_url);
                intent.setData(uri);
                startActivity(intent);
                // Opens download_url in whatever app handles the VIEW intent, then closes this
                // screen.
                finish();//跳转结束就销毁
            }
        });
        updateDialog.setLeftAndRightText("取消", "确定");
        // Status 2 makes the dialog forced with a single button. Any other non-zero status keeps
        // both buttons, and cancel does nothing.
        if (status == 2) {//强制更新
            updateDialog.setForceShow().setSignalBtn();
        }
        // The response can arrive after the activity has begun finishing, so the dialog is not
        // shown then.
        if (!isFinishing())
            updateDialog.showDialog();
    }

    //玫瑰用户生日当天，来主页弹出生日礼券
    private void checkBirthday() {
        // Only users with is_vip equal to 2 and a birthday containing "-" are checked.
        if (userInfo != null && userInfo.is_vip == 2) {
            String birthday = userInfo.mbirthday;
            if (!TextUtils.isEmpty(birthday) && birthday.contains("-")) {
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based. Month 3 and day 5 match "3-5" or "03-05" in
                // mbirthday only when no digit stands directly before or after.
                int month = cal.get(Calendar.MONTH) + 1;
                int day = cal.get(Calendar.DAY_OF_MONTH);
                // nowDay is not zero-padded, so month 3 day 5 gives "<year>-3-5". It is compared
                // as a string with the value that initGetCoupons stored after the last successful
                // birthday grant.
                String nowDay = year + "-" + month + "-" + day;
                String isGetBirthday = UserHelper.getIsGetBirthday(this);
                boolean isBirthday = Pattern.compile("(^|\\D)0?" + month + "-0?" + day + "(\\D|$)").matcher(birthday).find();
                // Requests the birthday coupon only when the birthday matches today and today's
                // nowDay has not been saved yet. A failed request saves nothing, so the next check
                // tries again.
                if (isBirthday && !(nowDay).equals(isGetBirthday)) {//当前系统时间和用户生日一样，并且今天还没领取过
                    initGetCoupons("7", nowDay);
                }
            }
        }
    }

    //普通用户注册优惠券
    private void checkIsBindMobile() {
        // This flag stays true until a registration-coupon request succeeds, so every check before
        // then sends the request again.
        if (UserHelper.getIsBindSuccess(this)) {
            initGetCoupons("1", null);
        }
    }

    //通用获取优惠券
    private void initGetCoupons(String event_id, String save_value) {//1新注册(新用户注册优惠券) 7生日..(玫瑰用户生日当天，来主页弹出生日礼券)
        // On success, event "1" clears the bind flag and shows the registration dialog. Event "7"
        // saves save_value so the birthday check skips the rest of the day, and shows the birthday
        // dialog. Any other id does nothing. On failure nothing is stored.
        addSubscriber(vipModel.getCoupons(event_id), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult data) {
                if ("1".equals(event_id)) {
                    UserHelper.saveIsBindSuccess(MainActivity.this, false);
                    new ReceiveCouponDialog(MainActivity.this).show();
                } else if ("7".equals(event_id)) {
                    UserHelper.saveIsGetBirthday(MainActivity.this, save_value);
                    new ReceiveBirthdayDialog(MainActivity.this).show();
                }
            }

            @Override
            protected void onFail(String message) {
            }
        });
    }

    //对于用户来说，每天只弹出一次领取优惠券提示
    private void checkNormalCouponsGet() {
        if (userInfo != null) {
            // The day tag is saved before the request is sent. A failed request is therefore not
            // retried until DAY_OF_YEAR changes.
            int nowDayTag = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            int normalSuccessDayTag = UserHelper.getNormalCouponsSuccess(this);
            if (nowDayTag != normalSuccessDayTag) {
                UserHelper.saveNormalCouponsSuccess(this, nowDayTag);
                initNormalCoupons();
            }
        }
    }

    private void initNormalCoupons() {
        addSubscriber(vipModel.couponsUnreceivedList(), new BaseSubscriber<HttpResult<CouponsResult>>() {
            @Override
            protected void onSuccess(HttpResult<CouponsResult> data) {
                // The dialog opens only when every level of the nested result exists and the list
                // has at least one coupon.
                if (data != null && data.data != null && data.data.list != null && data.data.list.data != null && !data.data.list.data.isEmpty()) {
                    ReceiveCouponNormalDialog dialog = new ReceiveCouponNormalDialog(MainActivity.this);
                    dialog.setData(data.data.list.data);
                    dialog.show();
                }
            }

            @Override
            protected void onFail(String message) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginResultEvent event) {//登录成功后来通知检查是否要绑定手机使用
        // After login the bind flag is checked again, so a newly registered user can get the
        // coupon without restarting this screen.
        if (event != null) {
            checkIsBindMobile();
        }
    }

}
