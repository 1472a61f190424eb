/*
 * Handles clicks on a registration screen, with one listener per button and the mode fixed at
 * construction choosing the action. Modes 0 and 1 toggle the visibility of the login and fund
 * passwords, modes 2–4 request photo picks, mode 5 cancels and closes, and any other value
 * validates the form and submits it. It reads and writes fields of the RegisterActivity it was
 * created with. It reports back through AppGlobals.homeActivity and either AppGlobals.tradeClient
 * or a new TradeClient.
 */
package app.register;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.example.camera.RegisterActivity;

import app.common.AppGlobals;
import app.common.TradeConstants;
import m2959.l6134.r5700.R;
import m2959.l6134.r5700.TradeClient;

/**
 * 按钮点击事件分发器
 */
public final class RegisterClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick; any value outside 0–5 means submit.
     */
    public final int mode;
    public final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // pwdVisible1 is 0 while the password is hidden and 1 while it is shown; the
                // toggle image changes with it.
                if (activity.pwdVisible1 == 0) {
                    activity.pwdVisible1 = 1;

                    activity.pwdToggle1.setImageResource(R.drawable.du);

                    // 明文显示
                    activity.loginPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                } else {
                    activity.pwdVisible1 = 0;
                    activity.pwdToggle1.setImageResource(R.drawable.dt);
                    // After switching back to password input, the text is set again in trimmed
                    // form, so spaces typed at either end while it was visible are dropped.
                    String password = activity.loginPwdEdit.getText().toString().trim();
                    // 密码隐藏
                    activity.loginPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    activity.loginPwdEdit.setText(password);
                }
                // Puts the cursor back after the last character once the input type, and possibly
                // the text, has changed.
                if (activity.loginPwdEdit.getText().length() > 0) {
                    activity.loginPwdEdit.setSelection(activity.loginPwdEdit.getText().length());
                }
                return;
            case 1:
                // Same toggle as mode 0, but it uses the fund password field, its own flag
                // pwdVisible2 and the second toggle image.
                if (activity.pwdVisible2 == 0) {
                    activity.pwdVisible2 = 1;

                    activity.pwdToggle2.setImageResource(R.drawable.du);

                    activity.fundPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    activity.pwdVisible2 = 0;

                    activity.pwdToggle2.setImageResource(R.drawable.dt);
                    String password = activity.fundPwdEdit.getText().toString().trim();

                    activity.fundPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                    activity.fundPwdEdit.setText(password);
                }
                if (activity.fundPwdEdit.getText().length() > 0) {
                    activity.fundPwdEdit.setSelection(activity.fundPwdEdit.getText().length());
                }
                return;
            case 2:
                // Modes 2, 3 and 4 pass 0, 1 and 2 to pickPhoto, one value per image slot.
                activity.pickPhoto(0);
                return;
            case 3:
                activity.pickPhoto(1);
                return;
            case 4:
                activity.pickPhoto(2);
                return;
            case 5:
                // Result 0x8002 on cancel and 0x8001 after submission let the caller tell the two
                // apart; a returnIndex of -1 skips the home callback.
                activity.setResult(0x8002);
                int returnIndex = activity.returnIndex;
                if (returnIndex != -1) {
                    AppGlobals.homeActivity.onRegisterDone(returnIndex);
                }
                activity.finish();
                return;
            default:
                // Fields are checked in screen order, and checking stops at the first problem with
                // a translated tip. setFocusable(true) only makes the field focusable and does not
                // request focus.
                CharSequence referrerIdText = activity.referrerIdEdit.getText().toString().trim();
                if (referrerIdText.length() == 0) {
                    activity.referrerIdEdit.setFocusable(true);
                    AppGlobals.showTipIn(activity.hostActivity, "请输入推荐人ID");
                    return;
                }
                CharSequence accountText = activity.accountEdit.getText().toString().trim();
                if (accountText.length() == 0) {
                    activity.accountEdit.setFocusable(true);
                    AppGlobals.showTipIn(activity.hostActivity, "请输入用户账号");
                    return;
                }
                CharSequence nameText = activity.nameEdit.getText().toString().trim();
                if (nameText.length() == 0) {
                    activity.nameEdit.setFocusable(true);
                    AppGlobals.showTipIn(activity.hostActivity, "请输入用户姓名");
                    return;
                }
                int loginPwdLength = activity.loginPwdEdit.getText().toString().trim().length();

                if (loginPwdLength == 0) {
                    activity.loginPwdEdit.setFocusable(true);
                    AppGlobals.showTipIn(activity.hostActivity, "请输入登录密码");
                    return;
                }
                int fundPwdLength = activity.fundPwdEdit.getText().toString().trim().length();

                if (fundPwdLength == 0) {
                    activity.fundPwdEdit.setFocusable(true);
                    AppGlobals.showTipIn(activity.hostActivity, "请输入资金密码");
                    return;
                }
                int idNumberLength = activity.idNumberEdit.getText().toString().trim().length();

                // The limits apply to trimmed length: a 4-character ID number fails, while lengths
                // from 5 to 19 pass.
                if (idNumberLength < 5 || idNumberLength > 19) {
                    activity.idNumberEdit.setFocusable(true);
                    AppGlobals.showTipIn(activity.hostActivity, "请输入证件号码,长度5-19");
                    return;
                }
                int bankCardLength = activity.bankCardEdit.getText().toString().trim().length();
                if (bankCardLength < 5 || bankCardLength > 19) {
                    // Scrolls the form to the top offset of the field's parent so the failing
                    // field comes into view.
                    int top = ((View) activity.bankCardEdit.getParent()).getTop();
                    activity.scrollView.smoothScrollTo(0, top);
                    activity.bankCardEdit.setFocusable(true);
                    AppGlobals.showTipIn(activity.hostActivity, "请输入银行卡号,长度5~19");
                    return;
                }
                if (activity.addressEdit.getText().toString().trim().length() == 0) {

                    int top = ((View) activity.addressEdit.getParent()).getTop();
                    activity.scrollView.smoothScrollTo(0, top);
                    activity.addressEdit.setFocusable(true);
                    AppGlobals.showTipIn(activity.hostActivity, "请输入开户行地址");
                    return;
                }
                // "|" separates the fields of the message sent below, so no field may contain it.
                for (EditText edit : new EditText[]{activity.referrerIdEdit, activity.accountEdit, activity.nameEdit, activity.loginPwdEdit,
                        activity.fundPwdEdit, activity.idNumberEdit, activity.bankCardEdit, activity.addressEdit}) {
                    // This tests the untrimmed text, so a "|" anywhere in a field rejects the
                    // form. It runs after the emptiness and length checks, so their tips come
                    // first.
                    if (edit.getText().toString().contains("|")) {
                        edit.setFocusable(true);
                        AppGlobals.showTipIn(activity.hostActivity, "输入内容不能包含字符|");
                        return;
                    }
                }
                if (activity.idCardFrontPath.length() == 0) {
                    // The image previews sit two levels below the scrolled row, so the
                    // grandparent's top offset is used.
                    int top = ((View) ((View) activity.idCardFrontView.getParent()).getParent()).getTop();
                    activity.scrollView.smoothScrollTo(0, top);
                    AppGlobals.showTipIn(activity.hostActivity, "请输入身份证正面图片");
                    return;
                }
                if (activity.idCardBackPath.length() == 0) {
                    int top = ((View) ((View) activity.idCardBackView.getParent()).getParent()).getTop();
                    activity.scrollView.smoothScrollTo(0, top);
                    AppGlobals.showTipIn(activity.hostActivity, "请输入身份证反面图片");
                    return;
                }
                if (activity.bankCardFrontPath.length() == 0) {
                    int top = ((View) ((View) activity.bankCardFrontView.getParent()).getParent()).getTop();
                    activity.scrollView.smoothScrollTo(0, top);
                    AppGlobals.showTipIn(activity.hostActivity, "请输入银行卡正面图片");
                    return;
                }
                // When isSubmitting is true, the form is sent at once over the shared tradeClient
                // and the screen closes. Otherwise a new TradeClient is started for this form and
                // the activity stays open.
                if (AppGlobals.isSubmitting) {
                    // The values are sent trimmed, as they were validated above.
                    String account = activity.accountEdit.getText().toString().trim();
                    String name = activity.nameEdit.getText().toString().trim();
                    String loginPwd = activity.loginPwdEdit.getText().toString().trim();
                    String fundPwd = activity.fundPwdEdit.getText().toString().trim();
                    String referrerId = activity.referrerIdEdit.getText().toString().trim();
                    String bankCard = activity.bankCardEdit.getText().toString().trim();
                    String address = activity.addressEdit.getText().toString().trim();
                    String idNumber = activity.idNumberEdit.getText().toString().trim();
                    // 注册信息以 "|" 分隔
                    String message = AppGlobals.userInfo.Id + "|" + account + "|" + name + "|" + loginPwd + "|" + fundPwd + "|"
                            + referrerId + "|" + bankCard + "|" + address + "|" + idNumber + "|"
                            + activity.idCardFrontPath + "|" + activity.idCardBackPath + "|" + activity.bankCardFrontPath;

                    // With no client, nothing is sent, but the screen still finishes with result
                    // 0x8001.
                    TradeClient client = AppGlobals.tradeClient;
                    if (client != null) {
                        client.send(TradeConstants.REGISTER, message);
                    }
                    activity.setResult(0x8001);
                    returnIndex = activity.returnIndex;
                    if (returnIndex != -1) {
                        AppGlobals.homeActivity.onRegisterDone(returnIndex);
                    }
                    activity.finish();
                } else {
                    // The new client is kept in activity.registerTask and is given
                    // activity.resultHandler; start() begins it.
                    activity.registerTask = new TradeClient(AppGlobals.serverAddress, AppGlobals.serverPort, activity.resultHandler);

                    activity.registerTask.start();

                }


                return;
        }
    }
}
