/*
 * Robolectric tests of RegisterActivity, opened with a returnIndex extra, using the login helpers
 * from AccountTest and the state in AppGlobals. They drive the form through its public fields: the
 * text edits, three photo slots with their paths, the password eye toggles and the two buttons in
 * the last row of the scroll view. Photo picking runs through a source dialog, a permission
 * request answered by hand with onRequestPermissionsResult, and an activity result delivered with
 * receiveResult. The last tests submit to the server and wait with waitFor, once logged out to
 * create an account and once logged in to complete passwords over the existing trade connection.
 */
package m2959.l6134.r5700;

import static m2959.l6134.r5700.AccountTest.login;
import static m2959.l6134.r5700.AccountTest.loginView;
import static m2959.l6134.r5700.AccountTest.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.AppGlobals;

import com.example.camera.RegisterActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import kotlinx.coroutines.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppTestBase {
    /**
     * Tests that check the login dialog comes back pass 1; the others pass -1.
     */
    private RegisterActivity open(int returnIndex) {
        return Robolectric.buildActivity(RegisterActivity.class, new Intent().putExtra("returnIndex", returnIndex)).setup().get();
    }

    private static void submit(RegisterActivity form) {
        // The fields sit in the scroll view's single child. Its last child is the button row:
        // index 1 submits, and index 0 is the cancel button used in the cancel test.
        ViewGroup fields = (ViewGroup) form.scrollView.getChildAt(0);
        ((ViewGroup) fields.getChildAt(fields.getChildCount() - 1)).getChildAt(1).performClick();
    }

    /**
     * Every value passes the checks listed in eachEmptyOrShortFieldShowsItsOwnTipInOrder. The
     * three photo paths are set directly, so submit gets past validation.
     */
    private static void fill(RegisterActivity form, String account) {
        form.referrerIdEdit.setText("1");
        form.accountEdit.setText(account);
        form.nameEdit.setText("王五");
        form.loginPwdEdit.setText("pw1");
        form.fundPwdEdit.setText("fund1");
        form.idNumberEdit.setText("12345");
        form.bankCardEdit.setText("6222000011112222");
        form.addressEdit.setText("北京");
        form.idCardFrontPath = "/a.jpg";
        form.idCardBackPath = "/b.jpg";
        form.bankCardFrontPath = "/c.jpg";
    }

    /** Picks a photo for a slot from a source (0 gallery, 1 camera) with the permission answer given. */
    private static Intent pick(RegisterActivity form, int slot, int source, boolean granted) {
        new ImageView[] {form.idCardFrontView, form.idCardBackView, form.bankCardFrontView}[slot].performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
        // The request is answered with the code the activity used and always with CAMERA, whatever
        // the source. The returned intent is whatever the activity then started for a result, or
        // null if it started nothing.
        int requestCode = shadowOf(form).getLastRequestedPermission().requestCode;
        form.onRequestPermissionsResult(requestCode, new String[] {Manifest.permission.CAMERA},
                new int[] {granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        return started == null ? null : started.intent;
    }

    @Test
    public void eyesToggleTheirFieldsBetweenShownAndHidden() {
        startApp();
        RegisterActivity form = open(-1);
        // The spaces around secret show that toggling also trims the field, as asserted below.
        form.loginPwdEdit.setText(" secret ");
        form.pwdToggle1.performClick();
        // 0x90 is the visible-password variation and 0x81 is text class plus password. The first
        // click shows the field with the du eye; the second hides it again with dt.
        assertEquals(0x90, form.loginPwdEdit.getInputType());
        assertEquals(R.drawable.du, shadowOf(form.pwdToggle1.getDrawable()).getCreatedFromResId());
        form.pwdToggle1.performClick();
        assertEquals(0x81, form.loginPwdEdit.getInputType());
        assertEquals("secret", form.loginPwdEdit.getText().toString());
        assertEquals(R.drawable.dt, shadowOf(form.pwdToggle1.getDrawable()).getCreatedFromResId());
        // Each eye controls only its own field: toggle 2 shows fundPwdEdit and leaves loginPwdEdit
        // hidden.
        form.pwdToggle2.performClick();
        assertEquals(0x90, form.fundPwdEdit.getInputType());
        assertEquals(0x81, form.loginPwdEdit.getInputType());
    }

    @Test
    public void eachEmptyOrShortFieldShowsItsOwnTipInOrder() {
        startApp();
        RegisterActivity form = open(-1);
        // Each step submits, checks the tip, then sets its value for the next submit, so a tip
        // comes from the value of the step before. For example, the 5-19 tip in the second
        // idNumberEdit step comes from "1234", 4 characters. An empty bank card already gets the
        // 5-19 tip, and a null skips the check.
        Object[][] steps = {
            {form.referrerIdEdit, "1", "Please enter the referrer ID"},
            {form.accountEdit, "alice", "Please enter the account"},
            {form.nameEdit, "王五", "Please enter your full name"},
            {form.loginPwdEdit, "pw", "Please enter the login password"},
            {form.fundPwdEdit, "fund", "Please enter the fund password"},
            {form.idNumberEdit, "1234", "Please enter the ID number, 5-19 characters"},
            {form.idNumberEdit, "12345678901234567890", "Please enter the ID number, 5-19 characters"},
            {form.idNumberEdit, "12345", null},
            {form.bankCardEdit, "62220000111122223333", "Please enter the bank card number, 5-19 characters"},
            {form.bankCardEdit, "6222000011112222", null},
            {form.addressEdit, "北京|5", "Please enter the bank address"},
            {form.addressEdit, "北京", "Input must not contain the character |"},
        };
        for (Object[] step : steps) {
            submit(form);
            if (step[2] != null) {
                assertEquals(step[2], tip());
            }
            ((EditText) step[0]).setText((String) step[1]);
        }
        // Photo paths are checked in slot order once the texts pass. Round 0 with none set reports
        // the ID front; round 1, with the front set and back "", reports the back; round 2, with
        // both set, reports the bank card front.
        String[] photoTips = {"Please add the front of the ID card", "Please add the back of the ID card", "Please add the front of the bank card"};
        for (int i = 0; i < 3; i++) {
            submit(form);
            assertEquals(photoTips[i], tip());
            form.idCardFrontPath = "/a.jpg";
            form.idCardBackPath = i > 0 ? "/b.jpg" : "";
        }
    }

    @Test
    public void photosFromTheGalleryAndTheCameraShowInTheirSlots() throws Exception {
        startApp();
        RegisterActivity form = open(-1);
        // A real 36x22 PNG is used, so idCardFrontPath then names an existing file and the slot
        // gets a drawable.
        File picture = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(36, 22, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent gallery = pick(form, 0, 0, true);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(new File(form.idCardFrontPath).exists());
        assertNotNull(form.idCardFrontView.getDrawable());

        // The camera source needs external storage reported as mounted; the refused-permission
        // test covers the removed case.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent camera = pick(form, 2, 1, true);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries no data intent, so the picture is placed at
        // StoragePaths.imagePath first. Slot 2 then ends with photo2.jpg.
        new File(StoragePaths.imagePath).getParentFile().mkdirs();
        Files.copy(picture.toPath(), new File(StoragePaths.imagePath).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(form.bankCardFrontPath.endsWith("photo2.jpg"));
        assertNotNull(form.bankCardFrontView.getDrawable());
        // Filling slots 0 and 2 leaves slot 1 as the empty string.
        assertEquals("", form.idCardBackPath);
    }

    @Test
    public void aRefusedPermissionOpensTheAppSettingsAndACameraNeedsStorage() {
        startApp();
        RegisterActivity form = open(-1);
        // A refused permission starts this package's app-details settings screen instead of a
        // picker, and shows a tip.
        Intent settings = pick(form, 1, 0, false);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:m2959.l6134.r5700", settings.getDataString());
        assertEquals("Without the permission no picture can be taken", tip());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // With storage removed the camera is not started: pendingPath stays null and the memory
        // card tip shows.
        pick(form, 1, 1, true);
        assertNull(form.pendingPath);
        assertEquals("The device has no memory card!", tip());
    }

    @Test
    public void cancelReportsAndBringsTheLoginDialogBack() {
        startApp();
        RegisterActivity form = open(1);
        ViewGroup fields = (ViewGroup) form.scrollView.getChildAt(0);
        ((ViewGroup) fields.getChildAt(fields.getChildCount() - 1)).getChildAt(0).performClick();
        assertEquals(0x8002, shadowOf(form).getResultCode());
        assertTrue(form.isFinishing());
        assertTrue(loginView(0) instanceof EditText);
    }

    @Test
    public void aLoggedOutRegistrationCreatesAnAccountThatCanLogIn() {
        startApp();
        RegisterActivity form = open(1);
        fill(form, "alice");
        submit(form);
        // The id is filled in only after submit returns, so the test waits for an id above zero.
        // Result 0x8001 follows, the login password is kept as safe_pass, and the mine page shows
        // the account.
        waitFor(() -> AppGlobals.userInfo != null && AppGlobals.userInfo.Id > 0);
        assertEquals(0x8001, shadowOf(form).getResultCode());
        assertEquals("alice", AppGlobals.userInfo.UserName);
        assertEquals("pw1", AppGlobals.userInfo.safe_pass);
        assertEquals("alice", ((TextView) AppGlobals.mainPage.minePage.findViewById(R.id.lp)).getText().toString());

        // Clearing tradeClient and userInfo logs the app out locally; logging in with the new
        // credentials brings back the name from the form as UserNick.
        AppGlobals.tradeClient = null;
        AppGlobals.userInfo = null;
        login("alice", "pw1");
        waitFor(() -> AppGlobals.userInfo != null);
        assertEquals("王五", AppGlobals.userInfo.UserNick);

        // The same account again is refused, and the app is left logged out.
        AppGlobals.tradeClient = null;
        AppGlobals.userInfo = null;
        AppGlobals.mainPage.minePage.findViewById(R.id.lq).performClick();
        loginView(3).performClick();
        RegisterActivity again = open(1);
        fill(again, "alice");
        submit(again);
        // The refusal arrives after submit returns, so the test waits until the latest dialog
        // holds the tip view.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.u1) != null);
        assertEquals("The account already exists", tip());
        assertNull(AppGlobals.userInfo);
        AppGlobals.mainPage.minePage.findViewById(R.id.lq).performClick();
        assertTrue(loginView(0) instanceof EditText);
    }

    @Test
    public void aLoggedInUserCompletesTheirPasswordsThroughTheirConnection() {
        startApp();
        // Logged in as newbie, the form creates no account. userInfo keeps id 2 and gains fund1 as
        // FundPss, and registerTask is cleared once it is done.
        login("newbie", "111111");
        waitFor(() -> AppGlobals.tradeClient != null);
        AppGlobals.mainPage.minePage.findViewById(R.id.lm).performClick();
        RegisterActivity form = open(-1);
        fill(form, "newbie");
        submit(form);
        waitFor(() -> AppGlobals.userInfo.FundPss.equals("fund1"));
        assertEquals(2, AppGlobals.userInfo.Id);
        assertNull(form.registerTask);
    }
}
