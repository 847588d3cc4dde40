/*
 * Robolectric tests for the feedback screen, run against the shared StubServer. They check the
 * type radio buttons, the 240-character content limit, how the three image slots fill and shift,
 * and the submit path that uploads picked images before posting the feedback. A content provider
 * registered under test.gallery plays the part of the system gallery, mapping each picked Uri to a
 * file path. login runs the real LoginActivity, so later requests carry a saved token.
 */
package com.ralviLia.activity;

import static com.ralviLia.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.niukou.waiyu.R;
import com.ralviLia.TestSupport;

import core.common.util.PrefsStore;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    /**
     * The shared server from TestSupport; tests seed its passwords map and read its feedbacks list
     * and objects map directly.
     */
    private StubServer server;
    private Application app;
    /** the gallery: picked Uri → file path in its DATA column */
    private final Map<Uri, String> gallery = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        // This call also resets ApiConfig.BASE_URL to the server before each test.
        server = TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        // Grants both storage permissions to the test application before any activity starts, so
        // checks for them succeed during image picking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registered under the test.gallery authority, so the content Uris that pick builds
        // resolve to this provider.
        ShadowContentResolver.registerProviderInternal("test.gallery", new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
                // Each query answers with one row holding only the DATA column: the path recorded
                // in gallery for that Uri, or null for an unknown Uri.
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                cursor.addRow(new Object[]{gallery.get(uri)});
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                // Every Uri reports itself as JPEG, including the PNG files.
                return "image/jpeg";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /** Logs in as the app does: auto-login with a saved phone and password. */
    private void login(String phone) throws Exception {
        // Seeds the server with the password first, so the automatic login with the saved phone
        // and password succeeds.
        server.passwords.put(phone, "pw1234");
        PrefsStore.putString(app, PrefsStore.KEY_PHONE, phone);
        PrefsStore.putString(app, PrefsStore.KEY_PASSWORD, "pw1234");
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waits until LoginActivity starts its next screen, which the test takes as the sign that
        // login finished and the token was saved.
        waitFor(() -> shadowOf(loginActivity).peekNextStartedActivity() != null);
    }

    private FeedBackActivity start() {
        // setup takes the activity through create, start and resume, so its views are ready to
        // click.
        return Robolectric.buildActivity(FeedBackActivity.class).setup().get();
    }

    private File image(String name, String content) throws Exception {
        File file = new File(app.getCacheDir(), name);
        // The file content is plain text, not a real image; the upload test compares these bytes
        // exactly.
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Plays the gallery: answers the pick started by the add control with the file's Uri. */
    private void pick(FeedBackActivity activity, View addControl, File file) {
        // The click must start an ACTION_PICK for a result; the assertion below fails the test
        // otherwise.
        addControl.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        // The file name becomes the Uri's last path segment, and gallery records the mapping so
        // the provider's query returns the file path.
        Uri uri = Uri.parse("content://test.gallery/" + file.getName());
        gallery.put(uri, file.getPath());
        // Delivers RESULT_OK with the Uri as the data, the way a gallery app would answer the
        // pick.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private Map<String, String> feedbackWithContent(String content) {
        // Holds the list's lock while walking it; returns the first feedback whose content matches
        // exactly, or null if none arrived.
        synchronized (server.feedbacks) {
            for (Map<String, String> feedback : server.feedbacks) {
                if (content.equals(feedback.get("content"))) {
                    return feedback;
                }
            }
        }
        return null;
    }

    @Test
    public void typeStartsAsBugAndContentCountsUpTo240() {
        FeedBackActivity activity = start();
        assertTrue(activity.bugRadioButton.isChecked());
        assertEquals(1, activity.feedbackType);
        // The screen starts on bug, which is type 1; checking complaint_rb switches feedbackType
        // to 3.
        activity.radioGroup.check(R.id.complaint_rb);
        assertEquals(3, activity.feedbackType);

        activity.contentEditText.setText("反馈");
        // The counter shows length/240, so two characters give 2/240.
        assertEquals("2/240", activity.countText.getText().toString());
        // A string of 240 'a's fills the limit exactly.
        activity.contentEditText.setText(new String(new char[240]).replace('\0', 'a'));
        activity.contentEditText.setSelection(240);
        // Inserting a 241st character must be rejected: the screen removes it, shows a warning
        // toast, and leaves the cursor at 240.
        activity.contentEditText.getText().insert(240, "b");
        // Runs pending main-thread work, so any posted toast is shown before the test reads it.
        ShadowLooper.idleMainLooper();
        assertEquals("你输入的字数已经超过了限制！", ShadowToast.getTextOfLatestToast());
        assertEquals(new String(new char[240]).replace('\0', 'a'), activity.contentEditText.getText().toString());
        assertEquals(240, activity.contentEditText.getSelectionStart());
        assertEquals("240/240", activity.countText.getText().toString());
    }

    @Test
    public void picksFillTheSlotsAndDeletesShiftTheLaterImagesDown() throws Exception {
        FeedBackActivity activity = start();
        // At first only slot one is visible; slot two's layout stays INVISIBLE until slot one
        // holds an image.
        assertEquals(View.INVISIBLE, activity.layoutTwo.getVisibility());
        File a = image("a.jpg", "A");
        File b = image("b.jpg", "B");
        File c = image("c.jpg", "C");
        // Each pick fills the slot whose add control was clicked, and the counter tracks how many
        // slots are filled.
        pick(activity, activity.addPicOne, a);
        assertEquals("1/3", activity.imgCountText.getText().toString());
        assertEquals(View.VISIBLE, activity.imageOne.getVisibility());
        assertEquals(View.VISIBLE, activity.layoutTwo.getVisibility());
        pick(activity, activity.addPicTwo, b);
        pick(activity, activity.addPicThree, c);
        assertEquals("3/3", activity.imgCountText.getText().toString());
        assertEquals(c.getPath(), activity.thirdImagePath);

        // Deleting slot one moves b and c down one slot, so slot three empties and its add control
        // shows again.
        activity.deleteOne.performClick();
        assertEquals(b.getPath(), activity.firstImagePath);
        assertEquals(c.getPath(), activity.secondImagePath);
        assertEquals("", activity.thirdImagePath);
        assertEquals(View.VISIBLE, activity.addPicThree.getVisibility());
        assertEquals("2/3", activity.imgCountText.getText().toString());

        // After the shift, slot two holds c. Removing it leaves only b, and slot three's layout
        // hides because slot two is now empty.
        activity.deleteTwo.performClick();
        assertEquals("", activity.secondImagePath);
        assertEquals(View.INVISIBLE, activity.layoutThree.getVisibility());
        assertEquals("1/3", activity.imgCountText.getText().toString());

        // a goes into slot two; deleting slot one then moves a into slot one, and the count stays
        // at 1/3.
        pick(activity, activity.addPicTwo, a);
        activity.deleteOne.performClick();
        assertEquals(a.getPath(), activity.firstImagePath);
        assertEquals("1/3", activity.imgCountText.getText().toString());
        // Removing the last image hides slot two's layout and sets the count back to 0/3.
        activity.deleteOne.performClick();
        assertEquals(View.INVISIBLE, activity.layoutTwo.getVisibility());
        assertEquals("0/3", activity.imgCountText.getText().toString());
    }

    @Test
    public void submitUploadsTheScreenshotsInSlotOrderThenSendsTheFeedback() throws Exception {
        // Logs in first, so the upload and feedback requests carry a token.
        login("13800132001");
        FeedBackActivity activity = start();
        // Submitting with neither content nor images is refused on the device, with a toast and no
        // request sent.
        activity.submitButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请填写反馈内容或提供截图", ShadowToast.getTextOfLatestToast());

        pick(activity, activity.addPicOne, image("one.png", "first shot"));
        pick(activity, activity.addPicTwo, image("two.png", "second shot"));
        // other_rb maps to type 4 in the submitted form.
        activity.radioGroup.check(R.id.other_rb);
        activity.contentEditText.setText("闪退了");
        activity.contactEditText.setText("qq 12345");
        activity.submitButton.performClick();

        // The success toast appears only after both uploads and the feedback post have finished;
        // the screen then closes.
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        Map<String, String> feedback = feedbackWithContent("闪退了");
        assertEquals("4", feedback.get("type"));
        assertEquals("qq 12345", feedback.get("contact"));
        // Example: "u1,u2," splits into two entries, because Java's split drops trailing empty
        // strings; the raw value still keeps its trailing comma.
        String[] urls = feedback.get("picUrls").split(",");
        assertEquals(2, urls.length);
        assertTrue(feedback.get("picUrls").endsWith(","));
        // Removing this prefix from each URL leaves the object key under which server.objects
        // holds the uploaded bytes.
        String prefix = "http://hn-english." + server.ossEndpoint() + "/";
        // Keys start with feedback/android_ and end with the picked file's name, so the URL order
        // shows the images were uploaded in slot order.
        assertTrue(urls[0].startsWith(prefix + "feedback/android_") && urls[0].endsWith("_one.png"));
        assertTrue(urls[1].endsWith("_two.png"));
        assertArrayEquals("first shot".getBytes(StandardCharsets.UTF_8), server.objects.get(urls[0].substring(prefix.length())));
        assertArrayEquals("second shot".getBytes(StandardCharsets.UTF_8), server.objects.get(urls[1].substring(prefix.length())));
    }

    @Test
    public void aRefusedRequestShowsTheServersMessageAndAFailedUploadSendsNothing() throws Exception {
        // Without a login there is no token, so the server's refusal message appears as a toast
        // and the screen stays open.
        FeedBackActivity activity = start();
        activity.contentEditText.setText("未登录");
        activity.submitButton.performClick();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        // The activity is already running when login happens. ApiService reads the token for every
        // request, so the next submit carries it anyway.
        login("13800132002");
        File gone = image("gone.jpg", "x");
        pick(activity, activity.addPicOne, gone);
        // The slot keeps its path after the file is deleted, so the upload fails when it tries to
        // read the file.
        gone.delete();
        activity.contentEditText.setText("上传失败");
        activity.submitButton.performClick();
        waitFor(() -> "上传图片失败".equals(ShadowToast.getTextOfLatestToast()));
        // No feedback with this content reached the server, so a failed upload stops the submit
        // before the feedback post.
        assertEquals(null, feedbackWithContent("上传失败"));
    }

    @Test
    public void titleBarShowsTheTitleAndBackClosesTheScreen() {
        FeedBackActivity activity = start();
        // The title comes from the shared title bar view title_tv, and back_tv closes the screen.
        assertEquals("意见反馈", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        activity.findViewById(R.id.back_tv).performClick();
        assertTrue(activity.isFinishing());
    }
}
