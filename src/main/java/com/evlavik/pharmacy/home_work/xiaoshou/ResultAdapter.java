/*
 * List adapter that ranks departments by sales. Each row shows the department name, its sale
 * amount as a whole-number percentage of its total, the total, and a progress bar of sale against
 * total. The list comes from outside through setList, setList2 or addData. None of these calls
 * notifyDataSetChanged, so the caller must do that after changing the data.
 */
package com.evlavik.pharmacy.home_work.xiaoshou;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlavik.model.response.sales.SalesDepartsListResponseParam;
import com.evlavik.pharmacy.R;

import java.util.List;

/**部门销售排名
 */
public class ResultAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until setList or setList2 is called. getCount reads it without a check, so one of them
     * must run before the adapter is attached.
     */
    private List<SalesDepartsListResponseParam> list;

    public ResultAdapter(Context context) {
        super();
        this.context = context;
    }


    public List<SalesDepartsListResponseParam> getList() {
        return list;
    }


    public void setList(List<SalesDepartsListResponseParam> list) {
        this.list = list;
    }

    /**
     * Needs a list already set, since the old one is cleared first; the given list object then
     * becomes the backing list itself.
     */
    public void setList2(List<SalesDepartsListResponseParam> list) {
        this.list.clear();
        this.list = list;

    }

    /**
     * Appends into whichever list object is currently held, which is the one the caller passed in
     * earlier.
     */
    public void addData(List<SalesDepartsListResponseParam> list) {
        this.list.addAll(list);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.listview_resultxiaoshou, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.precent = (TextView) convertView.findViewById(R.id.precent);
            holder.sales = (TextView) convertView.findViewById(R.id.sales);
            holder.pb_sales = (ProgressBar) convertView.findViewById(R.id.pb_sales);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SalesDepartsListResponseParam param = list.get(position);
        double dou = 0.00;
        // The amounts arrive as strings and are parsed again on each bind.
        dou = Double.parseDouble(param.getSaleNum()) / Double.parseDouble(param.getTotalNum());
        // Truncated, not rounded: 1 of 3 gives 0.333 and shows 33%.
        int dou2 = (int) (100 * dou);
        holder.name.setText(param.getDepartName());
        holder.precent.setText(dou2 + "%");
        holder.sales.setText(param.getTotalNum());
        // The bar uses whole units: max is the floored total and progress the floored sale, so
        // 49.9 of 100.5 is drawn as 49 of 100.
        holder.pb_sales.setMax((int) Math.floor(Double.parseDouble(param.getTotalNum())));
        holder.pb_sales.setProgress((int) Math.floor(Double.parseDouble(param.getSaleNum())));


        return convertView;
    }

    private class ViewHolder {
        private TextView name, precent, sales;
        private ProgressBar pb_sales;
    }


}
