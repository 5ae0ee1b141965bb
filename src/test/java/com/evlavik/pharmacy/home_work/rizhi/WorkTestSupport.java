/*
 * Static helpers shared by the work-log and warning tests that feed Robolectric activities the
 * input they would get from the recorder, the gallery and the contact picker, and that read texts
 * back from views. Each helper either answers a start-for-result through the shadow activity's
 * receiveResult or calls the compose box's private listener directly.
 */
package com.evlavik.pharmacy.home_work.rizhi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.View.CustomEditView;
import com.evlavik.pharmacy.im.ContactActivity;
import com.evlavik.pharmacy.im.bean.DepartUserListResponseParamBean;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

/** What the work log and warning tests share: the compose box's files, the contact picker, row texts. */
public final class WorkTestSupport {
	/**
	 * Not instantiable; every member is static.
	 */
	private WorkTestSupport() {
	}

	/** Hands the screen's compose box a 3-second recording and picks a picture from the gallery. */
	public static void addPictureAndVoice(Activity a) throws Exception {
		CustomEditView box = (CustomEditView) a.findViewById(R.id.radioGroup_customEdit);
		// mListener is private, so reflection fetches it, and renaming that field breaks this at
		// run time with NoSuchFieldException.
		Field field = CustomEditView.class.getDeclaredField("mListener");
		field.setAccessible(true);
		CustomEditView.OnEditListener listener = (CustomEditView.OnEditListener) field.get(box);
		// The recording handed over is a temp copy of the sample mp3, passed with a length of 3
		// seconds, which the screens later show as 3 followed by a double quote.
		File voice = File.createTempFile("voice", ".mp3");
		Files.copy(Paths.get("stubs/server/data/files/notices/1.mp3"), voice.toPath(), StandardCopyOption.REPLACE_EXISTING);
		listener.onRecordFile(voice, 3);
		// Adding a picture at position 0 opens a popup; clicking its R.id.alarm item starts a
		// gallery pick for result, which is answered with a file Uri of the sample png.
		listener.onAddPicture(box.getCamreaAdapter(), 0);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.alarm).performClick();
		Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
		shadowOf(a).receiveResult(gallery, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(new File("stubs/server/data/files/notices/1.png").getAbsoluteFile())));
	}

	/** Clicks the view that opens the contact picker and hands back the given members. */
	public static void pick(Activity a, int id, DepartUserListResponseParamBean... members) {
		a.findViewById(id).performClick();
		Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
		// Fails early if the click started something other than the contact picker, before any
		// answer is delivered.
		assertEquals(ContactActivity.class.getName(), intent.getComponent().getClassName());
		ArrayList<DepartUserListResponseParamBean> list = new ArrayList<>();
		for (DepartUserListResponseParamBean m : members) {
			list.add(m);
		}
		// The members go back as an ArrayList extra under ContactActivity.SELECT_STUFF, in the
		// order they were passed.
		shadowOf(a).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra(ContactActivity.SELECT_STUFF, list));
	}

	/**
	 * Only the member id and name are set; every other field keeps its default.
	 */
	public static DepartUserListResponseParamBean member(String id, String name) {
		DepartUserListResponseParamBean m = new DepartUserListResponseParamBean();
		m.setMemberId(id);
		m.setName(name);
		return m;
	}

	/**
	 * Casts to TextView, so the id must name a TextView on that screen.
	 */
	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Same as text but for a list row or an include layout, which is searched only within itself.
	 */
	public static String rowText(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
