/*
 * Runs the login screen: phone-and-password login, WeChat login, links to registration and
 * password retrieval, and a country picker. Clicks validate input and pass requests to
 * LoginPresenter, which answers through the View callbacks loginSuccess, loginFail and
 * wxLoginSuccess. WeChat login takes two steps: onWxLogin sends an authorization request through
 * the SDK, and the reply comes back later as a WxLoginEvent on EventBus, whose code the presenter
 * then exchanges. The EventBus subscription opens in initData and closes in onDestroy, so replies
 * are received only between those two calls.
 */
package com.jalvivio.nhx.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.area.CountryActivity;
import com.jalvivio.nhx.base.BaseMvpActivity;
import com.jalvivio.nhx.entity.UserDetailEntity;
import com.jalvivio.nhx.entity.UserInfoResult;
import com.jalvivio.nhx.listener.LoginResultEvent;
import com.jalvivio.nhx.listener.WxLoginEvent;
import com.jalvivio.nhx.ui.register.RegisterActivity;
import com.jalvivio.nhx.utils.UserHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.tv_password)
    public EditText passwordInput;
    @BindView(R.id.tv_phone)
    public EditText phoneInput;
    @BindView(R.id.box_eye)
    public CheckBox box_eye;
    @BindView(R.id.tv_country_name)
    public TextView countryName;
    @BindView(R.id.tv_country_number)
    public TextView countryNumber;

    private IWXAPI mApi;
    public static final int REQUEST_COUNTRY_CODE = 0x11;


    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        // The check box switches the password field between hidden and plain text; the variation
        // flag only takes effect combined with TYPE_CLASS_TEXT, so both are ORed.
        box_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }else {
                    passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
            }
        });

        // The third argument turns off the SDK's signature check, and the same id is registered
        // before onWxLogin sends any request.
        mApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        mApi.registerApp("YOUR_WX_APP_ID");
        UserHelper.delPushTag(this);
    }

    /**
     * 手机用户注册
     */
    @OnClick(R.id.tv_phone_register)
    public void onPhoneRegisterClicked() {
        Bundle bundle = new Bundle();
        // Calling finish right after startActivity removes the login screen from the back stack;
        // type 1 marks phone registration, while findPassWord sends 5 and wxLoginSuccess sends 2
        // to the same activity.
        bundle.putInt("type", 1);
        startActivity(RegisterActivity.class, bundle);
        finish();
    }

    /**
     * 找回密码
     */
    @OnClick(R.id.tv_retrieve_password)
    public void findPassWord() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 5);
        startActivity(RegisterActivity.class, bundle);
        finish();
    }

    /**
     * 用户登录
     */
    @OnClick(R.id.tv_loginBtn)
    public void loginClick() {
        String password = passwordInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();

        // Length is measured after trim, so "  abc12  " becomes five characters and is rejected,
        // while "abc123 " trims to six and passes; over 20 is rejected. With both fields wrong,
        // only the password message shows.
        if (password.isEmpty() || password.length() < 6 || password.length() > 20) {
            showToast(R.string.password_tips);
            return;
        }

        // The phone only has to be non-empty; its format and the chosen country code are not
        // checked here.
        if (phone.isEmpty()) {
            showToast(R.string.phone_tips);
            return;
        }
        mPresenter.loginByPhone(phone, password);
    }

    /**
     * 用户登录成功
     * @param userDetail 用户信息
     * @param token 令牌
     */
    @Override
    public void loginSuccess(UserDetailEntity userDetail, String token) {
        // User data and token are stored first, then LoginResultEvent carries the user to other
        // subscribers, then the screen closes.
        UserHelper.saveUserInfo(this, userDetail, token);
        EventBus.getDefault().post(new LoginResultEvent(userDetail));
        finish();
    }

    /**
     * 用户登录失败
     * @param msg
     */
    @Override
    public void loginFail(String msg) {
        showToast(msg);
    }


    /*************************************************
     * 微信登录调用
     *************************************************/

    /**
     * 微信登录按钮点击
     */
    @OnClick(R.id.tv_wx_login)
    public void onWxLogin() {
        // Without the WeChat app installed, only a toast is shown. The state string comes back
        // unchanged in the SDK response, and the result arrives later in onWxEvent rather than
        // here.
        if (mApi.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_login";
            mApi.sendReq(req);
        } else {
            showToast(R.string.uninstall_wx);
        }
    }

    /**
     * 选择国家码
     */
    @OnClick(R.id.layout_choose_country)
    public void chooseCountry() {
        startActivityForResult(CountryActivity.class, new Bundle(), REQUEST_COUNTRY_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves both labels unchanged; on success the
        // picker's extras fill them.
        if (requestCode == REQUEST_COUNTRY_CODE && resultCode == RESULT_OK) {
            countryName.setText(data.getStringExtra("countryName"));
            countryNumber.setText(data.getStringExtra("countryNumber"));
        }
    }

    /**
     * 微信登录回调
     *
     * @param event 微信登录信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxEvent(WxLoginEvent event) {
        if (event != null) {
            BaseResp baseResp = event.getBaseResp();
            // Only success, user cancel and auth denied are handled; any other error code is
            // ignored without a message. On success the response is cast to SendAuth.Resp to read
            // the code the presenter exchanges with the server.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    mPresenter.getWxToken(resp.code);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    showToast(getResources().getString(R.string.login_cancel));
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    showToast(getResources().getString(R.string.login_refuse));
                    break;
            }
        }
    }

    /**
     * 微信登录成功
     *
     * @param userInfoResult
     */
    @Override
    public void wxLoginSuccess(UserInfoResult userInfoResult) {
        // Session data is saved whether or not the account is bound. With is_bind equal to 0,
        // RegisterActivity opens with type 2, openid and unionid, and this screen stays open; any
        // other value goes through loginSuccess, which saves again and finishes.
        UserHelper.saveUserInfo(this, userInfoResult.user, userInfoResult.token);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        if (userInfoResult.is_bind == 0) {
            bundle.putString("openid", userInfoResult.openid);
            bundle.putString("unionid", userInfoResult.unionid);
            startActivity(RegisterActivity.class, bundle);
        } else {
            loginSuccess(userInfoResult.user, userInfoResult.token);
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_login_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }
}
