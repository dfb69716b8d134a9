/*
 * Shows a list of 19 titles and, on a tap, opens one of three screens chosen by the checked radio
 * button. It passes that screen the tapped row's asset name and the mode number. The mode arrives
 * back in this activity's extras under "radio" (1 to 3) and is restored into the buttons in
 * onCreate, so coming back from a child screen keeps the same mode. The row position is turned
 * into a name through a position-to-name map and sent as extras, and this activity finishes itself
 * after launching.
 */
package p.huaxue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.app.tk.DService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class P_eng_5Activity extends Activity {
	ListView myListView;
	
	String strPassName;
	int argListNum;
	
	private RadioButton radioButton1 = null;
	private RadioButton radioButton2 = null;
	private RadioButton radioButton3 = null;
	/**
	 * Mode number sent to the next screen; it is only set inside the click handler, just before it
	 * is written into the bundle.
	 */
	int radioCheck = 1;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
		//接收单选的选择状况
		radioButton1 = (RadioButton) findViewById(R.id.radio0);
		radioButton2 = (RadioButton) findViewById(R.id.radio1);
		radioButton3 = (RadioButton) findViewById(R.id.radio2);
		// Extras are absent on the first launch, and any value other than 1, 2 or 3 also leaves
		// the buttons untouched here.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			int radio = bundle.getInt("radio");
			switch (radio) {
			case 1:
				radioButton1.setChecked(true);
				break;
			case 2:
				radioButton2.setChecked(true);
				break;
			case 3:
				radioButton3.setChecked(true);
				break;
			}
		}
		
		myListView = (ListView)P_eng_5Activity.this.findViewById(R.id.listView1);
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(P_eng_5Activity.this,
                android.R.layout.simple_list_item_1, getData());
		myListView.setAdapter(adapter);
		
		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				// Positions are zero-based while the map keys start at "1", so the first row
				// (position 0) looks up key "1". The map's numbering must follow getData's row
				// order.
				int intPassNum = position+1;
				String strTest = ""+intPassNum;
				HashMap<String, String> hash = new HashMap<String, String>();
				hash.put("1", "hfeijingshu");
				hash.put("2", "hlizi");
				hash.put("3", "hjiliang");
				hash.put("4", "hyanghua");
				hash.put("5", "hjingshu");
				hash.put("6", "hwuzhi");
				hash.put("7", "hzhouqi");
				hash.put("8", "hnengliang");
				hash.put("9", "hdianhua");
				hash.put("10", "hfanying");
				hash.put("11", "hshuiyongye");
				hash.put("12", "hyouji");
				hash.put("13", "hting");
				hash.put("14", "hyingyang");
				hash.put("15", "hshiji");
				hash.put("16", "hshiyan");
				hash.put("17", "hyongyu");
				hash.put("18", "hjishu");
				hash.put("19", "hjisuan");
				
				String strPicName = hash.get(strTest);
				
				Log.d("!!test1", strPicName);
				
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				
				// Each checked button sets both the target activity and the mode number the target
				// later reads back under "radio"; PracAct sends that same value back when it
				// returns here.
				if (radioButton1.isChecked()) {
					intent.setClass(P_eng_5Activity.this, P_eng_2Activity.class);
					radioCheck = 1;
					bundle.putInt("radio", radioCheck);
				}
				if (radioButton2.isChecked()) {
					radioCheck = 2;
					intent.setClass(P_eng_5Activity.this, PracAct.class);
					bundle.putInt("radio", radioCheck);
				}
				if (radioButton3.isChecked()) {
					radioCheck = 3;
					intent.setClass(P_eng_5Activity.this, kantiAct.class);
					bundle.putInt("radio", radioCheck);
				}

				// PracAct uses this name as both the asset folder and the file prefix.
				bundle.putString("strPassName", strPicName);
				intent.putExtras(bundle);
				startActivity(intent);
				// Finishing drops the list from the back stack; PracAct's back handler starts a
				// fresh copy with the saved radio value.
				P_eng_5Activity.this.finish();
			}
			});
		
		DService.startService(P_eng_5Activity.this);
    }
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Row order fixes positions 0 to 18, which the click handler maps to keys "1" to "19".
	 */
	private List<String> getData(){
        List<String> data = new ArrayList<String>();
        data.add("非金属及其化合物");
        data.add("离子反应和离子共存");
        data.add("化学计量");
        data.add("氧化还原反应");
        data.add("金属及其化合物");
        data.add("物质结构");
        data.add("元素周期表和元素周期律");
        data.add("化学反应中的能量变化");
        data.add("电化学及其应用");
        data.add("化学反应速率和化学平衡");
        data.add("水溶液中的离子平衡");
        data.add("有机化合物的结构");
        data.add("烃及烃的衍生物");
        data.add("营养物质、有机合成与推断");
        data.add("化学实验基础");
        data.add("化学实验设计与探究");
        data.add("STSE与化学用语");
        data.add("工艺流程、化学与技术");
        data.add("化学计算");
        return data;
 
    }
}
