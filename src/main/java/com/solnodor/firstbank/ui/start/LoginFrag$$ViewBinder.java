/*
 * Connects a LoginFrag to its inflated layout. bind resolves the source's context, resources and
 * theme and passes them to InnerUnbinder. Its constructor looks up each required view by id,
 * assigns it to the fragment's fields, and attaches focus, text and click listeners that forward
 * to the fragment's handler methods. It also resolves two theme-aware colours. The unbinder keeps
 * its own references to every view that received a listener, plus the three text watchers, so that
 * unbind can detach exactly those listeners. bind must run before any of the fragment's view
 * fields are used, and unbind may run only once per bind.
 */
package com.solnodor.firstbank.ui.start;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.solnodor.firstbank.R;
import com.solnodor.firstbank.view.CleanableEditText;

public class LoginFrag$$ViewBinder<T extends LoginFrag> implements ViewBinder<T> {

  /**
   * Called with the fragment and the root view it inflated; the Finder turns source into a
   * Context, so the colours below follow the current theme.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  /**
   * Holds the result of one bind call; target also serves as the "still bound" flag that unbind
   * checks and then clears.
   */
  protected static class InnerUnbinder<T extends LoginFrag> implements Unbinder {
    protected T target;

    /**
     * Views that got listeners are kept here rather than read back from target, because unbind
     * nulls the target's fields before it removes the listeners.
     */
    private View viewInputNumber;

    /**
     * The watcher instance is stored so that removeTextChangedListener gets the same object that
     * was added.
     */
    private TextWatcher viewInputNumberTextWatcher;

    private View viewInputPic;

    private TextWatcher viewInputPicTextWatcher;

    private View viewInputMsg;

    private TextWatcher viewInputMsgTextWatcher;

    private View viewInputInvite;

    private View viewBtnLogin;

    private View viewValidCode;

    private View viewSendCode;

    protected InnerUnbinder(T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
      this.target = target;

      // Each lookup takes a description naming the field and handlers tied to the id, used to
      // report which binding failed if the id is absent from source.
      target.mFloatPhoneHint = finder.findRequiredViewAsType(source, R.id.float_phone_hint, "field 'mFloatPhoneHint'", TextView.class);
      target.mShowPhoneHint = finder.findRequiredViewAsType(source, R.id.show_phone_hint, "field 'mShowPhoneHint'", ImageView.class);
      View view;
      // input_number feeds three bindings: the mInputNumber field, the focus handler and the
      // shared onMsgTextChanged check, so one lookup serves all of them.
      view = finder.findRequiredView(source, R.id.input_number, "field 'mInputNumber', method 'onPhoneFocusChange', and method 'onMsgTextChanged'");
      target.mInputNumber = finder.castView(view, R.id.input_number, "field 'mInputNumber'");
      viewInputNumber = view;
      view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override public void onFocusChange(View p0, boolean p1) {
          target.onPhoneFocusChange(p0, p1);
        }
      });
      // Only onTextChanged forwards, and only with the new text; the fragment's handler re-reads
      // all three inputs itself, so the position arguments are dropped.
      viewInputNumberTextWatcher = new TextWatcher() {
        @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
          target.onMsgTextChanged(p0);
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override public void afterTextChanged(Editable s) {
        }
      };
      ((TextView) view).addTextChangedListener(viewInputNumberTextWatcher);
      target.mFloatPicHint = finder.findRequiredViewAsType(source, R.id.float_pic_hint, "field 'mFloatPicHint'", TextView.class);
      target.mShowPicHint = finder.findRequiredViewAsType(source, R.id.show_pic_hint, "field 'mShowPicHint'", ImageView.class);
      // input_pic gets the same pair of listeners as input_number, but focus changes go to
      // onPicFocusChange.
      view = finder.findRequiredView(source, R.id.input_pic, "field 'mInputPic', method 'onPicFocusChange', and method 'onMsgTextChanged'");
      target.mInputPic = finder.castView(view, R.id.input_pic, "field 'mInputPic'");
      viewInputPic = view;
      view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override public void onFocusChange(View p0, boolean p1) {
          target.onPicFocusChange(p0, p1);
        }
      });
      viewInputPicTextWatcher = new TextWatcher() {
        @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
          target.onMsgTextChanged(p0);
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override public void afterTextChanged(Editable s) {
        }
      };
      ((TextView) view).addTextChangedListener(viewInputPicTextWatcher);
      target.mFloatMsgHint = finder.findRequiredViewAsType(source, R.id.float_msg_hint, "field 'mFloatMsgHint'", TextView.class);
      target.mShowMsgHint = finder.findRequiredViewAsType(source, R.id.show_msg_hint, "field 'mShowMsgHint'", ImageView.class);
      // input_msg is the third field whose edits trigger onMsgTextChanged.
      view = finder.findRequiredView(source, R.id.input_msg, "field 'mInputMsg', method 'onMsgFocusChange', and method 'onMsgTextChanged'");
      target.mInputMsg = finder.castView(view, R.id.input_msg, "field 'mInputMsg'");
      viewInputMsg = view;
      view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override public void onFocusChange(View p0, boolean p1) {
          target.onMsgFocusChange(p0, p1);
        }
      });
      viewInputMsgTextWatcher = new TextWatcher() {
        @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
          target.onMsgTextChanged(p0);
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override public void afterTextChanged(Editable s) {
        }
      };
      ((TextView) view).addTextChangedListener(viewInputMsgTextWatcher);
      target.mFloatInviteHint = finder.findRequiredViewAsType(source, R.id.float_invite_hint, "field 'mFloatInviteHint'", TextView.class);
      target.mShowInviteHint = finder.findRequiredViewAsType(source, R.id.show_invite_hint, "field 'mShowInviteHint'", ImageView.class);
      // input_invite gets a focus listener only, so typing an invite code never changes the login
      // button's visibility.
      view = finder.findRequiredView(source, R.id.input_invite, "field 'mInputInvite' and method 'onInviteFocusChange'");
      target.mInputInvite = finder.castView(view, R.id.input_invite, "field 'mInputInvite'");
      viewInputInvite = view;
      view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override public void onFocusChange(View p0, boolean p1) {
          target.onInviteFocusChange(p0, p1);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
      target.mBtnLogin = finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
      viewBtnLogin = view;
      // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before calling
      // doClick; the fragment's handlers add their own AntiShake check on top.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The id volid_code is bound to the field mValidCode and the handler onValidCode.
      view = finder.findRequiredView(source, R.id.volid_code, "field 'mValidCode' and method 'onValidCode'");
      target.mValidCode = finder.castView(view, R.id.volid_code, "field 'mValidCode'");
      viewValidCode = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onValidCode(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.send_code, "field 'mSendCode' and method 'authcode'");
      target.mSendCode = finder.castView(view, R.id.send_code, "field 'mSendCode'");
      viewSendCode = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.authcode(p0);
        }
      });

      // Colours are resolved once here, using the theme; unbind does not reset these int fields.
      target.mBlue299 = Utils.getColor(res, theme, R.color.blue_299);
      target.mBlack00 = Utils.getColor(res, theme, R.color.black_00);
    }

    /**
     * Releases this binding; a second call finds target null and throws IllegalStateException.
     */
    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // The fragment's view fields are cleared first, so the fragment no longer holds the
      // torn-down views.
      target.mFloatPhoneHint = null;
      target.mShowPhoneHint = null;
      target.mInputNumber = null;
      target.mFloatPicHint = null;
      target.mShowPicHint = null;
      target.mInputPic = null;
      target.mFloatMsgHint = null;
      target.mShowMsgHint = null;
      target.mInputMsg = null;
      target.mFloatInviteHint = null;
      target.mShowInviteHint = null;
      target.mInputInvite = null;
      target.mBtnLogin = null;
      target.mValidCode = null;
      target.mSendCode = null;

      // Listeners are removed through the unbinder's own references, since the target's fields are
      // already null at this point.
      viewInputNumber.setOnFocusChangeListener(null);
      ((TextView) viewInputNumber).removeTextChangedListener(viewInputNumberTextWatcher);
      viewInputNumberTextWatcher = null;
      viewInputNumber = null;
      viewInputPic.setOnFocusChangeListener(null);
      ((TextView) viewInputPic).removeTextChangedListener(viewInputPicTextWatcher);
      viewInputPicTextWatcher = null;
      viewInputPic = null;
      viewInputMsg.setOnFocusChangeListener(null);
      ((TextView) viewInputMsg).removeTextChangedListener(viewInputMsgTextWatcher);
      viewInputMsgTextWatcher = null;
      viewInputMsg = null;
      // The invite, login, image-code and send-code views carry no text watcher, so only their
      // single listener is removed.
      viewInputInvite.setOnFocusChangeListener(null);
      viewInputInvite = null;
      viewBtnLogin.setOnClickListener(null);
      viewBtnLogin = null;
      viewValidCode.setOnClickListener(null);
      viewValidCode = null;
      viewSendCode.setOnClickListener(null);
      viewSendCode = null;

      // Clearing target last marks this unbinder as spent.
      this.target = null;
    }
  }
}
