/*
 * Shows the signed-in member's own circle posts in a paged list. It lets the member delete a post
 * after confirming, and replace the avatar or background picture by camera or gallery. onResume,
 * pull-to-refresh and scroll-to-bottom all go through getListInfo, which shares mPage and
 * firstQueryTime with its callbacks. A new picture moves from onClick through the chooser popup
 * and onActivityResult to an FTP upload, whose callback saves the image URL and calls
 * updateUserInfo. The isHeadClick flag is set in onClick and read at each later step to decide
 * whether the avatar or the background changes.
 */
package com.evlavik.pharmacy.home_work.dianmian.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.circle.CircleDelRequestObject;
import com.evlavik.model.request.circle.CircleDelRequestParam;
import com.evlavik.model.request.circle.CircleListRequestObject;
import com.evlavik.model.request.circle.CircleListRequestParam;
import com.evlavik.model.request.userInfo.UpdateMemberRequestObject;
import com.evlavik.model.request.userInfo.UpdateMemberRequestParam;
import com.evlavik.model.response.base.ResponseBaseObject;
import com.evlavik.model.response.circle.CircleListResponseObject;
import com.evlavik.model.response.circle.CircleListResponseParam;
import com.evlavik.model.response.userinfo.UpdateMemberResponseObject;
import com.evlavik.pharmacy.Configs;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.FileUtils;
import com.evlavik.pharmacy.Utils.FtpUploadUtils;
import com.evlavik.pharmacy.View.ScrollViewRefreshLayout;
import com.evlavik.pharmacy.common.ImageUtils;
import com.evlavik.pharmacy.common.PictureActivityUtil;
import com.evlavik.pharmacy.framework.Dialog;
import com.evlavik.pharmacy.framework.activity.BaseFragment;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.framework.net.SimpleNetCallBack;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.evlavik.pharmacy.home_work.dianmian.CommentConfig;
import com.evlavik.pharmacy.home_work.dianmian.PopupWindows;
import com.evlavik.pharmacy.home_work.dianmian.PublishStoreActivity;
import com.evlavik.pharmacy.home_work.dianmian.adapter.CircleAdapter;
import com.evlavik.pharmacy.home_work.dianmian.adapter.FavortListAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.ArrayList;

public class MineNewsFragment extends BaseFragment implements View.OnClickListener {
    // 文件路径
    private static final String headFilePath = Environment.getExternalStorageDirectory() + Configs.FILE_PATH + File.separator + "head";
    /**
     * Local copy target for a new background picture, kept in the same external-storage folder as
     * the avatar copy.
     */
    private static final String bgFilePath = Environment.getExternalStorageDirectory() + Configs.FILE_PATH + File.separator + "bg";
    @ViewInject(R.id.circleLv)
    private ListView mListView;
    @ViewInject(R.id.iv_addComment_fragmentMine)
    private ImageView iv_addCommnet;
    private CircleAdapter circleAdapter;
    @ViewInject(R.id.circle_swipe_layout)
    private ScrollViewRefreshLayout mSwipeRefreshLayout;
    /**
     * Number of the last page requested. Refresh and onResume reset it to 1, scroll loads raise
     * it, and a failed request lowers it by one.
     */
    private int mPage = 1;
    @ViewInject(R.id.iv_bgHead_fragmentMine)
    private ImageView iv_bgHead;
    @ViewInject(R.id.iv_headIcon_fragmentMine)
    private ImageView iv_head;
    private PictureActivityUtil pictureActivityUtil;
    /**
     * True when the avatar opened the chooser, false for the background. It must outlive the trip
     * through other activities, because onActivityResult, the upload callback and updateUserInfo
     * all read it.
     */
    private boolean isHeadClick;
    /**
     * Time stamp from the latest list response, sent back with every page after the first and
     * never with page 1.
     */
    private String firstQueryTime;

    @Override
    protected void initView() {
        super.initView();
        circleAdapter = new CircleAdapter(getContext());
        circleAdapter.setType(CircleAdapter.CircleType.mine);
        mListView.setAdapter(circleAdapter);
        pictureActivityUtil=new PictureActivityUtil(getActivity());

        // Both pictures load from the URLs saved in preferences, which the upload callback
        // overwrites after a new picture is sent.
        ImageUtils.getInstance().display(iv_head, PreferencesConfig.imgUrl.get());
        ImageUtils.getInstance().display(iv_bgHead, PreferencesConfig.backgroundUrl.get());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void setListener() {
        iv_addCommnet.setOnClickListener(this);
        iv_bgHead.setOnClickListener(this);
        iv_head.setOnClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always asks for page 1, and getListInfo resets mPage to 1 for that case.
                getListInfo(1);
            }
        });
        mSwipeRefreshLayout.setOnScrollViewLoadListener(new ScrollViewRefreshLayout.OnScrollViewLoadListener() {
            @Override
            public void onLoad() {
                // The pre-increment moves mPage before the request: with mPage at 2 this asks for
                // page 3, and a failure rolls it back to 2.
                getListInfo(++mPage);
            }
        });
        circleAdapter.setCircleListener(new CircleAdapter.OnCircleListener() {
            @Override
            public void deleteFavort(String circleId) {

            }

            @Override
            public void addFavort(FavortListAdapter mAdapter,final String circleId,final int position) {

            }

            @Override
            public void publishComment(String circleId, CommentConfig commentConfig) {

            }

            @Override
            public void deleteComment(final CircleListResponseParam circle) {
                // The network delete starts only from the confirm button, so cancelling leaves the
                // post untouched.
                Dialog dialog = new Dialog(getActivity());
                dialog.setMessage("确认删除这条记录吗");
                dialog.setConfirmClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteCommentNet(circle);
                    }
                });
                dialog.show();
            }
        });
        circleAdapter.setType(CircleAdapter.CircleType.mine);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine_news;
    }

    @Override
    public void onClick(View v) {
        // The flag is set before the popup opens because the picture only comes back later, in
        // onActivityResult.
        switch (v.getId()) {
            case R.id.iv_bgHead_fragmentMine:
                isHeadClick = false;
                showPopupWindows();
                break;
            case R.id.iv_headIcon_fragmentMine:
                isHeadClick = true;
                showPopupWindows();
                break;
            case R.id.iv_addComment_fragmentMine:
                startActivity(new Intent(getActivity(), PublishStoreActivity.class));
                break;
        }
    }

    // 删除发言
    private void deleteCommentNet(final CircleListResponseParam circle) {
        CircleDelRequestObject requestObject = new CircleDelRequestObject();
        CircleDelRequestParam param = new CircleDelRequestParam();
        // Only the circle id is sent to the server.
        param.setCircleId(circle.getCircleId());
        requestObject.setParam(param);
        new BaseRequestBuilder<CircleDelRequestObject, ResponseBaseObject>(requestObject, Configs.DELETE__COMMENT)
                .setCallBack(new BaseNetCallBack<ResponseBaseObject>() {
                    @Override
                    public void onSuccess(ResponseBaseObject responseBaseObject) {
                        // On success the same object the adapter handed over is removed and the
                        // list redrawn. Nothing changes locally unless onSuccess runs.
                        circleAdapter.getDatas().remove(circle);
                        circleAdapter.notifyDataSetChanged();
                    }
                }).send();

    }


    private void getListInfo(final int page) {
        CircleListRequestObject requestObject = new CircleListRequestObject();
        CircleListRequestParam param = new CircleListRequestParam();
        // Always queries the current member's posts, with type "1" and an empty department list.
        param.setMemberId(PreferencesConfig.memberId.get());
        param.setType("1");
        param.setDeparts(new ArrayList<String>());
        PaginationBaseObject baseObject = new PaginationBaseObject();
        // Page 1 is a fresh query: no time stamp is sent and mPage is reset. A refresh after
        // several scroll loads therefore starts counting again from 1.
        if (page != 1) {
            baseObject.setFirstQueryTime(firstQueryTime);
        } else {
            mPage = 1;
        }
        baseObject.setPage(page);
        baseObject.setRows(5);
        requestObject.setPagination(baseObject);
        requestObject.setParam(param);
        new BaseRequestBuilder<CircleListRequestObject, CircleListResponseObject>(requestObject, Configs.CIRCLE_LIST)
                .setCallBack(new SimpleNetCallBack<CircleListResponseObject>() {
                    @Override
                    public void onNetFail() {
                        mSwipeRefreshLayout.setRefreshing(false);
                        // Undoes the increment from onLoad. After a failed page 1, mPage becomes
                        // 0, so the next scroll load asks for page 1 again as a fresh query.
                        mPage--;
                    }

                    @Override
                    public void onSuccess(CircleListResponseObject responseObject) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        // Page 1 replaces the whole list. Later pages append, and an empty later
                        // page only shows a no-more-data toast.
                        if (page == 1) {
                            circleAdapter.setDatas(responseObject.getRecordList());
                        } else {
                            if (responseObject.getRecordList().size() > 0) {
                                circleAdapter.addDatas(responseObject.getRecordList());
                            } else {
                                //加载完毕
                                Toast.makeText(getActivity(), "没有数据了", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Saved after every success, page 1 included. For example, onResume loads
                        // page 1 and stores time T, and the first scroll load then sends page 2
                        // with T.
                        firstQueryTime = responseObject.getFirstQueryTime();
                    }
                }).send();
    }

    private void showPopupWindows() {
        // The first button starts a camera shot and the second a gallery pick. Each button, cancel
        // included, dismisses the popup.
        final PopupWindows popupWindows = new PopupWindows(getActivity());
        popupWindows.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pictureActivityUtil.doTakePhoto();
                popupWindows.dismiss();
            }
        });
        popupWindows.setConfirmSecondClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pictureActivityUtil.doPickPhotoFromGallery();
                popupWindows.dismiss();
            }
        });
        popupWindows.setCancelFirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindows.dismiss();
            }
        });
        popupWindows.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each code routes to its step. 168 passes the intent to doCropCameraPhoto even when it is
        // null, 169 goes on only with a non-null intent, and 170 handles the resulting picture.
        switch (requestCode) {
            case 168:
                pictureActivityUtil.doCropCameraPhoto(data);
                break;
            case 169:
                if (null != data) {
                    pictureActivityUtil.doCropPhoto(data);
                }
                break;
            case 170:
                if (data != null) {
                    String picturePath;
                    // Uses the path of the returned Uri if there is one, otherwise cut.jpg under
                    // PictureActivityUtil.PHOTO_CUT.
                    if (data.getData() != null){
                        picturePath = data.getData().getPath();
                    }else {
                        picturePath = PictureActivityUtil.PHOTO_CUT + "cut.jpg";
                    }
                    // The flag picks both the view that shows the decoded bitmap and the file that
                    // receives the local copy. The preview appears at once, before any upload
                    // result.
                    if (isHeadClick) {
                        FileUtils.copyGeneralFile(picturePath, headFilePath);
                        iv_head.setImageBitmap(BitmapFactory.decodeFile(picturePath));
                    } else {
                        iv_bgHead.setImageBitmap(BitmapFactory.decodeFile(picturePath));
                        FileUtils.copyGeneralFile(picturePath, bgFilePath);
                    }
                    FtpUploadUtils ftpUploadUtils = new FtpUploadUtils();
                    // The file uploaded is the picked path, not the local copy made above.
                    ftpUploadUtils.upLoadFile(new File(picturePath));
                    ftpUploadUtils.setListener(new FtpUploadUtils.OnUploadListener() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(String s, String type) {
                            // isHeadClick is read when the callback fires, not when the upload
                            // began. Preferences store the full URL, IMAGE_SERVER_URL plus s, for
                            // initView, while updateUserInfo receives the bare s.
                            if (isHeadClick) {
                                PreferencesConfig.imgUrl.set(Configs.IMAGE_SERVER_URL+s);
                            } else {
                                PreferencesConfig.backgroundUrl.set(Configs.IMAGE_SERVER_URL+s);
                            }
                            updateUserInfo(s);
                        }
                    });
                }
                break;
        }
    }

    //修改用户信息
    public void updateUserInfo(String s) {
        UpdateMemberRequestObject requestObject = new UpdateMemberRequestObject();
        UpdateMemberRequestParam param = new UpdateMemberRequestParam();
        // Sends the saved sex and exactly one image field. The avatar branch sets only imgUrl and
        // the background branch only backgroundUrl.
        param.setSex(PreferencesConfig.sex.get());
        if (isHeadClick) {
            param.setImgUrl(s);
        } else {
            param.setBackgroundUrl(s);
        }
        requestObject.setParam(param);
        new BaseRequestBuilder<UpdateMemberRequestObject, UpdateMemberResponseObject>(requestObject, Configs.UPDATA_INFO)
                .setCallBack(new BaseNetCallBack<UpdateMemberResponseObject>() {
                    @Override
                    public void onSuccess(UpdateMemberResponseObject responseData) {

                    }
                }).send();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads page 1, replacing the list and resetting the paging
        // state.
        mPage=1;
        getListInfo(mPage);
    }
}
