/*
 * Builds a new temporary plan from a description, a start date and one or more tasks, each with a
 * responsible person and a target number, and submits it. The first task comes from the fixed
 * header row: its person is chosen through ContactActivity and its target is typed into
 * et_planTask. Further tasks are rows in the TempRecoedAddAdapter2 list, added with iv_add and
 * filled through the adapter's addName and addNum callbacks. Tapping the title bar's check image
 * runs checkInfoFormat and then submitTask, whose createParam gathers the header task and the rows
 * into tempPlansAdd before the request is sent; the screen closes after a successful reply.
 */
package com.evlavik.pharmacy.home_work.renwu;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.model.request.plans.TasksRequestParam;
import com.evlavik.model.request.plans.TempPlansAddRequestObject;
import com.evlavik.model.request.plans.TempPlansAddRequestParam;
import com.evlavik.model.response.base.ResponseBaseObject;
import com.evlavik.model.response.userinfo.DepartUserListResponseParam;
import com.evlavik.pharmacy.Configs;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.SeletetimeUtils;
import com.evlavik.pharmacy.common.GlobalConfig;
import com.evlavik.pharmacy.common.LayoutUtils;
import com.evlavik.pharmacy.framework.Dialog;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.home_manage.KeyBoardAutoDownActivity;
import com.evlavik.pharmacy.home_work.renwu.adapter.TempRecoedAddAdapter2;
import com.evlavik.pharmacy.im.ContactActivity;
import com.evlavik.pharmacy.im.DataBufferHelper;
import com.evlavik.pharmacy.im.adapter.ContactExpandAdapter;
import com.evlavik.pharmacy.im.bean.DepartUserListResponseParamBean;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class TempAddTaskActivity extends KeyBoardAutoDownActivity implements android.view.View.OnClickListener {

    @ViewInject(R.id.iv_add_tempAddRecord)
    private ImageView iv_add;

    @ViewInject(R.id.rl_tempAddRecord)
    private LinearLayout rl_tempAddRecord;

    @ViewInject(R.id.lv_tempAddRecord)
    private ListView lv_tempAddRecord;

    @ViewInject(R.id.rl_data_tempActivityAddRecord)
    private View rl_data;

    @ViewInject(R.id.tv_data_tempActivityAddRecord)
    private TextView tv_data;

    /**
     * Tap target for the header task's target value; its text is filled from a dialog rather than
     * typed in place.
     */
    @ViewInject(R.id.et_planTask_tempAddRecord)
    private TextView et_planTask;

    @ViewInject(R.id.et_tempAdd_activityTempRecord)
    private EditText et_tempAdd;
    @ViewInject(R.id.tv_chargeManName_tempAddRecord)
    private TextView tv_chargeManName;

    /**
     * Request codes: CHARGE_PERSON is used for a list row's person, DEFAULT_CHARGE_PERSON for the
     * header task's person.
     */
    private static final int CHARGE_PERSON = 10;
    private static final int DEFAULT_CHARGE_PERSON =20;

    /**
     * Request body reused across submit attempts; createParam rebuilds its task list each time.
     */
    private TempPlansAddRequestParam tempPlansAdd;
    private TempRecoedAddAdapter2 adapter;
    /**
     * Set whenever a picker is started; onActivityResult then clears the shared DataBufferHelper
     * list before reading the selection.
     */
    private boolean isOpen = false;
    /**
     * Header task, created only once a person is picked for it; null means no person has been
     * chosen yet.
     */
    private TasksRequestParam firstTask;


    @Override
    protected int getTitleText() {
        return R.string.title_temp_add_record;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_temp_add_record;
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new TempRecoedAddAdapter2(this);
        lv_tempAddRecord.setAdapter(adapter);

        initTitleView();
    }

    private void initTitleView() {
        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The right margin comes from the padding_left dimension passed through dip2px.
        params.rightMargin = LayoutUtils.dip2px(GlobalConfig.getRes().getDimension(R.dimen.padding_left));
        imageView.setImageDrawable(GlobalConfig.getRes().getDrawable(R.mipmap.ok));
        setRightTitleView(imageView);
        imageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Description and date are checked first; the tasks are checked later inside
                // createParam.
                if (checkInfoFormat()) {// 信息验证成功
                    submitTask();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        tempPlansAdd = new TempPlansAddRequestParam();
        // The task list starts empty so that createParam can clear and refill it on every submit.
        tempPlansAdd.setTaskList(new ArrayList<TasksRequestParam>());
    }

    @Override
    protected void setListener() {
        super.setListener();
        iv_add.setOnClickListener(this);
        rl_tempAddRecord.setOnClickListener(this);
        rl_data.setOnClickListener(this);
        et_planTask.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dialog text is copied to et_planTask only when non-empty; it is parsed as a
                // number only later, in createParam.
                final EditText ed_num = (EditText) LayoutInflater.from(TempAddTaskActivity.this).inflate(R.layout.inputayout, null);
                final Dialog dialog = new Dialog(TempAddTaskActivity.this, ed_num);
                dialog.setTitle("请输入目标值");
                dialog.setCancelClick(null);
                dialog.setConfirmClick(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (!TextUtils.isEmpty(ed_num.getText().toString())) {
                            et_planTask.setText(ed_num.getText().toString());
                        }
                    }
                });
                dialog.show();
            }
        });
        // The adapter reports which row asked for a person or a target, so the results can be
        // written back to that row.
        adapter.setListener(new TempRecoedAddAdapter2.removeClickListener() {
            @Override
            public void addName(int position) {
                // The row index is kept in a field because the picker result arrives later, in
                // onActivityResult.
                mPosition = position;
                isOpen = true;
                Intent intent = new Intent(mActivity, ContactActivity.class);
                intent.putExtra(ContactActivity.SELECT_TYPE,  ContactExpandAdapter.SelectType.single.ordinal());
                startActivityForResult(intent, CHARGE_PERSON);
            }

            @Override
            public void addNum(int position) {
                // Row index for the confirm callback below, which runs after this method has
                // returned.
                numPoi = position;
                final EditText ed_num = (EditText) LayoutInflater.from(TempAddTaskActivity.this).inflate(R.layout.inputayout, null);
                final Dialog dialog = new Dialog(TempAddTaskActivity.this, ed_num);
                dialog.setTitle("请输入目标值");
                dialog.setCancelClick(null);
                dialog.setConfirmClick(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (!TextUtils.isEmpty(ed_num.getText().toString())) {
                            // Text that is no number (a lone dot) leaves the row's target unchanged.
                            try {
                                adapter.getmList().get(numPoi).setPlanNum(Double.parseDouble(ed_num.getText().toString()));
                            } catch (NumberFormatException e) {
                                showShortText("请填写正确的数据格式");
                            }
                            // Redraws the list so the row shows its new target.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
                dialog.show();

            }
        });
    }

    /**
     * Row indexes set by addName and addNum and read when their results come back.
     */
    private int mPosition,numPoi;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without data, nothing is changed and super is not called either.
        if (data == null) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        List<DepartUserListResponseParamBean> selectList= null;
        switch (requestCode) {
            case CHARGE_PERSON:
                if (isOpen) {
                    DataBufferHelper.getInstance().setList(null);
                }
                selectList = (List<DepartUserListResponseParamBean>) data.getSerializableExtra(ContactActivity.SELECT_STUFF);
                // The picker runs in single-select mode, so the first entry is the chosen person;
                // its login name becomes the row's member name.
                adapter.getmList().get(mPosition).setMemberName(selectList.get(0).getLoginName());
                adapter.getmList().get(mPosition).setSelectList(createSelectPersonNetBean(selectList));
                adapter.getmList().get(mPosition).setMemberId(selectList.get(0).getMemberId());
                adapter.notifyDataSetChanged();
                break;
            case DEFAULT_CHARGE_PERSON:
                if (isOpen) {
                    DataBufferHelper.getInstance().setList(null);
                }
                // A fresh header task replaces any earlier one, so its target is set only later,
                // in createParam.
                firstTask = new TasksRequestParam();
                List<DepartUserListResponseParamBean> selects = (List<DepartUserListResponseParamBean>) data.getSerializableExtra(ContactActivity.SELECT_STUFF);
                firstTask.setSelectList(createSelectPersonNetBean(selects));
                firstTask.setMemberId(selects.get(0).getMemberId());
                // The header row shows the login name, the same value stored as the task's member
                // name.
                tv_chargeManName.setText(selects.get(0).getLoginName());
                firstTask.setMemberName(selects.get(0).getLoginName());
                break;

        }

    }
    /**
     * Copies each picked bean's depart, duty, image, name, login name and member id into a
     * DepartUserListResponseParam, keeping the order; the list is stored as the task's selectList.
     */
    private ArrayList<DepartUserListResponseParam> createSelectPersonNetBean(List<DepartUserListResponseParamBean> selectList) {
        ArrayList<DepartUserListResponseParam> departUserList = new ArrayList<>();
        DepartUserListResponseParam param;
        for (DepartUserListResponseParamBean departUserListResponseParamBean : selectList) {
            param = new DepartUserListResponseParam();
            param.setDepartId(departUserListResponseParamBean.getDepartId());
            param.setDepartName(departUserListResponseParamBean.getDepartName());
            param.setDepartId(departUserListResponseParamBean.getDepartId());
            param.setDutyId(departUserListResponseParamBean.getDutyId());
            param.setImgUrl(departUserListResponseParamBean.getImgUrl());
            param.setName(departUserListResponseParamBean.getName());
            param.setLoginName(departUserListResponseParamBean.getLoginName());
            param.setMemberId(departUserListResponseParamBean.getMemberId());
            departUserList.add(param);
        }
        return departUserList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_data_tempActivityAddRecord:
                SeletetimeUtils seletetimeUtils = new SeletetimeUtils();
                seletetimeUtils.getSeleteTime(this, new SeletetimeUtils.GetSeleteTimeListener() {

                    @Override
                    public void seleteTimeListener(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Shows the date as year, month and day joined by hyphens without zero
                        // padding; createParam sends this text as the start date.
                        tv_data.setText(year+"-"+monthOfYear+"-"+dayOfMonth);
                    }
                });
                break;
            case R.id.iv_add_tempAddRecord:
                // Adds an empty row, which needs a person and a non-zero target before submit can
                // pass.
                TasksRequestParam param = new TasksRequestParam();
                adapter.addmList(param);
                break;
            case R.id.rl_tempAddRecord:
                isOpen = true;
                Intent intent = new Intent(mActivity, ContactActivity.class);
                intent.putExtra(ContactActivity.SELECT_TYPE, ContactExpandAdapter.SelectType.single.ordinal());
                startActivityForResult(intent, DEFAULT_CHARGE_PERSON);
                break;
        }
    }

    public void submitTask() {
        // Nothing is sent when the task list fails validation; createParam shows the message
        // itself.
        if (!createParam()) {
            return;
        }
        TempPlansAddRequestObject requestObject = new TempPlansAddRequestObject();
        requestObject.setParam(tempPlansAdd);
        BaseRequestBuilder<TempPlansAddRequestObject, ResponseBaseObject> builder = new BaseRequestBuilder<>(requestObject, Configs.SUBMIT_TASK);
        builder.setCallBack(new BaseNetCallBack<ResponseBaseObject>() {
            @Override
            public void onSuccess(ResponseBaseObject responseData) {
                Toast.makeText(TempAddTaskActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                // The screen closes only after the server answers successfully, so the input stays
                // in place otherwise.
                finish();
            }
        });
        builder.send();
    }

    // 组装请求参数，校验未通过时返回 false
    private boolean createParam() {
        // Clearing first keeps a repeated submit from adding the same tasks twice.
        tempPlansAdd.getTaskList().clear();
        if (firstTask == null) {
            showShortText("请选择责任人");
            return false;
        }
        try {
            // Target text that cannot be parsed, such as an empty field, becomes 0, which the loop
            // below rejects with the target hint.
            firstTask.setPlanNum(Double.valueOf(et_planTask.getText().toString()));
        } catch (Exception e) {
            firstTask.setPlanNum(0D);
        }
        // The header task goes first, followed by the list rows in their on-screen order.
        tempPlansAdd.getTaskList().add(firstTask);

        tempPlansAdd.getTaskList().addAll(adapter.getmList());

        // Stops at the first task that has no person or a target of 0; for example, a header task
        // with target 5 followed by a row without a target stops at the row with "请输入目标值".
        for (TasksRequestParam item : tempPlansAdd.getTaskList()) {
            if (TextUtils.isEmpty(item.getMemberName())) {
                showShortText("请选择责任人");
                return false;
            }
            if (TextUtils.isEmpty(item.getPlanNum() + "") || item.getPlanNum() == 0) {
                showShortText("请输入目标值");
                return false;
            }
        }

        // Description and date are copied only after every task has passed.
        tempPlansAdd.setInfo(et_tempAdd.getText().toString());
        tempPlansAdd.setStartDate(tv_data.getText().toString());
        return true;
    }

    private boolean checkInfoFormat() {
        // An empty description or empty date text stops the submit before any task is checked.
        if (TextUtils.isEmpty(et_tempAdd.getText().toString())) {
            showShortText("请进行任务描述");
            return false;
        }
        if (TextUtils.isEmpty(tv_data.getText().toString())) {
            showShortText("请选择时间");
            return false;
        }
        return true;
    }

}
