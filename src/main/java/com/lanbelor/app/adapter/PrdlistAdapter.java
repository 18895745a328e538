/*
 * Binds a list of ProductInfoByList items to rows of either a ListView or a GridView, choosing one
 * of four layouts from the host view's type and the oversea flag. getView inflates a row only when
 * no recycled view is passed in, keeps its child views in a PrdItemView holder stored as the view
 * tag, and then calls setPrdsData to fill the image, tags, prices, stock notice and cart button.
 * Binding is skipped while currentNOTchange holds for positions before currentPos, and whenever
 * SysContents.headNotChanged is true. Image sizes come from SCREEN_WIDTH, so the context must be a
 * BasicActivity, and the cart click casts it to PrdListAty.
 */
package com.lanbelor.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanbelor.app.R;
import com.lanbelor.app.activity.PrdListAty;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.ProductInfoByList;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.tool.SysContents;
import com.lanbelor.app.util.CartUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class PrdlistAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; getCount and setPrdsData read the caller's list directly.
     */
    private List<ProductInfoByList> listPrd;
    private Context context;
    private LayoutInflater listContainer;
    /**
     * Holder for the row being bound; getView resets it on each call, so it only has meaning
     * during that call.
     */
    private PrdItemView prdItemView;
    /**
     * Used only for its type: ListView or GridView picks the layout, the image size and the cart
     * animation mode, and any other type leaves convertView null in getView.
     */
    private View viewType;
    /**
     * While true, getView skips binding until it is asked for a position at or past currentPos,
     * then clears itself; with currentPos 5, positions 0 to 4 keep their old content, and position
     * 5 clears the flag without being bound either.
     */
    public boolean currentNOTchange = false;
    public int currentPos = -1;

    /**
     * Leaves hasOversea false, so the regular product layouts are used.
     */
    public PrdlistAdapter(Context context, List<ProductInfoByList> prds, View viewType) {
        this.context = context;
        this.listPrd = prds;
        this.viewType = viewType;
        listContainer = LayoutInflater.from(context);
    }

    /**
     * Selects the oversea layouts, which hold only image, name and price, and makes setPrdsData
     * skip the tags, original price, stock notice and cart button.
     */
    private boolean hasOversea = false;
    public PrdlistAdapter(Context context, List<ProductInfoByList> prds, View viewType,boolean hasOverSea) {
        this.context = context;
        this.listPrd = prds;
        this.viewType = viewType;
        this.hasOversea = hasOverSea;
        listContainer = LayoutInflater.from(context);
    }

    public int getCount() {
        // A null list counts as empty.
        return listPrd != null ? listPrd.size() : 0;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        prdItemView = null;
        // New rows are inflated and tagged with their holder, and recycled rows take the holder
        // back from the tag, so findViewById runs once per row view.
        if (convertView == null) {
            prdItemView = new PrdItemView();
            if (viewType instanceof ListView){
                if (!hasOversea){
                    convertView = initPrdList(position, convertView, prdItemView);
                }else{
                    convertView = initOverseaPrdList(position, convertView, prdItemView);
                }

            }else if (viewType instanceof GridView){
                if (!hasOversea){
                    convertView = initPrdGrid(position, convertView, prdItemView);
                }else{
                    convertView = initOverseaPrdGrid(position, convertView, prdItemView);
                }

            }

        } else {
            prdItemView = (PrdItemView) convertView.getTag();
        }

        // Stays null only when viewType is neither a ListView nor a GridView, and then nothing is
        // bound.
        if (prdItemView != null) {

            if (currentNOTchange) {
                if (position >= currentPos) {
                    currentNOTchange = false;
                }
            } else {

                // A global flag checked on every bind; while it is true, rows keep whatever they
                // last showed.
                if (!SysContents.headNotChanged) {
                    setPrdsData(position, prdItemView);
                }
            }

            Lg.print("adapter " + this,  currentPos + "  pos      " + position);
        }

        return convertView;
    }

    @SuppressLint("InflateParams")
    private View initPrdList(int p, View convertView, PrdItemView prdItemView) {

        if (!hasOversea) {
            convertView = listContainer.inflate(R.layout.prd_list_item, null);
            initPrdView(convertView, prdItemView);
            convertView.setTag(prdItemView);
        }else{
            initOverseaPrdGrid(p, convertView, prdItemView);
        }


        return convertView;

    }

    @SuppressLint("InflateParams")
    private View initPrdGrid(int p, View convertView, PrdItemView prdItemView) {

        if (!hasOversea) {
            convertView = listContainer.inflate(R.layout.prd_grid_item,null);
            initPrdView(convertView, prdItemView);
            convertView.setTag(prdItemView);

        }

        return convertView;

    }

    @SuppressLint("InflateParams")
    private View initOverseaPrdGrid(int p, View convertView, PrdItemView prdItemView) {
        // The oversea grid row fills only image, briefName and pricetxt in the holder.
        convertView = listContainer.inflate(R.layout.sea_search_item, null);
        initOverseaPrdView(convertView, prdItemView);
        convertView.setTag(prdItemView);
        return convertView;
    }

    @SuppressLint("InflateParams")
    private View initOverseaPrdList(int p, View convertView, PrdItemView prdItemView) {
        convertView = listContainer.inflate(R.layout.sea_search_list_item, null);
        initOverseaPrdView(convertView, prdItemView);
        convertView.setTag(prdItemView);
        return convertView;
    }

    private PrdItemView initOverseaPrdView(View convertView, PrdItemView prdItemView){
        prdItemView.image = (ImageView) convertView.findViewById(R.id.iv_seaIcon);
        // Clears any drawable left from an earlier row, so the image starts blank until Glide
        // loads.
        prdItemView.image.setImageDrawable(null);
        ViewGroup.LayoutParams imgParams = prdItemView.image.getLayoutParams();

        if (viewType instanceof GridView) {
            // Grid images are square at 7/15 of the screen width; a 1080 px wide screen gives 1080
            // * 7 / 15 = 504 px.
            imgParams.height = (int) ((((BasicActivity) context).SCREEN_WIDTH) * 7f / 15);
            imgParams.width = (int) ((((BasicActivity) context).SCREEN_WIDTH) * 7f / 15);

        } else {
            // List images are square at 4/13 of the screen width; 1080 px gives 4320 / 13 = 332.3,
            // cast down to 332.
            imgParams.height = (int) ((((BasicActivity) context).SCREEN_WIDTH) * 4f / 13);
            imgParams.width = (int) ((((BasicActivity) context).SCREEN_WIDTH) * 4f / 13);
        }
        prdItemView.image.setLayoutParams(imgParams);

        prdItemView.briefName = (TextView) convertView.findViewById(R.id.briefName);
        prdItemView.pricetxt = (TextView) convertView.findViewById(R.id.pricetxt);

        return prdItemView;
    }

    private PrdItemView initPrdView(View convertView, PrdItemView prdItemView) {

        prdItemView.image = (ImageView) convertView.findViewById(R.id.image);
        prdItemView.image.setImageDrawable(null);
        ViewGroup.LayoutParams imgParams = prdItemView.image.getLayoutParams();

        // Only grid rows are resized here; list rows keep the size set in the layout.
        if (viewType instanceof GridView) {
            imgParams.height = (int) ((((BasicActivity) context).SCREEN_WIDTH) * 7f / 15);
            imgParams.width = (int) ((((BasicActivity) context).SCREEN_WIDTH) * 7f / 15);

        }
        prdItemView.image.setLayoutParams(imgParams);

        prdItemView.tag_img = (ImageView) convertView.findViewById(R.id.tag_img);
        prdItemView.tag_img3 = (ImageView) convertView.findViewById(R.id.tag3_img);
        prdItemView.tag_tx = (TextView) convertView.findViewById(R.id.tag_tx);

        prdItemView.phonenjoy = (ImageView) convertView.findViewById(R.id.phonenjoy_img);
        prdItemView.add2cart = (ImageView) convertView.findViewById(R.id.add2cart);
        prdItemView.candelivery = (ImageView) convertView.findViewById(R.id.candelivery);

        prdItemView.briefName = (TextView) convertView.findViewById(R.id.briefName);
        prdItemView.undercarriage_txt = (TextView) convertView.findViewById(R.id.prd_undercarriage_txt);

        prdItemView.origPrice = (TextView) convertView.findViewById(R.id.origPrice);
        prdItemView.origPricetxt = (TextView) convertView.findViewById(R.id.origPricetxt);
        prdItemView.price = (TextView) convertView.findViewById(R.id.price);
        prdItemView.pricetxt = (TextView) convertView.findViewById(R.id.pricetxt);
        prdItemView.origPricetxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线

        return prdItemView;

    }

    private void setPrdsData(final int position, PrdItemView prdItemView) {


        if (!hasOversea){
            // An ApplyRangeType of "1" shows the phonenjoy badge, and that visibility is read
            // again below to hide the original price.
            if ("1".equals(listPrd.get(position).getApplyRangeType())) {
                prdItemView.phonenjoy.setVisibility(View.VISIBLE);
            } else {
                prdItemView.phonenjoy.setVisibility(View.GONE);
            }
        }


        // Placeholder and error image are both pic_def_bg, so a failed load looks the same as a
        // pending one.
        Glide.with(context).load(listPrd.get(position).getImageUrl()).asBitmap().placeholder(R.drawable.pic_def_bg).error(R.drawable.pic_def_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(prdItemView.image);


        if (!hasOversea) {
        // Only the first non-empty of tag1, tag2 and tag3 is shown, tag1 and tag2 on tag_img and
        // tag3 on tag_img3; each branch sets every tag view's visibility because a recycled row
        // may still carry another item's state.
        if (listPrd.get(position).getTag1() != null && !listPrd.get(position).getTag1().equals("")) {
            prdItemView.tag_img.setVisibility(View.VISIBLE);
            prdItemView.tag_img3.setVisibility(View.GONE);
            prdItemView.tag_tx.setVisibility(View.VISIBLE);
            String tag_text = listPrd.get(position).getTag1();
            // A tag1 of 售完 gets the gray background, and any other tag1 gets the red one.
            if (listPrd.get(position).getTag1().equals("售完")) {
                prdItemView.tag_img.setBackgroundResource(R.drawable.tag1_gray);
                prdItemView.tag_tx.setText(tag_text);
            } else {
                prdItemView.tag_img.setBackgroundResource(R.drawable.tag1_red);
                prdItemView.tag_tx.setText(tag_text);
            }
        } else if (listPrd.get(position).getTag2() != null && !listPrd.get(position).getTag2().equals("")) {
            prdItemView.tag_img.setVisibility(View.VISIBLE);
            prdItemView.tag_img.setBackgroundResource(R.drawable.tag1_red);
            prdItemView.tag_img3.setVisibility(View.GONE);
            prdItemView.tag_tx.setVisibility(View.VISIBLE);
            String tag_text = listPrd.get(position).getTag2();
            prdItemView.tag_tx.setText(tag_text);
        } else if (listPrd.get(position).getTag3() != null && !listPrd.get(position).getTag3().equals("")) {
            prdItemView.tag_img.setVisibility(View.GONE);
            prdItemView.tag_img3.setVisibility(View.VISIBLE);
            prdItemView.tag_img3.setBackgroundResource(R.drawable.tag3_red);
            prdItemView.tag_tx.setVisibility(View.VISIBLE);
            String tag_text = listPrd.get(position).getTag3();
            prdItemView.tag_tx.setText(tag_text);
        } else {
            prdItemView.tag_img.setVisibility(View.GONE);
            prdItemView.tag_img3.setVisibility(View.GONE);
            prdItemView.tag_tx.setVisibility(View.GONE);
        }
        }

        // Appending an empty string makes a null name show as the text null rather than passing
        // null to setText.
        prdItemView.briefName.setText(listPrd.get(position).getBriefNameNotPromotionWord() + "");

        prdItemView.pricetxt.setText("￥" + listPrd.get(position).getPrice());


        if (!hasOversea){
            // The original price is hidden when it equals the price by equals, or when the
            // phonenjoy badge is visible.
            if (listPrd.get(position).getPrice().equals(listPrd.get(position).getOrigPrice())
                    || prdItemView.phonenjoy.getVisibility() == View.VISIBLE) {
                prdItemView.origPricetxt.setVisibility(View.GONE); // 原价隐藏
            } else {
                prdItemView.origPricetxt.setVisibility(View.VISIBLE); // 原价显示
                prdItemView.origPricetxt.setText("￥" + listPrd.get(position).getOrigPrice());
            }


            // Reset first for recycled rows; each check below overwrites the last, so a type of 0
            // or -1 wins over no delivery, which wins over no stock.
            prdItemView.undercarriage_txt.setVisibility(View.GONE);


            // getOnlineQty must hold a whole number, because Integer.parseInt throws
            // NumberFormatException on anything else.
            if (Integer.parseInt(listPrd.get(position).getOnlineQty()) <= 0) {
                prdItemView.undercarriage_txt.setText("暂时缺货");
                prdItemView.undercarriage_txt.setVisibility(View.VISIBLE);
            }

            if (!"1".equals(listPrd.get(position).getIsCanDelivery())) {
                prdItemView.undercarriage_txt.setText("无法送达");
                prdItemView.undercarriage_txt.setVisibility(View.VISIBLE);
            }
            if ("0".equals(listPrd.get(position).getType())) {

                prdItemView.undercarriage_txt.setText("已下架");
                prdItemView.undercarriage_txt.setVisibility(View.VISIBLE);


            } else if ("-1".equals(listPrd.get(position).getType())) {
                prdItemView.undercarriage_txt.setText("已作废");
                prdItemView.undercarriage_txt.setVisibility(View.VISIBLE);

            }

            // The cart is active only when the item is deliverable, its type is "1" and stock is
            // above zero; every other case, including types other than "0", "-1" and "1", shows
            // cart_undo and is made unclickable.
            if ("1".equals(listPrd.get(position).getIsCanDelivery()) && "1".equals(listPrd.get(position).getType()) && Integer.parseInt(listPrd.get(position).getOnlineQty()) > 0) {
                prdItemView.add2cart.setImageResource(R.drawable.cart_normal);
                prdItemView.add2cart.setClickable(true);

                // A new listener is set on each bind and captures position, so a recycled button
                // adds the item its row now shows.
                prdItemView.add2cart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);

                        // Passes the product number and a quantity of 1 joined by a comma, so
                        // product 1234 becomes "1234,1", together with the handler of the hosting
                        // PrdListAty.
                        CartUtil.addCart(context, ((PrdListAty) context).mHandler, listPrd.get(position).getProductSysNo()
                                + "," + 1);

                        // Tells the animation whether the row sits in a grid; a host of any other
                        // type is treated as a list.
                        boolean isGridView = false;
                        if (viewType instanceof ListView) {
                            isGridView = false;
                        } else if (viewType instanceof GridView) {
                            isGridView = true;
                        }
                        CartUtil.add2cartAnim(context, v, isGridView, listPrd.get(position).getImageUrl());

                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

            } else {
                prdItemView.add2cart.setImageResource(R.drawable.cart_undo);
                prdItemView.add2cart.setClickable(false);
            }

        }


    }

    /**
     * Caches a row's child views; oversea rows fill only image, briefName and pricetxt and leave
     * the rest null, which is why setPrdsData uses the others only when hasOversea is false.
     */
    private static class PrdItemView {
        public ImageView image;

        public ImageView tag_img, tag_img3;
        public TextView tag_tx;
        public ImageView phonenjoy, add2cart, candelivery;

        public TextView briefName, undercarriage_txt;

        public TextView origPrice, origPricetxt, price, pricetxt;


    }

}
