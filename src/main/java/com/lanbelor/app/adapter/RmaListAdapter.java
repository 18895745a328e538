/*
 * Binds a list of RmaInfo records to ListView rows, showing each record's id and creation time
 * after fixed Chinese labels, plus its product name and status. Row views are recycled, and each
 * one keeps a ViewHolder as its tag, so findViewById runs only when a row is first inflated.
 */
package com.lanbelor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.bean.fix.RmaInfo;
import com.lanbelor.app.util.CollectionUtils;

import java.util.List;

/**
 * 售后服务订单列表适配器
 */
public class RmaListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater listContainer;
    /**
     * The list is read directly on every call, so changes appear once the adapter is told the data
     * changed.
     */
    List<RmaInfo> list;

    public RmaListAdapter(Context context, List<RmaInfo> list) {
        this.list = list;
        this.context = context;
        listContainer = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A list that CollectionUtils reports as empty gives zero rows instead of a size lookup.
        return !CollectionUtils.isEmpty(list) ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A position at or past getCount() returns null instead of a view.
        if (position < getCount()) {
            ViewHolder viewHolder;
            // A new row is inflated only when ListView has no view to recycle. Its four text views
            // are cached in the holder and stored as the tag.
            if (convertView == null) {
                convertView = listContainer.inflate(R.layout.rma_item, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.tv_rma_id = (TextView) convertView.findViewById(R.id.tv_rma_id);
                viewHolder.tv_product_name = (TextView) convertView.findViewById(R.id.tv_product_name);
                viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
                viewHolder.tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
                convertView.setTag(viewHolder);
            } else {
                // A recycled view already carries its holder, so only the texts are replaced
                // below.
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.tv_rma_id.setText("服务订单号："+list.get(position).getRMAID());
            viewHolder.tv_product_name.setText(list.get(position).getProductName());
            viewHolder.tv_status.setText(list.get(position).getStatus());
            viewHolder.tv_create_time.setText("申请时间："+list.get(position).getCreateTime());
            return convertView;
        }

        return null;
    }

    private class ViewHolder {
        TextView tv_rma_id = null;
        TextView tv_product_name = null;
        TextView tv_status = null;
        TextView tv_create_time = null;
    }
}
