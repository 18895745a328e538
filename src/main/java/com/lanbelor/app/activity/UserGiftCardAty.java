/*
 * Lists the user's gift cards and lets them bind a new card from a header row above the list. The
 * list is requested from "IUserHome/GiftCardList" under the key "GiftCardList". Binding posts the
 * card id and password under the key "BindGiftCard". parse picks its branch by key, and a
 * successful bind calls initData to reload the list.
 */
package com.lanbelor.app.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.adapter.GiftCardsAdapter;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.UserGiftCard;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.ui.INavigationBar;
import com.lanbelor.app.util.JsonUtil;
import com.lanbelor.app.util.StringFunction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserGiftCardAty extends BasicActivity {
    private ListView cardlistView;
    private List<UserGiftCard> cardlist;
    /**
     * cardID and pwd carry the trimmed input from bindNewCardBtn to param.
     */
    private String pwd;
    private String cardID;
    private EditText cardIDText;
    private EditText pwdText;
    private GiftCardsAdapter adapter;
    private TextView giftcard_ensure;
    private LinearLayout aty_giftcard_bind;
    /**
     * Shown in the title bar text only when it is above zero.
     */
    private int cardsCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giftcarts);
        commentTitle.hidden();
        navigationBar.display();
        navigationBar.leftBtn.setVisibility(View.VISIBLE);
        navigationBar.rightText.setVisibility(View.VISIBLE);
        navigationBar.setTitle("礼金卡");
    }

    @Override
    protected void initComp() {
        super.initComp();
        cardlistView = (ListView)findViewById(R.id.aty_prd_list);

        // 礼金卡列表的头部（绑定新卡）
        aty_giftcard_bind = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.aty_giftcard_header, null);
        // The header is added before any adapter is set, which older Android versions require for
        // ListView.addHeaderView.
        cardlistView.addHeaderView(aty_giftcard_bind);
        cardIDText = (EditText)aty_giftcard_bind.findViewById(R.id.giftcard_account_edit);// 礼金卡账号
        pwdText = (EditText)aty_giftcard_bind.findViewById(R.id.giftcard_password_edit);// 密码
        giftcard_ensure = (TextView)aty_giftcard_bind.findViewById(R.id.giftcard_ensure);// 绑定按钮
    }

    @Override
    protected void initData() {
        super.initData();
        // Each load starts with a new empty list, which the reply then replaces. The list request
        // sends no parameters.
        cardlist = new ArrayList<UserGiftCard>();
        executeNetDeal(this, mHandler, "IUserHome/GiftCardList", null, "GiftCardList");
    }

    /** 传递参数 */
    private JSONObject param(String key) {
        JSONObject obj = new JSONObject();
        try {
            // Only the bind key adds fields. Any other key gives an empty object.
            if (key.equals("BindGiftCard")) {
                obj.put("cardID", cardID);
                obj.put("pwd", pwd);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    // 解析下载的数据
    @Override
    public void parse(Basebean base) {
        super.parse(base);
        Lg.print("parse(Basebean base) ", base.getRequestKey()+","+base.getData());
        /** 校验返回结果 */
        if (!checkResult(base)) {

            return;
        }
        if (base.getRequestKey().equals("BindGiftCard")) {// 绑定新礼金卡
            // Only an error code of "0" is handled here: it shows a toast and reloads the list.
            if (base.getError().equals("0")) {
                toast("礼金卡绑定成功!");
                initData();
            }
        } else if (base.getRequestKey().equals("GiftCardList")) {
            // An empty reply leaves the current list shown. When there are no cards, the right
            // title text is left as it was. Every load builds a new adapter.
            if (StringFunction.isNotNull(base.getData())) {
                cardlist = JsonUtil.parseArray(base.getData(), UserGiftCard.class);
                if (cardlist != null) {
                    cardsCount = cardlist.size();
                    if (cardsCount>0) {
                        navigationBar.rightText.setText("共计"+cardsCount+"张");
                    }
                    adapter = new GiftCardsAdapter(this, cardlist);
                    cardlistView.setAdapter(adapter);
                }
            }

        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The bind button is routed to this activity's onClick, which sends it to bindNewCardBtn.
        giftcard_ensure.setOnClickListener(this);
        navigationBar.addListener(new INavigationBar() {
            @Override
            public void navigationBarClickHandler(View v) {
            }

            @Override
            public void navigationBarClickHandler(int viewId) {
                switch (viewId) {
                case R.id.activity_frame_title_btn_left:
                    UserGiftCardAty.this.finish();
                    break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.giftcard_ensure:
            bindNewCardBtn();
            break;
        }
    }

    public void bindNewCardBtn() {
        cardID = cardIDText.getText().toString().trim() + "";
        pwd = pwdText.getText().toString().trim() + "";
        // Both fields need at least 2 characters before a request is sent. The two checks below
        // give their messages separately, so card id "A" with password "12" sends nothing and
        // shows only the account message.
        if (cardID.length() > 1 && pwd.length() > 1) {
            executeNetDeal(this, mHandler, "IUserHome/BindGiftCard", param("BindGiftCard"), "BindGiftCard");
        }
        if (pwd.length()<2) {
            toast("请输入礼金卡密码");
        }
        if (cardID.length()<2) {
            toast("请输入礼金卡账号");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
