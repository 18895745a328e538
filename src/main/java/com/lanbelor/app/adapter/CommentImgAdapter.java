/*
 * Fills a grid with at most five picked comment images, followed by an "add" cell while fewer than
 * five are chosen. Images load from the Uri list through Glide. A long press on an image switches
 * the whole grid into edit mode, which shows a delete icon on every image cell. Deleting and
 * adding go through the ProductCommentAty passed in: delete removes the entry from its static
 * totalSelected list, lowers imgAmount and calls reSetAdapter, while the add cell calls
 * dialogShow.
 */
package com.lanbelor.app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanbelor.app.R;
import com.lanbelor.app.activity.ProductCommentAty;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class CommentImgAdapter extends BaseAdapter {
    private Context mContext;
    private List<Uri> mSelected;
    /**
     * Only the long-press handler sets this to true; nothing in this adapter sets it back to
     * false.
     */
    private Boolean isEditable = false;
    private ProductCommentAty aty;


    public CommentImgAdapter(Context context, List<Uri> data, ProductCommentAty aty){
        this.mContext = context;
        this.mSelected = data;
        this.aty = aty;
    }

    @Override
    public int getCount() {

        // Example: 3 images give 4 cells with the add cell at position 3; 5 or more give exactly 5
        // cells, all images, with no add cell.
        return mSelected.size() < 5 ? mSelected.size() + 1 : 5;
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

        ViewHolder holder = null;
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.recycle_item,parent,false);
            holder = new ViewHolder();
            holder.imageBtn = (ImageButton) convertView.findViewById(R.id.recycle_ite_img);
            holder.imageView = (ImageView) convertView.findViewById(R.id.item_delete_img);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (isEditable){
            holder.imageView.setVisibility(View.VISIBLE);
        }else {
            holder.imageView.setVisibility(View.GONE);
        }

        // The add cell is the one right after the last image; with 5 images, no position reaches
        // 5, so there is no add cell.
        if (position < 5 && position == mSelected.size()){
            holder.imageBtn.setBackgroundResource(R.drawable.add_image);
            holder.imageView.setVisibility(View.GONE);
            holder.imageBtn.setLongClickable(false);
        }else {
            Glide.with(mContext).load(mSelected.get(position))
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageBtn);
        }

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Removes by this cell's position from the activity's static list, then has the
                // activity rebuild the adapter so the positions are recomputed.
                ProductCommentAty.totalSelected.remove(position);
                ProductCommentAty.imgAmount--;
                aty.setImageCount(ProductCommentAty.imgAmount);
                aty.reSetAdapter();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        holder.imageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Only the add cell reacts to a plain click.
                if (position < 5 && position == mSelected.size()){
                    aty.dialogShow();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        holder.imageBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                isEditable = true;
                notifyDataSetChanged();
                // Returning false leaves the long press unconsumed; notifyDataSetChanged redraws
                // every cell with its delete icon.
                return false;
            }
        });

        return convertView;
    }

    private class ViewHolder{
        ImageButton imageBtn;
        ImageView imageView;
    }
}
