/*
 * Shows a list of ScekillBean sale items in a ListView taken from the hosting SeckillAty, and
 * refreshes rows on screen once a second so their time text, prices and cart icon follow the
 * device clock. getView builds or reuses a row whose ListItemView holder is stored as the view
 * tag. setData and setUI fill that row by comparing the item's start and end seconds with the
 * current time. A Handler-driven Runnable repeats the same state choice directly on the list's
 * child views, starting from the first visible position that the scroll listener installed in
 * setData records. The tick chain starts in the constructor and is stopped and restarted as the
 * list leaves and rejoins a window.
 */
package com.lanbelor.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.location.LocationManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanbelor.app.R;
import com.lanbelor.app.activity.SeckillAty;
import com.lanbelor.app.bean.ScekillBean;
import com.lanbelor.app.tool.SysContents;
import com.lanbelor.app.util.CartUtil;
import com.lanbelor.app.util.DataCompareUtil;
import com.lanbelor.app.util.StringFunction;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.math.BigDecimal;
import java.util.List;

public class SeckillAdapter extends BaseAdapter{
    private String endTime = "2014-9-27 23:00:00";
    private LayoutInflater listContainer;
    /**
     * getCount reads size without a null check, so this list must be non-null. getView and the
     * tick both index into it.
     */
    private List<ScekillBean> listItems;
    private Context context;
    private Handler mhandler;
    /**
     * One formatter is shared by setUI and the tick. It builds the time text from a formatted date
     * string and the current milliseconds.
     */
    private DataCompareUtil util = new DataCompareUtil();
    private long netTime = 0;
    /**
     * The tick reads this view's children and their tags, and setData installs its scroll listener
     * on it.
     */
    private ListView list;
    /**
     * firstVisibleItem as last reported by the scroll listener; it stays 0 until the first
     * onScroll call. The tick uses it as the first list element to pair with child views.
     */
    private int firstIndex = 0;
    private int lastIndex = 0;
    public SeckillAdapter(Context context, List<ScekillBean> listItems,Handler mhandler) {
        this.context = context;
        listContainer = LayoutInflater.from(context);
        this.listItems = listItems;
        this.mhandler = mhandler;
        // The context is cast to SeckillAty to reach its list, so any other context throws
        // ClassCastException.
        this.list = ((SeckillAty)context).getAty_week_list();
        // The first tick runs one second after construction. Each run posts itself again, so
        // visible rows refresh every second while the list is attached to a window.
        handler.postDelayed(runnable, 1000); // 打开定时器，执行操作
        // Removing before posting leaves one pending tick after reattaching, because the
        // constructor has already posted one. Detaching removes it, so the tick does not run while
        // the list is off a window.
        list.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 1000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(runnable);
            }
        });
        locMan = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list throws here rather than giving zero rows.
        return listItems.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }
    /**
     * These public switches are set from outside. While currentNOTchange is true, getView returns
     * rows without binding until a position at or past currentPos is requested, which clears the
     * flag.
     */
    public boolean currentNOTchange = false;
    public int currentPos = -1;
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SeckillAdapter.ListItemView item = null;
        if (convertView == null) {
            item = new SeckillAdapter.ListItemView();
            // Inflating without a parent drops the root element's layout parameters, and
            // AbsListView fills in default ones. The annotation above silences lint for this call.
            convertView = listContainer.inflate(R.layout.list_miaosha_test, null);
            item.image = (ImageView)convertView.findViewById(R.id.image);
            item.seckill_line=(ImageView)convertView.findViewById(R.id.seckill_line);
            item.add2cart=(ImageView)convertView.findViewById(R.id.add2cart);
            item.briefName = (TextView)convertView.findViewById(R.id.briefName);
            item.origPricetxt = (TextView)convertView.findViewById(R.id.origPricetxt);
            item.pricetxt = (TextView)convertView.findViewById(R.id.pricetxt);
            item.time_clock_icon=(ImageView)convertView.findViewById(R.id.time_clock_icon);
            item.miaosha_time=(TextView)convertView.findViewById(R.id.miaosha_time);
            // The strike-through is set only when the row is created, and it stays on the paint
            // across reuse.
            item.origPricetxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            item.prd_undercarriage_txt = (TextView) convertView.findViewById(R.id.prd_undercarriage_txt);
            // The tag is read back here on reuse and by the tick, which casts every visible
            // child's tag to ListItemView.
            convertView.setTag(item);
        } else{
            item= (SeckillAdapter.ListItemView) convertView.getTag();
        }
        // Example: with currentPos 3, positions 0 to 2 come back unbound. The request for 3 clears
        // the flag, but that row is also returned unbound, and later calls bind again.
        if(currentNOTchange){
            if(position>= currentPos)
                currentNOTchange = false;
        }else {
            // When SysContents.headNotChanged is true, binding is skipped too, so a recycled view
            // keeps what it last showed.
            if(!SysContents.headNotChanged)
                setData(item,position);
        }
        return convertView;
    }

    /**
     * setUI picks the time state, prices and cart action first, and the steps below then override
     * parts of that. The price comparison resets the original-price visibility, and the final
     * availability check can replace setUI's add-to-cart listener, so this order matters.
     */
    private void setData(ListItemView item,int position){
        setUI(item, position);
        // The divider is hidden only on the first row.
        if(position==0)
            item.seckill_line.setVisibility(View.GONE);
        else
            item.seckill_line.setVisibility(View.VISIBLE);
        // The notice is reset first because the view may be recycled. The checks below show it
        // again when needed.
        item.prd_undercarriage_txt.setVisibility(View.GONE);
        // The URL is trimmed before loading, and a failed load shows pic_def_bg.
        Glide.with(context).load(listItems.get(position).getImageUrl().trim()).asBitmap()
                .error(R.drawable.pic_def_bg).diskCacheStrategy(DiskCacheStrategy.ALL).into(item.image);
        item.briefName.setText(listItems.get(position).getProductName());
        // The prices are compared as strings. When they are equal, the struck original price is
        // hidden, and INVISIBLE keeps its space.
        if((listItems.get(position).getPrice()+"").equals(listItems.get(position).getOrigPrice()+""))
            item.origPricetxt.setVisibility(View.INVISIBLE);
        else{
            item.origPricetxt.setVisibility(View.VISIBLE);
        }
        final int pos = position;
        // Every bind replaces the list's single scroll listener with a new one. Each one only
        // records firstVisibleItem, which the tick reads, and the exclusive end firstVisibleItem +
        // visibleItemCount.
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                firstIndex=firstVisibleItem;
                lastIndex=firstVisibleItem+visibleItemCount;
            }
        });
        // The delivery check runs before the type checks. When both apply, the text for type "0"
        // or "-1" overwrites the delivery message.
        if(!"1".equals(listItems.get(position).getIsCanDelivery())){
            item.prd_undercarriage_txt.setText("无法送达");
            item.prd_undercarriage_txt.setVisibility(View.VISIBLE);
        }
        if("0".equals(listItems.get(position).getType())){
            item.prd_undercarriage_txt.setText("已下架");
            item.prd_undercarriage_txt.setVisibility(View.VISIBLE);
        }else if("-1".equals(listItems.get(position).getType())){
            item.prd_undercarriage_txt.setText("已作废");
            item.prd_undercarriage_txt.setVisibility(View.VISIBLE);
        }
        // The cart is turned off if any of these holds: the item cannot be delivered, its type is
        // not "1", or its online quantity is zero or less. The cart icon then shows cart_undo, and
        // a trace-only listener replaces any add-to-cart listener from setUI. getOnlineQty must
        // parse as an int, or parseInt throws NumberFormatException.
        if(!"1".equals(listItems.get(pos).getIsCanDelivery())||!"1".equals(listItems.get(pos).getType())|| Integer.parseInt(listItems.get(pos).getOnlineQty()) <= 0){
            item.add2cart.setImageResource(R.drawable.cart_undo);
            item.add2cart.setClickable(true);
            item.add2cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }
    /**
     * startT and endT are seconds, compared with sysTime, which is the current milliseconds
     * divided by 1000. sysT keeps milliseconds and goes to util.returnTime with the formatted
     * start or end.
     */
    private void setUI(SeckillAdapter.ListItemView item, int position){
        final ScekillBean seckillBean=listItems.get(position);
        BigDecimal startTime=seckillBean.getStartTime();
        BigDecimal endTime=seckillBean.getEndTime();
        long startT=startTime.longValue();
        long endT=endTime.longValue();
        long sysT=System.currentTimeMillis();
        long sysTime=System.currentTimeMillis()/1000;
        item.origPricetxt.setVisibility(View.VISIBLE);
        item.time_clock_icon.setVisibility(View.VISIBLE);
        // The listener is reset first so a recycled row does not keep the previous item's
        // add-to-cart action. Only the in-stock running branch sets a working one.
        item.add2cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Branches in order: not started if the start is after now, running if now is before the
        // end, ended if now is at or after the end. A start at or after
        // the end always shows as ended.
        if(startT<endT){
            item.miaosha_time.setVisibility(View.VISIBLE);
            // Example: with start 1000 and end 2000, sysTime 900 takes this branch, 1500 is
            // running, and 2000 has ended.
            if(startT>sysTime){
                item.miaosha_time.setTextColor(context.getResources().getColor(R.color.bl_color_black));
                item.time_clock_icon.setImageResource(R.drawable.miaosha_unstart);
                // Before the start, the time text is in black and built from the start time, the
                // CD price is shown, and the cart stays off.
                item.miaosha_time.setText(util.returnTime(StringFunction.timeStampDate(startTime+"", "yyyy-MM-dd HH:mm:ss "), sysT));
                item.pricetxt.setText("￥ "+ seckillBean.getCDPrice());
                item.origPricetxt.setText("￥ "+ seckillBean.getOrigPrice());
                item.add2cart.setImageResource(R.drawable.cart_undo);
            }else if(startT<endT&&sysTime<endT){
                // A running sale splits on online quantity. At zero or less, the regular price
                // shows and the time text is hidden.
                if(Integer.parseInt(seckillBean.getOnlineQty()) <= 0){
                    item.time_clock_icon.setImageResource(R.drawable.miaosha_noqty);
                    item.miaosha_time.setVisibility(View.INVISIBLE);
                    item.pricetxt.setText("￥ "+ seckillBean.getPrice());
                    item.origPricetxt.setText("￥ "+ seckillBean.getOrigPrice());
                    item.add2cart.setImageResource(R.drawable.cart_undo);
                }else{
                    item.time_clock_icon.setImageResource(R.drawable.miaosha_ing);
                    item.miaosha_time.setVisibility(View.VISIBLE);
                    item.miaosha_time.setTextColor(context.getResources().getColor(R.color.red));
                    item.miaosha_time.setText(util.returnTime(StringFunction.timeStampDate(endTime+"", "yyyy-MM-dd HH:mm:ss "), sysT));
                    item.pricetxt.setText("￥ "+ seckillBean.getCDPrice());
                    item.origPricetxt.setText("￥ "+ seckillBean.getOrigPrice());
                    item.add2cart.setImageResource(R.drawable.cart_normal);
                    // This is the only place in setUI where a click adds to the cart. It passes a
                    // string of the product number followed by ",1", and mhandler, to
                    // CartUtil.addCart.
                    item.add2cart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            CartUtil.addCart(context, mhandler,
                                    seckillBean.getProductSysNo() + "," + 1);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
            }else if(startT<endT&&sysTime>=endT){
                item.time_clock_icon.setImageResource(R.drawable.miaosha_end);
                item.miaosha_time.setVisibility(View.INVISIBLE);
                // The original price stays visible from the reset above unless it equals the
                // regular price.
                if((seckillBean.getPrice()+"").equals(seckillBean.getOrigPrice()+""))
                    item.origPricetxt.setVisibility(View.INVISIBLE);
                item.pricetxt.setText("￥ "+ seckillBean.getPrice());
                item.origPricetxt.setText("￥ "+ seckillBean.getOrigPrice());
                item.add2cart.setImageResource(R.drawable.cart_undo);
            }
        }else{
            // This branch handles a start that is not before the end.
            item.time_clock_icon.setImageResource(R.drawable.miaosha_end);
            item.miaosha_time.setVisibility(View.INVISIBLE);
            if((seckillBean.getPrice()+"").equals(seckillBean.getOrigPrice()+""))
                item.origPricetxt.setVisibility(View.INVISIBLE);
            item.pricetxt.setText("￥ "+ seckillBean.getPrice());
            item.origPricetxt.setText("￥ "+ seckillBean.getOrigPrice());
            item.add2cart.setImageResource(R.drawable.cart_undo);
        }
    }
    /**
     * Field initializers run before the constructor body, so handler and runnable already exist
     * when the constructor posts. A no-argument Handler binds to the Looper of the thread that
     * creates the adapter.
     */
    Handler handler = new Handler();
    /**
     * Each tick works out the row state again straight on the child views, without
     * notifyDataSetChanged, then posts itself again.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器
            recLen++;
            // Children from index 1 onward are refreshed, and child i is paired with element
            // firstIndex + i - 1. For example, with firstIndex 5 and four children, children 1 to
            // 3 get elements 5 to 7.
            int count=list.getChildCount();
            int i=1;

            for(int j=firstIndex; i<count;i++, j++){
                // This cast relies on every row view carrying the ListItemView tag that getView
                // sets.
                SeckillAdapter.ListItemView item = (SeckillAdapter.ListItemView)list.getChildAt(i).getTag();
                // With a null or empty list, no row is touched, but the tick still posts again.
                if(listItems!=null&&listItems.size()>0){
                    ScekillBean seckillBean=listItems.get(j);
                    BigDecimal startTime=seckillBean.getStartTime();
                    BigDecimal endTime=seckillBean.getEndTime();
                    long startT=startTime.longValue();
                    long endT=endTime.longValue();
                    long sysT=System.currentTimeMillis();
                    long sysTime=System.currentTimeMillis()/1000;

                    item.origPricetxt.setVisibility(View.VISIBLE);
                    item.time_clock_icon.setVisibility(View.VISIBLE);
                    item.add2cart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });

                    // Here the struck price hides when the CD price equals the original. setData
                    // compares the regular price instead.
                    if((seckillBean.getCDPrice()+"").equals(seckillBean.getOrigPrice()+"")){
                        item.origPricetxt.setVisibility(View.INVISIBLE);
                    }else{
                        item.origPricetxt.setVisibility(View.VISIBLE);
                    }

                    if(startT<endT){
                        item.miaosha_time.setVisibility(View.VISIBLE);
                        if(startT>sysTime){
                            item.miaosha_time.setTextColor(context.getResources().getColor(R.color.bl_color_black));
                            item.time_clock_icon.setImageResource(R.drawable.miaosha_unstart);
                            item.miaosha_time.setText(util.returnTime(StringFunction.timeStampDate(startTime+"", "yyyy-MM-dd HH:mm:ss "), sysT));
                            item.pricetxt.setText("￥ "+ seckillBean.getCDPrice());
                            item.origPricetxt.setText("￥ "+ seckillBean.getOrigPrice());
                            item.add2cart.setImageResource(R.drawable.cart_undo);
                        }else if(startT<endT&&sysTime<endT){
                            if(Integer.parseInt(seckillBean.getOnlineQty()) <= 0){
                                item.time_clock_icon.setImageResource(R.drawable.miaosha_noqty);
                                item.miaosha_time.setVisibility(View.INVISIBLE);
                                item.pricetxt.setText("￥ "+ seckillBean.getPrice());
                                item.origPricetxt.setText("￥ "+ seckillBean.getOrigPrice());
                                item.add2cart.setImageResource(R.drawable.cart_undo);
                            }else{
                                item.time_clock_icon.setImageResource(R.drawable.miaosha_ing);
                                item.miaosha_time.setVisibility(View.VISIBLE);
                                item.miaosha_time.setTextColor(context.getResources().getColor(R.color.red));
                                item.miaosha_time.setText(util.returnTime(StringFunction.timeStampDate(endTime+"", "yyyy-MM-dd HH:mm:ss "), sysT));
                                item.pricetxt.setText("￥ "+ seckillBean.getCDPrice());
                                item.origPricetxt.setText("￥ "+ seckillBean.getOrigPrice());
                                // Besides stock, the cart turns on only when the item can be
                                // delivered and its type is "1". Otherwise the trace-only listener
                                // from above stays in place.
                                boolean canBuy = "1".equals(seckillBean.getIsCanDelivery())&&"1".equals(seckillBean.getType());
                                item.add2cart.setImageResource(canBuy ? R.drawable.cart_normal : R.drawable.cart_undo);
                                if(canBuy)
                                item.add2cart.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NBSEventTraceEngine.onClickEventEnter(v, this);
                                        CartUtil.addCart(context, mhandler,
                                                seckillBean.getProductSysNo() + "," + 1);
                                        NBSEventTraceEngine.onClickEventExit();
                                    }
                                });
                            }
                        }else if(startT<endT&&sysTime>=endT){
                            // After the end, the original-price visibility comes only from the
                            // CD-price comparison above.
                            item.time_clock_icon.setImageResource(R.drawable.miaosha_end);
                            item.miaosha_time.setVisibility(View.INVISIBLE);
                            item.pricetxt.setText("￥ "+ seckillBean.getPrice());
                            item.origPricetxt.setText("￥ "+ seckillBean.getOrigPrice());
                            item.add2cart.setImageResource(R.drawable.cart_undo);
                        }
                    }else{
                        item.time_clock_icon.setImageResource(R.drawable.miaosha_end);
                        item.miaosha_time.setVisibility(View.INVISIBLE);
                        if((seckillBean.getCDPrice()+"").equals(seckillBean.getOrigPrice()+""))
                            item.origPricetxt.setVisibility(View.INVISIBLE);
                        item.pricetxt.setText("￥ "+ seckillBean.getPrice());
                        item.origPricetxt.setText("￥ "+ seckillBean.getOrigPrice());
                        item.add2cart.setImageResource(R.drawable.cart_undo);
                    }
                }

            }
            // The tick keeps posting itself until the detach listener removes it.
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * Holds the row's views. It is stored as the view tag so getView and the tick can reach them
     * without findViewById.
     */
    private final class ListItemView{
        public ImageView image;
        public TextView briefName;
        public TextView origPricetxt;
        public TextView pricetxt;
        public ImageView seckill_line;
        public ImageView time_clock_icon;
        public TextView miaosha_time;
        public ImageView add2cart;
        public TextView prd_undercarriage_txt;
    }
    private int recLen = 0;
    LocationManager locMan;

}
