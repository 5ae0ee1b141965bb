// Stand-in for Baidu's location SDK (a device; not served): the result that BDLocationListener gets.
// Written from the app's caller (home_manage/kaoqin/KaoqinActivity): getAddress() with its parts,
// getLocationDescribe(), getLocType() and the failure codes it compares with.
package com.baidu.location;

public class BDLocation {

    /** located by the GPS provider */
    static final int TypeGpsLocation = 61;
    /** located by the network provider */
    static final int TypeNetWorkLocation = 161;

    /** no usable position (what the stand-in hands on when Android knows none) */
    public static final int TypeCriteriaException = 62;
    /** the network failed */
    public static final int TypeNetWorkException = 63;
    /** the location server failed */
    public static final int TypeServerError = 167;

    /** The parts of the address; "" for a part that is not known. */
    public static class Address {
        public final String province;
        public final String city;
        public final String district;
        public final String street;
        public final String streetNumber;

        Address(String province, String city, String district, String street, String streetNumber) {
            this.province = province;
            this.city = city;
            this.district = district;
            this.street = street;
            this.streetNumber = streetNumber;
        }
    }

    private final int locType;
    private final Address address;
    private final String locationDescribe;

    BDLocation(int locType, Address address, String locationDescribe) {
        this.locType = locType;
        this.address = address;
        this.locationDescribe = locationDescribe;
    }

    public int getLocType() {
        return locType;
    }

    public Address getAddress() {
        return address;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }
}
