/*
 * Shows the gift choices of one promotion as list rows and sends the user's gift choice to the
 * server. The type string picks the data list, the row filler and the request fields. getView
 * reuses or inflates a row, fills it, then attaches listeners that capture that row's product.
 * Tapping a row's name, price or content area opens a confirm dialog that leads to selectProduct.
 * Tapping the number field opens a numeric keyboard popup, whose OK key reads the quantity and
 * sysNo that showKeyboard saved. The context must be a PromotionPrdsAty, because several paths
 * cast it to reach its dialog, its promotion data, its hitPos index and its network call.
 */
package com.lanbelor.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanbelor.app.R;
import com.lanbelor.app.activity.ProductDetailAty;
import com.lanbelor.app.activity.PromotionPrdsAty;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.CartappProduct;
import com.lanbelor.app.popup.NumberKeyboardPopupWindow;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.util.StringFunction;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

import org.json.JSONObject;

/**
 * 赠品列表下面三种类型的赠品适配器 type：HGCartFull /MZ0CartFull 满赠 
 * type：HGCartSingle/MZ0CartSingle 单品赠 
 * type:HGCartmutil/MZCartmutil  多条赠品
 */
public class PromotionHitListAdapter extends BaseAdapter {
    /** 上下文 */
    private Context context;

    /** 数据 */
    private List<CartappProduct> hitlist;
    /**
     * Rows for the full-gift and multi-gift types. Only the char constructor sets it, while the
     * boolean constructor sets hitlist instead.
     */
    private List<CartappProduct> cartlist;

    /** 类型 */
    private String type;

    /**
     * Holder of the row being bound right now. initPromotionView overwrites it on every getView
     * call, so listeners that need their own row must capture a local copy.
     */
    private PromotionChildView proChildView;
    private LayoutInflater listContainer; // 视图容器
    /**
     * Created in both constructors with itemsOnClick. Field initializers run before a constructor
     * body, so itemsOnClick is already non-null here.
     */
    private NumberKeyboardPopupWindow keyboardPopup; // 数字键盘

    /** 当前赠品数量 */
    private int curQuantity;
    /**
     * sysNo of the gift whose keyboard is open. Together with curQuantity it is set by
     * showKeyboard and read when the keyboard's OK key is pressed.
     */
    private String curSysNo;

    /**
     * 单品赠适配器
     */
    public PromotionHitListAdapter(Context context, List<CartappProduct> hitlist, String type, boolean iscart) {
        // Gift rows for the single-product types. The value of the boolean parameter is never
        // read; it only separates this overload from the char one.
        this.context = context;
        this.hitlist = hitlist;
        this.type = type;
        this.listContainer = LayoutInflater.from(context); // 创建视图容器
        this.keyboardPopup = new NumberKeyboardPopupWindow(context, itemsOnClick);

    }

    /**
     * 满赠和多条赠品适配器
     */
    public PromotionHitListAdapter(Context context, List<CartappProduct> cartlist, String type, char iscart) {
        // Full-gift and multi-gift rows. The char parameter is never read; its type only picks
        // this overload.
        this.context = context;
        this.cartlist = cartlist;
        this.type = type;
        this.listContainer = LayoutInflater.from(context); // 创建视图容器
        this.keyboardPopup = new NumberKeyboardPopupWindow(context, itemsOnClick);

    }

    @Override
    public int getCount() {
        // The count comes from the list that matches the type. An unknown type gives 0 rows.
        if (type.equals("HGCartFull") || type.equals("MZ0CartFull") || type.equals("HGCartmutil") || type.equals("MZCartmutil"))
            return cartlist.size();
        if (type.equals("HGCartSingle") || type.equals("MZ0CartSingle"))
            return hitlist.size();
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
        // Only the six known types get a row. For these, the same layout and holder setup is
        // followed by the type-specific filler, which also re-attaches listeners for this
        // position.
        if (type.equals("HGCartFull") || type.equals("MZ0CartFull") || type.equals("HGCartmutil") || type.equals("MZCartmutil") || type.equals("MZ0CartSingle") || type.equals("HGCartSingle")) {
            convertView = initPromotionView(position, convertView);
            if (type.equals("HGCartFull") || type.equals("MZ0CartFull") || type.equals("HGCartmutil") || type.equals("MZCartmutil")) {
                setPromotionData(position);
            }
            else {
                setSinglePromotion(position);
            }
        }
        return convertView;
    }

    /**
     * 初始化赠品列表
     * @param position
     * @param convertView
     * @return
     */
    @SuppressLint("InflateParams") 
    private View initPromotionView(int position, View convertView) {
        // Cleared first so that the value read back from the tag below always belongs to this
        // convertView.
        proChildView = null;
        if (convertView == null){
            // A fresh row gets its holder built and stored as its tag. A recycled row skips this
            // and only reads the tag back.
            convertView = listContainer.inflate(R.layout.activity_cartlist, null);
            initPromotionItem(convertView);
            convertView.setTag(proChildView);
        }
        proChildView = (PromotionChildView) convertView.getTag();

        return convertView;
    }

    /**
     * 加载每个赠品item
     * @param v
     */
    private void initPromotionItem(View v) {
        // Looks up each child view once per inflated row. lineck and imgck are looked up here but
        // are not set anywhere else in this class.
        proChildView = new PromotionChildView();
        proChildView.linePro = (LinearLayout) v.findViewById(R.id.cart_linePro);
        proChildView.lineck = (LinearLayout) v.findViewById(R.id.cart_lineck);
        proChildView.imgck = (ImageView) v.findViewById(R.id.cart_imgck);
        proChildView.imgpro = (ImageView) v.findViewById(R.id.cart_imgpro);
        proChildView.txtcanbuy = (TextView) v.findViewById(R.id.cart_txtcanbuy);
        proChildView.txtproName = (TextView) v.findViewById(R.id.cart_txtproName);
        proChildView.txtprice = (TextView) v.findViewById(R.id.cart_txtprice);
        proChildView.content_layout = (RelativeLayout) v.findViewById(R.id.content_layout);

        proChildView.btnProAdd = (Button) v.findViewById(R.id.cart_proNumAdd);
        proChildView.btnProMinus = (Button) v.findViewById(R.id.cart_proNumMinus);
        proChildView.editProNum = (EditText) v.findViewById(R.id.cart_proNumEdit);
    }

    /**
     * 满赠和多条赠品的 适配器
     * @param position
     */
    private void setPromotionData(int position) {
        CartappProduct product = cartlist.get(position);

        // A null or blank quantity becomes "0" in the bean itself. This way the Integer.parseInt
        // calls in the listeners get digits instead of null or "".
        if (product.getQuantity() == null) {
            product.setQuantity("0");
        }
        else if (product.getQuantity().trim().length() < 1) {
            product.setQuantity("0");
        }

        if (product.getPrice() == null) {
            product.setPrice("0");
        }

        // The delivery check runs before the stock check, so a product that can't be delivered
        // shows "无法送达" even if it is also out of stock. Any value other than "1", null included,
        // counts as a failure.
        if (!"1".equals(product.getIsCanDelivery())) { // 不可送达
            proChildView.txtcanbuy.setVisibility(View.VISIBLE);
            proChildView.txtcanbuy.setText("无法送达");
        }
        else if (!"1".equals(product.getIsInvertory())) { // 无货
            proChildView.txtcanbuy.setVisibility(View.VISIBLE);
            proChildView.txtcanbuy.setText(" " + product.getInvertoryDesc());
        }
        else {
            proChildView.txtcanbuy.setVisibility(View.GONE);
        }

        // The image loads only when the URL is longer than five characters. Otherwise no Glide
        // call is made for this row.
        if (product.getProductBigSrc() != null && product.getProductBigSrc().length() > 5) {
            Glide.with(context).load(product.getProductBigSrc().trim()).asBitmap().placeholder(R.drawable.pic_def_bg).error(R.drawable.pic_def_bg).diskCacheStrategy(DiskCacheStrategy.ALL).into(proChildView.imgpro);

        }

        // Multi-gift rows show the hit base name; full-gift rows show the product name.
        if (type.equals("HGCartmutil") || type.equals("MZCartmutil")) {
            proChildView.txtproName.setText("" + product.getHitBaseName());
        }
        else {
            proChildView.txtproName.setText("" + product.getProductName());
        }

        proChildView.txtprice.setText("￥" + product.getPrice());

        //判断赠品是否可以重复选择
        if ("1".equals(product.getIsRepet())) {
            proChildView.editProNum.setText("" + product.getQuantity());
        }
        else {
            proChildView.editProNum.setText("x " + product.getQuantity());
        }
        initPromotionListener(product, position);
    }

    /**
     * 初始化各种赠品事件
     */
    @SuppressLint("ClickableViewAccessibility") 
    private void initPromotionListener(final CartappProduct product, final int position) {
        // A final local copy, so the add and minus handlers read this row's EditText even after
        // proChildView moves on to another row.
        final PromotionChildView holder = proChildView;

        // 赠品图片
        proChildView.imgpro.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // No detail page opens for MZ0CartFull or MZCartmutil gifts.
                if (!type.equals("MZ0CartFull") && !type.equals("MZCartmutil")) {

                    showProductDetail(product.getSysNo());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // 文字
        proChildView.txtproName.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                String msg = "";
                if (type.equals("HGCartmutil") || type.equals("MZCartmutil")) {
                    msg = product.getHitBaseName();
                }
                else {
                    msg = product.getProductName();
                }

                // Quantity was set to at least "0" by setPromotionData. selectGiftDialog raises 0
                // to 1, so a first tap asks to select one unit.
                selectGiftDialog("" + msg, "" + product.getSysNo(), Integer.parseInt(product.getQuantity()));
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // 文字
        proChildView.txtprice.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                String msg = "";
                if (type.equals("HGCartmutil") || type.equals("MZCartmutil")) {
                    msg = product.getHitBaseName();
                }
                else {
                    msg = product.getProductName();
                }

                selectGiftDialog("" + msg, "" + product.getSysNo(), Integer.parseInt(product.getQuantity()));
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // 赠品空白处
        proChildView.linePro.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event) {
                // Moves focus from the number field to the row container and hides the soft
                // keyboard. It returns false so the touch still reaches the normal click handling.
                proChildView.linePro.setFocusable(true);
                proChildView.linePro.setFocusableInTouchMode(true);
                proChildView.linePro.requestFocus();

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(proChildView.linePro.getWindowToken(), 0); // 强制隐藏键盘

                return false;
            }
        });

        // 商品数量加
        proChildView.btnProAdd.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                String proNum = holder.editProNum.getText().toString();
                // Text without "x " means repeatable. For example, a quantity of "3" becomes "4".
                // Only the bean changes here, and the EditText text is not rewritten by this
                // handler.
                if (!proNum.contains("x ")) { // 可重复选择
                    int num = Integer.parseInt(product.getQuantity());

                    product.setQuantity("" + String.valueOf(num + 1));

                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // 商品数量减
        proChildView.btnProMinus.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                String proNum = holder.editProNum.getText().toString();
                if (!proNum.contains("x ")) {
                    int num = Integer.parseInt(product.getQuantity());
                    // The quantity never drops below 1 here: 2 becomes 1, and 1 stays 1.
                    if (num > 1) {
                        product.setQuantity("" + String.valueOf(num - 1));
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // 输入框
        proChildView.editProNum.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if ("1".equals(product.getIsRepet())) { // 可以重复选择才弹出输入框
                    if (product.getQuantity() != null) {
                        //判断赠品可以重复选择而且当前赠品总数不为空
                        if (!holder.editProNum.getText().toString().contains("x ") && product.getQuantity().trim().length() > 0) {
                            showKeyboard(Integer.parseInt(product.getQuantity()), 3, product.getSysNo());
                        }
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // 赠品区域
        proChildView.content_layout.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                String msg = "";
                if (type.equals("HGCartmutil") || type.equals("MZCartmutil")) {
                    msg = product.getHitBaseName();
                }
                else {
                    msg = product.getProductName();
                }
                selectGiftDialog("" + msg, "" + product.getSysNo(), Integer.parseInt(product.getQuantity()));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 单品赠适配器
     * @param position
     */
    private void setSinglePromotion(int position) {
        // Same quantity and price normalization as setPromotionData. This filler loads no image
        // and does not set the price text, so a recycled row keeps what was set there earlier.
        final CartappProduct hit = hitlist.get(position);
        if (hit.getQuantity() == null) {
            hit.setQuantity("0");
        }
        else if (hit.getQuantity().trim().length() < 1) {
            hit.setQuantity("0");
        }

        if (hit.getPrice() == null) {
            hit.setPrice("0");
        }
        if (!"1".equals(hit.getIsCanDelivery())) { // 不可送达
            proChildView.txtcanbuy.setVisibility(View.VISIBLE);
            proChildView.txtcanbuy.setText("无法送达");
        }
        else if (!"1".equals(hit.getIsInvertory())) { // 无货
            proChildView.txtcanbuy.setVisibility(View.VISIBLE);
            proChildView.txtcanbuy.setText(" " + hit.getInvertoryDesc());
        }
        else {
            proChildView.txtcanbuy.setVisibility(View.GONE);
        }

        // Single-product rows always show the hit base name, whatever the type.
        proChildView.txtproName.setText("" + hit.getHitBaseName());

        //判断赠品是否可以重复选择
        if ("1".equals(hit.getIsRepet())) {
            proChildView.editProNum.setText("" + hit.getQuantity());
        }
        else {
            proChildView.editProNum.setText("x " + hit.getQuantity());
        }

        // Single rows get their own listener set. No add or minus handlers are attached, so a
        // recycled row keeps the button listeners it had before.
        initSinglePromotionListener(hit);
    }

    /**
     * 单品适配器初始化各种事件
     * @param hit
     */
    private void initSinglePromotionListener(final CartappProduct hit) {

        // 赠品图片
        proChildView.imgpro.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // A null sysNo does nothing. MZ0CartSingle rows never open the detail page.
                if (hit.getSysNo() != null && !type.equals("MZ0CartSingle")) {
                    showProductDetail(hit.getSysNo());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // 文字
        proChildView.txtproName.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Both sysNo and quantity must be non-null before the confirm dialog opens.
                if (hit.getSysNo() != null && hit.getQuantity() != null) {
                    selectGiftDialog("" + hit.getHitBaseName(), "" + hit.getSysNo(), Integer.parseInt(hit.getQuantity()));
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // 文字
        proChildView.txtprice.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (hit.getSysNo() != null && hit.getQuantity() != null) {
                    selectGiftDialog("" + hit.getHitBaseName(), "" + hit.getSysNo(), Integer.parseInt(hit.getQuantity()));
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // 赠品空白处
        proChildView.linePro.setOnTouchListener(new View.OnTouchListener(){
            @SuppressLint("ClickableViewAccessibility") 
            public boolean onTouch(View v, MotionEvent event) {
                proChildView.linePro.setFocusable(true);
                proChildView.linePro.setFocusableInTouchMode(true);
                proChildView.linePro.requestFocus();

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(proChildView.linePro.getWindowToken(), 0); // 强制隐藏键盘

                return false;
            }
        });

        // 输入框
        proChildView.editProNum.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if ("1".equals(hit.getIsRepet())) { // 可以重复选择才弹出输入框
                    // Only isRepet is checked here, not the "x " prefix or a blank quantity.
                    // setSinglePromotion has already set a null or blank quantity to "0".
                    showKeyboard(Integer.parseInt(hit.getQuantity()), 3, hit.getSysNo());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // A tap on the content area behaves like a tap on the name or price.
        proChildView.content_layout.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (hit.getSysNo() != null && hit.getQuantity() != null) {
                    selectGiftDialog("" + hit.getHitBaseName(), "" + hit.getSysNo(), Integer.parseInt(hit.getQuantity()));

                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 显示赠品数量的方法
     * @param editTextLength
     */
    public void showKeyboard(int quantity, int editTextLength, String sysNo) {
        // Saves which gift and which old quantity the popup is for. itemsOnClick compares the
        // typed value with curQuantity and sends curSysNo.
        curQuantity = quantity;
        curSysNo = sysNo;

        // The popup is anchored to the activity's cart_relativekeyboard view at bottom center.
        // This works only when the context is a PromotionPrdsAty.
        keyboardPopup.showAtLocation((View) ((PromotionPrdsAty) context).findViewById(R.id.cart_relativekeyboard), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Shows the current quantity as the starting text and passes the length limit on to the
        // popup.
        keyboardPopup.initInputLable("" + quantity, editTextLength);
    }

    /**
     * 选择赠品
     */
    public void selectProduct(String sysNo, int qty, int oldQty) {
        // The request body is built by type: promotion number, promotion type and Ceng come from
        // the activity's current promotion. Full gifts read them from cartFullProm. Single and
        // multi gifts read the hit base at the activity's hitPos.
        JSONObject obj = new JSONObject();
        try {
            // 满赠
            if (type.equals("HGCartFull") || type.equals("MZ0CartFull")) {
                // Cart-wide promotions send "-1" as the product number. Only single-product gifts
                // send the real product sysNo.
                obj.put("productSysNo", "-1");
                obj.put("PromotionSysNo", "" + ((PromotionPrdsAty) context).cartFullProm.getPromotionsSysNo());
                obj.put("Type", "" + ((PromotionPrdsAty) context).cartFullProm.getPromotionType());
                obj.put("Ceng", "" + ((PromotionPrdsAty) context).cartFullProm.getHitCeng());

                // GiftNoNum is "sysNo,qty". For example, sysNo "55" with qty 2 gives "55,2". It is
                // left out when qty is 0.
                if (qty != 0) {
                    obj.put("GiftNoNum", sysNo + "," + qty);
                }
            }

            // 单品赠
            else if (type.equals("MZ0CartSingle") || type.equals("HGCartSingle")) {
                obj.put("productSysNo", "" + ((PromotionPrdsAty) context).cartSinglePrd.getProduct().getSysNo());
                obj.put("PromotionSysNo", "" + ((PromotionPrdsAty) context).cartSinglePrd.getAppHitBaseList().get(((PromotionPrdsAty) context).hitPos).getPromotionsSysNo());
                obj.put("Type", "" + ((PromotionPrdsAty) context).cartSinglePrd.getAppHitBaseList().get(((PromotionPrdsAty) context).hitPos).getPromotionType());
                obj.put("Ceng", "" + ((PromotionPrdsAty) context).cartSinglePrd.getAppHitBaseList().get(((PromotionPrdsAty) context).hitPos).getHitCeng());
                if (qty != 0) {
                    obj.put("GiftNoNum", sysNo + "," + qty);
                }
            }

            // 多条赠
            else if (type.equals("HGCartmutil") || type.equals("MZCartmutil")) {
                obj.put("productSysNo", "-1");
                obj.put("PromotionSysNo", "" + ((PromotionPrdsAty) context).cartMutilProm.getAppHitBaseList().get(((PromotionPrdsAty) context).hitPos).getPromotionsSysNo());
                obj.put("Type", "" + ((PromotionPrdsAty) context).cartMutilProm.getAppHitBaseList().get(((PromotionPrdsAty) context).hitPos).getPromotionType());
                obj.put("Ceng", "" + ((PromotionPrdsAty) context).cartMutilProm.getAppHitBaseList().get(((PromotionPrdsAty) context).hitPos).getHitCeng());
                if (qty != 0) {
                    obj.put("GiftNoNum", sysNo + "," + qty);
                }
            }

        }
        catch (Exception e) {
            // A failure while filling the object is only logged. The request below is still sent
            // with whatever fields were added. An unknown type sends an empty object.
            Lg.print("param", "." + e);
        }

        ((PromotionPrdsAty) context).executeNetDeal(context, ((PromotionPrdsAty) context).mHandler, "ICart/SetSelectGift", obj, "ICartSelectGift");
    }

    /**
     * 跳转到商品详情事件
     */
    private void showProductDetail(String sysNo) {
        // Concatenating with "" turns a null sysNo into the text "null" instead of a null extra.
        Intent intent = new Intent(context, ProductDetailAty.class);
        intent.putExtra("sysNo", "" + sysNo);
        context.startActivity(intent);
    }

    /**
     * 弹出是否确定要选择的框，数量小于1时按1选择
     * @param num
     */
    private void selectGiftDialog(String name, final String sysNo, int num) {
        // The quantity to confirm is at least 1. For example, 0 or -3 gives 1, and 4 stays 4.
        final int sum;
        if (num < 1) {
            sum = 1;
        }
        else {
            sum = num;
        }
        ((PromotionPrdsAty) context).showCancelOrderDialog("你确定要选择: ", name, new BasicActivity.IDialogListener(){
            @Override
            public void onOkClick() {
                selectProduct(sysNo, sum, sum);
            }

            @Override
            public void onCancelClick() {}
        });
    }

    /**
     * 数字键盘的点击事件
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // The popup closes on any key that reaches this listener. Only the OK key then goes on
            // to send the value.
            keyboardPopup.dismiss();
            switch (v.getId()) {
                case R.id.digitkeypad_ok: // 窗口输入完毕
                    try {
                        // A value is sent only when it is non-empty and differs from the saved
                        // quantity. For example, with curQuantity 2, typing "2" sends nothing,
                        // while "5" calls selectProduct(curSysNo, 5, 2).
                        if (StringFunction.isNotNull(keyboardPopup.getTextValue()) && !keyboardPopup.getTextValue().equals("" + curQuantity)) {
                            selectProduct(curSysNo, Integer.parseInt(keyboardPopup.getTextValue()), curQuantity);
                        }
                    }
                    catch (Exception e) {
                        // Non-numeric text makes parseInt throw. The exception is logged and no
                        // request is sent.
                        e.printStackTrace();
                        Lg.print("输入赠品错误", e);
                    }
                    break;
                default:
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * 赠品控件
     */
    private static class PromotionChildView {
        public LinearLayout linePro;
        public LinearLayout lineck;
        public ImageView imgck;
        public ImageView imgpro;
        public TextView txtcanbuy;
        public TextView txtproName;
        public TextView txtprice;
        public TextView origPrice;
        public RelativeLayout content_layout;
        public Button btnProAdd;
        public Button btnProMinus;
        public EditText editProNum;
    }

}
