/*
 * Shows one row per commented product, with order number, order date in two text views, product
 * name, image and a comment button. getView inflates commented_item only for new rows and keeps a
 * ViewHolder in the tag slot keyed by that layout id; every call then rebinds the row and sets a
 * fresh click listener. The button is hidden once the product has its own review reply, and
 * otherwise it opens ProductCommentAty with the product bean as an extra.
 */
package com.lanbelor.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanbelor.app.R;
import com.lanbelor.app.activity.ProductCommentAty;
import com.lanbelor.app.bean.CommentProduct;
import com.lanbelor.app.util.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * 评论页面我知评论的商品listview 适配器
 */
public class ProductCommentedAdapter extends BaseAdapter {
    private Context context;
    private List<CommentProduct.CommentProductListBean> commentProducts;

    public ProductCommentedAdapter(Context context, List<CommentProduct.CommentProductListBean> commentProducts) {
        this.context = context;
        this.commentProducts = commentProducts;
    }

    @Override
    public int getCount() {
        // The list must not be null, since size is called on it directly.
        return commentProducts.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.commented_item, null);
            holder = new ViewHolder();
            holder.orderNum = (TextView) convertView.findViewById(R.id.order_num);
            holder.orderTime = (TextView) convertView.findViewById(R.id.order_time_tx);
            holder.orderTimeTwo = (TextView) convertView.findViewById(R.id.order_time_two);
            holder.productName = (TextView) convertView.findViewById(R.id.product_name);
            holder.productImg = (ImageView) convertView.findViewById(R.id.product_image);
            holder.commentBtn = (Button) convertView.findViewById(R.id.comment_btn);
            // The layout id serves as the tag key because Android needs tag keys to be resource
            // ids, and getTag below must read the same key.
            convertView.setTag(R.layout.commented_item, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.layout.commented_item);
        }

        holder.orderNum.setText(commentProducts.get(position).getSoid());
        // The order date goes through Utils.getInt and then Utils.getTime, and both time views
        // receive the same string.
        holder.orderTime.setText(Utils.getTime(Utils.getInt(commentProducts.get(position).getOrderDate())));
        holder.orderTimeTwo.setText(Utils.getTime(Utils.getInt(commentProducts.get(position).getOrderDate())));
        holder.productName.setText(commentProducts.get(position).getProductName());
        Glide.with(context)
                .load(commentProducts.get(position).getImageUrl())
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.productImg);
        // Visibility is set in both branches so a recycled row never keeps the previous product's
        // button state.
        if (commentProducts.get(position).isHasSelfReviewReply()) {
            holder.commentBtn.setVisibility(View.GONE);
        } else {
            holder.commentBtn.setVisibility(View.VISIBLE);
        }

        // Replaced on each bind and captures position, so it always refers to the product the row
        // currently shows.
        holder.commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                Intent intent = new Intent(context, ProductCommentAty.class);
                Bundle bundle = new Bundle();
                // isFrom tells the target screen where it was opened from; productInfo carries the
                // bean itself, which putSerializable requires to be Serializable.
                bundle.putString("isFrom", "commentedFrg");
                // The extra keys must match the ones ProductCommentAty reads.
                bundle.putSerializable("productInfo", commentProducts.get(position));
                intent.putExtras(bundle);
                context.startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return convertView;
    }

    /**
     * Holds one row's views; recycled rows get it back through the keyed tag.
     */
    private class ViewHolder {
        private TextView orderNum;
        private TextView orderTime;
        private TextView orderTimeTwo;
        private TextView productName;
        private Button commentBtn;
        private ImageView productImg;
    }
}
