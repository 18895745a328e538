/*
 * Collects and submits a return, exchange or repair request for one product of an order whose id
 * and product list arrive as intent extras. AddRmaInfoSelectActivity picks the product and
 * handling way, ReceiveRmaInfoActivity edits the contact details, and SelectPicAty picks up to
 * three photos, each reporting back through onActivityResult. Selections live in view tags and
 * contact data in label-prefixed TextView text, which checkInput, uploadInfo and networkRequest
 * read back. On submit, photos upload one request at a time, each reply in messageObj storing a
 * server number and starting the next; after the last, the form is posted and parse shows the
 * server message and leaves.
 */
package com.lanbelor.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.fix.FixProductInfo;
import com.lanbelor.app.tool.ReadImgToBinary;
import com.lanbelor.app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @ClassName: AddRmaActivity
 * @Description: 新增RMA（退货、换货、返修）界面
 */
@SuppressLint("ShowToast")
public class AddRmaActivity extends BasicActivity {

    /**
     * Request body for AddRMA. uploadInfo creates it and adds the note, contact and image fields,
     * then networkRequest adds SOID, CountList and RMAType before posting.
     */
    private JSONObject param = null;
    /**
     * Order id taken from the intent; while it stays empty, networkRequest refuses to post.
     */
    private String SOID = "";
    // SO单下商品列表
    private List<FixProductInfo> productInfos = new ArrayList<FixProductInfo>();
    // 商品处理方式列表
    ArrayList<String> ways = new ArrayList<String>();

    /**
     * Index into picPath of the photo whose upload is in flight; submit resets it to 0 and
     * messageObj advances it.
     */
    private int picIndex = 0;
    /**
     * Image view tapped last (0 add photo, 1 first extra, 2 second extra), so onActivityResult
     * knows which slot the picked photo fills.
     */
    private int picSlot = 0;
    /**
     * Local photo paths indexed by slot; onActivityResult reveals each next slot view only after
     * the one before it is filled.
     */
    private List<String> picPath = new ArrayList<String>();
    /**
     * Server numbers returned by the photo uploads, in upload order; uploadInfo joins them into
     * ImageName.
     */
    private List<String> picSysno = new ArrayList<String>();

    private View choose_product_layout = null;
    private View ways_layout = null;
    private EditText edit_description = null;

    private View contact_layout = null;
    private View tv_submit = null;
    private TextView tv_choose = null;
    private TextView tv_way = null;

    private ImageView iv_addphoto = null;
    private ImageView iv_photo1 = null;
    private ImageView iv_photo2 = null;

    private TextView tv_fbtips = null;

    private TextView tv_contact_address = null;
    private TextView tv_contact_name = null;
    private TextView tv_contact_phone = null;

    /**
     * Labels that prefix the contact TextViews; the label length plus one for the colon marks
     * where the value begins.
     */
    private static final String ADDRESS = "送货地址";
    private static final String CONTACT_NAME = "联系名称";
    private static final String CONTACT_PHONE = "联系电话";
    private static final String DEFAULT = "";
    /**
     * Request code for the photo picker, kept apart from the codes 0, 1 and 2 used for product,
     * way and contact.
     */
    private static final int TO_SELECT_PHOTO = 1315;

    private String base64String = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_rma);
    }

    @Override
    protected void initComp() {
        super.initComp();
        commentTitle.hidden();// 隐藏标题栏
        navigationBar.displayLeftButton();
        navigationBar.setTitle("新增保修/退换货申请");

        choose_product_layout = (View) findViewById(R.id.choose_product_layout);
        ways_layout = (View) findViewById(R.id.ways_layout);

        contact_layout = (View) findViewById(R.id.contact_layout);

        tv_submit = (View) findViewById(R.id.tv_submit);
        edit_description = (EditText) findViewById(R.id.edit_description);

        tv_choose = (TextView) findViewById(R.id.tv_choose);
        tv_way = (TextView) findViewById(R.id.tv_way);

        iv_addphoto = (ImageView) findViewById(R.id.iv_addphoto);
        iv_photo1 = (ImageView) findViewById(R.id.iv_photo1);
        iv_photo2 = (ImageView) findViewById(R.id.iv_photo2);

        tv_fbtips = (TextView) findViewById(R.id.tv_fbtips);

        tv_contact_address = (TextView) findViewById(R.id.tv_contact_address);
        tv_contact_name = (TextView) findViewById(R.id.tv_contact_name);
        tv_contact_phone = (TextView) findViewById(R.id.tv_contact_phone);
    }

    @Override
    protected void initListener() {
        navigationBar.leftBtn.setOnClickListener(this);

        choose_product_layout.setOnClickListener(this);
        ways_layout.setOnClickListener(this);
        contact_layout.setOnClickListener(this);

        tv_submit.setOnClickListener(this);

        iv_addphoto.setOnClickListener(this);
        iv_photo1.setOnClickListener(this);
        iv_photo2.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Both extras are read only when SOID is present; without it, productInfos stays the empty
        // list.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("SOID"))) {
            SOID = bundle.getString("SOID");
            productInfos = bundle.getParcelableArrayList("Product_list");
        }

        SpannableString addressSpannable = new SpannableString("送货地址:");
        // Example: ADDRESS is 4 characters long, so the black span covers positions 0 to 5, the
        // label plus its colon.
        addressSpannable.setSpan(new ForegroundColorSpan(getResources()
                .getColor(R.color.TextColorBlack)), 0, ADDRESS.length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        addressSpannable.setSpan(
                new ForegroundColorSpan(getResources().getColor(
                        R.color.bl_color_gray)), ADDRESS.length() + 1,
                ADDRESS.length() + 1 + DEFAULT.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_contact_address.setText(addressSpannable);

        SpannableString contactNameSpan = new SpannableString("联系名称:");
        contactNameSpan.setSpan(new ForegroundColorSpan(getResources()
                .getColor(R.color.TextColorBlack)), 0, CONTACT_NAME.length() +
                1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contactNameSpan.setSpan(
                new ForegroundColorSpan(getResources().getColor(
                        R.color.bl_color_gray)), CONTACT_NAME.length() + 1,
                CONTACT_NAME.length() + 1 + DEFAULT.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_contact_name.setText(contactNameSpan);

        SpannableString contactPhoneSpan = new SpannableString("联系电话:");
        contactPhoneSpan.setSpan(new ForegroundColorSpan(getResources()
                .getColor(R.color.TextColorBlack)), 0, CONTACT_PHONE.length() +
                1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contactPhoneSpan.setSpan(
                new ForegroundColorSpan(getResources().getColor(
                        R.color.bl_color_gray)), CONTACT_PHONE.length() + 1,
                CONTACT_PHONE.length() + 1 + DEFAULT.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_contact_phone.setText(contactPhoneSpan);

    }

    @Override
    public void messageObj(String str) {
        super.messageObj(str);
        // An empty reply stops the progress indicator and reports a system error.
        if (str == null || "".equals(str.trim())) {
            cancelProgressBar = true;
            Toast.makeText(AddRmaActivity.this, R.string.systemerror, 0).show();
            return;
        }
        try {
            JSONObject object = new JSONObject(str);
            // Only photo-upload replies are handled here. Each one records its SysNo and then
            // either uploads the next photo or sends the form.
            if ("imageplinking".equals(object.getString("requestKey").trim())) {
                picSysno.add(object.getString("SysNo"));
                // With two photos, the reply for index 0 gives 0 < 1, so index 1 uploads next. The
                // reply for index 1 gives 1 >= 1, so uploadInfo runs.
                if (picIndex >= (picPath.size() - 1)) {
                    uploadInfo();
                } else {
                    ++picIndex;
                    toUploadImage();
                }
            } else {
                cancelProgressBar = true;
            }

        } catch (JSONException e) {
            cancelProgressBar = true;
            Toast.makeText(AddRmaActivity.this, R.string.parseerror, 0).show();
        }
    }

    /**
     * 
     * @Title: networkRequest
     * @Description: 发送网络请求
     * @return void
     */
    private void networkRequest() {
        if (TextUtils.isEmpty(SOID)) {
            Toast.makeText(AddRmaActivity.this, "SOID为空", 1000).show();
            return;
        }
        if (!checkInput()) {
            return;
        }
        try {
            // param must already exist here; uploadInfo, the only caller of this private method,
            // creates it first.
            param.put("SOID", SOID);
            // The tag holds the index of the chosen product, set in onActivityResult; checkInput
            // has ensured it is not null.
            int selectProduct = (Integer) tv_choose.getTag();
            String countList = "";
            // Builds one flag per product, 1 for the chosen one. With three products and index 1
            // the string is "0,1,0,", and the trailing comma is cut below.
            for (int i = 0; i < productInfos.size(); i++) {
                if (i == selectProduct) {
                    countList += "1";
                } else {
                    countList += "0";
                }
                countList += ",";
            }
            param.put("CountList",
                    countList.substring(0, countList.length() - 1));
            // The tag holds the server code for the way, mapped from the list position in
            // onActivityResult.
            param.put("RMAType", ((Integer) tv_way.getTag()).toString());
            postNetDealURL(AddRmaActivity.this, mHandler,
                    "http://interface.shop.example/IUserhome/AddRMA", param,
                    "IUserhome/AddRMA");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The list picker is the default target; the photo and contact cases build their own
        // intents.
        Intent intent = new Intent(AddRmaActivity.this,
                AddRmaInfoSelectActivity.class);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_addphoto:
            case R.id.iv_photo1:
            case R.id.iv_photo2:
                // Records which slot the coming photo result belongs to.
                picSlot = v.getId() == R.id.iv_photo2 ? 2
                        : (v.getId() == R.id.iv_photo1 ? 1 : 0);
                intent = new Intent(AddRmaActivity.this, SelectPicAty.class);
                startActivityForResult(intent, TO_SELECT_PHOTO);
                break;
            case R.id.activity_frame_title_btn_left:
                onBackPressed();
                break;
            case R.id.choose_product_layout: {
                // Product names go in productInfos order, so the index the picker returns points
                // back into productInfos.
                ArrayList<String> products = new ArrayList<String>();
                for (int i = 0; i < productInfos.size(); i++) {
                    products.add(productInfos.get(i).getProductName());
                }
                bundle.putStringArrayList("Product_list", products);
                bundle.putString("TitleName", "换购商品");
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
                break;
            }
            case R.id.ways_layout: {
                // The list is cleared first so repeated taps don't pile up entries. This order
                // fixes the index-to-code mapping in onActivityResult.
                ways.clear();
                ways.add("申请退货");
                ways.add("申请换货");
                ways.add("申请返修");
                bundle.putStringArrayList("Product_list", ways);
                bundle.putString("TitleName", "期望处理方式");
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                break;
            }
            case R.id.contact_layout: {
                Intent intent1 = new Intent(AddRmaActivity.this,
                        ReceiveRmaInfoActivity.class);
                // Strips the label, every colon and the word "默认" so the contact screen receives
                // only the values.
                String address = tv_contact_address.getText().toString()
                        .replace(ADDRESS, "").replace(":", "")
                        .replace("默认", "");
                String contactName = tv_contact_name.getText().toString()
                        .replace(CONTACT_NAME, "").replace(":", "")
                        .replace("默认", "");
                String contactPhone = tv_contact_phone.getText().toString()
                        .replace(CONTACT_PHONE, "").replace(":", "")
                        .replace("默认", "");
                intent1.putExtra("ReceiveAddress", address);
                intent1.putExtra("ReceiveContactName", contactName);
                intent1.putExtra("ReceiveContactPhone", contactPhone);
                startActivityForResult(intent1, 2);
                break;
            }
            case R.id.tv_submit:
                // With photos, uploading starts at index 0 with an empty SysNo list, and
                // messageObj sends the form after the last reply. Without photos, the form goes
                // straight out.
                if (checkInput()) {
                    if (!CollectionUtils.isEmpty(picPath)) {
                        picIndex = 0;
                        picSysno.clear();
                        toUploadImage();
                    } else {
                        uploadInfo();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * @Title: toUploadImage
     * @Description: 跳转上传图片的方法
     * @return void
     */
    private void toUploadImage() {
        // Encodes the photo at picIndex as Base64 for the upload body.
        if (picPath.size() > picIndex) {
            base64String = ReadImgToBinary
                    .imgToBase64(picPath.get(picIndex), 1024);
        }
        JSONObject object = new JSONObject();
        try {
            object.put("guidkey", "1");
            object.put("fileData", base64String);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postNetDealURLWithOutDeviceInfo(AddRmaActivity.this, mHandler,
                "http://interface.shop.example/iuserhome/UploadFileAPP", object,
                "imageplinking");
        // Stays false during the chained uploads; the error paths in messageObj and the code in
        // parse set it back to true.
        cancelProgressBar = false;
    }

    /**
     * @Title: checkInput
     * @Description: 检查输入项,必须填写的为：商品+处理方式+联系人+联系人手机+收货地址
     * @return boolean
     */
    private boolean checkInput() {
        // Checks run in a fixed order: product, way, name, phone, address. Only the first missing
        // item is toasted.
        boolean flag = false;
        if (tv_choose.getTag() == null) {
            Toast.makeText(AddRmaActivity.this, "请选择商品", 1000).show();
        } else if (tv_way.getTag() == null) {
            Toast.makeText(AddRmaActivity.this, "请选择处理方式", 1000).show();
        } else {
            // A field holding only its label strips to empty, for example "联系名称:" becomes "", and
            // so fails the check.
            String contactName = tv_contact_name.getText().toString()
                    .replace(CONTACT_NAME, "").replace(":", "")
                    .replace("默认", "");
            if (TextUtils.isEmpty(contactName)) {
                Toast.makeText(AddRmaActivity.this, "请填写联系名称", 1000).show();
            } else {
                String contactPhone = tv_contact_phone.getText().toString()
                        .replace(CONTACT_PHONE, "").replace(":", "")
                        .replace("默认", "");
                if (TextUtils.isEmpty(contactPhone)) {
                    Toast.makeText(AddRmaActivity.this, "请填写联系电话", 1000)
                            .show();
                } else {
                    String address = tv_contact_address.getText().toString()
                            .replace(ADDRESS, "").replace(":", "")
                            .replace("默认", "");
                    if (TextUtils.isEmpty(address)) {
                        Toast.makeText(AddRmaActivity.this, "请填写送货地址", 1000)
                                .show();
                    } else {
                        flag = true;
                    }
                }

            }
        }
        return flag;
    }

    private void uploadInfo() {
        String description = edit_description.getText().toString();
        try {
            if (param == null) {
                param = new JSONObject();
            }
            // Trims the note and removes slashes, backslashes and the characters &=?:<> before
            // sending.
            param.put(
                    "RMANote",
                    description.trim().replace("/", "").replace("\\", "")
                            .replaceAll("[&=?:<>]", ""));
            // Only the exact label with its colon is removed here, unlike checkInput, which also
            // drops every colon and "默认".
            param.put("PickUpContact",
                    tv_contact_name.getText().toString().replace("联系名称:", ""));
            param.put("PickUpMobile",
                    tv_contact_phone.getText().toString().replace("联系电话:", ""));
            param.put("ReceiveAddress",
                    tv_contact_address.getText().toString().replace("送货地址:", ""));
            String picPaths = "";
            for (int i = 0; i < picSysno.size(); i++) {
                picPaths += picSysno.get(i) + ",";
            }
            // Example: SysNos 11 and 12 give "11,12," which is cut to "11,12". With no photos,
            // ImageName is sent empty.
            if (!TextUtils.isEmpty(picPaths)) {
                picPaths = picPaths.substring(0, picPaths.lastIndexOf(","));
            }
            param.put("ImageName", picPaths);
            // networkRequest runs checkInput again and adds the remaining fields before posting.
            networkRequest();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析
     * 
     * @param Base
     */
    @Override
    public void parse(Basebean Base) {
        cancelProgressBar = true;
        if (!checkResultNoCheckError(Base)) {
            return;
        }
        // Only the AddRMA reply is acted on: the server message is toasted and the screen closes.
        if (Base.getRequestKey().equals("IUserhome/AddRMA")) {
            Toast.makeText(AddRmaActivity.this, Base.getMessage(), 1000)
                    .show();
            onBackPressed();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == TO_SELECT_PHOTO) {
            String path = data.getStringExtra("photo_path");
            // Tapping a filled slot replaces its path; tapping the next empty slot appends a new
            // one.
            if (picSlot < picPath.size()) {
                picPath.set(picSlot, path);
            } else {
                picPath.add(path);
            }
            Bitmap bm = ReadImgToBinary.compressBitmap(picPath.get(picSlot));
            // Filling a slot shows the next slot's view and hides the tips text; slot 2 has no
            // slot after it.
            if (picSlot == 0) {
                iv_addphoto.setImageBitmap(bm);
                iv_photo1.setVisibility(View.VISIBLE);
                tv_fbtips.setVisibility(View.GONE);
            } else if (picSlot == 1) {
                iv_photo1.setImageBitmap(bm);
                iv_photo2.setVisibility(View.VISIBLE);
                tv_fbtips.setVisibility(View.GONE);
            } else if (picSlot == 2) {
                iv_photo2.setImageBitmap(bm);
                tv_fbtips.setVisibility(View.GONE);
            }
        }
        switch (requestCode) {
            // The list picker reports the chosen index through the result code. RESULT_OK is -1,
            // so any non-negative index passes this check.
            case 0:
                if (resultCode != RESULT_OK) {
                    int choose = resultCode;
                    tv_choose.setText(productInfos.get(choose).getProductName());
                    tv_choose.setTag(choose);
                }
                break;
            case 1:
                if (resultCode != RESULT_OK) {
                    int way = resultCode;
                    tv_way.setText(ways.get(way));
                    // Maps list position to the RMAType code: return 2, exchange 4, repair 5.
                    if (way == 0) {
                        tv_way.setTag(2);
                    } else if (way == 1) {
                        tv_way.setTag(4);
                    } else if (way == 2) {
                        tv_way.setTag(5);
                    }
                }
                break;
            case 2:
                // Each contact line is rebuilt as label plus value, with the value in gray from
                // the label length plus one to the end. For example, name "AB" is gray over
                // positions 5 to 7.
                if (resultCode == RESULT_OK) {
                    String address = data.getStringExtra("ReceiveAddress");
                    String name = data.getStringExtra("ReceiveContactName");
                    String phone = data.getStringExtra("ReceiveContactPhone");

                    SpannableString addressSpannable = new SpannableString(
                            "送货地址:" + address);
                    addressSpannable.setSpan(
                            new ForegroundColorSpan(getResources().getColor(
                                    R.color.TextColorBlack)), 0,
                            ADDRESS.length() + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    addressSpannable.setSpan(new ForegroundColorSpan(
                            getResources().getColor(R.color.bl_color_gray)),
                            ADDRESS.length() + 1, ADDRESS.length() + 1
                                    + address.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_contact_address.setText(addressSpannable);

                    SpannableString contactNameSpan = new SpannableString(
                            "联系名称:" + name);
                    contactNameSpan.setSpan(
                            new ForegroundColorSpan(getResources().getColor(
                                    R.color.TextColorBlack)), 0,
                            CONTACT_NAME.length() + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    contactNameSpan.setSpan(new ForegroundColorSpan(
                            getResources().getColor(R.color.bl_color_gray)),
                            CONTACT_NAME.length() + 1, CONTACT_NAME.length() + 1
                                    + name.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_contact_name.setText(contactNameSpan);

                    SpannableString contactPhoneSpan = new SpannableString(
                            "联系电话:" + phone);
                    contactPhoneSpan.setSpan(
                            new ForegroundColorSpan(getResources().getColor(
                                    R.color.TextColorBlack)), 0,
                            CONTACT_PHONE.length() + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    contactPhoneSpan.setSpan(new ForegroundColorSpan(
                            getResources().getColor(R.color.bl_color_gray)),
                            CONTACT_PHONE.length() + 1, CONTACT_PHONE.length()
                                    + 1 + phone.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_contact_phone.setText(contactPhoneSpan);

                }

                break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

}
