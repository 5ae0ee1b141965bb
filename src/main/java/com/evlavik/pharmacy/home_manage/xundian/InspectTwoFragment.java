/*
 * Loads the scoring options for a store inspection and lists them. Tapping an option opens
 * InspectOptionWriteActivity, which returns a score, a remark, photos and a voice note. list holds
 * the raw server records and listplus holds one editable wrapper per record at the same index;
 * each result replaces the wrapper at its returned position. The host reads listplus through
 * checkItemHasEdit, getTotalScore and getItemList to validate, total and build the submitted
 * items. onDestroy deletes the local voice and photo files named in the wrappers.
 */
package com.evlavik.pharmacy.home_manage.xundian;

import com.evlavik.pharmacy.Configs;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.evlavik.model.request.inspecttion.InspectDetailsRequestParam;
import com.evlavik.model.request.inspecttion.InspectOptionListRequestObject;
import com.evlavik.model.request.inspecttion.InspectOptionListRequestParam;
import com.evlavik.model.response.inspection.InspectOptionListResponseObject;
import com.evlavik.model.response.inspection.InspectOptionListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.activity.BaseFragment;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 巡店评分
 */
public class InspectTwoFragment extends BaseFragment {

    /**
     * Paired with InspectThreeFragment.RESULT_INFO_CODE; a result is applied only when both codes
     * match.
     */
    private static final int REQUEST_OPTION_CODE = 1;
    @ViewInject(R.id.list)
    private ListView listview;
    private InspectOptionAdapter adapter;
    private List<InspectOptionListResponseParam> list;
    /**
     * Same order and length as list, so a position from the adapter indexes both lists.
     */
    private ArrayList<InspectOptionListResponseParamPlus> listplus;  //评分子类详情  修改为自定义类
    @Override
    protected void initData() {
        adapter =new InspectOptionAdapter(getActivity());
        listview.setAdapter(adapter);
        getDataByUrl();
    }

    @Override
    protected void updateUI() {
    }

    private void getDataByUrl() {
        InspectOptionListRequestObject requestObject = new InspectOptionListRequestObject();
        InspectOptionListRequestParam requestParam = new InspectOptionListRequestParam();
        requestObject.setParam(requestParam);
        BaseRequestBuilder<InspectOptionListRequestObject,
                InspectOptionListResponseObject> builder = new BaseRequestBuilder<>(requestObject,
                Configs.INSPECTOPTIONLIST);
        builder.setCallBack(new BaseNetCallBack<InspectOptionListResponseObject>() {

            @Override
            public void onSuccess(InspectOptionListResponseObject responseObject) {
                // Only the category id and name are copied, so content and score start as null,
                // and a null content marks an item as not yet edited.
                list =responseObject.getRecordList();
                listplus =new ArrayList<>();
                for(int i=0;i<list.size();i++){
                    InspectOptionListResponseParam item = list.get(i);
                    InspectOptionListResponseParamPlus itemplus =new InspectOptionListResponseParamPlus();
                    itemplus.setCateId(item.getCateId());
                    itemplus.setName(item.getName());
                    listplus.add(itemplus);
                }
                // 网络加载成功,更新界面
                adapter.setData(listplus);
            }
        }).send();

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results without extras, such as a cancelled editor, are ignored.
        if(data !=null && data.getExtras() !=null){
            if (requestCode == REQUEST_OPTION_CODE && resultCode == InspectThreeFragment.RESULT_INFO_CODE) {
                Bundle bundle = data.getExtras();

                int position = bundle.getInt("position");
                // Replaces the wrapper by removing it and inserting a fresh one at the same index,
                // which keeps listplus aligned with list. Fields missing from the bundle come back
                // as null.
                listplus.remove(position);
                InspectOptionListResponseParamPlus para = new InspectOptionListResponseParamPlus();
//随手拍
                para.setFtplist((List)bundle.getSerializable("ftp_file_list"));
                // The category id and name are taken from the original server record, not from the
                // bundle.
                para.setCateId(list.get(position).getCateId());
                // 评分详情  以及评分
                para.setContent(bundle.getString("content"));
                para.setScore(bundle.getString("score"));
//图片本地地址
                if(bundle.getStringArrayList("pic_file")!=null) {
                    para.setList(bundle.getStringArrayList("pic_file"));
                }
                //文件路径
                if(bundle.getString("audiofile")!=null) {
                    para.setVoice(bundle.getString("audiofile"));
                    para.setLength(bundle.getInt("length"));

                }

                para.setName(list.get(position).getName());
                listplus.add(position,para);
                adapter.setData(listplus);

            }
        }
    }

    /**
     * 整个是空  直接false
     */
    public boolean checkItemHasEdit() {

        // Returns true as soon as any option has content. An empty or untouched list shows a
        // prompt and returns false.
        for(InspectOptionListResponseParamPlus item :listplus){
            if(item.getContent() !=null){
                return true;
            }
        }
        showShortText("请进行编辑");
        return false;

    }


    /**
     * 总分  不用全选
     */
    public int getTotalScore() {
        // Adds the parsed scores and skips null ones. An unparsable score shows a hint for each
        // bad item and adds nothing, so "8", null, "x", "5" gives 13 with one hint.
        int total = 0;
        for(InspectOptionListResponseParamPlus item :listplus){

            if(item.getScore() !=null){
                try {
                    total +=  Integer.parseInt(item.getScore());

                } catch (Exception e) {
                    showShortText(R.string.hint_integer);
                }

            }

        }
        return total ;
    }

    public List<InspectDetailsRequestParam> getItemList(){
        List<InspectDetailsRequestParam> list =new ArrayList<>();
        for(InspectOptionListResponseParamPlus item :listplus){

            // Only options with content are sent; each carries its category id, integer score,
            // remark and uploaded file list.
            if(item.getContent() !=null){

                InspectDetailsRequestParam parm = new InspectDetailsRequestParam();
                parm.setOptionId(item.getCateId());
                parm.setScore(Integer.parseInt(item.getScore()));
                parm.setContent(item.getContent());
                parm.setFileList(item.getFtplist());
                list.add(parm);
            }

        }
        return list;

    }
    @Override
    protected void setListener() {
        adapter.setListener(new InspectOptionAdapter.onClickToInspectWrite() {
            @Override
            public void toInspectWrite(int position) {
                // The position travels to the editor and back in the result bundle, where
                // onActivityResult uses it.
                Intent intent = new Intent(getActivity(),InspectOptionWriteActivity.class);
                intent.putExtra("position",position);
                startActivityForResult(intent, REQUEST_OPTION_CODE);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_inspect_two;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // listplus stays null when the options request never succeeded.
        if(listplus == null){
            return;
        }
        for(InspectOptionListResponseParamPlus item :listplus){
            if(item.getVoice()!=null){
                // Deletes each option's recorded voice file and photo files by their stored paths,
                // skipping any that no longer exist.
                File voice = new File(item.getVoice());
                if(voice.exists()){
                    voice.delete();
                }
            }
            if(item.getList()!=null){
                for(int i =0;i<item.getList().size();i++){
                    File file = new File(item.getList().get(i));
                    if(file.exists()){
                        file.delete();
                    }
                }
            }
        }
    }
}
