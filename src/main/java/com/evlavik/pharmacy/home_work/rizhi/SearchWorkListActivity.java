/*
 * Collects a person's name and a start and end date as search criteria, then opens
 * WorkNoticeListActivity with them in a Bundle once all three are filled. The name is picked in
 * ContactActivity in single-select mode and comes back through onActivityResult. Each date comes
 * from a SeletetimeUtils picker whose callback writes the text straight into its TextView. The
 * TextViews hold the form's whole state, and checkParamsFormat reads only their text.
 */
package com.evlavik.pharmacy.home_work.rizhi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.SeletetimeUtils;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.im.ContactActivity;
import com.evlavik.pharmacy.im.DataBufferHelper;
import com.evlavik.pharmacy.im.adapter.ContactExpandAdapter;
import com.evlavik.pharmacy.im.bean.DepartUserListResponseParamBean;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class SearchWorkListActivity extends BaseTitleActivity {
    /**
     * onActivityResult matches this request code to recognise the contact picker's reply.
     */
    private static final int REQUEST_SELETENAME_CODE = 1;

    @ViewInject(R.id.name)
    private TextView name;
    @ViewInject(R.id.start_time)
    private TextView start_time;
    @ViewInject(R.id.end_time)
    private TextView end_time;
    @ViewInject(R.id.sure)
    private TextView sure;

    @Override
    protected int getTitleText() {
        return R.string.search_condition;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_kaoqin;
    }

    @Override
    protected void setListener() {
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes on only when checkParamsFormat finds every field non-blank; otherwise it
                // has already shown a hint toast and nothing is started.
                if(checkParamsFormat())
                {
                    Intent intent=new Intent(mActivity,WorkNoticeListActivity.class);
                    Bundle bundle=new Bundle();
                    // Every value is the trimmed text of its view. The name goes in through
                    // putSerializable, but it is a plain String.
                    bundle.putString("starttime",start_time.getText().toString().trim());
                    bundle.putString("endtime",end_time.getText().toString().trim());
                    bundle.putSerializable("name",name.getText().toString().trim());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ContactActivity.class);
                // Set before leaving for the picker, so onResume clears the DataBufferHelper list
                // when this screen comes back.
                isDataBufferHelper = true;
                // The single-select ordinal makes the picker return one person, which is all
                // onActivityResult reads.
                intent.putExtra(ContactActivity.SELECT_TYPE, ContactExpandAdapter.SelectType.single.ordinal());
                startActivityForResult(intent, REQUEST_SELETENAME_CODE);
            }
        });
        start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SeletetimeUtils().getSeleteTime(mActivity, new SeletetimeUtils.GetSeleteTimeListener() {
                    @Override
                    public void seleteTimeListener(DatePicker pickerview, int year, int month, int day) {
                        // The numbers are joined with '-' exactly as the callback passes them,
                        // with no zero padding, so single-digit months and days stay one
                        // character.
                        start_time.setText(year + "-" + month + "-" + day);
                    }
                });
            }
        });
        end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SeletetimeUtils().getSeleteTime(mActivity, new SeletetimeUtils.GetSeleteTimeListener() {
                    @Override
                    public void seleteTimeListener(DatePicker pickerview, int year, int month, int day) {
                        end_time.setText(year + "-" + month + "-" + day);
                    }
                });
            }
        });
    }


    /**
     * Stays false until the name picker has been opened once. It is never reset, so from then on
     * every onResume clears the shared list.
     */
    private boolean isDataBufferHelper = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (isDataBufferHelper)
            DataBufferHelper.getInstance().setList(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no data. In that case nothing changes and the name keeps its
        // earlier text.
        if (data != null && data.getExtras() != null) {
            switch (requestCode) {
                case REQUEST_SELETENAME_CODE:
                    List<DepartUserListResponseParamBean> slist = (List<DepartUserListResponseParamBean>) data.getSerializableExtra(ContactActivity.SELECT_STUFF);
                    // Only the first selected entry's name is used, which fits the single-select
                    // mode requested above.
                    name.setText(slist.get(0).getName());
                    break;
            }
        }
    }

    /**
     * Checks name, then start date, then end date, and toasts the hint for the first blank one
     * only. Returns true only when all three have text after trimming.
     */
    public boolean checkParamsFormat() {
        boolean isInpuptFormat=false;
        String name_str = name.getText().toString().trim();
        if (TextUtils.isEmpty(name_str)) {
            showShortText(R.string.hint_input_name);
        }
        else if(TextUtils.isEmpty(start_time.getText().toString().trim()))
        {
            showShortText(R.string.hint_start_data);
        }
        else if(TextUtils.isEmpty(end_time.getText().toString().trim()))
        {
            showShortText(R.string.hint_end_data);
        }
        else
        {
            isInpuptFormat=true;
        }
        return isInpuptFormat;
    }

}
