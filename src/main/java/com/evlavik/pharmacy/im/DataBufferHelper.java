/*
 * A process-wide cache of the pharmacy's contact directory, held in a lazily created holder-class
 * singleton. initData fetches the department list and then each department's staff. Each staff
 * reply fills in its department and adds its people to a login-name index, and the full directory
 * is published only once every department has its staff. Readers get deep copies whose check flags
 * come from the selected login-name list, so check changes on a copy never reach the shared beans.
 * It also keeps the list that ContactActivity saves on confirm, which it returns as-is.
 */
package com.evlavik.pharmacy.im;

import com.evlavik.pharmacy.Configs;

import com.evlavik.model.request.pharmacy.DepartListRequestObject;
import com.evlavik.model.request.pharmacy.DepartListRequestParam;
import com.evlavik.model.request.userInfo.DepartUserListRequestObject;
import com.evlavik.model.request.userInfo.DepartUserListRequestParam;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.evlavik.pharmacy.im.bean.DepartListResponseBean;
import com.evlavik.pharmacy.im.bean.DepartListResponseParamBean;
import com.evlavik.pharmacy.im.bean.DepartUserListResponseBean;
import com.evlavik.pharmacy.im.bean.DepartUserListResponseParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBufferHelper {
    /**
     * Set only after the staff of every department has arrived. It is null until then, and
     * getContactData reports that as null.
     */
    private List<DepartListResponseParamBean> mContactData;
    /**
     * The adapter data that ContactActivity saves on confirm; it is stored and returned by
     * reference, with no copy.
     */
    private List<DepartListResponseParamBean> mList;
    //已经选择了的用户名列表
    private ArrayList<String> mUserSelectList = new ArrayList<>();
    //查询用户名（键）  ->  用户信息
    private HashMap<String,DepartUserListResponseParamBean> hashMap = new HashMap<>();

    /**
     * Private, so InstanceHolder.INSTANCE is the only instance.
     */
    private DataBufferHelper() {
    }






    public void initData(){
        DepartListRequestObject request = new DepartListRequestObject();
        DepartListRequestParam param = new DepartListRequestParam();
        param.setPharmacyId(PreferencesConfig.pharmacyId.get());
        request.setParam(param);
        BaseRequestBuilder<DepartListRequestObject, DepartListResponseBean> builder = new
                BaseRequestBuilder<>(request, Configs.DEPART_LIST);
        // The cache period is 1000L * 3600 * 24 = 86,400,000 ms, one day.
        builder.setCallBack(new BaseNetCallBack<DepartListResponseBean>() {
            @Override
            public void onSuccess(DepartListResponseBean departListResponseObject) {
                getStuff(departListResponseObject);
            }
        }).setChache(1000L * 3600 * 24).send();
    }


    /**
     * Staff requests here set no type field, unlike those in ContactActivity.
     */
    private void getStuff(final DepartListResponseBean departListResponseObject) {
        final List<DepartListResponseParamBean> recordList = departListResponseObject.getRecordList();
        for(final DepartListResponseParamBean bean:recordList){
            DepartUserListRequestObject requestObject = new DepartUserListRequestObject();
            DepartUserListRequestParam departUserParam = new DepartUserListRequestParam();
            departUserParam.setDepartId(bean.getDepartId());
            requestObject.setParam(departUserParam);
            BaseRequestBuilder<DepartUserListRequestObject,DepartUserListResponseBean> builder = new BaseRequestBuilder<>(requestObject,Configs.DEPART_STUFF_LIST);
            builder.setCallBack(new BaseNetCallBack<DepartUserListResponseBean>() {
                @Override
                public void onSuccess(DepartUserListResponseBean departUserObject) {
                    bean.setUserList(departUserObject.getRecordList());
                    // People are indexed before the completeness check, so lookups by login name
                    // already work while other departments are still pending.
                    DataBufferHelper.getInstance().addUserInfoData(departUserObject.getRecordList());
                    // 各部门的人员都到齐了才换上新的通讯录(复制时要读每个部门的人员)
                    for (DepartListResponseParamBean depart : recordList) {
                        if (depart.getUserList() == null) {
                            // With three departments, the first two replies return here, and the
                            // last one to arrive finds every list set and publishes. If any staff
                            // request never succeeds, the directory is never published.
                            return;
                        }
                    }
                    DataBufferHelper.getInstance().setContactData(recordList);
                }
            }).send();
        }
    }


    public List<DepartListResponseParamBean> getList() {
        return mList;
    }

    public void setList(List<DepartListResponseParamBean> list) {
        mList = list;
    }

    public static DataBufferHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM initialises INSTANCE once, on the first getInstance call, under
     * class-initialisation locking.
     */
    private static final class InstanceHolder {
        private static final DataBufferHelper INSTANCE = new DataBufferHelper();
    }

    public void setContactData(List<DepartListResponseParamBean> recordList) {
        mContactData = recordList;
    }

    public List<DepartListResponseParamBean> getContactData() {
        // nothing loaded yet
        if (mContactData == null) {
            return null;
        }
        return getCopyContactList();
    }

    /**
     * Needs mContactData to be non-null and every department's user list to be non-null; both hold
     * when getStuff is what called setContactData.
     */
    private ArrayList<DepartListResponseParamBean> getCopyContactList() {
        ArrayList<DepartListResponseParamBean> userContactList = new ArrayList<>();
        for (DepartListResponseParamBean param : mContactData) {
            DepartListResponseParamBean departListResponseParamBean = new DepartListResponseParamBean();
            departListResponseParamBean.setDepartId(param.getDepartId());
            departListResponseParamBean.setName(param.getName());
            departListResponseParamBean.setTotalUserNum(param.getTotalUserNum());
            List<DepartUserListResponseParamBean> departUserList = new ArrayList<DepartUserListResponseParamBean>();
            departListResponseParamBean.setUserList(departUserList);
            //选中的数量
            int i = 0;
            for (DepartUserListResponseParamBean bean : param.getUserList()) {
                // A new bean, so its check flag is set only by a selected-name match and never
                // copied from the source bean.
                DepartUserListResponseParamBean paramBean = new DepartUserListResponseParamBean();
                // A linear scan of the selected names for each user; the break makes a user count
                // at most once, even when a name appears twice in the selection.
                for (String userName : mUserSelectList) {
                    if (userName.equals(bean.getLoginName())) {
                        i++;
                        paramBean.setCheck(true);
                        break;
                    }
                }
                paramBean.setName(bean.getName());
                paramBean.setDepartId(bean.getDepartId());
                paramBean.setDepartName(bean.getDepartName());
                paramBean.setDutyId(bean.getDutyId());
                paramBean.setDutyName(bean.getDutyName());
                paramBean.setImgUrl(bean.getImgUrl());
                paramBean.setLoginName(bean.getLoginName());
                paramBean.setMemberId(bean.getMemberId());
                departUserList.add(paramBean);
            }
            // A department is checked when all its users are selected. For example, 3 users with 2
            // selected gives i = 2, so it stays unchecked, while a department with no users gives
            // 0 == 0 and is checked.
            if(i == param.getUserList().size()){
                departListResponseParamBean.setCheck(true);
            }
            userContactList.add(departListResponseParamBean);
        }

        return userContactList;
    }

    public void setSelectUser(List<String> list) {
        // Replaces the whole selection; the copies read it the next time getContactData is called.
        mUserSelectList.clear();
        mUserSelectList.addAll(list);
    }

    public ArrayList<String> getUserSelectList(){
        // Returns the live list, so edits by a caller change the check flags of later copies.
        return mUserSelectList;
    }

    public void addUserInfoData(List<DepartUserListResponseParamBean> records) {
        for (DepartUserListResponseParamBean bean:records) {
            // A login name already present is overwritten, so a person listed in two departments
            // maps to whichever reply arrived last.
            hashMap.put(bean.getLoginName(),bean);
        }
    }

    public DepartUserListResponseParamBean getUserByLoginName(String name){
        // Returns null for an unknown name; ChatActivity and ChatFragment both handle that case.
        return hashMap.get(name);
    }
}
