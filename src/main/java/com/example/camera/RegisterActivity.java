/*
 * Builds the registration form in code: two password fields with visibility toggles, six text
 * fields, three photo slots, and Cancel and Submit buttons. All of them are wired to
 * RegisterClickListener, with modes 0 and 1 for the toggles, 2 to 4 for the photos, 5 for Cancel
 * and 6 for Submit. A photo goes through pickPhoto and then the permission result, which hands the
 * slot's cache path and the chosen source to MultiModeHandler. The picture comes back in
 * onActivityResult, which writes it to the file in pendingPath and shows it in the matching view.
 * resultHandler submits the form when a connection reports CONNECTED and passes every other
 * message to the home activity.
 */
package com.example.camera;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.MultiModeHandler;

import app.common.AppGlobals;
import app.common.TradeConstants;
import app.register.RegisterClickListener;

import com.example.mystruct.TUserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlinx.coroutines.StoragePaths;
import m2959.l6134.r5700.R;
import m2959.l6134.r5700.TradeClient;
import register.RegisterHandler;

/**
 * Registration, or completing a logged-in user's details (AppGlobals.isSubmitting): the form, its
 * three photos and the connection that a logged-out registration opens.
 */
public class RegisterActivity extends Activity {
    /**
     * Each successful onActivityResult replaces this with the newest decoded picture.
     */
    public static Bitmap photoBitmap;

    public EditText loginPwdEdit;
    public EditText fundPwdEdit;
    public EditText referrerIdEdit;
    public EditText accountEdit;
    public EditText nameEdit;
    public EditText idNumberEdit;
    public EditText bankCardEdit;
    public EditText addressEdit;
    public ImageView pwdToggle1;
    public ImageView pwdToggle2;
    public int pwdVisible1;
    public int pwdVisible2;
    public ImageView idCardFrontView;
    public ImageView idCardBackView;
    public ImageView bankCardFrontView;
    /**
     * Each path stays empty until its photo has been saved; onActivityResult then sets it to that
     * slot's cache file.
     */
    public String idCardFrontPath = "";
    public String idCardBackPath = "";
    public String bankCardFrontPath = "";
    public ScrollView scrollView;
    /**
     * Read from the intent's "returnIndex" extra; it is -1 when the extra is missing.
     */
    public int returnIndex;
    public TradeClient registerTask;
    public Handler resultHandler;
    /**
     * The cache file the next returned picture is written to; onActivityResult ignores results
     * while this is null.
     */
    public String pendingPath;
    /**
     * hostActivity, context and activity all refer to this same instance, set at the start of
     * onCreate.
     */
    public Activity hostActivity;
    public Activity context;
    public RegisterActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = this;
        context = this;
        activity = this;
        returnIndex = getIntent().getIntExtra("returnIndex", -1);
        setTitle(AppGlobals.translate("注册"));

        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(24, 24, 24, 24);
        // Input type 0x81 hides the text, 1 is plain text, and 2 is numeric (used for the card
        // number).
        loginPwdEdit = addField(form, "登录密码", 0x81);
        // addEye adds the icon to edit.getParent(), so the field must already be inside its row
        // when addEye runs.
        pwdToggle1 = addEye(loginPwdEdit, 0);
        fundPwdEdit = addField(form, "资金密码", 0x81);
        pwdToggle2 = addEye(fundPwdEdit, 1);
        referrerIdEdit = addField(form, "推荐人ID", 1);
        accountEdit = addField(form, "用户账号", 1);
        nameEdit = addField(form, "用户姓名", 1);
        idNumberEdit = addField(form, "证件号码", 1);
        bankCardEdit = addField(form, "银行卡号", 2);
        addressEdit = addField(form, "开户行地址", 1);
        // onActivityResult tells these three views apart by the cache paths of slots 0, 1 and 2,
        // in this same order.
        idCardFrontView = addPhoto(form, "身份证正面", 2);
        idCardBackView = addPhoto(form, "身份证反面", 3);
        bankCardFrontView = addPhoto(form, "银行卡正面", 4);

        LinearLayout buttons = new LinearLayout(this);
        String[] titles = {"取消", "提交"};
        for (int i = 0; i < 2; i++) {
            Button button = new Button(this);
            button.setText(titles[i]);
            // i = 0 gives mode 5 (Cancel) and i = 1 gives mode 6 (Submit); mode 6 is also run
            // directly from resultHandler.
            button.setOnClickListener(new RegisterClickListener(this, 5 + i));
            // Width 0 with weight 1 splits the row equally between the two buttons; -2 is
            // WRAP_CONTENT for the height.
            buttons.addView(button, new LinearLayout.LayoutParams(0, -2, 1.0f));
        }
        form.addView(buttons);

        scrollView = new ScrollView(this);
        scrollView.addView(form);
        // Runs once the whole form is built, so every label, hint and button inside the scroll
        // view is passed through.
        AppGlobals.translateViews(scrollView);
        setContentView(scrollView);

        // A logged-out registration: once registerTask connects the form is sent on it as a new
        // user's (Id 0), and it waits as the home screen's loginClient, which becomes the app's
        // trade client only when the server answers with the user's info.
        resultHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Every message other than CONNECTED, including DISCONNECTED and all server
                // replies, is left to StockMain.handleMessage.
                if (msg.what != TradeConstants.CONNECTED) {
                    return AppGlobals.homeActivity.handleMessage(msg);
                }
                // tradeClient, isSubmitting and userInfo are set only around the synchronous
                // submit call below, so the form goes out on registerTask for a user with Id 0.
                // Afterwards tradeClient and userInfo are null again, while isSubmitting stays
                // true.
                AppGlobals.tradeClient = registerTask;
                AppGlobals.isSubmitting = true;
                AppGlobals.userInfo = new TUserInfo();
                new RegisterClickListener(RegisterActivity.this, 6).onClick(null);
                AppGlobals.homeActivity.loginClient = registerTask;
                AppGlobals.tradeClient = null;
                AppGlobals.userInfo = null;
                return true;
            }
        });
    }

    // One row of the form: its label and field.
    private EditText addField(LinearLayout form, String label, int inputType) {
        LinearLayout row = new LinearLayout(this);
        TextView labelView = new TextView(this);
        labelView.setText(label);
        // A 90 dp minimum lines up the fields of rows whose labels are shorter.
        labelView.setMinWidth(AppGlobals.dpToPx(this, 90));
        EditText edit = new EditText(this);
        edit.setHint(label);
        edit.setInputType(inputType);
        row.addView(labelView);
        row.addView(edit, new LinearLayout.LayoutParams(0, -2, 1.0f));
        form.addView(row);
        return edit;
    }

    private ImageView addEye(EditText edit, int mode) {
        ImageView eye = new ImageView(this);
        eye.setImageResource(R.drawable.dt);
        eye.setPadding(16, 16, 16, 16);
        eye.setOnClickListener(new RegisterClickListener(this, mode));
        ((LinearLayout) edit.getParent()).addView(eye);
        return eye;
    }

    // A photo row: its label, then the photo inside a frame, two levels below the row.
    private ImageView addPhoto(LinearLayout form, String label, int mode) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.VERTICAL);
        TextView labelView = new TextView(this);
        labelView.setText(label);
        LinearLayout frame = new LinearLayout(this);
        ImageView photo = new ImageView(this);
        photo.setBackgroundColor(Color.LTGRAY);
        photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photo.setOnClickListener(new RegisterClickListener(this, mode));
        // The box is a fixed 180 by 113 dp, and FIT_CENTER scales the picture into it without
        // cropping.
        frame.addView(photo, new LinearLayout.LayoutParams(AppGlobals.dpToPx(this, 180), AppGlobals.dpToPx(this, 113)));
        row.addView(labelView);
        row.addView(frame);
        form.addView(row);
        return photo;
    }

    private String photoPath(int slot) {
        // The same slot always gives the same file, for example slot 0 gives photo0.jpg in the
        // cache directory. A new pick therefore overwrites the old file, and onActivityResult uses
        // the path to tell which slot it is filling.
        return new File(getCacheDir(), "photo" + slot + ".jpg").getPath();
    }

    /**
     * Asks gallery or camera, then the permission that source needs; the answer goes on in
     * onRequestPermissionsResult, whose request code is slot * 2 + source (0 gallery, 1 camera).
     */
    public final void pickPhoto(final int slot) {
        String[] sources = {AppGlobals.translate("相册"), AppGlobals.translate("拍照")};
        new AlertDialog.Builder(this).setItems(sources, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // From API 33, reading images needs READ_MEDIA_IMAGES in place of
                // READ_EXTERNAL_STORAGE.
                String permission = which == 1 ? Manifest.permission.CAMERA
                        : Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
                // For example, slot 2 with the camera (which = 1) gives request code 5.
                requestPermissions(new String[] {permission}, slot * 2 + which);
            }
        }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Even codes (gallery) give mode 25 and odd codes (camera) give mode 26; code 5 gives mode
        // 26 with the path photo2.jpg.
        MultiModeHandler handler = new MultiModeHandler(requestCode % 2 == 0 ? 25 : 26, new RegisterHandler(this, photoPath(requestCode / 2)));
        // An empty grant array, as when the request is interrupted, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            handler.onPhotoAction(true);
        } else {
            handler.onPermissionDenied();
        }
    }

    /**
     * The picked or taken picture: shown in its slot's view and saved under the slot's path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or a result while no path is pending, leaves every slot unchanged.
        if (resultCode != RESULT_OK || pendingPath == null) {
            return;
        }
        // A result whose data holds a URI is read from that URI; otherwise the picture is read
        // from the file at StoragePaths.imagePath.
        Uri uri = data != null && data.getData() != null ? data.getData() : Uri.fromFile(new File(StoragePaths.imagePath));
        try (InputStream in = getContentResolver().openInputStream(uri);
             FileOutputStream out = new FileOutputStream(pendingPath)) {
            // decodeStream returns null for data it cannot decode, and compress on null then
            // throws; catching RuntimeException turns that into the same failure tip, and no slot
            // is updated.
            photoBitmap = BitmapFactory.decodeStream(in);
            photoBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException | RuntimeException e) {
            AppGlobals.showTipIn(this, "图片读取失败");
            return;
        }
        // Any path other than those of slots 0 and 1 is treated as the bank card slot.
        if (pendingPath.equals(photoPath(0))) {
            idCardFrontView.setImageBitmap(photoBitmap);
            idCardFrontPath = pendingPath;
        } else if (pendingPath.equals(photoPath(1))) {
            idCardBackView.setImageBitmap(photoBitmap);
            idCardBackPath = pendingPath;
        } else {
            bankCardFrontView.setImageBitmap(photoBitmap);
            bankCardFrontPath = pendingPath;
        }
    }
}
