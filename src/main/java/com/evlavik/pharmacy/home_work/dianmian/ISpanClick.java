/*
 * One-method click callback that receives an int position.
 */
package com.evlavik.pharmacy.home_work.dianmian;

public interface ISpanClick {
    void onClick(int position);

}
