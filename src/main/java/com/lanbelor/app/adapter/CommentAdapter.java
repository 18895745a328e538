/*
 * Flattens a list of orders into one list in which each order takes a title row followed by one
 * row per product. A position is mapped back to its order and product by walking the orders and
 * adding productList size + 1 for each one. getCount, getItemViewType, both getView branches and
 * the click handler each repeat this walk, so they all rely on the lists staying unchanged between
 * calls. Title rows show the order number and date; product rows show name, image and order date,
 * and their comment button copies the product into a CommentProductListBean and opens
 * ProductCommentAty.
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
import com.lanbelor.app.bean.SoInfoComment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

    private Context context;
    private List<SoInfoComment> listSoinfo;
    private CommentProduct.CommentProductListBean productInfo;


    /**
     * These values must stay below getViewTypeCount.
     */
    private static final int TITLE_VIEW = 1;
    private static final int PRODUCT_VIEW = 2;



    public CommentAdapter(Context context, List<SoInfoComment> list) {
        this.context = context;
        this.listSoinfo = list;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs every item type in the range 0 to count-1; 3 leaves room for 1 and 2, and
        // type 0 goes unused.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: for orders with 2 and 3 products, the titles sit at 0 and 3, because the
        // running start moves by 3 after the first order.
        int count = 0;

        for (SoInfoComment soInfo : listSoinfo){
            if ((position-count) == 0){

                return TITLE_VIEW;
            }
            count += soInfo.getProductList().size()+1;
        }

        // A position that matches no order's start is a product row.
        return PRODUCT_VIEW;
    }

    @Override
    public int getCount() {
        int listsize = 0;
        // A null list gives 0 rows; an order with an empty product list still adds its title row.
        if (listSoinfo != null){
            for (SoInfoComment soInfo : listSoinfo){
                listsize +=  soInfo.getProductList().size()+1;
            }
        }
        return listsize;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        View v = null;
        // ListView hands back only a convertView of the same type, so the tag read in each branch
        // matches its holder class.
        int viewType = getItemViewType(position);

        switch (viewType) {
            case TITLE_VIEW:
                ViewHolderTitle holderTitle = null;
                if (convertView == null) {
                    v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.comment_item_title, null);
                    holderTitle = new ViewHolderTitle();
                    holderTitle.orderNum = (TextView) v.findViewById(R.id.order_num);
                    holderTitle.orderTime = (TextView) v.findViewById(R.id.order_time_tx);
                    // The tag is keyed by layout id, so the two holder kinds never share a key.
                    v.setTag(R.layout.comment_item_title,holderTitle);
                }else {
                    v = convertView;
                    holderTitle = (ViewHolderTitle) v.getTag(R.layout.comment_item_title);
                }

                // Finds the order whose start equals position; the loop has no break, so it always
                // scans every order.
                int titleCount = 0;
                int rowIndex = 0;
                for (int i = 0; i < listSoinfo.size();i++){
                    if ((position-titleCount) == 0){
                        rowIndex = i;
                    }
                    titleCount += listSoinfo.get(i).getProductList().size()+1;
                }

                holderTitle.orderNum.setText(listSoinfo.get(rowIndex).getSOID());
                holderTitle.orderTime.setText(listSoinfo.get(rowIndex).getOrderDate());

                break;
            case PRODUCT_VIEW:
                ViewHolderProduct holderProduct = null;
                if (convertView == null) {
                    v =  ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.comment_item, null);
                    holderProduct = new ViewHolderProduct();
                    holderProduct.productName = (TextView) v.findViewById(R.id.product_name);
                    holderProduct.productImg = (ImageView) v.findViewById(R.id.product_image);
                    holderProduct.productTime = (TextView) v.findViewById(R.id.order_time_two);
                    holderProduct.productComment = (Button) v.findViewById(R.id.comment_btn);
                    v.setTag(R.layout.comment_item,holderProduct);
                }else {
                    v = convertView;
                    holderProduct = (ViewHolderProduct) v.getTag(R.layout.comment_item);
                }

                // Stops at the first order starting after position; the order before it holds this
                // row. With orders of 2 and 3 products, position 1 gives columnIndex 0 and
                // position 2 gives 1, so each order's products appear in list order.
                int count = 0;
                int index = 0;
                int columnIndex = 0;
                boolean found = false;
                for (int i = 0; i < listSoinfo.size();i++){
                    if ((position-count) < 0){
                        index = i-1;
                        columnIndex = position-count+listSoinfo.get(index).getProductList().size();
                        found = true;
                        break;
                    }
                    count += listSoinfo.get(i).getProductList().size()+1;
                }
                // the position lies in the last order
                if (!found){
                    // At position 4 in the example, count ends at 7, index is 1 and columnIndex is
                    // 0; position 6 gives 2.
                    index = listSoinfo.size()-1;
                    columnIndex = position-count+listSoinfo.get(index).getProductList().size();
                }

                holderProduct.productName.setText(listSoinfo.get(index).getProductList().get(columnIndex).getProductName());
                holderProduct.productTime.setText(listSoinfo.get(index).getOrderDate());

                Glide.with(context)
                        .load(listSoinfo.get(index).getProductList().get(columnIndex).getImageUrl())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holderProduct.productImg);

                // The click repeats the same walk using the captured position, so it reads the
                // lists as they are at click time.
                holderProduct.productComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        int count = 0;
                        int index = 0;
                        int columnIndex = 0;
                        boolean found = false;
                        for (int i = 0; i < listSoinfo.size();i++){
                            if ((position-count) < 0){
                                index = i-1;
                                columnIndex = position-count+listSoinfo.get(index).getProductList().size();
                                found = true;
                                break;
                            }
                            count += listSoinfo.get(i).getProductList().size()+1;
                        }
                        // the position lies in the last order
                        if (!found){
                            index = listSoinfo.size()-1;
                            columnIndex = position-count+listSoinfo.get(index).getProductList().size();
                        }

                        // A new bean is built on each click and stored in the productInfo field,
                        // which it overwrites.
                        productInfo = new CommentProduct.CommentProductListBean();
                        productInfo.setSoSysNo(listSoinfo.get(index).getProductList().get(columnIndex).getSysNo());
                        productInfo.setProductSysNo(listSoinfo.get(index).getProductList().get(columnIndex).getProductSysNo());
                        productInfo.setOrderDate(listSoinfo.get(index).getOrderDate());
                        productInfo.setSoid(listSoinfo.get(index).getSOID());
                        productInfo.setImageUrl(listSoinfo.get(index).getProductList().get(columnIndex).getImageUrl());
                        productInfo.setProductName(listSoinfo.get(index).getProductList().get(columnIndex).getProductName());
                        // Concatenating with "" turns the price into the String the setter takes.
                        productInfo.setPrice(listSoinfo.get(index).getProductList().get(columnIndex).getPrice()+"");


                        Intent intent = new Intent(context, ProductCommentAty.class);
                        Bundle bundle = new Bundle();
                        // The opened screen receives the bean under "productInfo" and the marker
                        // "ToBeComment" under "isFrom".
                        bundle.putSerializable("productInfo", productInfo);
                        bundle.putString("isFrom","ToBeComment");
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                break;

            default:
                break;
        }
        // getItemViewType returns only 1 or 2, so the default branch is not reached and v is
        // always set.
        return v;
    }

    private class ViewHolderTitle{
        private TextView orderNum;
        private TextView orderTime;
    }

    private class ViewHolderProduct{
        private TextView productName;
        private ImageView productImg;
        private TextView productTime;
        private Button productComment;
    }
}
