package com.lanbelor.app.bean;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SortViews {
    /**
     * The number in each name ties together one sort option's text, layout and image views.
     */
    public TextView text1;// 新品
    public LinearLayout layout1;// 新品

    public ImageView img2;// 价格
    public TextView text2;// 价格
    public LinearLayout layout2;// 价格

    public TextView text3;// 品牌
    public LinearLayout layout3;// 品牌

    public ImageView img4;// 分类
    public TextView text4;// 分类
    public LinearLayout layout4;// 分类

    public CheckBox available;// 仅显示有库存

    public ImageView img3;// 品牌
    public ImageView img1;

}
