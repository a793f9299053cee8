/*
 * Screen that collects a phone number, SMS code and password, then registers an account, resets a
 * password, sends a password-change request or binds a phone to a third-party login. Which of
 * these it does depends on the integer "type" extra. initViews reads that extra and the
 * openid/unionid extras once, and sendCode and onViewClicked branch on the same type to pick a
 * presenter call. The presenter answers through the RegisterContract.View callbacks implemented
 * here, which hide loading, show toasts or dialogs and finish the screen. The code button is
 * disabled while a request is in flight and re-enabled only on failure; on success the countdown
 * timer built around it is started.
 */
package com.jalvivio.nhx.ui.register;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.area.CountryActivity;
import com.jalvivio.nhx.base.BaseMvpActivity;
import com.jalvivio.nhx.entity.UserDetailEntity;
import com.jalvivio.nhx.listener.ChangePasswordEvent;
import com.jalvivio.nhx.listener.LoginResultEvent;
import com.jalvivio.nhx.listener.SelectDialogListener;
import com.jalvivio.nhx.ui.WebViewActivity;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.utils.AddressHelper;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.ClearEditText;
import com.jalvivio.nhx.widgets.CustomCountDownTimer;
import com.jalvivio.nhx.widgets.dialog.SelectDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：注册页面
 */

public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements RegisterContract.View, TextWatcher {


    /**
     * Request code given to CountryActivity; onActivityResult matches on it so results from other
     * requests are ignored.
     */
    public static final int REQUEST_COUNTRY_CODE = 17;

    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.btn_complete)
    CheckedTextView btnComplete;
    @BindView(R.id.include_tv)
    TextView tv;

    @BindView(R.id.edt_code)
    ClearEditText edtCode;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.edt_phone)
    ClearEditText edtPhone;
    @BindView(R.id.box_eye)
    CheckBox box_eye;
    @BindView(R.id.tv_country_name)
    public TextView countryName;
    @BindView(R.id.tv_country_number)
    public TextView countryNumber;
    @BindView(R.id.tv_user_protocol)
    public TextView userProtocol;

    /**
     * selectDialog is shown after a password change and registerSuccessTipsDialog after
     * registration; each is created on first use and reused on later calls.
     */
    private SelectDialog selectDialog, registerSuccessTipsDialog;

    /**
     * Built in initViews and started only in sendCodeSuccess; onDestroy cancels it.
     */
    private CustomCountDownTimer countDownTimer;

    /**
     * Mode from the "type" extra: 1 registers, 5 retrieves a password, 6 takes the changePassword
     * path, and any other value binds a phone. That includes the default 0 when the extra is
     * absent.
     */
    private int type;

    /**
     * Taken from the intent and forwarded only by the bind branch of onViewClicked; they stay null
     * when the extras are absent.
     */
    private String unionid, openid;

    @Override
    protected int createLayout() {
        return R.layout.activity_setpassword_layout;
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void initViews() {
        // Sets the header title from type, using the same type-to-mode mapping as sendCode and
        // onViewClicked.
        if(getIntent()!=null){
            type=getIntent().getIntExtra("type",0);
            openid=getIntent().getStringExtra("openid");
            unionid=getIntent().getStringExtra("unionid");
            if(type==1){
                tv.setText(getResources().getString(R.string.phone_register));
            }else if(type==5){
                tv.setText(getResources().getString(R.string.retrieve_password));
            }else if(type==6){  //修改手机号
                tv.setText(getResources().getString(R.string.phone_change));
            }else{
                tv.setText(getResources().getString(R.string.phone_bind));//绑定
            }
        }
        // Runs for 60 * 1000 ms in ticks of 1 * 1000 ms, so it gives 60 one-second steps, and
        // receives the code button and two label string ids.
        countDownTimer = new CustomCountDownTimer(this, btnCode, R.string.obtain_code, R.string.btn_resend_count, 60 * 1000, 1 * 1000);
        // One watcher, this activity, is attached to all three inputs, so afterTextChanged
        // re-checks the complete button whenever any of them changes.
        edtPassword.addTextChangedListener(this);
        edtPhone.addTextChangedListener(this);
        edtCode.addTextChangedListener(this);
        box_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
                if (ischecked)//选中
                {
                    // The variation flag is ORed with TYPE_CLASS_TEXT because a variation alone
                    // carries no input class; checked shows the password as plain text.
                    edtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    edtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
            }
        });

        // setFlags replaces every paint flag with the underline flag, which clears anti-aliasing,
        // so the next line turns anti-aliasing back on.
        userProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        userProtocol.getPaint().setAntiAlias(true);
    }

    /**发送验证码*/
    @OnClick(R.id.btn_code)
    public void sendCode() {
        // Only checks that the trimmed phone is not empty, with no format check. The button is
        // disabled first so repeat taps cannot send a second request, and sendCodeFail turns it
        // back on.
        if (!TextUtils.isEmpty(edtPhone.getText().toString().trim())) {
            btnCode.setEnabled(false);
            showLoading("发送中...");
            // The server-side type is 1 for registering and binding and 0 for types 5 and 6; for
            // example, type 5 sends sendCode(phone, 0).
            if (type == 1) {
                mPresenter.sendCode(edtPhone.getText().toString().trim(), 1);
            } else if(type==5){
                mPresenter.sendCode(edtPhone.getText().toString().trim(), 0);
            } else if(type==6){ //修改手机号
                mPresenter.sendCode(edtPhone.getText().toString().trim(), 0);
            }else {
                mPresenter.sendCode(edtPhone.getText().toString().trim(),1);
            }

        } else {
            showToast(R.string.phone_error);
        }

    }

    @OnClick(R.id.layout_choose_country)
    public void chooseCountry() {
        // The bundle is empty; the picked country comes back through onActivityResult under
        // REQUEST_COUNTRY_CODE.
        Bundle bundle=new Bundle();
        startActivityForResult(CountryActivity.class, bundle, REQUEST_COUNTRY_CODE);
    }

    @OnClick(R.id.btn_complete)
    public void onViewClicked() {
        // Every branch runs checkEd first and sends nothing if it fails; each branch sends the
        // trimmed phone, code and password.
        if (type == 1) {
            if (checkEd()) {
                mPresenter.mobileRegister(edtPhone.getText().toString().trim(), edtCode.getText().toString().trim(), edtPassword.getText().toString().trim());
            }
        } else if (type==5){
        if (checkEd()) {
            mPresenter.findPassword(edtPhone.getText().toString().trim(), edtCode.getText().toString().trim(), edtPassword.getText().toString().trim());
        }
        }else if(type==6){  //修改手机号
        if (checkEd()) {
            mPresenter.changePassword(edtPhone.getText().toString().trim(), edtCode.getText().toString().trim(), edtPassword.getText().toString().trim());
        }
    }else {
            if (checkEd()) {
                // The stored profile supplies nickname, avatar and gender, which is turned into a
                // String by concatenating "" so it fits the String parameter.
                UserDetailEntity userDetailEntity = UserHelper.getUserInfo(this);
                mPresenter.bindPhone(edtPhone.getText().toString().trim(), edtCode.getText().toString().trim(),
                        edtPassword.getText().toString().trim(), userDetailEntity.nickname, userDetailEntity.gender + "", userDetailEntity.avatar, openid, unionid);
            }
        }
    }

    /**打开用户协议*/
    @OnClick(R.id.tv_user_protocol)
    public void onClickUserProtocol(){
        Bundle bundle=new Bundle();
        // Passes the protocol address from a string resource to WebViewActivity under the key
        // "url".
        bundle.putString("url",getString(R.string.user_protocol));
        startActivity(WebViewActivity.class,bundle);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==REQUEST_COUNTRY_CODE){
            // A cancelled pick leaves both country labels unchanged.
            if(resultCode==RESULT_OK){
                countryName.setText(data.getStringExtra("countryName"));
                countryNumber.setText(data.getStringExtra("countryNumber"));
            }
        }
    }

    /**
     * 类描述：输入框判空
     */
    private boolean checkEd() {
        // Needs a non-empty trimmed phone and a password of 5 to 21 characters inclusive: 4
        // characters fail, 5 and 21 pass, and 22 fail. The SMS code is not checked here.
        if (TextUtils.isEmpty(edtPhone.getText().toString().trim())) {
            showToast(R.string.phone_error);
            return false;
        }
        if (edtPassword.getText().length() < 5 || edtPassword.getText().length() > 21) {
            showToast( "请输入正确密码");
            return false;
        }
        return true;
    }

    /**
     * 类描述：退出登录成功，清除本地用户数据
     */
    @Override
    public void logOutSuccess() {
        // Called after the logOut request started in changeSuccess succeeds. It clears the stored
        // user and saved addresses, then posts ChangePasswordEvent(true) to EventBus subscribers.
        UserHelper.clear(this);
        AddressHelper.deleteAllAddress(this);
        EventBus.getDefault().post(new ChangePasswordEvent(true));
    }

    /**
     * 类描述：注册成功，跳转页面
     */
    @Override
    public void registerSuccess(UserDetailEntity data, String token) {
        hideLoading();
        // Only the bind flag is saved now; the user and token are saved when the tips dialog is
        // dismissed.
        UserHelper.saveIsBindSuccess(this, true);
        showRegisterSuccessTips(data, token);
    }

    @Override
    public void registerFail(String message) {
        hideLoading();
        showToast( message);
    }

    /**
     * 类描述：验证码发送成功，开始计时
     */
    @Override
    public void sendCodeSuccess() {
        hideBaseLoading();
        showToast(  "验证码发送成功");
        // The timer starts only after the server accepts the request; btnCode stays disabled from
        // sendCode onward.
        countDownTimer.start();
    }

    @Override
    public void sendCodeFail(String message) {
        hideBaseLoading();
        // Re-enabled so the user can request a code again after a failure.
        btnCode.setEnabled(true);
        showToast( message);
    }

    /**
     * 类描述：找回密码成功，请重新登录
     */
    @Override
    public void findPasswordSuccess() {
        // The presenter's findPassword shows no loading indicator, so none is hidden here; finish
        // returns to the previous screen.
        showToast( "找回密码成功，请重新登录");
        finish();
    }

    @Override
    public void findPasswordFail(String message) {
        showToast( message);
    }

    @Override
    public void bindSuccess(UserDetailEntity data) {
        hideLoading();
        showToast("绑定成功");
        UserHelper.saveIsBindSuccess(this, true);
        Intent intent = new Intent(this, LoginActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing LoginActivity in the task is brought forward
        // and the activities above it are cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // finish runs 500 ms later through a Handler created on the main thread, after
        // LoginActivity has been started.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },500);
    }

    @Override
    public void bindFail(String message) {
        hideLoading();
        showToast( message);
    }

    /**
     * 类描述：修改密码成功，清除缓存，前往登录页面
     */
    @Override
    public void changeSuccess() {
        hideLoading();
        // Logout is requested before the dialog appears, and its success arrives in logOutSuccess.
        // In the dialog, only the left button acts: it opens LoginActivity with CLEAR_TOP and
        // finishes this screen.
        mPresenter.logOut();
        if (selectDialog == null) {
            selectDialog = new SelectDialog(this);
        }
        selectDialog.setTitle( "修改密码成功，请重新登录");
        selectDialog.setListener(new SelectDialogListener() {
            @Override
            public void leftClick() {
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        selectDialog.showDialog();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep ticking on a destroyed screen's button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Enables the complete button only when all three trimmed fields are non-empty; a password
        // made only of spaces keeps it disabled.
        if (!TextUtils.isEmpty(edtPassword.getText().toString().trim()) &&
                !TextUtils.isEmpty(edtPhone.getText().toString().trim()) &&
                !TextUtils.isEmpty(edtCode.getText().toString().trim())) {
            btnComplete.setEnabled(true);
        } else {
            btnComplete.setEnabled(false);
        }
    }

    /**
     * 类描述： 注册成功提示
     */
    private void showRegisterSuccessTips(final UserDetailEntity data, final String token) {
        // The tips dialog cannot be closed by touching outside it, and its right button text is
        // empty.
        if (registerSuccessTipsDialog == null) {
            registerSuccessTipsDialog = new SelectDialog(this, true);
        }
        registerSuccessTipsDialog.setTitle( "您已注册成功，并成功获得一次免费打赏主播的特权");
        registerSuccessTipsDialog.setCanceledOnTouchOutside(false);
        registerSuccessTipsDialog.setLeftAndRightButtonText("知道了~", "");
        registerSuccessTipsDialog.showDialog();
        registerSuccessTipsDialog.setListener(new SelectDialogListener() {
            @Override
            public void leftClick() {
                registerSuccessTipsDialog.dismiss();
            }

            @Override
            public void rightClick() {

            }
        });
        // Every way of closing the dialog, including the left button's dismiss, ends here. It
        // saves the user and token, posts LoginResultEvent and finishes the screen.
        registerSuccessTipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                UserHelper.saveUserInfo(RegisterActivity.this, data, token);
                EventBus.getDefault().post(new LoginResultEvent(data));
                finish();
            }
        });
    }

}
