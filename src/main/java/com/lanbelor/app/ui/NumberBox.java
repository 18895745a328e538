/*
 * Quantity stepper: an edit field between minus (jian) and plus (jia) buttons. setNum seeds the
 * value, builds one shared TextWatcher and attaches both click handlers, so the buttons do nothing
 * until it has been called. Taps step the value through getNum and setText and report
 * synchronously via afterNumChanged. Typed edits go through the watcher, which turns 0 or empty
 * into 1 and reports one second later via afterNumEdited. Both paths keep minus disabled at 1.
 */
package com.lanbelor.app.ui;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.util.StringFunction;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 数字控件 分为数字 + 
 *
 */
public class NumberBox extends LinearLayout {
	
	/**
	 * Inflates the edit, jia and jian children into this layout; every later findViewById call
	 * relies on those ids.
	 */
	public NumberBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.ui_numberbox, this); 
	}
	
	/**
	 * 设置默认数
	 * @param numstr
	 */
	public void setNum(String numstr){
		setNum(numstr, false);
	}
	
	/**
	 * 设置默认数
	 * @param numstr
	 * @param isgoods
	 */
	public void setNum(String numstr,boolean isgoods){
		// Only the assignment is guarded, so the watcher is built once and kept in the field; the
		// remove and add calls on later setNum calls then refer to the same instance and never
		// attach it twice.
		if(textWatcher==null)
		textWatcher = new TextWatcher() {
	            @Override 
	            public void onTextChanged(CharSequence s, int start, int before,   
	                    int count) {   
	            }   

	            @Override  
	            public void beforeTextChanged(CharSequence s, int start, int count,   
	                    int after) {   
	            }   

	            @Override 
	            public void afterTextChanged(final Editable editable) { 
	            	findViewById(R.id.jian).setEnabled(!editable.toString().equals("1"));
	            	// Writing 1 fires this watcher again with "1", which then disables minus, so
	            	// an empty or zero field never stays.
	            	if (editable.toString().equals("0") || editable.toString().equals("")) {
	            		((EditText) findViewById(R.id.edit)).setText("1");
	            	}
	            	
	            	if(onNumChangedListener != null && !StringFunction.isNull(editable)){
	            		// The report runs 1000 ms later on a Handler bound to the current thread's
	            		// looper and reads the field's text at that moment.
	            		new Handler().postDelayed(new Runnable() {
							
							@Override
							public void run() {
								if (editable.toString().length()<1) {
									onNumChangedListener.afterNumEdited(Integer.parseInt(((EditText) findViewById(R.id.edit)).getText().toString()),Integer.parseInt("1"));
		            			}else{
		            				onNumChangedListener.afterNumEdited(Integer.parseInt(((EditText) findViewById(R.id.edit)).getText().toString()),Integer.parseInt(editable.toString()));
		            			}
								((EditText) findViewById(R.id.edit)).setSelection(((EditText) findViewById(R.id.edit)).length());
							}
						}, 1000);
	            	}
	            }   
	        };   
	        int num = 0;
	        try{
	        	// Unparseable or null input leaves num at 0; for example "abc" writes "0", which
	        	// becomes "1" only when the watcher is attached before setText.
	        	num = Integer.parseInt(numstr);
			
	        }catch(Exception e) {
	        }

		// With isgoods the watcher is detached while the initial value is written, so seeding does
		// not run it; otherwise it is attached first and does run.
		if(isgoods)
		{
			((EditText) findViewById(R.id.edit)).removeTextChangedListener(textWatcher); 
			setText(num);
			((EditText) findViewById(R.id.edit)).addTextChangedListener(textWatcher); 
		}
		else
		{
			((EditText) findViewById(R.id.edit)).removeTextChangedListener(textWatcher);
			((EditText) findViewById(R.id.edit)).addTextChangedListener(textWatcher);
			setText(num);
		}
		
		//默认的时候 减按钮不可用 设置加号的回调
		findViewById(R.id.jian).setEnabled(num>1);		
		// Minus stays enabled unless the value is 1 or less. Plus re-enables it once the value reaches 2.
		findViewById(R.id.jia).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// The count is captured before plus so the listener gets both values, e.g. 3
				// becomes 4 and afterNumChanged(4, 3) is called.
				int beforechangedNum = getNum();
				plus();
				if(getNum()>=2)
				findViewById(R.id.jian).setEnabled(true);
				
				if(onNumChangedListener!=null){
						onNumChangedListener.afterNumChanged(getNum(),beforechangedNum);
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		//默认的时候 减按钮不可用 设置减号的回调
		findViewById(R.id.jian).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				int beforechangedNum = getNum();
				minus();
				// Minus disables itself on reaching 1 or less.
				if(getNum()<=1){
					findViewById(R.id.jian).setEnabled(false);
				}
				
				if(onNumChangedListener!=null){
						onNumChangedListener.afterNumChanged(getNum(),beforechangedNum);
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
	}
	
	/**
	 * 数字减1
	 */
	private void minus() {
		int num = getNum();
		num--;
		setText(num);
	}
	/**
	 * 数字加1
	 */
	private void plus() {
		int num = getNum();
		num++;
		setText(num);		
	}
	
	/**
	 * 获得数量
	 * @return
	 */
	private int getNum(){
		// An empty field reads as 0; non-numeric text makes Integer.parseInt throw
		// NumberFormatException.
		String text = ((TextView) findViewById(R.id.edit)).getText().toString();
		if(text.length()<1){
			text = "0";
		}
		int num = Integer.parseInt(text);
		return num;
	}
	
	/**
	 * 设置text的方法
	 * @param num
	 */
	private void setText(int num){
		((TextView) findViewById(R.id.edit)).setText(num+"");
	}

	/**
	 * Callbacks for count changes: afterNumChanged receives the new and previous count from button
	 * taps, and afterNumEdited receives the field's value and the edited text from the watcher.
	 */
	public abstract static class OnNumChangedListener {
	    /**
	     * 数字改变之后执行的操作
	     * @param afterNum 修改后的数量
	     * @param beforeNum 修改前的数量
	     */
		public abstract void afterNumChanged(int afterNum, int beforeNum);
		/**
		 * 当用户编辑输入框中的数字时的回调
		 * @param afterNum 输入框中的数量
		 * @param num 编辑后的文本数量
		 */
		public abstract void afterNumEdited(int afterNum, int num);

		public abstract void onNumChanged(int afterNum, int beforeNum);
	}
	
	
	/**
	 * Null until the first setNum call creates it.
	 */
	public TextWatcher textWatcher;
	private OnNumChangedListener onNumChangedListener;


	public OnNumChangedListener getOnNumChangedListener() {
		return onNumChangedListener;
	}

	/**
	 * 设置点击按钮时候的回调
	 * @param onNumChangedListener
	 */
	public void setOnNumChangedListener(
			OnNumChangedListener onNumChangedListener) {
		this.onNumChangedListener = onNumChangedListener;
	}
}
