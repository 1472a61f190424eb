package app.register;

import android.view.View;
import android.widget.EditText;

import androidx.activity.i_2;

import com.example.camera.RegisterActivity;

import app.common.AppGlobals;
import m2959.l6134.r5700.R;
import m2959.l6134.r5700.TradeClient;

/**
 * 按钮点击事件分发器
 */
public final class RegisterClickListener implements View.OnClickListener {

    /**
     * Selects the action: 0 and 1 toggle password visibility, 2 to 4 pick a photo into slot 0 to
     * 2, 5 cancels, and any other value submits.
     */
    public final int mode;
    public final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity registerActivity, int i) {
        this.mode = i;
        this.activity = registerActivity;
    }

    @Override
    public final void onClick(View view) {
        int modeValue = this.mode;
        RegisterActivity frontend = this.activity;
        switch (modeValue) {
            case 0:
                if ((frontend.pwdVisible1 == 0)) {
                    // (x * 0) ^ 1 is always 1, so this branch just marks the login password as
                    // visible.
                    frontend.pwdVisible1 = (int) ((frontend.pwdVisible1 * 0) ^ 1);

                    frontend.pwdToggle1.setImageResource(R.drawable.du);

                    // 明文显示
                    frontend.loginPwdEdit.setInputType(0x90);

                } else {
                    frontend.pwdVisible1 = 0;
                    frontend.pwdToggle1.setImageResource(R.drawable.dt);
                    // The trimmed text is written back after switching the input type, so the
                    // hidden password also loses any leading or trailing spaces.
                    String str = frontend.loginPwdEdit.getText().toString().trim();
                    // 密码隐藏
                    frontend.loginPwdEdit.setInputType(0x81);
                    frontend.loginPwdEdit.setText(str);
                }
                // Changing the input type or resetting the text can move the cursor, so it is put
                // back at the end. An empty field is skipped.
                CharSequence charSequence = frontend.loginPwdEdit.getText().toString();
                if (charSequence.length() > 0) {
                    ((EditText) frontend.loginPwdEdit).setSelection(((EditText) frontend.loginPwdEdit).getText().length());
                }
                return;
            case 1:
                // Same toggle as mode 0, applied to the fund password field.
                int visible2 = frontend.pwdVisible2;
                String str2 = AppGlobals.tipText;
                if (visible2 == 0) {
                    frontend.pwdVisible2 = 1;

                    frontend.pwdToggle2.setImageResource(R.drawable.du);

                    frontend.fundPwdEdit.setInputType(0x90);
                } else {
                    frontend.pwdVisible2 = 0;

                    frontend.pwdToggle2.setImageResource(R.drawable.dt);
                    String str3 = frontend.fundPwdEdit.getText().toString().trim();

                    frontend.fundPwdEdit.setInputType(0x81);

                    frontend.fundPwdEdit.setText(str3);
                }
                CharSequence charSequence2 = frontend.fundPwdEdit.getText().toString();
                if (charSequence2.length() > 0) {
                    ((EditText) frontend.fundPwdEdit).setSelection(((EditText) frontend.fundPwdEdit).getText().length());
                }
                return;
            case 2:
                frontend.pickPhoto(0);
                return;
            case 3:
                frontend.pickPhoto(1);
                return;
            case 4:
                frontend.pickPhoto(2);
                return;
            case 5:
                // Cancel reports 0x8002. The home screen is notified only when a return index was
                // set, with -1 meaning none.
                frontend.setResult(0x8002);
                int returnIndex = frontend.returnIndex;
                if ((returnIndex != -1)) {
                    AppGlobals.homeActivity.onRegisterDone(returnIndex);
                }
                frontend.finish();
                return;
            default:
                // Fields are checked top to bottom and only the first failure is reported. Every
                // check uses the trimmed text.
                CharSequence title = frontend.referrerIdEdit.getText().toString().trim();
                if ((title.length() == 0)) {
                    frontend.referrerIdEdit.setFocusable(true);
                    AppGlobals.showTipIn(frontend.hostActivity, "请输入推荐人ID");
                    return;
                }
                CharSequence charSequence6 = frontend.accountEdit.getText().toString().trim();
                if (charSequence6.length() == 0) {
                    frontend.accountEdit.setFocusable(true);
                    AppGlobals.showTipIn(frontend.hostActivity, "请输入用户账号");
                    return;
                }
                CharSequence charSequence7 = frontend.nameEdit.getText().toString().trim();
                if (charSequence7.length() == 0) {
                    frontend.nameEdit.setFocusable(true);
                    AppGlobals.showTipIn(frontend.hostActivity, "请输入用户姓名");
                    return;
                }
                int length = frontend.loginPwdEdit.getText().toString().trim().length();

                if (length == 0) {
                    frontend.loginPwdEdit.setFocusable(true);
                    AppGlobals.showTipIn(frontend.hostActivity, "请输入登录密码");
                    return;
                }
                int length2 = frontend.fundPwdEdit.getText().toString().trim().length();

                if (length2 == 0) {
                    frontend.fundPwdEdit.setFocusable(true);
                    AppGlobals.showTipIn(frontend.hostActivity, "请输入资金密码");
                    return;
                }
                int length3 = frontend.idNumberEdit.getText().toString().trim().length();

                // Both limits are inclusive: 5 to 19 characters after trimming.
                if (length3 < 5 || length3 > 19) {
                    frontend.idNumberEdit.setFocusable(true);
                    AppGlobals.showTipIn(frontend.hostActivity, "请输入证件号码,长度5-19");
                    return;
                }
                int length4 = frontend.bankCardEdit.getText().toString().trim().length();
                if (length4 < 5 || length4 > 19) {
                    // Fields further down the form scroll their row's top into view before the tip
                    // appears.
                    int top = ((View) frontend.bankCardEdit.getParent()).getTop();
                    frontend.scrollView.smoothScrollTo(0, top);
                    frontend.bankCardEdit.setFocusable(true);
                    AppGlobals.showTipIn(frontend.hostActivity, "请输入银行卡号,长度5~19");
                    return;
                }
                if ((frontend.addressEdit.getText().toString().trim().length() == 0)) {

                    int top = ((View) frontend.addressEdit.getParent()).getTop();
                    frontend.scrollView.smoothScrollTo(0, top);
                    frontend.addressEdit.setFocusable(true);
                    AppGlobals.showTipIn(frontend.hostActivity, "请输入开户行地址");
                    return;
                }
                // "|" separates the fields of the message sent below, so no field may contain it.
                for (EditText edit : new EditText[]{frontend.referrerIdEdit, frontend.accountEdit, frontend.nameEdit, frontend.loginPwdEdit,
                        frontend.fundPwdEdit, frontend.idNumberEdit, frontend.bankCardEdit, frontend.addressEdit}) {
                    if (edit.getText().toString().contains("|")) {
                        edit.setFocusable(true);
                        AppGlobals.showTipIn(frontend.hostActivity, "输入内容不能包含字符|");
                        return;
                    }
                }
                if (frontend.idCardFrontPath.length() == 0) {
                    // Photo views sit two levels below the scrolled row, hence the double
                    // getParent.
                    int top = ((View) ((View) frontend.idCardFrontView.getParent()).getParent()).getTop();
                    frontend.scrollView.smoothScrollTo(0, top);
                    AppGlobals.showTipIn(frontend.hostActivity, "请输入身份证正面图片");
                    return;
                }
                if (frontend.idCardBackPath.length() == 0) {
                    int top = ((View) ((View) frontend.idCardBackView.getParent()).getParent()).getTop();
                    frontend.scrollView.smoothScrollTo(0, top);
                    AppGlobals.showTipIn(frontend.hostActivity, "请输入身份证反面图片");
                    return;
                }
                if (frontend.bankCardFrontPath.length() == 0) {
                    int top = ((View) ((View) frontend.bankCardFrontView.getParent()).getParent()).getTop();
                    frontend.scrollView.smoothScrollTo(0, top);
                    AppGlobals.showTipIn(frontend.hostActivity, "请输入银行卡正面图片");
                    return;
                }
                if (AppGlobals.isSubmitting) {
                    // The values are sent trimmed, as they were validated above.
                    String str6 = frontend.accountEdit.getText().toString().trim();
                    String str7 = frontend.nameEdit.getText().toString().trim();
                    String str8 = frontend.loginPwdEdit.getText().toString().trim();
                    String str9 = frontend.fundPwdEdit.getText().toString().trim();
                    String str10 = frontend.referrerIdEdit.getText().toString().trim();
                    String str11 = frontend.bankCardEdit.getText().toString().trim();
                    String str12 = frontend.addressEdit.getText().toString().trim();
                    String str13 = frontend.idNumberEdit.getText().toString().trim();
                    // 注册信息以 "|" 分隔
                    String charSequence14 = i_2.j(i_2.i(new StringBuilder("")
                            .append(AppGlobals.userInfo.Id).append("|").append(str6).append("|").append(str7).append("|")
                            .append(str8).append("|"), str9, "|") + str10 + "|" + str11 + "|" + str12 + "|" + str13 + "|")
                            .append(frontend.idCardFrontPath).append("|").append(frontend.idCardBackPath).append("|").append(frontend.bankCardFrontPath).toString();

                    // If no client exists, nothing is sent, but the screen still reports 0x8001
                    // and closes.
                    TradeClient frontend2 = AppGlobals.tradeClient;
                    if ((frontend2 != null)) {
                        frontend2.send(307, charSequence14);
                    }
                    frontend.setResult(0x8001);
                    returnIndex = frontend.returnIndex;
                    if ((returnIndex != -1)) {
                        AppGlobals.homeActivity.onRegisterDone(returnIndex);
                    }
                    frontend.finish();
                } else {
                    // This path opens a new connection to the global server address and port. Its
                    // replies go to the activity's resultHandler.
                    frontend.registerTask = new TradeClient(AppGlobals.serverAddress, AppGlobals.serverPort, frontend.resultHandler);

                    frontend.registerTask.start();

                }


                return;
        }
    }
}
