package com.evlavik.pharmacy.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.TestServer;
import com.evlavik.pharmacy.im.adapter.ContactExpandAdapter;
import com.evlavik.pharmacy.im.bean.DepartUserListResponseParamBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The contact picker as other screens open it: by department, one person or several. */
public class ContactPickerTest extends ChatTestSupport {

	private static ContactActivity open(ContactExpandAdapter.SelectType type, String action) {
		Intent intent = new Intent(action).putExtra(ContactActivity.SELECT_TYPE, type.ordinal()).putExtra(ContactActivity.TYPE, "2");
		return Robolectric.buildActivity(ContactActivity.class, intent).setup().get();
	}

	private static ContactExpandAdapter adapter(ContactActivity contacts) {
		return (ContactExpandAdapter) ((ExpandableListView) contacts.findViewById(R.id.elv_contact_activity)).getExpandableListAdapter();
	}

	@SuppressWarnings("unchecked")
	private static String confirm(ContactActivity contacts) {
		rightTitle(contacts).performClick();
		StringBuilder names = new StringBuilder();
		for (DepartUserListResponseParamBean user : (List<DepartUserListResponseParamBean>) shadowOf(contacts).getResultIntent()
				.getSerializableExtra(ContactActivity.SELECT_STUFF)) {
			names.append(user.getName()).append(' ');
		}
		return names.toString().trim();
	}

	@Test
	public void singlePickKeepsOnlyTheLastPersonAcrossDepartmentsLoadedFromTheServer() {
		DataBufferHelper.getInstance().setContactData(null);
		ContactActivity contacts = open(ContactExpandAdapter.SelectType.single, null);
		ContactExpandAdapter adapter = adapter(contacts);
		TestServer.idleUntil(() -> adapter.getGroupCount() == 3
				&& adapter.getData().stream().allMatch(depart -> depart.getUserList() != null), 5000);
		pick(contacts, "李四");
		pick(contacts, "赵六");
		assertEquals("赵六;", ((android.widget.TextView) contacts.findViewById(R.id.tv_selectUser_activityContact)).getText().toString());
		assertEquals("赵六", confirm(contacts));
	}

	@Test
	public void singlePickReplacesSomeoneTickedBefore() {
		DataBufferHelper.getInstance().setSelectUser(Collections.singletonList("lisi"));
		ContactActivity contacts = open(ContactExpandAdapter.SelectType.single, null);
		DataBufferHelper.getInstance().setSelectUser(new ArrayList<String>());
		draw(contacts, 1);
		pick(contacts, "王五");
		draw(contacts, 1);
		assertEquals("王五", confirm(contacts));
	}

	/** Draws a department with every person's cell, as the list shows it. */
	private static void draw(ContactActivity contacts, int depart) {
		ExpandableListView list = (ExpandableListView) contacts.findViewById(R.id.elv_contact_activity);
		adapter(contacts).getGroupView(depart, true, null, list);
		GridView grid = (GridView) adapter(contacts).getChildView(depart, 0, true, null, list).findViewById(R.id.gv_child);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			grid.getAdapter().getView(i, null, grid);
		}
	}

	@Test
	public void multiPickTakesAWholeDepartmentBySelectAll() {
		ContactActivity contacts = open(ContactExpandAdapter.SelectType.multi, null);
		ExpandableListView list = (ExpandableListView) contacts.findViewById(R.id.elv_contact_activity);
		assertEquals("一号店", adapter(contacts).getData().get(1).getName());
		CheckBox all = (CheckBox) adapter(contacts).getGroupView(1, false, null, list).findViewById(R.id.cb_selectAll_itemExpand);
		all.performClick();
		pick(contacts, "赵六");
		assertEquals("李四 王五 赵六", confirm(contacts));
		assertEquals(3, DataBufferHelper.getInstance().getList().size());
	}

	@Test
	public void pickingOnlyYourselfForAChatIsRefused() {
		ContactActivity contacts = open(ContactExpandAdapter.SelectType.multi, "1");
		pick(contacts, "张经理");
		rightTitle(contacts).performClick();
		assertEquals("不能选择自己", ShadowToast.getTextOfLatestToast());
		assertFalse(contacts.isFinishing());
		assertNull(shadowOf(contacts).getResultIntent());
	}
}
