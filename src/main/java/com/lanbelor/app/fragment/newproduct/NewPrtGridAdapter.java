/*
 * Feeds a list in which each row shows up to two product cells side by side, so the row count is
 * half the product count rounded up. getView reuses a row holder and, unless binding is held off,
 * calls setListData to rebuild that row's cells. Each cell is inflated, wired by initComp into the
 * shared gridItemView field and then filled by setData, so those two calls must stay paired in
 * that order. setData sets the image, name, prices and status label, and enables the cart button
 * only for products that can be bought.
 */
package com.lanbelor.app.fragment.newproduct;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanbelor.app.R;
import com.lanbelor.app.activity.ProductDetailAty;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.ProductInfoByList;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.tool.SysContents;
import com.lanbelor.app.util.CartUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * @description 新品发布商品GridAdapter
 */
public class NewPrtGridAdapter extends BaseAdapter {

    private LayoutInflater listContainer;
    private Context context;
    /**
     * Row index at which held-off binding ends; getView reads it only while currentNOTchange is
     * true.
     */
    public int currentPos = -1;
    /**
     * When true, getView skips binding every row until it reaches a position at or past
     * currentPos, then clears the flag; that row is still not rebound on this pass.
     */
    public boolean currentNOTchange = false;
    /**
     * Compared with "MainActivity" when the cart button is clicked.
     */
    private String classFrom = "";
    private List<ProductInfoByList> listItems;
    /**
     * Passed on to CartUtil.addCart when a product is added to the cart.
     */
    private Handler mHandler;

    /**
     * The context must be a BasicActivity, because setListData and initComp cast it to read
     * SCREEN_WIDTH. The list is kept by reference, so changes the caller makes show up on the next
     * getCount.
     */
    public NewPrtGridAdapter(Context con,
                             List<ProductInfoByList> listItems, Handler mHandler, String from) {
        this.context = con;
        listContainer = LayoutInflater.from(con);
        this.listItems = listItems;
        this.mHandler = mHandler;
        classFrom = from;
    }

    /**
     * Holds the views of one product cell; initComp builds a new one for each inflated cell.
     */
    private static class GridItemView {
        public ImageView image;
        public ImageView phonenjoy_img;
        public ImageView add2cart;
        public TextView briefName;
        public TextView pricetxt;
        public TextView origPricetxt;
        public TextView prd_undercarriage_txt;
    }

    /**
     * Holds a row's container and is tagged on the row view, so a recycled row keeps its
     * container.
     */
    private static class ListItem {
        public LinearLayout layout;
    }

    /**
     * Both fields hold the holders built most recently. setData writes through gridItemView, so it
     * always targets the cell that initComp wired last.
     */
    GridItemView gridItemView;
    ListItem listItem;

    /**
     * Product count cached by getCount. setListData reads it to decide whether a row gets a second
     * cell, so it is only current after getCount has run.
     */
    private int size;

    @Override
    public int getCount() {
        int count;
        if (listItems == null) {
            count = 0;
        } else {
            size = listItems.size();
            // Rows are half the products rounded up: 5 products give (5+1)/2 = 3 rows, and 4
            // products give 4/2 = 2 rows.
            count = ((size % 2) == 1) ? (size + 1) / 2 : size / 2;
        }
        return count;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        listItem = null;
        // A row view is inflated only when none is recycled; otherwise its tagged holder is reused
        // and its cells are rebuilt below.
        if (convertView == null) {
            listItem = new ListItem();
            convertView = listContainer.inflate(R.layout.list_grid_item, null);
            listItem.layout = (LinearLayout) convertView
                    .findViewById(R.id.listGridLayout);
            convertView.setTag(listItem);
        } else {
            listItem = (ListItem) convertView.getTag();
        }
        if (listItem != null) {
            if (currentNOTchange) {
                if (position >= currentPos) {
                    currentNOTchange = false;
                }
            } else {
                // While SysContents.headNotChanged is set, binding is also skipped, and the row
                // keeps whatever cells it already held.
                if(!SysContents.headNotChanged)
                    setListData(position);
            }
            Lg.print("setData", "  "+position);
        }
        return convertView;
    }

    /**
     * 设置gridView数据
     *
     * @param position
     */
    private void setListData(final int position) {
        // Each cell is 7/15 of the screen width wide; its height is the screen width times
        // SysContents.gridItemH_Proportion, plus 10 pixels.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                (int) ((((BasicActivity) context).SCREEN_WIDTH * 7.0F / 15.0F)),
                (int) ((((BasicActivity) context).SCREEN_WIDTH * SysContents.gridItemH_Proportion) + 10));// 图片区域的布局

            // Old cells are cleared first, because a recycled row still holds the views of the row
            // it showed before.
            listItem.layout.removeAllViewsInLayout();
            View view = listContainer.inflate(R.layout.prd_grid_item, null);
            initComp(view);

            listItem.layout.addView(view);
            // Row p shows product 2p and, if it exists, product 2p+1.
            setData(position * 2);

            view.setLayoutParams(lp);

        // With 5 products, row 2 checks 6 <= 5 and gets only product 4, while row 1 checks 4 <= 5
        // and gets products 2 and 3.
        if (position * 2 + 2 <= size) {// 判断最后一个item是否有data
            View view2 = listContainer.inflate(R.layout.prd_grid_item, null);
            initComp(view2);
            // A blank TextView sits between the two cells as a spacer.
            TextView tv = new TextView(context);
            tv.setText(" ");
            listItem.layout.addView(tv);
            listItem.layout.addView(view2);
            setData(position * 2 + 1);
            view2.setLayoutParams(lp);
        }
    }


    private void initComp(View convertView) {
        gridItemView = new GridItemView();
        gridItemView.image = (ImageView) convertView.findViewById(R.id.image);
        ViewGroup.LayoutParams lp = gridItemView.image.getLayoutParams();
        // The image is a square with the same 7/15 of the screen width as the cell.
        lp.height = (int) ((((BasicActivity) context).SCREEN_WIDTH * 7.0F / 15.0F));
        lp.width = (int) ((((BasicActivity) context).SCREEN_WIDTH * 7.0F / 15.0F));
        gridItemView.image.setLayoutParams(lp);
        gridItemView.phonenjoy_img = (ImageView) convertView.findViewById(R.id.phonenjoy_img);
        gridItemView.add2cart = (ImageView) convertView
                .findViewById(R.id.add2cart);

        gridItemView.briefName = (TextView) convertView
                .findViewById(R.id.briefName);
        gridItemView.pricetxt = (TextView) convertView
                .findViewById(R.id.pricetxt);
        gridItemView.origPricetxt = (TextView) convertView
                .findViewById(R.id.origPricetxt);

        gridItemView.prd_undercarriage_txt = (TextView) convertView
                .findViewById(R.id.prd_undercarriage_txt);
        // The original price is drawn struck through.
        gridItemView.origPricetxt.getPaint().setFlags(
                Paint.STRIKE_THRU_TEXT_FLAG);
        gridItemView.prd_undercarriage_txt.setVisibility(View.GONE);
        convertView.setTag(gridItemView);
    }

    /**
     * Fills the cell that initComp last wired with the product at index pos. Both listeners
     * capture pos, so each acts on the product this cell was bound to.
     */
    private void setData(final int pos) {
        gridItemView.prd_undercarriage_txt.setVisibility(View.GONE);
        Lg.print("briefName", listItems.get(pos).getProductName());
        Glide.with(context).load(listItems.get(pos).getImageUrl()).asBitmap()
                .placeholder(R.drawable.pic_def_bg)
                .error(R.drawable.pic_def_bg).diskCacheStrategy(DiskCacheStrategy.ALL).into(gridItemView.image);
        gridItemView.briefName.setText(listItems.get(pos).getProductName());
        gridItemView.pricetxt.setText("￥" + listItems.get(pos).getPrice());
        gridItemView.origPricetxt.setText("￥"
                + listItems.get(pos).getOrigPrice());

        // The prices are compared as strings, so the original price is hidden whenever both print
        // the same.
        if (("" + listItems.get(pos).getPrice()).equals(""
                + listItems.get(pos).getOrigPrice())) {
            gridItemView.origPricetxt.setVisibility(View.INVISIBLE);
        } else {
            gridItemView.origPricetxt.setVisibility(View.VISIBLE);
        }
        // An applyRangeType of "1" shows the phonenjoy badge and hides the original price,
        // whatever the comparison above decided.
        if("1".equals(listItems.get(pos).getApplyRangeType())){
            gridItemView.phonenjoy_img.setVisibility(View.VISIBLE);
            gridItemView.origPricetxt.setVisibility(View.INVISIBLE);
        }else{
            gridItemView.phonenjoy_img.setVisibility(View.GONE);
        }

        // The status checks run in order and each one overwrites the label, so the last match
        // wins: off-shelf or void beats undeliverable, which beats out of stock. OnlineQty must
        // parse as an integer, or parseInt throws.
        if (Integer.parseInt(listItems.get(pos).getOnlineQty()) <= 0) {// 库存为0
            gridItemView.prd_undercarriage_txt.setText("暂时缺货");
            gridItemView.prd_undercarriage_txt.setVisibility(View.VISIBLE);
        }
        if (!"1".equals(listItems.get(pos).getIsCanDelivery()))// 判断商品是否可以送达
        {
            gridItemView.prd_undercarriage_txt.setText("无法送达");
            gridItemView.prd_undercarriage_txt.setVisibility(View.VISIBLE);
        }
        if ("0".equals(listItems.get(pos).getType())) {
            gridItemView.prd_undercarriage_txt.setText("已下架");
            gridItemView.prd_undercarriage_txt.setVisibility(View.VISIBLE);
        } else if ("-1".equals(listItems.get(pos).getType())) {
            gridItemView.prd_undercarriage_txt.setText("已作废");
            gridItemView.prd_undercarriage_txt.setVisibility(View.VISIBLE);
        }

        // The cart button is active only when all three conditions hold: deliverable, type "1",
        // and stock above zero.
        if ("1".equals(listItems.get(pos).getIsCanDelivery())
                && "1".equals(listItems.get(pos).getType())
                && Integer.parseInt(listItems.get(pos).getOnlineQty()) > 0) {// 库存大于0，商品可送达
            gridItemView.add2cart.setImageResource(R.drawable.cart_normal);
            gridItemView.add2cart.setClickable(true);
            gridItemView.add2cart.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Lg.print("position", pos + "=====================");
                    // The cart request is the product number followed by ",1", then an add-to-cart
                    // animation plays from the tapped view.
                    if("MainActivity".equals(classFrom))
                        CartUtil.addCart(context, mHandler, listItems.get(pos).getProductSysNo() + ",1");
                    else
                        CartUtil.addCart(context, mHandler, listItems.get(pos).getProductSysNo() + ",1");
                    CartUtil.add2cartAnim(context, v, true,
                            listItems.get(pos).getImageUrl());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            // Any other product gets the inactive icon and a button that cannot be clicked.
            gridItemView.add2cart.setImageResource(R.drawable.cart_undo);
            gridItemView.add2cart.setClickable(false);
        }
        // Tapping the image opens ProductDetailAty with the product number under the "sysNo"
        // extra.
        gridItemView.image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent intent = new Intent(context,
                        ProductDetailAty.class);
                intent.putExtra("sysNo",
                        listItems.get(pos).getProductSysNo());
                context.startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

}
