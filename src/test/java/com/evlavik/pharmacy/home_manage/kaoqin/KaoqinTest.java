/*
 * Drives the attendance screens against the test server: sign in and out, the search and result
 * lists, and a record's detail with its voice. Before each test the store is reset and member 3 of
 * department 2, pharmacy 1 is logged in through preferences. The location comes from a last known
 * GPS location put on the LocationManager shadow before the screen opens. Sign in and sign out add
 * rows to the attendance table, which starts with four. The search screens hand their intents on
 * by getNextStartedActivity, and the test builds each next activity from that intent.
 */
package com.evlavik.pharmacy.home_manage.kaoqin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.pharmacy.Configs;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.TestServer;
import com.evlavik.pharmacy.View.CustomEditView;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.evlavik.pharmacy.im.ContactActivity;
import com.evlavik.pharmacy.im.bean.DepartUserListResponseParamBean;
import com.evlavik.pharmacy.widget.Constant;
import com.evlavik.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;

/** Attendance against the stand-in server: sign in / out, the refusal without a location, search, a record and its voice. */
@RunWith(RobolectricTestRunner.class)
public class KaoqinTest {
	private Store store;

	@Before
	public void login() {
		store = TestServer.ensureStarted().store();
		store.reset();
		PreferencesConfig.memberId.set("3");
		PreferencesConfig.name.set("王五");
		PreferencesConfig.departId.set("2");
		PreferencesConfig.pharmacyId.set("1");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void signsInAndOutWithRemarkLocatedAddressPhotoAndVoice() throws Exception {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(36.65);
		fix.setLongitude(117.12);
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// Must be in place before the screen opens, since the screen shows it as "(lat,long)" once
		// the location arrives.
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		KaoqinActivity a = Robolectric.buildActivity(KaoqinActivity.class).setup().get();
		TextView location = (TextView) a.findViewById(R.id.location);
		TestServer.idleUntil(() -> location.getText().length() > 0, 5000);
		assertEquals("(36.65,117.12)", location.getText().toString());

		((EditText) a.findViewById(R.id.edit)).setText("外出拜访客户");
		CustomEditView box = (CustomEditView) a.findViewById(R.id.radioGroup_customEdit);
		Field field = CustomEditView.class.getDeclaredField("mListener");
		field.setAccessible(true);
		// The listener is read by reflection. It supplies a two-second voice file and opens the
		// picture popup without tapping the grid.
		CustomEditView.OnEditListener listener = (CustomEditView.OnEditListener) field.get(box);
		File voice = File.createTempFile("voice", ".mp3");
		Files.copy(Paths.get("stubs/server/data/files/notices/1.mp3"), voice.toPath(), StandardCopyOption.REPLACE_EXISTING);
		listener.onRecordFile(voice, 2);
		listener.onAddPicture(box.getCamreaAdapter(), 0);
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.camera).performClick();
		Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
		// The picture must sit at the camera's temp path before the result arrives.
		Files.copy(Paths.get("stubs/server/data/files/notices/1.png"), Paths.get(Constant.CAMERA_TEMP_PATH), StandardCopyOption.REPLACE_EXISTING);
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);

		a.findViewById(R.id.attend).performClick();
		confirm("确认签到吗？");
		JSONArray rows = store.table("attendance");
		// The table starts with four rows, so sign-in must make five; the new row is at index 4.
		TestServer.idleUntil(() -> rows.size() == 5, 20000);
		JSONObject added = rows.getJSONObject(4);
		// Type "0" marks a sign-in; the sign-out below writes "1".
		assertEquals("3 0 外出拜访客户 (36.65,117.12)", added.getString("memberId") + " " + added.getString("type") + " "
				+ added.getString("content") + " " + added.getString("addr"));
		// The voice goes first with type "2" and length 2, then the picture with type "0".
		assertEquals("[\"2\",\"0\"] 2", fileTypes(added) + " " + added.getJSONArray("fileList").getJSONObject(0).getIntValue("length"));
		TestServer.idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 5000);

		a.findViewById(R.id.detend).performClick();
		confirm("确认签退吗？");
		TestServer.idleUntil(() -> rows.size() == 6, 20000);
		assertEquals("1", rows.getJSONObject(5).getString("type"));
	}

	@Test
	public void signingWithoutALocationIsRefusedWithOrWithoutARemark() {
		KaoqinActivity a = Robolectric.buildActivity(KaoqinActivity.class).setup().get();
		TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
		assertEquals("无法获取有效定位依据导致定位失败", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((TextView) a.findViewById(R.id.location)).getText().toString());
		a.findViewById(R.id.detend).performClick();
		assertEquals("未获取到位置，请点击地点重新定位", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		((EditText) a.findViewById(R.id.edit)).setText("到岗");
		a.findViewById(R.id.attend).performClick();
		assertEquals("未获取到位置，请点击地点重新定位", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(4, store.table("attendance").size());
	}

	@Test
	public void aClosedScreenNoLongerTakesTheLocation() {
		ActivityController<KaoqinActivity> closed = Robolectric.buildActivity(KaoqinActivity.class).setup();
		TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
		closed.pause().stop().destroy();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		KaoqinActivity open = Robolectric.buildActivity(KaoqinActivity.class).setup().get();
		TestServer.idleUntil(() -> text(open, R.id.location).length() > 0, 5000);
		assertEquals("", text(closed.get(), R.id.location));
	}

	@Test
	public void searchesByMembersAndDatesThenOpensARecordAndPlaysItsVoice() {
		SearchKaoqinactivity s = Robolectric.buildActivity(SearchKaoqinactivity.class).setup().get();
		s.findViewById(R.id.name).performClick();
		Intent pick = shadowOf(s).getNextStartedActivityForResult().intent;
		assertEquals(ContactActivity.class.getName(), pick.getComponent().getClassName());
		// Result code 1 with SELECT_STUFF carries the picked members; the names field joins them,
		// each followed by a comma.
		shadowOf(s).receiveResult(pick, 1, new Intent().putExtra(ContactActivity.SELECT_STUFF,
				new ArrayList<>(Arrays.asList(member("2", "李四"), member("3", "王五")))));
		assertEquals("李四,王五,", ((TextView) s.findViewById(R.id.name)).getText().toString());
		((TextView) s.findViewById(R.id.start_time)).setText("2024-5-6");
		((TextView) s.findViewById(R.id.end_time)).setText("2024-5-6");
		s.findViewById(R.id.sure).performClick();

		ResultKaoqinActivity r = Robolectric.buildActivity(ResultKaoqinActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
		ListView list = (ListView) r.findViewById(R.id.list);
		// The list fills from the server, so the test waits for the three matching records.
		TestServer.idleUntil(() -> list.getAdapter().getCount() == 3, 10000);
		TextView row = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.info);
		assertEquals("王五  店员", row.getText().toString());
		assertEquals("签退", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.statue)).getText().toString());
		list.performItemClick(null, 1, 1);

		KaoqinInfoActivity info = Robolectric.buildActivity(KaoqinInfoActivity.class, shadowOf(r).getNextStartedActivity()).setup().get();
		TextView voice = (TextView) info.findViewById(R.id.voice);
		// The voice length shows as seconds followed by a double quote, "1\"" for one second.
		TestServer.idleUntil(() -> "1\"".equals(voice.getText().toString()), 10000);
		assertEquals("王五 一号店 外出送药 山东省济南市历下区经十路88号(客户家)", text(info, R.id.name) + " " + text(info, R.id.depart) + " "
				+ text(info, R.id.content) + " " + text(info, R.id.location));
		MediaPlayer[] played = new MediaPlayer[1];
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> played[0] = player);
		voice.performClick();
		TestServer.idleUntil(() -> played[0] != null && played[0].isPlaying(), 10000);
		// The clip is played from Configs.AUDIO_PATH joined with the file name "11".
		assertEquals(DataSource.toDataSource(Configs.AUDIO_PATH + "11"), shadowOf(played[0]).getDataSource());
	}

	/** Android's media scanner, which a camera intent's file:// target goes through below SDK 30: hands the file back. */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private static void confirm(String message) {
		// Checks the latest dialog's message, then taps its confirm button; for sign in and sign
		// out, that tap sends the request.
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(message, ((TextView) dialog.findViewById(R.id.base_dialog_message)).getText().toString());
		dialog.findViewById(R.id.base_dialog_confirm).performClick();
	}

	private static String fileTypes(JSONObject row) {
		// Collects each file's fileType in list order into a JSON string such as ["2","0"].
		JSONArray types = new JSONArray();
		for (Object f : row.getJSONArray("fileList")) {
			types.add(((JSONObject) f).getString("fileType"));
		}
		return types.toJSONString();
	}

	static DepartUserListResponseParamBean member(String id, String name) {
		// Only the id and name are set, which is all the search screen shows here.
		DepartUserListResponseParamBean m = new DepartUserListResponseParamBean();
		m.setMemberId(id);
		m.setName(name);
		return m;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
