/*
 * Builds a product comment from a rating, trimmed text and optional pictures, then sends it to
 * AddProductComment. Pictures come from SelectPicAty one at a time and are kept in the static
 * totalSelected list shown by CommentImgAdapter. On submit the pictures are uploaded in order, one
 * request at a time. Each upload reply reaches messageObj, which records the returned SysNo and
 * starts the next upload; after the last one it sends the comment with all SysNos. A successful
 * comment reply closes the screen.
 */
package com.lanbelor.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanbelor.app.R;
import com.lanbelor.app.adapter.CommentImgAdapter;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.CommentProduct;
import com.lanbelor.app.http.HttpServerURI;
import com.lanbelor.app.tool.ReadImgToBinary;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes a comment on one product of an order (extra "productInfo"): score, text and up to 5
 * pictures. Pictures are uploaded one by one first; their SysNos go with the comment.
 */
public class ProductCommentAty extends BasicActivity {
	private static final int TO_SELECT_PHOTO = 1315;

	/** Pictures picked so far; CommentImgAdapter removes from it and lowers imgAmount. */
	public static List<Uri> totalSelected = new ArrayList<Uri>();
	public static int imgAmount = 0;

	private CommentProduct.CommentProductListBean productInfo;
	private RatingBar ratingBar;
	private EditText contentEdit;
	private TextView imgCount;
	private GridView imgGrid;
	private View submitBtn;
	private String content;
	/**
	 * Index in totalSelected of the picture being uploaded; picSysno holds the SysNos returned so
	 * far, in upload order.
	 */
	private int picIndex;
	private List<String> picSysno = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Statics outlive any one screen, so they are reset here before setContentView runs
		// initComp, which builds the grid from them.
		totalSelected = new ArrayList<Uri>();
		imgAmount = 0;
		// Read before setContentView because initComp, run inside it, shows the product name and
		// image from it.
		productInfo = (CommentProduct.CommentProductListBean) getIntent().getSerializableExtra("productInfo");
		setContentView(R.layout.product_comment_aty);
	}

	@Override
	protected void initComp() {
		super.initComp();
		commentTitle.hidden();
		navigationBar.displayLeftButton();
		navigationBar.setTitle(getString(R.string.product_comment_title));
		ratingBar = (RatingBar) findViewById(R.id.product_comment_rating);
		contentEdit = (EditText) findViewById(R.id.product_comment_content);
		imgCount = (TextView) findViewById(R.id.product_comment_img_count);
		imgGrid = (GridView) findViewById(R.id.product_comment_grid);
		submitBtn = findViewById(R.id.product_comment_submit);
		((TextView) findViewById(R.id.product_comment_name)).setText(productInfo.getProductName());
		Glide.with(this).load(productInfo.getImageUrl()).into((ImageView) findViewById(R.id.product_comment_img));
		setImageCount(imgAmount);
		reSetAdapter();
	}

	@Override
	protected void initListener() {
		super.initListener();
		navigationBar.leftBtn.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.activity_frame_title_btn_left:
			finish();
			break;
		case R.id.product_comment_submit:
			content = contentEdit.getText().toString().trim();
			if ("".equals(content)) {
				toast(getString(R.string.product_comment_empty));
				break;
			}
			// Both are reset so that a second submit after a failed attempt starts again from the
			// first picture with no stale SysNos.
			picIndex = 0;
			picSysno.clear();
			if (totalSelected.isEmpty()) {
				addComment();
			} else {
				uploadImage();
			}
			break;
		}
	}

	public void setImageCount(int count) {
		imgCount.setText(getString(R.string.product_comment_img_count, count));
	}

	public void reSetAdapter() {
		imgGrid.setAdapter(new CommentImgAdapter(this, totalSelected, this));
	}

	/** The add tile of the picture grid: pick one more picture. */
	public void dialogShow() {
		startActivityForResult(new Intent(this, SelectPicAty.class), TO_SELECT_PHOTO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == TO_SELECT_PHOTO && resultCode == RESULT_OK) {
			// SelectPicAty returns a path in the cache directory; it is stored as a file Uri,
			// whose getPath gives the same path back in uploadImage.
			totalSelected.add(Uri.fromFile(new File(data.getStringExtra("photo_path"))));
			imgAmount++;
			setImageCount(imgAmount);
			reSetAdapter();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void uploadImage() {
		JSONObject object = new JSONObject();
		try {
			object.put("guidkey", "1");
			object.put("fileData", ReadImgToBinary.imgToBase64(totalSelected.get(picIndex).getPath(), 1024));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Uploads go without the common device parameters. When offline only a dialog appears and
		// the chain stops, since messageObj is never reached.
		postNetDealURLWithOutDeviceInfo(this, mHandler,
				HttpServerURI.APP_DOMAIN + HttpServerURI.IProduct_Image_Upload, object, "imageplinking");
	}

	private void addComment() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("content", content);
			// The rating is cut to an int, so 3.5 stars is sent as 3.
			obj.put("score", (int) ratingBar.getRating());
			obj.put("productSysNo", productInfo.getProductSysNo());
			obj.put("soSysNo", productInfo.getSoSysNo());
			// SysNos are sent comma separated, for example "12,15,20" for three pictures, or an
			// empty string when none were chosen.
			obj.put("ImageName", TextUtils.join(",", picSysno));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		executeNetDeal(this, mHandler, "IProductList/AddProductComment", obj,
				"IProductList/AddProductComment");
	}

	/** Upload replies carry the picture's SysNo at the top level, beside error and message. */
	@Override
	public void messageObj(String str) {
		super.messageObj(str);
		try {
			JSONObject object = new JSONObject(str);
			// messageObj gets the raw text of every successful reply, so only upload replies are
			// acted on here.
			if ("imageplinking".equals(object.optString("requestKey"))) {
				picSysno.add(object.getString("SysNo"));
				// With three pictures, the first two replies move picIndex to 1 and then 2,
				// starting the next upload each time. The third reply makes it 3, equal to the
				// size, so the comment is sent.
				if (++picIndex < totalSelected.size()) {
					uploadImage();
				} else {
					addComment();
				}
			}
		} catch (JSONException e) {
			// A reply without SysNo also lands here, which stops the chain without sending the
			// comment.
			toast(R.string.parseerror);
		}
	}

	@Override
	public void parse(Basebean base) {
		super.parse(base);
		if ("IProductList/AddProductComment".equals(base.getRequestKey()) && checkResult(base)) {
			toast(getString(R.string.product_comment_success));
			finish();
		}
	}
}
