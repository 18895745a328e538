/*
 * Lists products awaiting review; each row has a name, price, image, comment box, rating bar and
 * submit button. Because list rows are recycled, typed text and ratings are kept per position in
 * the texts and ratings arrays. The listeners attached when a row is inflated write into those
 * arrays using the holder's pos, and getView updates pos before restoring that position's values.
 * Submitting builds a JSON body with prepareParam and passes it, along with the handler given to
 * the constructor, to the hosting PrdCommentAty's executeNetDeal.
 */
package com.lanbelor.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanbelor.app.R;
import com.lanbelor.app.activity.PrdCommentAty;
import com.lanbelor.app.bean.ProductInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PrdCommentInAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ProductInfo> list;
    private Context context;
    private Handler mHandler;
    /**
     * Comment text keyed by list position. It outlives row recycling and is restored into the box
     * in getView.
     */
    private SparseArray<String> texts = new SparseArray<String>();
    /**
     * Ratings keyed by list position. A position with no entry falls back to the holder's
     * defaultRating.
     */
    private SparseArray<Float> ratings = new SparseArray<Float>();

    public PrdCommentInAdapter(Context context, Handler mHandler, List<ProductInfo> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.mHandler = mHandler;
    }


    @Override
    public int getCount() {
        // The list must be non-null, because size() is called on it directly.
        return list.size();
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
        ViewHolder holder = null;
        final ViewHolder mholder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.prd_comment_listin_item,
                    null);
            holder = new ViewHolder();
            holder.prd_brife_name = ((TextView) convertView
                    .findViewById(R.id.prd_brife_name));
            holder.comment_ensure = ((TextView) convertView
                    .findViewById(R.id.comment_ensure));
            holder.comment_inupt = ((EditText) convertView
                    .findViewById(R.id.comment_inupt));

            holder.prd_price = (TextView) convertView
                    .findViewById(R.id.prd_price);
            holder.prd_img = (ImageView) convertView
                    .findViewById(R.id.prd_img);
            holder.app_ratingbar = (RatingBar) convertView
                    .findViewById(R.id.app_ratingbar);
            // Read from the freshly inflated bar before any input, so it holds the layout's
            // initial rating, which is used for positions with no stored value.
            holder.defaultRating = holder.app_ratingbar.getRating();
            // These listeners are attached once per inflated view and read h.pos when an event
            // fires, so they write to whatever position the row shows at that moment.
            final ViewHolder h = holder;
            holder.comment_inupt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit is stored under the row's current position, including the
                    // programmatic setText in getView.
                    texts.put(h.pos, s.toString());
                }
            });
            holder.app_ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                    // Fires both for user changes and for the setRating call in getView, since
                    // fromUser is not checked.
                    ratings.put(h.pos, rating);
                }
            });
            convertView.setTag(holder);
        }
        mholder = (ViewHolder) convertView.getTag();
        {
            // pos must be updated before setText and setRating. Both calls fire the listeners, and
            // with a stale pos the restored values would overwrite the entries of the row's
            // previous position.
            mholder.pos = position;
            // A position that has never been edited shows an empty box.
            mholder.comment_inupt.setText(texts.get(position, ""));
            mholder.app_ratingbar.setRating(ratings.get(position, mholder.defaultRating));
            mholder.prd_brife_name.setText("" + list.get(position).getProductName());
            mholder.prd_price.setText("￥" + list.get(position).getPrice());

            Glide.with(context)
                    .load(list.get(position).getImageUrl()).asBitmap()
                    .placeholder(R.drawable.pic_def_bg).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mholder.prd_img);

            final int pos = position;
            // Each bind replaces the row's click listener. The final copy pos pins the listener to
            // the position bound here.
            mholder.comment_ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The trace engine's enter and exit calls bracket the handler body.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    String content = mholder.comment_inupt.getText().toString().trim();
                    int productNo = list.get(pos).getProductSysNo();
                    int soNo = list.get(pos).getSysNo();
                    // The float rating is truncated, so 3.5 stars send a score of 3.
                    int score = (int) mholder.app_ratingbar.getRating();
                    // A blank or whitespace-only comment is not sent; a toast prompt is shown
                    // instead. context must be a PrdCommentAty, because it is cast to reach
                    // executeNetDeal and toast.
                    if (null != content && !content.equals("")) {
                        ((PrdCommentAty) context).executeNetDeal(context,
                                mHandler, "IProductList/AddProductComment",
                                prepareParam(content, score, soNo, productNo),
                                "IProductList/AddProductComment");
                    } else
                        ((PrdCommentAty) context).toast("请输入评论！");
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        return convertView;
    }

    /**
     * Builds the request body with the keys content, score, productSysNo and soSysNo, where
     * soSysNo comes from the product's getSysNo. A JSONException is only printed, and the possibly
     * partial object is still returned.
     */
    private JSONObject prepareParam(String content, int score, int soSysNo, int productSysNo) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("content", content);
            obj.put("score", score);
            obj.put("productSysNo", productSysNo);
            obj.put("soSysNo", soSysNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    private final class ViewHolder {
        private TextView prd_brife_name;
        private TextView comment_ensure;
        private EditText comment_inupt;
        private TextView prd_price;
        private ImageView prd_img;
        private RatingBar app_ratingbar;
        /**
         * The position currently bound to this row, reassigned on every getView.
         */
        private int pos;
        private float defaultRating;
    }


}
