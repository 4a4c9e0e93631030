/*
 * Runs the phone-number login screen. The user fills in a phone number, an image code, an SMS code
 * and an optional invite code. Requests go out through a WelcomePresenter, and results return in
 * getValidCodeResult, getPhoneCodeResult, getLoginResult and NetError. randomNumber, built in
 * onCreateView, is sent as vt with both the image-code and the SMS-code request, tying the two
 * together. Focus handlers recolour each field and its icon, and text watchers move focus forward
 * when a field reaches its expected length. The login button shows only while phone, image code
 * and SMS code are all non-empty. The presenter is attached in onCreateView and detached in
 * onDestroy.
 */
package com.solnodor.firstbank.ui.start;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.solnodor.firstbank.R;
import com.solnodor.firstbank.YcjfApplication;
import com.solnodor.firstbank.base.BaseFragment;
import com.solnodor.firstbank.constants.Constants;
import com.solnodor.firstbank.constants.ProjectConfig;
import com.solnodor.firstbank.event.TypeEvent;
import com.solnodor.firstbank.net.bean.LoginBean;
import com.solnodor.firstbank.net.bean.ResponseBaseBean;
import com.solnodor.firstbank.net.presenter.WelcomePresenter;
import com.solnodor.firstbank.net.presenter.WelcomePresenterImpl;
import com.solnodor.firstbank.net.presenter.WelcomeView;
import com.solnodor.firstbank.ui.MainAct;
import com.solnodor.firstbank.utils.AndroidUtils;
import com.solnodor.firstbank.utils.AntiShake.AntiShake;
import com.solnodor.firstbank.utils.PrefHelper;
import com.solnodor.firstbank.utils.StringUtil;
import com.solnodor.firstbank.utils.Utility;
import com.solnodor.firstbank.utils.ValidationUtils;
import com.solnodor.firstbank.view.CleanableEditText;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: 登录
 */
public class LoginFrag extends BaseFragment implements WelcomeView {


    /**
     * Fields annotated here are filled by LoginFrag$$ViewBinder when ButterKnife.bind runs in
     * onCreateView, and are set back to null when mUnbinder.unbind runs in onDestroyView.
     */
    @BindView(R.id.float_phone_hint)
    TextView mFloatPhoneHint;
    @BindView(R.id.show_phone_hint)
    ImageView mShowPhoneHint;
    @BindView(R.id.input_number)
    CleanableEditText mInputNumber;
    @BindView(R.id.float_pic_hint)
    TextView mFloatPicHint;
    @BindView(R.id.show_pic_hint)
    ImageView mShowPicHint;
    @BindView(R.id.input_pic)
    CleanableEditText mInputPic;
    @BindView(R.id.float_msg_hint)
    TextView mFloatMsgHint;
    @BindView(R.id.show_msg_hint)
    ImageView mShowMsgHint;
    @BindView(R.id.input_msg)
    CleanableEditText mInputMsg;
    @BindView(R.id.float_invite_hint)
    TextView mFloatInviteHint;
    @BindView(R.id.show_invite_hint)
    ImageView mShowInviteHint;
    @BindView(R.id.input_invite)
    CleanableEditText mInputInvite;
    @BindView(R.id.btn_login)
    TextView mBtnLogin;
    /**
     * Colours for the focused (mBlue299) and unfocused (mBlack00) text state; being ints, they
     * keep their value after unbind.
     */
    @BindColor(R.color.blue_299)
    int mBlue299;
    @BindColor(R.color.black_00)
    int mBlack00;
    @BindView(R.id.volid_code)
    ImageView mValidCode;
    @BindView(R.id.send_code)
    TextView mSendCode;
    /**
     * Read from the hosting activity's intent in initView; when true, a successful login only
     * closes the screen.
     */
    private boolean to_login;
    private WelcomePresenter presenter;
    /**
     * Sent as vt with both the image-code and the SMS-code request so that both refer to the same
     * image; rebuilt on every onCreateView.
     */
    private String randomNumber;
    private Calendar calendar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The vt value is built from the current time plus a random part. Calendar.MONTH is
        // zero-based, hence the +1, and month and day are padded to two digits: month index 2
        // gives "03" and day 5 gives "05".
        calendar = Calendar.getInstance();
        String month, day;
        if (calendar.get(Calendar.MONTH) + 1 > 9) {
            month = "" + (calendar.get(Calendar.MONTH) + 1);
        } else {
            month = "0" + (calendar.get(Calendar.MONTH) + 1);
        }
        if (calendar.get(Calendar.DAY_OF_MONTH) > 9) {
            day = "" + calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            day = "0" + calendar.get(Calendar.DAY_OF_MONTH);
        }
        // Because month is a String, every + here concatenates. Hour, minute, second and
        // millisecond are appended without padding, and the last part, (int)(Math.random()*300 +
        // 1), lies from 1 to 300. Example: hour 14, minute 7, second 9, millisecond 45 and random
        // part 120 append "147945120" after year, month and day.
        randomNumber = calendar.get(Calendar.YEAR) + month + day
                + calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE)
                + calendar.get(Calendar.SECOND) + calendar.get(Calendar.MILLISECOND)
                + (int) (Math.random() * (300) + 1);
        // The inflated view is kept in rootView and reused; if it is still attached to a previous
        // parent, it is detached first, since a view cannot be added to a second parent.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.frag_login, container, false);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
            parent.removeView(rootView);
        // Binding and attaching the presenter both happen before initValidCode, because that
        // request goes through presenter and its result is written into mValidCode.
        mUnbinder = ButterKnife.bind(this, rootView);
        presenter = new WelcomePresenterImpl();
        presenter.attachView(this);
        initValidCode();
        return rootView;
    }

    /**
     * Requests a new image code with the current vt; the bitmap comes back in getValidCodeResult.
     * Nothing is sent while randomNumber is empty.
     */
    private void initValidCode() {
        // version and os accompany every request made in this class.
        Map<String, String> params = new HashMap<>();
        params.put("version", ProjectConfig.version);
        params.put("os", ProjectConfig.os);
        params.put("vt", randomNumber);
        if (!TextUtils.isEmpty(randomNumber))
            presenter.validCode(params);
    }

    @Override
    public void initView() {
        // A missing extra defaults to false, which selects the path that opens MainAct after
        // login.
        to_login = getActivity().getIntent().getBooleanExtra("to_login", false);
        initPhoneEdit();
        initPicEdit();
        initMsgEdit();
        // The send-code button is handed to YcjfApplication, which also owns the countdown that
        // authcode checks and getPhoneCodeResult starts or ends.
        if (mSendCode != null) {
            YcjfApplication.setCountButton(mSendCode);
        }
    }

    /**
     * These watchers are added alongside the binder's own watcher on the same field, so both run
     * on each edit.
     */
    private void initPhoneEdit() {
        mInputNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // At exactly 11 trimmed characters, focus jumps to the image-code field.
                if (s.toString().trim().length() == 11)
                    mInputPic.requestFocus();
            }
        });
    }

    private void initPicEdit() {
        mInputPic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A 4-character image code moves focus to the SMS-code field.
                if (s.toString().trim().length() == 4)
                    mInputMsg.requestFocus();
            }
        });
    }

    private void initMsgEdit() {
        mInputMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A 6-character SMS code moves focus to the invite field and hides the keyboard,
                // since the invite code is optional.
                if (s.toString().trim().length() == 6) {
                    mInputInvite.requestFocus();
                    hideKeyBoard(mInputInvite);
                }
            }
        });
    }

    /**
     * On focus gain: blue text, a visible floating hint and a blue icon. On focus loss: black
     * text, a hidden hint (INVISIBLE keeps its space) and an icon that is black when the field
     * holds text and gray when it is empty. The three handlers below follow the same pattern with
     * their own icons.
     */
    @OnFocusChange(R.id.input_number)
    void onPhoneFocusChange(View v, boolean b) {
        if (b) {
            mInputNumber.setTextColor(mBlue299);
            mFloatPhoneHint.setVisibility(View.VISIBLE);
            mShowPhoneHint.setImageResource(R.mipmap.ic_phone_blue);
        } else {
            mInputNumber.setTextColor(mBlack00);
            mFloatPhoneHint.setVisibility(View.INVISIBLE);
            if (mInputNumber.getText().toString().length() != 0)
                mShowPhoneHint.setImageResource(R.mipmap.ic_phone_black);
            else
                mShowPhoneHint.setImageResource(R.mipmap.ic_phone_gray);
        }
    }

    @OnFocusChange(R.id.input_pic)
    void onPicFocusChange(View v, boolean b) {
        if (b) {
            mInputPic.setTextColor(mBlue299);
            mFloatPicHint.setVisibility(View.VISIBLE);
            mShowPicHint.setImageResource(R.mipmap.ic_shield_blue);
        } else {
            mInputPic.setTextColor(mBlack00);
            mFloatPicHint.setVisibility(View.INVISIBLE);
            if (mInputPic.getText().toString().length() != 0)
                mShowPicHint.setImageResource(R.mipmap.ic_shield_black);
            else
                mShowPicHint.setImageResource(R.mipmap.ic_shield_gray);
        }
    }

    @OnFocusChange(R.id.input_msg)
    void onMsgFocusChange(View v, boolean b) {
        if (b) {
            mInputMsg.setTextColor(mBlue299);
            mFloatMsgHint.setVisibility(View.VISIBLE);
            mShowMsgHint.setImageResource(R.mipmap.ic_msg_blue);
        } else {
            mInputMsg.setTextColor(mBlack00);
            mFloatMsgHint.setVisibility(View.INVISIBLE);
            if (mInputMsg.getText().toString().length() != 0)
                mShowMsgHint.setImageResource(R.mipmap.ic_msg_black);
            else
                mShowMsgHint.setImageResource(R.mipmap.ic_msg_gray);
        }
    }

    @OnFocusChange(R.id.input_invite)
    void onInviteFocusChange(View v, boolean b) {
        if (b) {
            mInputInvite.setTextColor(mBlue299);
            mFloatInviteHint.setVisibility(View.VISIBLE);
            mShowInviteHint.setImageResource(R.mipmap.ic_invite_blue);
        } else {
            mInputInvite.setTextColor(mBlack00);
            mFloatInviteHint.setVisibility(View.INVISIBLE);
            if (mInputInvite.getText().toString().length() != 0)
                mShowInviteHint.setImageResource(R.mipmap.ic_invite_black);
            else
                mShowInviteHint.setImageResource(R.mipmap.ic_invite_gray);
        }
    }

    /**
     * The text argument is ignored; all three required fields are re-read, so the invite field
     * never affects the button. Example: with phone and image code filled but the SMS code empty,
     * the button becomes INVISIBLE.
     */
    @OnTextChanged({R.id.input_msg, R.id.input_pic, R.id.input_number})
    void onMsgTextChanged(CharSequence text) {
        if (mInputNumber.getText().toString().length() != 0 && mInputPic.getText().toString().length() != 0 && mInputMsg.getText().toString().length() != 0)
            mBtnLogin.setVisibility(View.VISIBLE);
        else
            mBtnLogin.setVisibility(View.INVISIBLE);
    }

    @Override
    public void getLoginResult(LoginBean response) {
        hideLoading();
        if (response.getResCode() == Constants.INTERFACE_SUCCESS) {
            if (response.getR() == Constants.RESULT_SUCCESS) {
                // The login state is stored even when data is null; the token is stored only if
                // non-empty, and the saved mobile comes from the input field, not from the
                // response.
                PrefHelper.setLoginState(mActivity, true);
                if (response.getData() != null) {
                    if (!ValidationUtils.isNullOrEmpty(response.getData().getToken()))
                        PrefHelper.setAccessToken(mActivity, response.getData().getToken());
                    PrefHelper.setMobile(mActivity, StringUtil.getTextString(mInputNumber));
                }
                // With to_login set, the screen just finishes without opening MainAct, posting
                // TypeEvent.TYPE_MINE or setting the start status.
                if (!to_login) {
                    startActivity(new Intent(mActivity, MainAct.class));
                    EventBus.getDefault().post(new TypeEvent(TypeEvent.TYPE_MINE));
                    PrefHelper.setStartStatus(mActivity, true);
                }
                // finish runs in both to_login cases; when to_login is false, it comes after
                // MainAct has been started.
                mActivity.finish();
            } else
                AndroidUtils.Toast(mActivity, response.getMsg());
        } else
            AndroidUtils.Toast(mActivity, response.getMsg());
    }

    @Override
    public void getValidCodeResult(Bitmap bitmap) {
        // Receives the image requested by initValidCode and replaces the one shown.
        mValidCode.setImageBitmap(bitmap);
    }

    @Override
    public void getPhoneCodeResult(ResponseBaseBean response) {
        // When resCode is not INTERFACE_SUCCESS, nothing happens here: no toast, and the countdown
        // is left as it is.
        if (response.getResCode() == Constants.INTERFACE_SUCCESS) {
            if (response.getR() == Constants.RESULT_SUCCESS) {
                YcjfApplication.startTimer();
            } else {
                // On a rejected request, the countdown is ended and the button text restored, so
                // the user can ask again at once.
                YcjfApplication.setTimeFinish();
                AndroidUtils.Toast(mActivity, response.getMsg());
                mSendCode.setText("发送验证码");
            }
        }
    }

    @Override
    public void NetError() {
        // Only the loading indicator is cleared; no message is shown.
        hideLoading();
    }

    @OnClick(R.id.btn_login)
    public void onViewClicked(View view) {
        // 按钮连点防抖
        if (!AntiShake.check(view.getId())) {
            // The only precondition is that the button was visible, which needs the three required
            // fields to be non-empty; the invite code is sent only when it is non-empty.
            String mobile = StringUtil.getTextString(mInputNumber);
            String phoneCode = StringUtil.getTextString(mInputMsg);
            String inviteCode = StringUtil.getTextString(mInputInvite);
            Map<String, String> params = new HashMap<>();
            params.put("version", ProjectConfig.version);
            params.put("os", ProjectConfig.os);
            params.put("mobile", mobile);
            params.put("phonecode", phoneCode);
            if (!Utility.isEmpty(inviteCode))
                params.put("invite_code", inviteCode);
            presenter.Login(params);
            // Shown after the request is issued; it is hidden in getLoginResult or NetError.
            showLoading("登录中");
        }
    }

    @OnClick(R.id.volid_code)
    public void onValidCode(View view) {
        // Fetches a new image for the same vt, so the SMS-code request in authcode still matches
        // the image shown.
        if (!AntiShake.check(view.getId()))
            initValidCode();
    }

    @OnClick(R.id.send_code)
    public void authcode(View view) {
        if (!AntiShake.check(view.getId())) {
            // 动画Animation
            Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            String mobile = StringUtil.getTextString(mInputNumber);
            String picCode = StringUtil.getTextString(mInputPic);
            // An invalid phone number shakes the phone field and sends nothing.
            if (!ValidationUtils.PhoneNumberCheck(getActivity(), mobile))
                mInputNumber.startAnimation(shake);
            else {
                // A positive remaining countdown means the click is ignored without any message.
                if (YcjfApplication.getCountDownTime() <= 0) {
                    Map<String, String> params = new HashMap<>();
                    params.put("version", ProjectConfig.version);
                    params.put("os", ProjectConfig.os);
                    params.put("mobile", mobile);
                    // The image code is sent as mvcode together with the vt used to fetch that
                    // image; it is not checked for emptiness first.
                    params.put("mvcode", picCode);
                    params.put("vt", randomNumber);
                    presenter.getPhoneCode(params);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Detaching here rather than in onDestroyView keeps the presenter attached for the
        // fragment's whole life, even while its view is rebuilt.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each onCreateView binds again, so each onDestroyView releases that binding; calling
        // unbind twice on one binding throws.
        mUnbinder.unbind();
    }
}
