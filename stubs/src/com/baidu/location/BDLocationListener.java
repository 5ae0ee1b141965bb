// Stand-in for Baidu's location SDK (a device; not served): the listener that LocationClient calls.
// Written from the app's caller (home_manage/kaoqin/KaoqinActivity).
package com.baidu.location;

public interface BDLocationListener {

    /** called on the main thread with the position, or with a failure locType */
    void onReceiveLocation(BDLocation location);
}
