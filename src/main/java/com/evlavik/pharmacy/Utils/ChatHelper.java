/*
 * Installs a profile provider on EaseUI so the chat UI can turn a username into an avatar and
 * nickname. initUserHead must run before the UI asks for profiles. Each lookup then builds a fresh
 * EaseUser and fills it from the user cached in DataBufferHelper, and logs the result when INFO
 * logging is on for the chat tag.
 */
package com.evlavik.pharmacy.Utils;

import android.util.Log;

import com.evlavik.pharmacy.framework.Log.LogEvlavik;
import com.evlavik.pharmacy.framework.Log.LogTag;
import com.evlavik.pharmacy.im.DataBufferHelper;
import com.evlavik.pharmacy.im.bean.DepartUserListResponseParamBean;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * Description :用户对象配置
 */
public class ChatHelper {

    /**
     * 单例对象
     *
     */
    private final static class InstanceHolder {
        /**
         * The JVM creates this the first time getInstance touches the holder class, with no
         * explicit locking.
         */
        private static final ChatHelper INSTANCE = new ChatHelper();
    }

    public static ChatHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ChatHelper() {

    }

    public void initUserHead(){
        EaseUI easeUI = EaseUI.getInstance();
        easeUI.setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                EaseUser easeUser = new EaseUser(username);

                DepartUserListResponseParamBean responseParamBean = DataBufferHelper.getInstance().getUserByLoginName(username);
                // A user missing from the buffer still gets an EaseUser that carries only the
                // username, with no avatar or nick.
                if (responseParamBean != null) {
                    easeUser.setAvatar(responseParamBean.getImgUrl());
                    easeUser.setNick(responseParamBean.getName());
                }
                if(LogEvlavik.isLoggable(LogTag.CHATDOUMEE, Log.INFO)) {
                    LogEvlavik.i(LogTag.CHATDOUMEE, "easeUser.getAvatar"+ easeUser.getAvatar()+
                            "--getUsername--"+easeUser.getUsername()+
                            "--getNick-"+easeUser.getNick());
                }
                return easeUser;
            }
        });
    }
}
