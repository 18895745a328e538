/*
 * Provides a number pad popup that builds a whole number of at most length digits (6 by default)
 * in a StringBuffer and writes it into an EditText after every key press. The constructor calls
 * setup(), which inflates the layout, sets size, focus, animation and background, and wires the
 * digit, plus, minus and delete keys to one shared listener. The constructor then hands the OK key
 * to the caller's listener, which reads the result through getTextValue(). initInputLable seeds
 * the buffer and the limit. It must run after construction, because it writes to the EditText
 * found in setup().
 */
package com.lanbelor.app.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lanbelor.app.R;
import com.lanbelor.app.util.StringFunction;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 
  * 数字键盘弹出窗口
 */

@SuppressLint("ViewConstructor")
public class NumberKeyboardPopupWindow extends PopupWindow {
	
	//上下文内容
    private Context context =  null;
    
    //显示视图
    private View keyboardView;
    
    //数字键盘输入内容
    private Button digitkeypad_0,digitkeypad_1,digitkeypad_2,digitkeypad_3,digitkeypad_4,digitkeypad_5,digitkeypad_6,digitkeypad_7,digitkeypad_8,digitkeypad_9,digitkeypad_ok;
    
    private ImageView digitkeypad_reduce,digitkeypad_add,digitkeypad_c;
    
    //字符串内容
    private StringBuffer digitnum = new StringBuffer();
    
    //限制长度
    private int length=6;
    
    /**
     * Display of digitnum. Each key press overwrites it from the buffer, and getTextValue() reads
     * this view rather than the buffer.
     */
    private EditText digitkeypad_edittext;

    /**
     * setup() has to run before the OK key is wired, since setup() is what looks up
     * digitkeypad_ok.
     */
    public NumberKeyboardPopupWindow(Context context ,View.OnClickListener itemsOnClick) {
        super(context);
        this.context = context;
        setup();
        //确定按键监听事件
        digitkeypad_ok.setOnClickListener(itemsOnClick);
    }
    

	/**
     * 获取文本值
     * @return
     */
    public String getTextValue(){
    	return digitkeypad_edittext.getText().toString();
    }
    

	/**
     * 配置方法
     * @return
     */
    public View setup() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflate has no parent, so the root's layout params from XML are not applied; the
        // popup's width and height are set directly below instead.
        keyboardView = inflater.inflate(R.layout.popupnumberkeyboard, null);
        //设置view
        this.setContentView(keyboardView);
        //设置window宽高
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // A focusable popup receives key events and outside touches instead of the window beneath
        // it.
        this.setFocusable(true);
        // 设置动画效果
        this.setAnimationStyle(R.style.popwin_anim_style);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // keyboardView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        keyboardView.setOnTouchListener(new View.OnTouchListener() {
	
	            public boolean onTouch(View v, MotionEvent event) {
		
	                // A release above the top of keyboard_linear, on the backdrop over the keys,
	                // dismisses the popup. For example, with the keys starting at 400 px, a
	                // release at y=120 closes it and one at y=450 does not. Returning true
	                // consumes every touch on the root.
	                int height = keyboardView.findViewById(R.id.keyboard_linear).getTop();
	                int y = (int) event.getY();
	                if (event.getAction() == MotionEvent.ACTION_UP) {
		                if (y < height) {
		                    dismiss();
		                }
	                }
	                return true;
	            }
	        });
        
        digitkeypad_reduce = (ImageView) keyboardView.findViewById(R.id.digitkeypad_reduce);
        digitkeypad_add = (ImageView) keyboardView.findViewById(R.id.digitkeypad_add);
        digitkeypad_1 = (Button) keyboardView.findViewById(R.id.digitkeypad_1);
        digitkeypad_2 = (Button) keyboardView.findViewById(R.id.digitkeypad_2);
        digitkeypad_3 = (Button) keyboardView.findViewById(R.id.digitkeypad_3);
        digitkeypad_4 = (Button) keyboardView.findViewById(R.id.digitkeypad_4);
        digitkeypad_5 = (Button) keyboardView.findViewById(R.id.digitkeypad_5);
        digitkeypad_6 = (Button) keyboardView.findViewById(R.id.digitkeypad_6);
        digitkeypad_7 = (Button) keyboardView.findViewById(R.id.digitkeypad_7);
        digitkeypad_8 = (Button) keyboardView.findViewById(R.id.digitkeypad_8);
        digitkeypad_9 = (Button) keyboardView.findViewById(R.id.digitkeypad_9);
        digitkeypad_0 = (Button) keyboardView.findViewById(R.id.digitkeypad_0);
        digitkeypad_c = (ImageView) keyboardView.findViewById(R.id.digitkeypad_c);
    	digitkeypad_ok = (Button) keyboardView.findViewById(R.id.digitkeypad_ok);
    	digitkeypad_edittext =  (EditText)keyboardView.findViewById(R.id.digitpadedittext);

    	// One listener instance serves every key and switches on the view id.
    	DigitPasswordKeypadOnClickListener dkol = new DigitPasswordKeypadOnClickListener();
    	    	
    	digitkeypad_reduce.setOnClickListener(dkol);
    	digitkeypad_add.setOnClickListener(dkol);
    	digitkeypad_1.setOnClickListener(dkol);
    	digitkeypad_2.setOnClickListener(dkol);
    	digitkeypad_3.setOnClickListener(dkol);
    	digitkeypad_4.setOnClickListener(dkol);
    	digitkeypad_5.setOnClickListener(dkol);
    	digitkeypad_6.setOnClickListener(dkol);
    	digitkeypad_7.setOnClickListener(dkol);
    	digitkeypad_8.setOnClickListener(dkol);
    	digitkeypad_9.setOnClickListener(dkol);
    	digitkeypad_0.setOnClickListener(dkol);    	
    	digitkeypad_c.setOnClickListener(dkol);
    	
        return keyboardView;
    }
    
    
    @NBSInstrumented
    private class DigitPasswordKeypadOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			NBSEventTraceEngine.onClickEventEnter(view, this);
			switch (view.getId()) {
				case R.id.digitkeypad_1:
				case R.id.digitkeypad_2:
				case R.id.digitkeypad_3:
				case R.id.digitkeypad_4:
				case R.id.digitkeypad_5:
				case R.id.digitkeypad_6:
				case R.id.digitkeypad_7:
				case R.id.digitkeypad_8:
				case R.id.digitkeypad_9:
					// Digits 1 to 9 are appended only while under the limit. With length 6, a
					// seventh digit is ignored.
					if(digitnum.length() < length){
						digitnum.append(((Button) view).getText());
					}
					break;
				case R.id.digitkeypad_0:
					// Zero is refused on an empty buffer, so the number never gets a leading zero.
					// Typing 1 then 0 gives "10", while 0 alone gives nothing.
					if(digitnum.length() < length && digitnum.length()>= 1){
						digitnum.append(((Button) view).getText());
					}
					break;
				case R.id.digitkeypad_reduce:
					// When StringFunction.isNotNull accepts the buffer, the value is decremented
					// and kept only if it stays at least 1, so "5" becomes "4" and "1" stays "1".
					// Otherwise "0" is appended, and a later press leaves that "0" alone because 0
					// - 1 is below 1.
					if(StringFunction.isNotNull(digitnum)){
						long num = Long.parseLong(digitnum.toString())-1 ;
						if(num>=1){
							digitnum.replace(0,digitnum.length(), String.valueOf(num));
						}
					} else {
						digitnum.append("0");
					}
					break;
				case R.id.digitkeypad_add:
					if(StringFunction.isNotNull(digitnum)){
						// The increment is kept only while its digit count fits the limit. With
						// length 6, "999999" stays, since 1000000 has seven digits. Otherwise "1"
						// is appended.
						long num = Long.parseLong(digitnum.toString())+1 ;
						if(String.valueOf(num).length()<=length){
							digitnum.replace(0,digitnum.length(), String.valueOf(num));
						}
					} else {
						digitnum.append("1");
					}
				
					break;
				case R.id.digitkeypad_c:
					if(digitnum.length() > 0){
						// Deletes the last character only; an empty buffer is left as is.
						digitnum.deleteCharAt(digitnum.length()-1);
					}
					break;
				default:
					break;
			}
			//显示输入内容
			digitkeypad_edittext.setText(digitnum);
			// setText puts the cursor at the start, so it is moved back to the end of the number.
			digitkeypad_edittext.setSelection(digitnum != null ? digitnum.length() : 0);
			NBSEventTraceEngine.onClickEventExit();
		}
    	
    }
    
    
    /**
     * 初始化标签
     * @param inputtype
     * @param length
     */
    public void initInputLable(String inputtype,int length){
    	// trim() throws on a null argument. The seed is not checked against the digit rules or the
    	// new limit; a longer value is kept whole and just blocks further digit keys. The plus and
    	// minus keys parse the buffer with Long.parseLong, so the seed should be digits only.
    	inputtype = inputtype.trim();
    	digitnum = new StringBuffer(inputtype);
    	this.length = length;
    	digitkeypad_edittext.setText(digitnum);
    	digitkeypad_edittext.setSelection(digitnum != null ? digitnum.length() : 0);
    }
}
