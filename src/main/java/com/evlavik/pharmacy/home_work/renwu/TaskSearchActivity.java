/*
 * Lets the user pick a responsible person and a publisher from the contact picker, plus a publish
 * date, then opens the search result screen with those filters. Clicks on the three rows either
 * start ContactActivity for a result or open a date dialog. onActivityResult turns each returned
 * selection into a list of member ids and a semicolon-joined name text, and the date callback
 * stores a parsed Date. searchFromNet runs only after all three display texts are filled; it packs
 * the ids, the date and the caller's TYPE extra into a TempPlansListRequestParam and passes it to
 * TempSearchReusltActivity.
 */
package com.evlavik.pharmacy.home_work.renwu;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.evlavik.model.request.plans.TempPlansListRequestParam;
import com.evlavik.pharmacy.PharmacyApplication;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.SeletetimeUtils;
import com.evlavik.pharmacy.common.TimeUtils;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.im.ContactActivity;
import com.evlavik.pharmacy.im.DataBufferHelper;
import com.evlavik.pharmacy.im.adapter.ContactExpandAdapter;
import com.evlavik.pharmacy.im.bean.DepartUserListResponseParamBean;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskSearchActivity extends BaseTitleActivity implements android.view.View.OnClickListener {


    /**
     * Intent extra key under which the launching screen passes the task type; searchFromNet
     * forwards its value unchanged into the request.
     */
    public static final String TYPE = "TYPE";
    @ViewInject(R.id.rl_date_activityTaskSearch)
    private View rl_dte;

    @ViewInject(R.id.rl_publishPerson_activityTaskSearch)
    private View rl_publishPerson;

    @ViewInject(R.id.rl_responsible_activityTaskSearch)
    private View rl_response;

    @ViewInject(R.id.tv_submit_activityTaskSearch)
    private TextView tv_submit;
    
    @ViewInject(R.id.tv_responseContent_activityTaskSearch)
    private TextView tv_responseContent;
    @ViewInject(R.id.tv_publishContent_activityTaskSearch)
    private TextView tv_publishContent;
    @ViewInject(R.id.tv_publishDateContent_activityTaskSearch)
    private TextView tv_publishDateContent;

    /**
     * Request codes that tell onActivityResult which picker a returned selection belongs to.
     */
    private static final int REQUEST_RESPONSIBLE = 10;
    private static final int REQUEST_PUBLICSH = 20;

    /**
     * Parses the dialog text back into a Date; the default lenient parsing also accepts unpadded
     * month and day digits.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");


    /**
     * Scratch text written by createSelectPersonNetBean and read right after it in
     * onActivityResult, so it holds the names of the latest selection.
     */
    private String mStringShowText;
    /**
     * Publish date chosen in the dialog; searchFromNet reads its millis to fill the request's
     * create date.
     */
    private Date mdata;
    /**
     * Set whenever a picker is started; onActivityResult then clears the shared DataBufferHelper
     * list before reading the result.
     */
    private boolean isOpen = false;
    /**
     * Member ids of the chosen responsible people and publishers, sent as the members and
     * publishers filters.
     */
    private ArrayList<String> responsiblePerson;
    private ArrayList<String> publishPerson;

    @Override
    protected int getTitleText() {

        return R.string.title_task_search;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_task_search;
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
        // One single-select picker intent serves both person rows; only the request code differs.
        Intent intent = new Intent(mActivity, ContactActivity.class);
        intent.putExtra(ContactActivity.SELECT_TYPE,  ContactExpandAdapter.SelectType.single.ordinal());
        switch (v.getId()) {
            case R.id.rl_responsible_activityTaskSearch:// 选择责任人
                isOpen = true;
                startActivityForResult(intent, REQUEST_RESPONSIBLE);
                break;
            case R.id.rl_publishPerson_activityTaskSearch:// 选择发布人
                isOpen = true;
                startActivityForResult(intent, REQUEST_PUBLICSH);
                break;
            case R.id.rl_date_activityTaskSearch:// 选择发布日期
                showNumberDialog();
                break;
            case R.id.tv_submit_activityTaskSearch:// 提交
                searchFromNet();
                break;
        }
    }


    // 选择发布日期
    private void showNumberDialog() {
        SeletetimeUtils seletetimeUtils = new SeletetimeUtils();
        seletetimeUtils.getSeleteTime(mActivity,
                new SeletetimeUtils.GetSeleteTimeListener() {

                    @Override
                    public void seleteTimeListener(DatePicker view, int year,
                                                   int monthOfYear, int dayOfMonth) {
                        tv_publishDateContent.setText(year + "-"
                                + monthOfYear
                                + "-" + dayOfMonth);
                        try {
                            // Parses the text just shown, so the stored Date matches what the user
                            // sees; if parsing fails, mdata keeps its earlier value and a hint is
                            // shown.
                            mdata = sdf.parse(tv_publishDateContent.getText()
                                    .toString());
                        } catch (ParseException e) {
                            e.printStackTrace();
                            showShortText(R.string.hint_error_format_time);
                        }

                    }
                });
    }

    private void searchFromNet() {
        // Validation reads the display texts, which onActivityResult and the date callback fill
        // together with the lists and mdata.
        if (TextUtils.isEmpty(tv_responseContent.getText().toString().trim())) {
            PharmacyApplication.getInstance().showToast(R.string.hint_blank_responser);
            return;
        }
        if (TextUtils.isEmpty(tv_publishContent.getText().toString().trim())) {
            PharmacyApplication.getInstance().showToast(R.string.hint_blank_publisher);
            return;
        }
        if (TextUtils.isEmpty(tv_publishDateContent.getText().toString().trim())) {
            PharmacyApplication.getInstance().showToast(R.string.hint_blank_publisher_time);
            return;
        }
        // All three filters are present at this point, so the request carries ids, type and date
        // together.
        TempPlansListRequestParam param = new TempPlansListRequestParam();
        param.setPublishers(publishPerson);
        param.setMembers(responsiblePerson);
        param.setType(getIntent().getStringExtra(TYPE));
        // Converts the chosen date's millis into the year-month-day string the request expects.
        param.setCreateDate(TimeUtils.getDateYYYYMMDD(mdata.getTime()));
        Intent intent = new Intent(mActivity, TempSearchReusltActivity.class);
        intent.putExtra("param", param);
        startActivity(intent);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the picker closes without returning data, the earlier choice and its display text
        // stay as they were.
        if (data == null) {
            return;
        }
        List<DepartUserListResponseParamBean> selects = null;
        switch (requestCode) {
            case REQUEST_RESPONSIBLE:// 责任人回调
                if (isOpen) {
                    DataBufferHelper.getInstance().setList(null);
                }
                // The picker returns its selection as a serializable list under SELECT_STUFF.
                selects = (List<DepartUserListResponseParamBean>) data
                        .getSerializableExtra(ContactActivity.SELECT_STUFF);
                // Must run before the next line, because it refreshes mStringShowText, which
                // becomes the display text.
                responsiblePerson = createSelectPersonNetBean(selects);
                tv_responseContent.setText(mStringShowText);
                break;
            case REQUEST_PUBLICSH:// 发布人
                if (isOpen) {
                    DataBufferHelper.getInstance().setList(null);
                }
                List<DepartUserListResponseParamBean> selectList = (List<DepartUserListResponseParamBean>) data
                        .getSerializableExtra(ContactActivity.SELECT_STUFF);
                publishPerson = createSelectPersonNetBean(selectList);
                tv_publishContent.setText(mStringShowText);
                break;

            default:
                break;
        }
    }
    /**
     * Maps each selected bean to its member id and appends its name plus ";" to mStringShowText;
     * for beans named A and B the result is two ids and the text "A;B;". An empty list yields no
     * ids and an empty text.
     */
    private ArrayList<String> createSelectPersonNetBean(List<DepartUserListResponseParamBean> selectList) {
        ArrayList<String> strings = new ArrayList<>();
        StringBuilder stringBuffer = new StringBuilder();
        for (DepartUserListResponseParamBean bean : selectList) {
            strings.add(bean.getMemberId());
            stringBuffer.append(bean.getName()+";");
        }
        mStringShowText = stringBuffer.toString();
        return strings;
    }
}
