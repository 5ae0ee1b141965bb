/*
 * Displays a finished exam's results question by question. initData reads the question list stored
 * as a Serializable under "exam" in the arguments and passes it straight to a ResultTestAdapter
 * with the listview_resulttest row layout. There is no paging, refreshing or click handling.
 */
package com.evlavik.pharmacy.home_study.jineng.fragment;

import android.widget.ListView;

import com.evlavik.model.response.courses.PaperListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.activity.BaseFragment;
import com.evlavik.pharmacy.home_study.jineng.adapter.ResultTestAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class ResultTestFragment extends BaseFragment {
	@ViewInject(R.id.list)
	private ListView list;

	@Override
	protected void initData() {
		// The cast requires that the arguments hold an ArrayList of PaperListResponseParam under
		// "exam".
		ArrayList<PaperListResponseParam> listparams = (ArrayList<PaperListResponseParam>) getArguments().getSerializable("exam");
		ResultTestAdapter adapter = new ResultTestAdapter(getActivity(), listparams, R.layout.listview_resulttest);
		list.setAdapter(adapter);
	}

	@Override
	protected void updateUI() {

	}

	@Override
	protected void setListener() {

	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_listview;
	}
}
