/*
 * Builds and submits a work notice made of three fixed sections at list positions 0, 1 and 2, one
 * approver, and an optional list of copy recipients. Tapping a section row opens
 * WorkNoticeEditActivity with the row's position. Its result (text, picture paths, audio path,
 * length and uploaded-file records) replaces the bean at that position in mList, which the adapter
 * shares and redraws. ContactActivity supplies the approver and the recipients: their member ids
 * are kept in id_shenpi and idlist_chaosong, while their names are only shown in TextViews.
 * Pressing sure validates, posts to Configs.WORKNOTICEADD, and on success opens the list screen
 * and finishes. onDestroy deletes the local picture and audio files of every section.
 */
package com.evlavik.pharmacy.home_work.rizhi;

import com.evlavik.pharmacy.Configs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavik.model.request.FileRequestParam;
import com.evlavik.model.request.worknotice.WorknoticeAddRequestObject;
import com.evlavik.model.request.worknotice.WorknoticeAddRequestParam;
import com.evlavik.model.response.base.ResponseBaseObject;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.progressUtils;
import com.evlavik.pharmacy.common.LayoutUtils;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.im.ContactActivity;
import com.evlavik.pharmacy.im.DataBufferHelper;
import com.evlavik.pharmacy.im.adapter.ContactExpandAdapter;
import com.evlavik.pharmacy.im.bean.DepartUserListResponseParamBean;
import com.evlavik.pharmacy.widget.ListViewForScrollView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WorkNoticeAddActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * The three request codes must differ, because onActivityResult tells the editor, approver and
     * copy-recipient replies apart by them alone.
     */
    private static final int REQUEST_ADDITEM_CODE = 1;
    private static final int REQUEST_ADD_SHENPI = 4;
    private static final int REQUEST_ADD_CHAOSONG = 5;
    private ListViewForScrollView listview;
    private WorkNoticeAddAdapter adapter;
    private List<WorkNoticeAddBean> mList;
    @ViewInject(R.id.add_shenpi)
    private TextView add_shenpi;
    @ViewInject(R.id.add_chaosong)
    private TextView add_chaosong;
    @ViewInject(R.id.sure)
    private TextView sure;
    /**
     * Member ids of the copy recipients joined by commas. It is rebuilt on each selection and
     * stays empty when none are chosen.
     */
    private StringBuilder idlist_chaosong = new StringBuilder("");
    /**
     * Member id of the approver, empty until one is picked. Validation checks the displayed name,
     * not this field.
     */
    private String id_shenpi = "";
    /**
     * Created lazily on the first submit and reused by later ones.
     */
    private Dialog dialog;

    @Override
    protected int getTitleText() {
        return R.string.worknotice_add;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worknoticeadd;
    }

    @Override
    protected void initView() {
        super.initView();
        // A header widget for the title bar. Its list_title and search children are routed to this
        // activity's onClick.
        LinearLayout linearLayout = (LinearLayout) View.inflate(this, R.layout.title_worknotice, null);
        linearLayout.findViewById(R.id.list_title).setOnClickListener(this);
        linearLayout.findViewById(R.id.search).setOnClickListener(this);
        LinearLayout.LayoutParams layoutParems = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // An 8dp right margin, converted to pixels, keeps the header off the right edge of the
        // title bar.
        int tagetDem = LayoutUtils.dip2px(8);
        int lmargin = 0;
        int rmargin = tagetDem;
        int tmargin = 0;
        int bmargin = 0;
        layoutParems.setMargins(lmargin, tmargin, rmargin, bmargin);
        setRightTitleView(linearLayout, layoutParems);

        // initData calls setAdapter on this view, so it must be assigned before initData runs.
        listview = (ListViewForScrollView) findViewById(R.id.list);

    }

    @Override
    protected void initData() {
        super.initData();
        // The three section beans are created in a fixed order. submitDataByUrl and
        // onActivityResult rely on positions 0, 1 and 2 meaning these same sections.
        WorkNoticeAddBean bean_gxqk = new WorkNoticeAddBean();
        bean_gxqk.setName("工作内容");
        WorkNoticeAddBean bean_ggsx = new WorkNoticeAddBean();
        bean_ggsx.setName("次日计划");

        WorkNoticeAddBean bean_qtswbz = new WorkNoticeAddBean();
        bean_qtswbz.setName("特殊问题");

        mList = new ArrayList<>();
        mList.add(bean_gxqk);
        mList.add(bean_ggsx);
        mList.add(bean_qtswbz);
        // The adapter keeps this same list instance, so later in-place changes to mList show once
        // it is notified.
        adapter = new WorkNoticeAddAdapter(mActivity, mList);
        listview.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Uses adapter, so this has to run after initData has created it.
        adapter.setListener(new WorkNoticeAddAdapter.onClickToInspectWrite() {
            @Override
            public void toInspectWrite(int position) {
                Intent i = new Intent(mActivity, WorkNoticeEditActivity.class);
                i.putExtra("position", position);
                // The position goes to the editor and comes back in its result, which tells
                // onActivityResult which section to replace.
                i.putExtra("type", "工作内容编辑");
                startActivityForResult(i, REQUEST_ADDITEM_CODE);
            }
        });
        add_shenpi.setOnClickListener(this);
        add_chaosong.setOnClickListener(this);
        sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.sure:
                // Each click that passes validation sends a new request.
                if (checkInfoFormat()) {
                    submitDataByUrl();
                }

                break;
            case R.id.search:
                startActivity(new Intent(mActivity, SearchWorkListActivity.class));
                break;
            case R.id.add_shenpi:
                Intent intent_shenpi = new Intent(mActivity, ContactActivity.class);
                intent_shenpi.putExtra(ContactActivity.TYPE, "2");
                // Single-select, because only one approver is kept.
                intent_shenpi.putExtra(ContactActivity.SELECT_TYPE, ContactExpandAdapter.SelectType.single.ordinal());
                startActivityForResult(intent_shenpi, REQUEST_ADD_SHENPI);
                break;
            case R.id.add_chaosong:
                Intent intent_chaosong = new Intent(mActivity, ContactActivity.class);
                intent_chaosong.putExtra(ContactActivity.TYPE, "2");
                // Multi-select, because any number of copy recipients can be chosen.
                intent_chaosong.putExtra(ContactActivity.SELECT_TYPE, ContactExpandAdapter.SelectType.multi.ordinal());
                startActivityForResult(intent_chaosong, REQUEST_ADD_CHAOSONG);
                break;
            case R.id.list_title:
                startActivity(new Intent(mActivity, WorkNoticeListActivity.class));
                break;
        }
    }

    /**
     * Requires the first section's content to be non-blank and an approver name to be shown. The
     * other two sections and the copy recipients are optional.
     */
    private boolean checkInfoFormat() {
        boolean isInpuptFormat = false;
        if (mList.get(0).getContent() == null || TextUtils.isEmpty(mList.get(0).getContent().toString().trim())) {
            showShortText("工作内容不能为空");
        } else if (TextUtils.isEmpty(add_shenpi.getText().toString().trim())) {
            showShortText("请选择审批人");
        } else {
            isInpuptFormat = true;
        }
        return isInpuptFormat;
    }

    private void submitDataByUrl() {
        // The dialog is created once and shown again on each submit.
        if (dialog == null)
            dialog = progressUtils.createLoadingDialog(mActivity, "");
        dialog.show();
        WorknoticeAddRequestObject requestObject = new WorknoticeAddRequestObject();
        WorknoticeAddRequestParam param = new WorknoticeAddRequestParam();
        param.setApproverId(id_shenpi);
        // For example, members with ids a and b give "a,b"; with no recipients this is an empty
        // string.
        param.setCopyToId(idlist_chaosong.toString().trim());
        param.setContent(mList.get(0).getContent());
        param.setPlans(mList.get(1).getContent());
        param.setProblem(mList.get(2).getContent());

        // The file lists are null for any section the editor never returned.
        param.setContentFiles(mList.get(0).getFtpreturnlist());
        param.setPlansFiles(mList.get(1).getFtpreturnlist());
        param.setProblemFiles(mList.get(2).getFtpreturnlist());
        requestObject.setParam(param);

        new BaseRequestBuilder<WorknoticeAddRequestObject, ResponseBaseObject>(requestObject, Configs.WORKNOTICEADD)
                .setCallBack(new BaseNetCallBack<ResponseBaseObject>() {
                    @Override
                    public void onSuccess(ResponseBaseObject responseObject) {
                        // Each of the three callbacks dismisses the dialog, so it never stays up
                        // after a reply.
                        dialog.dismiss();
                        showShortText("提交成功");
                        // Opens the list and finishes this screen, so onDestroy then removes the
                        // local attachment files.
                        startActivity(new Intent(mActivity, WorkNoticeListActivity.class));
                        finish();
                    }

                    @Override
                    public void onNetFailure(String errorMessage) {
                        super.onNetFailure(errorMessage);
                        dialog.dismiss();
                        showShortText(errorMessage.toString());
                    }

                    @Override
                    public void onFailure(ResponseBaseObject responseObject) {
                        super.onFailure(responseObject);
                        // A server-side failure only closes the dialog here, and the form stays
                        // filled for another try.
                        dialog.dismiss();
                    }
                }).send();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.getExtras() != null) {
            switch (requestCode) {
                case REQUEST_ADDITEM_CODE:
                    Bundle bundle = data.getExtras();
                    // The position returned by the editor picks the section to refill. Any value
                    // other than 0 or 1 gets the third section's title.
                    int position = bundle.getInt("position");
                    WorkNoticeAddBean bean = new WorkNoticeAddBean();
                    if (position == 0) {
                        bean.setName("工作内容");
                    } else if (position == 1) {
                        bean.setName("次日计划");
                    } else
                        bean.setName("特殊问题");

                    // Removing and then adding at the same index replaces the bean without
                    // changing the order. A fresh bean is built, so any field missing from the
                    // result ends up null.
                    mList.remove(position);

                    bean.setContent(bundle.getString("content"));
                    bean.setList_pic(bundle.getStringArrayList("pic_file"));
                    bean.setVoice(bundle.getString("audiofile"));
                    // getInt gives 0 when "length" is absent from the result.
                    bean.setLength(bundle.getInt("length"));
                    bean.setFtpreturnlist((List<FileRequestParam>) bundle.getSerializable("ftp_file_list"));
                    mList.add(position, bean);
                    // Passing the same list just triggers notifyDataSetChanged so the row redraws.
                    adapter.setmList(mList);
                    break;
                case REQUEST_ADD_SHENPI:
                    List<DepartUserListResponseParamBean> slist = (List<DepartUserListResponseParamBean>) data.getSerializableExtra(ContactActivity.SELECT_STUFF);
                    // Only the first selected person becomes the approver.
                    id_shenpi = slist.get(0).getMemberId();
                    add_shenpi.setText(slist.get(0).getName());
                    break;
                case REQUEST_ADD_CHAOSONG:
                    List<DepartUserListResponseParamBean> chaosonglist = (List<DepartUserListResponseParamBean>) data.getSerializableExtra(ContactActivity.SELECT_STUFF);
                    // Clears the earlier selection, so picking again replaces the recipients
                    // instead of adding to them.
                    idlist_chaosong.delete(0, idlist_chaosong.length());
                    add_chaosong.setText("");
                    if (chaosonglist.size() != 0) {
                        for (int i = 0; i < chaosonglist.size(); i++) {
                            idlist_chaosong.append(chaosonglist.get(i).getMemberId() + ",");
                            add_chaosong.append(chaosonglist.get(i).getName() + ",");
                        }
                        // Drops the trailing comma from the ids only. For example, two members
                        // give ids "x,y", while the TextView shows "A,B," with its trailing comma.
                        idlist_chaosong.delete(idlist_chaosong.length() - 1, idlist_chaosong.length());
                    }

                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the shared DataBufferHelper list on every resume, including each return from the
        // pickers and the editor.
        DataBufferHelper.getInstance().setList(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mList != null) {
            // Deletes the local file behind every picture path and voice path a section holds,
            // skipping any that no longer exist.
            for (WorkNoticeAddBean bean : mList) {
                if (bean.getList_pic() != null) {
                    for (String path : bean.getList_pic()) {
                        File file = new File(path);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
                if (bean.getVoice() != null) {
                    File file = new File(bean.getVoice());
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
        }

    }
}
