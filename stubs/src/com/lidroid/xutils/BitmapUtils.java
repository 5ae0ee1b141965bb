// Stand-in for xUtils 2 (not served): BitmapUtils, which the app names only as the return type of
// ImageUtilsOld.getBitmapUtils (that method returns null and no file calls a member of it).
package com.lidroid.xutils;

public class BitmapUtils {
}
