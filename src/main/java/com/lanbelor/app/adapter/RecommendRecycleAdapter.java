/*
 * Shows a header row followed by one row per product in a RecyclerView. getItemViewType marks
 * position 0 as the header, and onCreateViewHolder inflates the layout that matches the type.
 * onBindViewHolder fills only content rows, and it reads list element position - 1, so the header
 * moves every product down by one place. A content row shows a trimmed name, a price with its last
 * four characters removed, an image loaded through Glide, and a hint when inventory is zero.
 * Tapping a row passes its current layout position to the listener given to
 * setOnItemClickListener.
 */
package com.lanbelor.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanbelor.app.R;
import com.lanbelor.app.bean.RecommendProductsInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class RecommendRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private static final int TYPE_TITLE = 0;//头部ITem
    private static final int TYPE_CONTENT = 1;//内容Item

    /**
     * The list is read directly, not copied. getItemCount adds one to its size for the header, and
     * content rows read it at position - 1.
     */
    private List<RecommendProductsInfo> mData;

    private Context context;

    public RecommendRecycleAdapter(Context context, List<RecommendProductsInfo> mData) {
        this.context = context;
        this.mData = mData;
    }

    //监听事件
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    //设置监听
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header, and it does not depend on the data.
        return position == 0 ? TYPE_TITLE : TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder stays null only for a view type that getItemViewType never returns.
        RecyclerView.ViewHolder holder = null;

        switch (viewType){

            case TYPE_TITLE:
                // Passing parent with attach set to false applies the parent's layout parameters
                // without adding the view twice. RecyclerView attaches it itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_recycle_item_title,parent,false);
                holder = new TitleViewHolder(view);
                break;

            case TYPE_CONTENT:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_recycle_item_content,parent,false);
                holder = new ViewHolder(v);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Header rows are skipped, so their text comes only from the layout. For content rows, the
        // name keeps the text before the first "<font", so "Tea<font x>" becomes "Tea". The price
        // drops its last four characters, so a seven-character value keeps its first three. A
        // price shorter than four characters makes substring throw.
        if (holder instanceof ViewHolder){

            ((ViewHolder) holder).tvName.setText(mData.get(position - 1).getBriefNamePromotionWord().split("<font")[0]);
            ((ViewHolder) holder).tvMoney.setText("¥ "+ mData.get(position - 1).getCurrentPrice().substring(0,mData.get(position - 1).getCurrentPrice().length() - 4));

            // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk, so
            // rebinding a recycled row does not refetch it.
            Glide.with(context).load(mData.get(position - 1).getProductBigPSrc()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(((ViewHolder) holder).imageView);

            // INVISIBLE rather than GONE keeps the hint's space in the layout, so rows keep the
            // same height.
            if (mData.get(position -1).getInventory() == 0){

                ((ViewHolder) holder).tvHint.setVisibility(View.VISIBLE);
            }else {
                ((ViewHolder) holder).tvHint.setVisibility(View.INVISIBLE);
            }


            // The listener reads getLayoutPosition at click time, so inserts or moves after
            // binding still report the current place. That position counts the header, so it is
            // one more than the mData index.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    if (onItemClickListener != null){
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView,pos);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, not even the header. Three products give four rows: the
        // header plus positions 1 to 3.
        return mData == null ? 0 : mData.size() + 1;
    }

    /**
     * The views are looked up once when the holder is created and reused on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView tvName;
        private TextView tvMoney;
        private TextView tvHint;


        public ViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.item_neme_img);
            tvName = (TextView) itemView.findViewById(R.id.item_neme_text);
            tvMoney = (TextView) itemView.findViewById(R.id.item_money_text);
            tvHint = (TextView) itemView.findViewById(R.id.commodity_undercarriage_txt_one);

        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        public TitleViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.recycle_item_title);
        }
    }
}
