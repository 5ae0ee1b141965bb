/*
 * Drives the compose box of the notice reply screen (notice "3") under Robolectric, against the
 * server from TestServer, whose Store is reset before each test. Each test opens the screen and
 * taps one of the box's buttons to get its popup, then feeds it camera and gallery results, touch
 * events or direct listener calls, and finally taps publish in the title bar. Uploads and the
 * reply request finish on other threads, so tests wait with TestServer.idleUntil for the activity
 * to finish or a toast to appear. They then read the last noticeReplies row and compare the bytes
 * the image host serves. Two private fields are read by reflection: the box's mListener and a
 * RedTipNoticeView's tipVisibility.
 */
package com.evlavik.pharmacy.View;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.pharmacy.Configs;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.TestServer;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.evlavik.pharmacy.home_manage.tongzhi.ResponseTongzhiActivity;
import com.evlavik.pharmacy.widget.Constant;
import com.evlavik.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;

/** The compose box (text, emoji, pictures, voice) and its uploads, driven through the notice reply screen. */
@RunWith(RobolectricTestRunner.class)
public class CustomEditViewTest {
	/**
	 * Relative to the working directory; the same picture serves as camera output and gallery
	 * pick, and its absolute form goes into the gallery result URI.
	 */
	private static final String PNG = "stubs/server/data/files/notices/1.png";
	/**
	 * Set afresh in login() before each test; the tests read its tables to see what the app sent.
	 */
	private Store store;

	/**
	 * Resetting the store lets every test start from the same rows. The member, name and
	 * department are written to preferences before any screen opens, and external storage is
	 * reported as mounted.
	 */
	@Before
	public void login() {
		store = TestServer.ensureStarted().store();
		store.reset();
		PreferencesConfig.memberId.set("1");
		PreferencesConfig.name.set("张经理");
		PreferencesConfig.departId.set("1");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void typedTextGetsThePickedEmojiAppended() {
		ResponseTongzhiActivity a = open();
		EditText edit = (EditText) a.findViewById(R.id.edit);
		edit.setText("收到");
		// pop() taps the box's emoji button and returns the content of the popup it shows.
		GridView emoji = (GridView) pop(R.id.emoji_customEdit, a).findViewById(R.id.grid_emoji);
		emoji.performItemClick(null, 0, 0);
		emoji.performItemClick(null, 2, 2);
		assertEquals("收到" + emoji.getAdapter().getItem(0) + emoji.getAdapter().getItem(2), edit.getText().toString());
	}

	@Test
	public void picturesFromCameraAndGalleryShowInTheGridAndCanBeRemoved() throws Exception {
		ResponseTongzhiActivity a = open();
		RecyclerView grid = (RecyclerView) pop(R.id.pic_customEdit, a).findViewById(R.id.pic_gallery);
		assertEquals(1, grid.getAdapter().getItemCount());
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY); // file:// camera outputs go through the media store
		cell(grid, 0).findViewById(R.id.image).performClick();
		// With a null activity, pop() taps the camera entry inside the popup that the add cell
		// opened.
		pop(R.id.camera, null);
		Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The picture must sit at the camera's temp path before the result arrives, because the
		// box takes the picture from that path.
		Files.copy(Paths.get(PNG), Paths.get(Constant.CAMERA_TEMP_PATH), StandardCopyOption.REPLACE_EXISTING);
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
		Thread.sleep(5); // the copies are named by the millisecond
		pickFromGallery(a, grid);

		// This is the adapter's live list. After the first delete it shows the second picture
		// shifted to index 0.
		List<String> shown = box(a).getCamreaAdapter().getmDatas();
		assertEquals(3, grid.getAdapter().getItemCount());
		File first = new File(Uri.parse(shown.get(0)).getPath());
		String second = shown.get(1);
		// Both entries are file URIs whose files exist and are not empty.
		assertTrue(first.length() > 0 && new File(Uri.parse(second).getPath()).length() > 0);
		// Picture cells show a delete button; the add cell at the end (position 2 of 3) hides it.
		assertEquals(View.VISIBLE, cell(grid, 0).findViewById(R.id.delete).getVisibility());
		assertEquals(View.GONE, cell(grid, 2).findViewById(R.id.delete).getVisibility());
		// The picture button's red tip shows while at least one picture is held.
		assertEquals(RedTipNoticeView.RED_TIP_VISIBLE, tip(a, R.id.pic_customEdit));

		// Deleting cell 0 removes its entry, shifts the rest down and deletes that picture's file
		// from disk.
		cell(grid, 0).findViewById(R.id.delete).performClick();
		assertEquals(2, grid.getAdapter().getItemCount());
		assertEquals(second, shown.get(0));
		assertFalse(first.exists());
		cell(grid, 0).findViewById(R.id.delete).performClick();
		assertEquals(1, grid.getAdapter().getItemCount());
		assertEquals(RedTipNoticeView.RED_TIP_GONE, tip(a, R.id.pic_customEdit));
	}

	@Test
	public void aVoiceNoteOfTwoSecondsIsKeptPlayedBackAndSentWithItsLength() throws Exception {
		ResponseTongzhiActivity a = open();
		View pop = pop(R.id.voice_customEdit, a);
		View voice = pop.findViewById(R.id.voice);
		View play = pop.findViewById(R.id.voice_copy);
		touch(voice, MotionEvent.ACTION_DOWN);
		touch(voice, MotionEvent.ACTION_UP);
		assertEquals("录音时间不能小于2秒", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, play.getVisibility());

		touch(voice, MotionEvent.ACTION_DOWN);
		Thread.sleep(2300); // the box times the take by the wall clock
		touch(voice, MotionEvent.ACTION_UP);
		assertEquals(View.VISIBLE, play.getVisibility());
		assertEquals(View.VISIBLE, pop.findViewById(R.id.reset).getVisibility());
		assertEquals(RedTipNoticeView.RED_TIP_VISIBLE, tip(a, R.id.voice_customEdit));

		// An array, because the create listener lambda can only capture an effectively final
		// local; it keeps the player that the box creates.
		MediaPlayer[] played = new MediaPlayer[1];
		// A duration of 2000 ms for any source lets playback complete once the looper is advanced
		// by 2100 ms.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> played[0] = player);
		play.performClick();
		assertTrue(played[0].isPlaying());
		// The recording is taken as the file in the audio folder whose name sorts last.
		File recorded = newest(new File(com.evlavik.pharmacy.PharmacyApplication.sdcardpath + "audio/"));
		assertTrue(recorded.length() > 0);
		assertEquals(DataSource.toDataSource(recorded.getAbsolutePath()), shadowOf(played[0]).getDataSource());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		// END is the state a player reaches once it is released, so the player has been let go
		// after the clip ended.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(played[0]).getState());

		((EditText) a.findViewById(R.id.edit)).setText("语音回复");
		publish(a);
		// The screen finishes only once the reply has been sent; 20 s covers the upload and the
		// request.
		TestServer.idleUntil(a::isFinishing, 20000);
		JSONObject file = lastReply().getJSONArray("fileList").getJSONObject(0);
		// The voice file goes out as fileType "2" with its length in seconds.
		assertEquals("2 2", file.getString("fileType") + " " + file.getIntValue("length"));
		assertArrayEquals(Files.readAllBytes(recorded.toPath()), served(file.getString("fileUrl")));
	}

	@Test
	public void aVoiceNoteThatCannotBeWrittenIsRefused() throws Exception {
		ResponseTongzhiActivity a = open();
		View voice = pop(R.id.voice_customEdit, a).findViewById(R.id.voice);
		File dir = new File(com.evlavik.pharmacy.PharmacyApplication.sdcardpath + "audio");
		File aside = new File(dir.getPath() + ".aside");
		dir.renameTo(aside);
		Files.write(dir.toPath(), new byte[0]); // a file where the folder goes
		try {
			touch(voice, MotionEvent.ACTION_DOWN);
			touch(voice, MotionEvent.ACTION_UP);
		} finally {
			dir.delete();
			aside.renameTo(dir);
		}
		assertEquals("录音失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eachAttachmentLandsOnTheFtpServerAndItsUrlIsSent() throws Exception {
		ResponseTongzhiActivity a = open();
		((EditText) a.findViewById(R.id.edit)).setText("收到，附图和语音");
		File voice = File.createTempFile("voice", ".mp3");
		Files.copy(Paths.get("stubs/server/data/files/notices/1.mp3"), voice.toPath(), StandardCopyOption.REPLACE_EXISTING);
		listener(a).onRecordFile(voice, 3);
		File picture = new File(Uri.parse(pickFromGallery(a, null)).getPath());
		publish(a);
		TestServer.idleUntil(a::isFinishing, 20000);

		JSONArray files = lastReply().getJSONArray("fileList");
		// Files are sent in a fixed order: the voice first, then the picture.
		assertEquals(2, files.size());
		File[] local = {voice, picture};
		for (int i = 0; i < 2; i++) {
			JSONObject f = files.getJSONObject(i);
			// Voice: type "2" with length 3. Picture: type "0" with length 0.
			assertEquals(i == 0 ? "2 3" : "0 0", f.getString("fileType") + " " + f.getIntValue("length"));
			assertTrue(f.getString("fileUrl").startsWith("pharmacy/multifile/"));
			byte[] bytes = Files.readAllBytes(local[i].toPath());
			assertArrayEquals(bytes, Files.readAllBytes(new File(TestServer.ensureStarted().ftpHome(), f.getString("fileUrl")).toPath()));
			assertArrayEquals(bytes, served(f.getString("fileUrl")));
		}
	}

	@Test
	public void aFailedUploadShowsItsMessageAndSendsNothing() throws Exception {
		int replies = store.table("noticeReplies").size();
		ResponseTongzhiActivity a = open();
		((EditText) a.findViewById(R.id.edit)).setText("收到");
		pickFromGallery(a, null);
		TestServer.ensureStarted().stopFtp();
		try {
			publish(a);
			TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null
					&& ShadowToast.getTextOfLatestToast().startsWith("文件上传失败"), 20000);
		} finally {
			TestServer.ensureStarted().startFtp();
		}
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(a.isFinishing());
		assertEquals(replies, store.table("noticeReplies").size());
	}

	private static ResponseTongzhiActivity open() {
		// setup() runs the screen through create, start, resume and visible, so its views and the
		// box exist.
		return Robolectric.buildActivity(ResponseTongzhiActivity.class, new Intent().putExtra("noticeid", "3")).setup().get();
	}

	private static CustomEditView box(Activity a) {
		return (CustomEditView) a.findViewById(R.id.radioGroup_customEdit);
	}

	/** Taps the view (in activity a, or in the latest popup when a is null) and gives the content of the popup then shown. */
	private static View pop(int id, Activity a) {
		(a != null ? a.findViewById(id) : latestPopup().findViewById(id)).performClick();
		// The popup content comes from the application shadow's latest popup window, which is
		// whatever the tap just opened.
		return latestPopup();
	}

	private static View latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** Picks the sample picture from the gallery through the box's add cell (grid null: straight through the listener). */
	private static String pickFromGallery(Activity a, RecyclerView grid) {
		// With a grid, the last cell (the add cell) is tapped. Without one, the listener's
		// onAddPicture is called directly with position 0.
		if (grid != null) {
			cell(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.image).performClick();
		} else {
			listener(a).onAddPicture(box(a).getCamreaAdapter(), 0);
		}
		// The popup's R.id.alarm entry starts the gallery pick, as the ACTION_PICK check below
		// confirms.
		pop(R.id.alarm, null);
		Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(PNG).getAbsoluteFile())));
		List<String> shown = box(a).getCamreaAdapter().getmDatas();
		// The list ends with the add cell's entry, so the picture just added sits second from the
		// end.
		return shown.get(shown.size() - 2);
	}

	private static View cell(RecyclerView grid, int position) {
		// RecyclerView binds view holders only once it is measured and laid out. Without this
		// step, findViewHolderForAdapterPosition returns null.
		grid.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 2000, 300);
		return grid.findViewHolderForAdapterPosition(position).itemView;
	}

	private static void touch(View v, int action) {
		// Down time and event time are both the current uptime, and the touch is at (10,10) with
		// no meta state.
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
	}

	private static void publish(Activity a) {
		((ViewGroup) a.findViewById(R.id.base_title_right_container)).getChildAt(0).performClick();
	}

	private JSONObject lastReply() {
		// Rows are appended, so the last one is the reply sent most recently.
		JSONArray replies = store.table("noticeReplies");
		return replies.getJSONObject(replies.size() - 1);
	}

	private static byte[] served(String fileUrl) throws Exception {
		// Configs.IMAGE_SERVER_URL points at the test server's HTTP port, set by TestServer.
		try (InputStream in = new URL(Configs.IMAGE_SERVER_URL + fileUrl).openStream()) {
			return in.readAllBytes();
		}
	}

	private static File newest(File dir) {
		File newest = null;
		// The name that sorts last lexicographically wins.
		for (File f : dir.listFiles()) {
			newest = newest == null || f.getName().compareTo(newest.getName()) > 0 ? f : newest;
		}
		return newest;
	}

	private static CustomEditView.OnEditListener listener(Activity a) {
		return (CustomEditView.OnEditListener) field(CustomEditView.class, "mListener", box(a));
	}

	private static int tip(Activity a, int id) {
		return (Integer) field(RedTipNoticeView.class, "tipVisibility", a.findViewById(id));
	}

	/**
	 * Turns reflection failures into an AssertionError, so a renamed field fails the test instead
	 * of throwing a checked exception.
	 */
	private static Object field(Class<?> type, String name, Object of) {
		try {
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(of);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Android's media store, which a camera intent's file:// target goes through: hands the file back. */
	public static class Media extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}
}
