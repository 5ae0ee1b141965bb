/*
 * Collects search criteria for the circle: a set of departments picked on another screen plus a
 * start and end date chosen from date dialogs. Department ids come back through onActivityResult
 * and are stored along with a semicolon-joined display string, while each date is shown as text
 * and parsed into a Date field. On submit the inputs are checked in order (departments, start,
 * end, range) and, if they pass, packed into a CircleListRequestParam handed to the result screen
 * as an intent extra.
 */
package com.evlavik.pharmacy.home_work.dianmian;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.model.request.circle.CircleListRequestParam;
import com.evlavik.model.response.pharmacy.DepartListResponseParam;
import com.evlavik.pharmacy.PharmacyApplication;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.SeletetimeUtils;
import com.evlavik.pharmacy.common.TimeUtils;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.home_manage.SeleteItemActivity;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 圈子查询界面
 */
public class CircleSearchActivity extends BaseTitleActivity implements View.OnClickListener{
	@ViewInject(R.id.tv_responseContent_activityTaskSearch)
	private TextView tv_responseContent;//发布部门
	@ViewInject(R.id.tv_startContent_activityTaskSearch)
	private TextView tv_startDateContent;//创建开始时间
	@ViewInject(R.id.tv_endContent_activityTaskSearch)
	private TextView tv_endDateContent;//创建结束时间
	@ViewInject(R.id.tv_submit_activityTaskSearch)
	private TextView tv_submit;//提交

	@ViewInject(R.id.rl_responsible_activityTaskSearch)
	private View rl_response;//发布部门

	/**
	 * Despite its name, this row opens the start-date dialog, and rl_dte opens the end-date dialog
	 * (see onClick).
	 */
	@ViewInject(R.id.rl_publishPerson_activityTaskSearch)
	private View rl_publishPerson;//选择开始时间
	@ViewInject(R.id.rl_date_activityTaskSearch)
	private View rl_dte;//选择结束时间

	private ArrayList<String> responsiblePerson;
	/**
	 * Department ids from the last selection; null until a result arrives, and checked for null
	 * and emptiness on submit.
	 */
	private ArrayList<String> publishPerson;//按部门搜索

	private static final int REQUEST_RESPONSIBLE=10;
	private static final int REQUEST_PUBLICSH=20;
	public static final String TYPE = "TYPE";
	private Date mdata;
	private String mStringShowText;
    private Date mStartdata;
    private Date mEnddata;
    /**
     * Shared parser for the dialog text; year-month-day text with unpadded month and day still
     * parses under this pattern, since numeric field widths are not enforced when parsing.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
	protected int getTitleText() {
		return R.string.title_task_search;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_circle_search;
	}

	@Override
	protected void initView() {
		super.initView();

	}

	@Override
	protected void setListener() {
		super.setListener();
		rl_dte.setOnClickListener(this);
		rl_publishPerson.setOnClickListener(this);
		rl_response.setOnClickListener(this);
		tv_submit.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_responsible_activityTaskSearch:
				Intent intent = new Intent(mActivity,SeleteItemActivity.class);
				// The result arrives under REQUEST_PUBLICSH, the only request code
				// onActivityResult handles.
				startActivityForResult(intent,REQUEST_PUBLICSH);
				break;
			case R.id.rl_publishPerson_activityTaskSearch:
				//选择开始时间
				showNumberStartDialog();
				break;
			case R.id.rl_date_activityTaskSearch:
				//选择结束时间
				showNumberEndDialog();
				break;
			case R.id.tv_submit_activityTaskSearch:
				searchFromNet();
				break;
			default:
				break;
		}
	}

	private void showNumberStartDialog()
	{
		new SeletetimeUtils().getSeleteTime(mActivity, new SeletetimeUtils.GetSeleteTimeListener() {
			@Override
			public void seleteTimeListener(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// The label is written first and then parsed back, so the Date field matches what
				// the user sees; if parsing fails, the previous mStartdata is kept and only the
				// label changes.
				tv_startDateContent.setText(year + "-" + monthOfYear + "-" + dayOfMonth);
				try {
					mStartdata = sdf.parse(tv_startDateContent.getText().toString());
				} catch (ParseException e) {
					e.printStackTrace();
					showShortText(R.string.hint_error_format_time);

				}
			}
		});
	}

	private void showNumberEndDialog()
	{
		new SeletetimeUtils().getSeleteTime(mActivity, new SeletetimeUtils.GetSeleteTimeListener() {
			@Override
			public void seleteTimeListener(DatePicker view,  int year, int monthOfYear, int dayOfMonth) {
				tv_endDateContent.setText(year + "-" + monthOfYear + "-" + dayOfMonth);
				try {
					mEnddata = sdf.parse(tv_endDateContent.getText().toString());
				} catch (ParseException e) {
					e.printStackTrace();
					showShortText("时间格式不正确");
				}
			}
		});
	}

	private void searchFromNet(){


		// Checks run in a fixed order and the first failure shows its message: no department,
		// empty start label, empty end label, then end before start. Equal dates pass, since
		// before is strict.
		if ((publishPerson != null && publishPerson.size() > 0)){
			if(TextUtils.isEmpty(tv_startDateContent.getText().toString().trim())){
				PharmacyApplication.getInstance().showToast(R.string.hint_start_data);
			}else if(TextUtils.isEmpty(tv_endDateContent.getText().toString().trim())){
				PharmacyApplication.getInstance().showToast(R.string.hint_end_data);

			}else if (mEnddata.before(mStartdata)){
				Toast.makeText(mActivity,R.string.hint_select_correct_time,Toast.LENGTH_SHORT).show();
			}else {
				CircleListRequestParam param = new CircleListRequestParam();
				param.setDeparts(publishPerson);
				// Both dates are converted from their millisecond values by TimeUtils, not taken
				// from the label text.
				param.setStartDate(TimeUtils.getDateYYYYMMDD(mStartdata.getTime()));
				param.setEndDate(TimeUtils.getDateYYYYMMDD(mEnddata.getTime()));
				Intent intent = new Intent(mActivity,CircleSearchResultActivity.class);
				intent.putExtra(CircleSearchResultActivity.PARAM,param);
				startActivity(intent);
			}
		}else {
			Toast.makeText(mActivity,R.string.hint_select_shop,Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			switch (requestCode) {
				case REQUEST_PUBLICSH:
					// The picker returns the chosen departments as a serializable list under the
					// key list; a leading entry named 全部 is dropped so only the other entries are
					// sent.
					List<DepartListResponseParam> selectList = (List<DepartListResponseParam>) data.getSerializableExtra("list");
					if ("全部".equals(selectList.get(0).getName())){
						selectList.remove(0);
					}
					publishPerson = createSelectPersonNetBean(selectList);
					tv_responseContent.setText(mStringShowText);
					break;
			}
		}
	}

    /**
     * Walks the selection once, collecting department ids for the request and building the label
     * at the same time; for departments A and B the label becomes A;B; with a trailing semicolon.
     * The label is stored in mStringShowText as a side effect, which onActivityResult reads right
     * after.
     */
    private ArrayList<String> createSelectPersonNetBean(List<DepartListResponseParam> selectList) {
        final ArrayList<String> strings = new ArrayList<>();
        StringBuilder stringBuffer = new StringBuilder();
        for (DepartListResponseParam bean : selectList) {
            strings.add(bean.getDepartId());
            stringBuffer.append(bean.getName() + ";");
        }
        mStringShowText = stringBuffer.toString();
        return strings;
    }

}
