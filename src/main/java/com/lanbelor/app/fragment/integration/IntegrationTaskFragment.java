/*
 * Loads the point-mission list each time the fragment resumes and shows it in a list whose rows
 * cannot be tapped. The endpoint path is used as both the URL and the request key. parse acts only
 * on replies carrying that key: on success it replaces the adapter, and otherwise it toasts the
 * server message.
 */
package com.lanbelor.app.fragment.integration;

import android.view.View;
import android.widget.ListView;

import com.lanbelor.app.IntegrationTaskAdapter;
import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicFragment;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.IntegrationTaskList;
import com.lanbelor.app.util.JsonUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class IntegrationTaskFragment extends BasicFragment  implements View.OnClickListener{

	
	private ListView integrationTaskListView;
	private IntegrationTaskList integrationTaskList;

	@Override
	protected int create() {

		return R.layout.fragment_integration_task;
	}

	@Override
	protected void initComp() {
		
		integrationTaskListView = (ListView) findViewById(R.id.lv_integration_task);
		// With the ListView disabled, item clicks are not delivered, so the rows only display the
		// missions.
		integrationTaskListView.setEnabled(false);
	}


	
	@Override
	public void onResume() {
		
		super.onResume();
		// This runs on every resume, so returning to the fragment always reloads the missions.
		executeNetDeal(getActivity(), mHandler, "IUserHome/GetPointMission", "IUserHome/GetPointMission");

	}
	
	@Override
	protected void initListener() {
		
		
		
	}
	
	@Override
	public void parse(Basebean bean) {
		
		super.parse(bean);
		if ("IUserHome/GetPointMission".equals(bean.getRequestKey())) {
			if ("0".equals(bean.getError())) {

				// The parsed mission list goes straight to a new adapter, which replaces the
				// previous one on each successful reply.
				integrationTaskList = JsonUtil.parseObject(bean.getData(), IntegrationTaskList.class);
				IntegrationTaskAdapter integrationTaskAdapter = new IntegrationTaskAdapter(getActivity(),integrationTaskList.getPointMissionList());
				integrationTaskListView.setAdapter(integrationTaskAdapter);
				
			} else {
				if (bean.getMessage() != null) {
					toast(bean.getMessage());
				}
			}
		}
		
	}



	@Override
	public void onClick(View view) {
		// The trace engine's enter and exit calls bracket the click body and must stay paired.
		NBSEventTraceEngine.onClickEventEnter(view, this);
		view.getId();
		NBSEventTraceEngine.onClickEventExit();
	}

}
