/*
 * Lists point-earning tasks as rows, one per IntegrationTaskInfo, and reuses recycled rows through
 * a ViewHolder kept in each row's tag. Each row shows the task's title, description and point
 * range. Its button takes its label, colour and clickability from isDisable(). Tapping an enabled
 * button picks a target screen by matching the task's description against fixed strings and starts
 * it from the adapter's context. Each click is wrapped in NBSEventTraceEngine enter and exit
 * calls.
 */
package com.lanbelor.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelor.app.activity.DailyShakeAty;
import com.lanbelor.app.activity.MainActivity;
import com.lanbelor.app.activity.MyOrderAty;
import com.lanbelor.app.activity.UpdatePasswordAty;
import com.lanbelor.app.activity.UserShareCodeAty;
import com.lanbelor.app.bean.IntegrationTaskInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class IntegrationTaskAdapter extends BaseAdapter {


    /**
     * The constructor stores the caller's list reference, so rows reflect whatever that list holds
     * when the view asks for them.
     */
    private List<IntegrationTaskInfo> mList;
    private final LayoutInflater mInflater;
    private Context mContext;
    /**
     * One Intent is shared by every row's click handler, and each branch sets its target class
     * with setClass before starting it.
     */
    private Intent intent = new Intent();
    /**
     * Reset at the start of each getView call, so it only means anything within that call.
     */
    private ViewHolder holder;

    public IntegrationTaskAdapter(Context context, List<IntegrationTaskInfo> list) {
        this.mContext = context;
        this.mList = list;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero rows, so getView is not asked for any position.
        if (mList != null && mList.size() > 0) {
            return mList.size();
        }
        return 0;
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
        final IntegrationTaskInfo integrationTaskInfo = mList.get(position);
        holder = null;
        // Only a fresh row inflates the layout and looks up the four TextViews. A recycled row
        // gets its holder back from the tag set below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.integration_task_item, null);
            holder.tvTaskTitle = convertView.findViewById(R.id.tv_task_title);
            holder.tvTaskDesception = convertView.findViewById(R.id.tv_task_desception);
            holder.tvTaskPointRange = convertView.findViewById(R.id.tv_task_point_range);
            holder.tvTaskDisable = convertView.findViewById(R.id.tv_task_disable);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvTaskTitle.setText(integrationTaskInfo.getTitle());
        holder.tvTaskDesception.setText(integrationTaskInfo.getDesception());
        holder.tvTaskPointRange.setText(integrationTaskInfo.getPointRange());
        // Both branches set text, background and clickability, because a recycled row may still
        // show the other state left from the task it displayed before.
        if (integrationTaskInfo.isDisable()) {
            holder.tvTaskDisable.setText("完成");
            holder.tvTaskDisable.setBackgroundColor(Color.GRAY);
            holder.tvTaskDisable.setClickable(false);
        } else {
            holder.tvTaskDisable.setText("前往");
            holder.tvTaskDisable.setBackgroundResource(R.color.integration_task_btn_blue);
            holder.tvTaskDisable.setClickable(true);
        }

        // A new listener is attached on every bind, so the click acts on the task now at this
        // position rather than on the row's earlier task.
        holder.tvTaskDisable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Every branch rechecks isDisable, so a finished task's button starts nothing. The
                // description must match one of the fixed strings exactly, and a task whose
                // description matches none starts no screen.
                if (!integrationTaskInfo.isDisable() && "首次验证手机号".equals(integrationTaskInfo.getDesception())) {
                    intent.setClass(mContext, UpdatePasswordAty.class);
                    // The password screen is started with a source tag and a first-login flag as
                    // extras.
                    intent.putExtra("from", "IntegrationTaskFragment");
                    intent.putExtra("isFristlogin", true);
                    mContext.startActivity(intent);
                } else if (!integrationTaskInfo.isDisable() && "完成已购买商品的评价".equals(integrationTaskInfo.getDesception())) {
                    intent.setClass(mContext, MyOrderAty.class);
                    mContext.startActivity(intent);
                } else if (!integrationTaskInfo.isDisable() && "所获得积分根据所购买商品金额而定（10元 = 1积分）".equals(integrationTaskInfo.getDesception())) {
                    intent.setClass(mContext, MainActivity.class);
                    intent.putExtra("ishome", true);
                    mContext.startActivity(intent);
                } else if (!integrationTaskInfo.isDisable() && "在富连网APP每日摇一摇获取积分".equals(integrationTaskInfo.getDesception())) {
                    intent.setClass(mContext, DailyShakeAty.class);
                    mContext.startActivity(intent);
                } else if (!integrationTaskInfo.isDisable() && "在富连网APP邀请好友获取积分".equals(integrationTaskInfo.getDesception())) {
                    intent.setClass(mContext, UserShareCodeAty.class);
                    mContext.startActivity(intent);
                }
                // Runs after whichever branch started a screen, or after none matched.
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        return convertView;
    }

    /**
     * Caches a row's four TextViews so rebinding a recycled row needs no findViewById lookups.
     */
    public class ViewHolder {
        public TextView tvTaskTitle;
        public TextView tvTaskDesception;
        public TextView tvTaskPointRange;
        public TextView tvTaskDisable;
    }
}
