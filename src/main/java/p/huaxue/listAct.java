/*
 * Shows a list of article titles for one learning stage and opens the matching HTML article in
 * webAct when a title is tapped. onCreate reads a stage number and a name from the launching
 * intent, then getData picks the title list for that stage. On a tap, getHtml picks the path list
 * for the same stage, and the path at the tapped position is sent on. Both methods switch on the
 * IntpassJieduan field, so it must be set before either runs. The name is only carried along:
 * forward to webAct, and back to P_eng_2Activity on the back key.
 */
package p.huaxue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class listAct extends Activity {

	int argListNum;
	/**
	 * Stage chosen on the previous screen; 1, 2 and 3 select a list, and any other value falls to
	 * the default branches of both switches.
	 */
	int IntpassJieduan;
	/**
	 * Position of the last tapped row, written in the click handler and sent on as intpasshtml.
	 */
	int intpasshtmlNum;
	/**
	 * Name received from the launching screen and forwarded unchanged in both directions.
	 */
	String strPassName;

	ListView myListView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myListView = new ListView(this);
		Bundle passBundle = this.getIntent().getExtras();
		// Must be stored before the adapter is built below, because getData switches on this
		// field; if it were read later, getData would see the initial 0 and return the default
		// list.
		IntpassJieduan = passBundle.getInt("intJieduan");
		strPassName= passBundle.getString("strPassName");

		// simple_list_item_1 shows each string as one text row, so a row's position equals its
		// index in the returned list, which the click handler relies on.
		myListView.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, getData()));
		// The ListView built in code becomes the whole screen; no layout resource is used.
		setContentView(myListView);

		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//将第几个html传递到webact继续显示
				intpasshtmlNum = position;
				Intent startWebIntent = new Intent();
				startWebIntent.setClass(listAct.this, webAct.class);

				Bundle PassBundle = new Bundle();
				// The stage goes out under a different key than the intJieduan read in onCreate,
				// so the receiver must read intPassjieduan.
				PassBundle.putInt("intPassjieduan", IntpassJieduan);
				PassBundle.putInt("intpasshtml", intpasshtmlNum);
				
				
				// The html at the tapped position must be the article of the title at that
				// position. Stage 1 has 22 of each, stage 2 has 21,
				// stage 3 has 13; adding, removing or reordering an entry in one list means doing
				// the same in the other.
				PassBundle.putString("htmlPass", getHtml().get(position));
			// Passing the name on lets the following screens keep carrying it.
			PassBundle.putString("strPassName", strPassName);

				startWebIntent.putExtras(PassBundle);
				startActivity(startWebIntent);

				// Finishing here means this list is not kept beneath webAct.
				finish();
			}
		});
	}

	/**
	 * Builds all four lists on every call and returns one of them. Stage 1 gets 22 titles, stage 2
	 * gets 21 and stage 3 gets 13; any other stage gets the 14-entry default list built first. For
	 * example, with stage 2 it returns dataZhongji, and row 0 shows 上课和课间如何“回忆再现”？.
	 */
	private List<String> getData() {
		List<String> data = new ArrayList<String>();
		
		

		// Default titles, returned only when the stage is not 1, 2 or 3; the 背文章 entry keeps its
		// trailing space as shown text.
		data.add("高级");
		data.add("英语语法");
		data.add("英语练习");
		data.add("英语阅读");
		data.add("背文章 ");
		data.add("英语写作");
		data.add("英语听力");
		data.add("复述");
		data.add("改错类题目");
		data.add("语感");
		data.add("化解英语知识误痕");
		data.add("英语的入门突破和灵活运用");
		
		data.add("英语的进步");
		data.add("英语的进阶");
	

		List<String> dataRumen = new ArrayList<String>();
		dataRumen.add("大脑清晰度受伤？");
		dataRumen.add("记忆力差/经常头晕/化学考试能蒙对/大脑清晰度");
		dataRumen.add("怎么样听课才有效果/学习差的同学该怎么听课");
		dataRumen.add("考前不知道该如何学习了/考前应该做什么/找到突破点/着急有什么用/数学进步策略/花十个小时真正做出一道题目也是值得的/思维压缩实例");
		dataRumen.add("化学学习/不断暗示自己要快/做题速度太慢");
		dataRumen.add("化学成绩老不提高怎么办？/看了辛雷学习方法之后却不会用/如何提高化学成绩？");
		dataRumen.add("如何制定学习计划导引/如何找到学习上的最大漏洞");
		dataRumen.add("制定学习计划的首要原则是“胡来”，执行学习计划的首要原则是“耍赖”");
		dataRumen.add("学习效率、学习任务、速度、思考、变化、正常/学习计划导引");
		dataRumen.add("学习计划量的确定//学习不好的思维链");
		dataRumen.add("学习计划实例");
		dataRumen.add("完不成学习计划的导引//心态的调整");
		dataRumen.add("李世民、岳飞、曾国藩听老师的还是听自己的、学习计划与老师的冲突、别人的表扬、孤独//学习的本质是自学//为什么要自学");
		dataRumen.add("平静、凝聚、狠劲、思维压缩、超越极点、每次最长学习时间");
		dataRumen.add("6.5.3.形成框架、形成知识体系");
		dataRumen.add("6.5.2.理解记忆");
		dataRumen.add("6.5.1.保持和提高大脑清晰度");
		dataRumen.add("思维支脚/《辛雷学习方法》扩充之“从看题到背题”");
		dataRumen.add("思维漏洞、深入思考、语文作文改写、爱因斯坦和司机");
		dataRumen.add("听课与自学");
		dataRumen.add("思维钩子");
		dataRumen.add("研究、执行、激励");
		// 中级
		List<String> dataZhongji = new ArrayList<String>();
		dataZhongji.add("上课和课间如何“回忆再现”？");
		dataZhongji.add("物理和化学的区别/心酸/化学的学习漏洞/大脑清晰度影响化学的进步");
		dataZhongji.add("突破化学成绩/学习的目的/是否参加化学竞赛/每次最长学习时间/时间不够能否突破");
		dataZhongji.add("为什么许多非常熟悉的题目，时间一长做起来时间就慢了");
		dataZhongji.add("综合题、灵活题、深入思考、看题、形成解题技巧体系、笔记本、改错、记准");
		dataZhongji.add("持久连续的学习一门课程");
		dataZhongji.add("孩子老是上网、看小说怎么办？//不想学习类学生");
		dataZhongji.add("在学习上，几乎没有“大量阅读”不能解决的问题");
		dataZhongji.add("看题、自己出题、背题、思维压缩、学习状态/持续学习");
		dataZhongji.add("学习中断之后如何恢复/形成解题技巧体系");
		dataZhongji.add("学习方法的本质是选择、平静的速度/看题/深入思考/由耗转明");
		dataZhongji.add("学习状态由差变好/由耗转明");
		dataZhongji.add("学习状态----松灵");
		dataZhongji.add("学习处于中级阶段的同学听课策略");
		dataZhongji.add("6.5.10.融会贯通");
		dataZhongji.add("“思维漩涡”的形成/这次考试很重要/做事一定要有意义么？");
		dataZhongji.add("“思维钩子”（本文思维很深邃，一般人不要看，以免造成思维混乱）");
		dataZhongji.add("美、美丽、美好、舒爽、爱情、性欲和超越者/中国教育/清理垃圾思想");
		dataZhongji.add("宇宙的起源");
		dataZhongji.add("大脑清晰化、思维混乱、非学习时间（智能）、父母、极点值加大");
		dataZhongji.add("找到自己心态、身体、学习方法上的最大漏洞、不必畏惧成绩好的同学、定与动");
		List<String> dataGaoji = new ArrayList<String>();
		
		dataGaoji.add("思维牵引力");
		dataGaoji.add("重塑思维链/反复训练/高强运动/白天大脑不清晰/");
		dataGaoji.add("化解弱智砸思维桎梏、冲破现有思维漩涡/思维衰减、地震目的/明/辛雷思维/现在西方科学的核心思维基础/");
		dataGaoji.add("思维方向性偏差大");
		dataGaoji.add("解题技巧体系、自己出题、高级学习方法、灵润明、看题、自己出题、一题多解、思维钩子");
		dataGaoji.add("《辛雷思考方法》之“求同寻异”、爱因斯坦、思维压缩、《辛》导引、宇宙的起源");
		dataGaoji.add("颜真卿、太极拳、《辛雷学习方法》");
		dataGaoji.add("导引//原则、方法和选择 //是否坚持原则//如何做人//");
		dataGaoji.add("形成体系之后自己便能生发新东西/辛雷超越资治通鉴");
		dataGaoji.add("重塑知识体系、重塑解题技巧体系/固化/熟练无比");
		dataGaoji.add("为什么有些人使用辛雷学习方法没有效果/读不懂辛雷学习方法");
		dataGaoji.add("误解与偏见、梳理和简化解题技巧、深入思考、反复训练、诡异");
		dataGaoji.add("辛雷学习方案（通用）之“一题多解、多题一解、自己出题 、随意练”");

		// 按阶段选择列表，其他阶段保留默认列表
		switch (IntpassJieduan) {
		case 1:
			data = dataRumen;
			break;
		case 2:
			data = dataZhongji;
			break;
		case 3:
			data = dataGaoji;
			break;
		default:
			break;
		}

		return data;
	}

	/**
	 * Returns relative HTML paths in the same row order as getData uses for the same stage,
	 * rebuilt on each tap. For example, stage 2 row 0 gives zhongjie/zhongjiexinleibaiwen004.html,
	 * matching the title at row 0. Stage 3 row 12 gives gaoji/gaojixinleifangan001.html, since
	 * seven siwei, four daoyin and one baiwen entry come before it. For any other stage the empty
	 * list made on the first line is returned.
	 */
	private List<String> getHtml() {
		List<String> gethtml = new ArrayList<String>();
		// 入门html位
		List<String> rumenHtml = new ArrayList<String>();
		// File numbers run downward and the daoyin group starts 005 then 008; the row position,
		// not the number in the name, decides which title opens the file.
		rumenHtml.add("rumen/rumenxinleibaiwen006.html");
		rumenHtml.add("rumen/rumenxinleibaiwen005.html");
		rumenHtml.add("rumen/rumenxinleibaiwen004.html");
		rumenHtml.add("rumen/rumenxinleibaiwen003.html");
		rumenHtml.add("rumen/rumenxinleibaiwen002.html");
		rumenHtml.add("rumen/rumenxinleibaiwen001.html");

		rumenHtml.add("rumen/rumenxinleidaoyin005.html");
		rumenHtml.add("rumen/rumenxinleidaoyin008.html");
		rumenHtml.add("rumen/rumenxinleidaoyin007.html");
		rumenHtml.add("rumen/rumenxinleidaoyin006.html");
		rumenHtml.add("rumen/rumenxinleidaoyin004.html");
		rumenHtml.add("rumen/rumenxinleidaoyin003.html");
		rumenHtml.add("rumen/rumenxinleidaoyin002.html");
		rumenHtml.add("rumen/rumenxinleidaoyin001.html");
		rumenHtml.add("rumen/rumenxinleifangfa003.html");
		rumenHtml.add("rumen/rumenxinleifangfa002.html");
		rumenHtml.add("rumen/rumenxinleifangfa001.html");
		rumenHtml.add("rumen/rumenxinleisiwei005.html");
		rumenHtml.add("rumen/rumenxinleisiwei004.html");
		rumenHtml.add("rumen/rumenxinleisiwei003.html");
		rumenHtml.add("rumen/rumenxinleisiwei002.html");
		rumenHtml.add("rumen/rumenxinleisiwei001.html");
		// #######################中结和中级
		List<String> zhongjieHtml = new ArrayList<String>();
		zhongjieHtml.add("zhongjie/zhongjiexinleibaiwen004.html");
		zhongjieHtml.add("zhongjie/zhongjiexinleibaiwen003.html");
		zhongjieHtml.add("zhongjie/zhongjiexinleibaiwen002.html");
		zhongjieHtml.add("zhongjie/zhongjiexinleibaiwen001.html");
		
		zhongjieHtml.add("zhongjie/zhongjiexinleidaoyin009.html");
		zhongjieHtml.add("zhongjie/zhongjiexinleidaoyin008.html");
		zhongjieHtml.add("zhongjie/zhongjiexinleidaoyin007.html");
		zhongjieHtml.add("zhongjie/zhongjiexinleidaoyin006.html");
		zhongjieHtml.add("zhongjie/zhongjiexinleidaoyin005.html");
		// 002 sits before 004 and 003 here; moving it would pair it with a different title.
		zhongjieHtml.add("zhongjie/zhongjiexinleidaoyin002.html");
		zhongjieHtml.add("zhongjie/zhongjiexinleidaoyin004.html");
		zhongjieHtml.add("zhongjie/zhongjiexinleidaoyin003.html");
		zhongjieHtml.add("zhongjie/zhongjiexinleidaoyin001.html");
		
		zhongjieHtml.add("zhongjie/zhongjiexinleifangan001.html");
		zhongjieHtml.add("zhongjie/zhongjiexinleifangfa001.html");
		
		zhongjieHtml.add("zhongjie/zhongjiexinleisiwei006.html");
		zhongjieHtml.add("zhongjie/zhongjiexinleisiwei005.html");
		zhongjieHtml.add("zhongjie/zhongjiexinleisiwei004.html");
		zhongjieHtml.add("zhongjie/zhongjiexinleisiwei003.html");
		zhongjieHtml.add("zhongjie/zhongjiexinleisiwei002.html");
		zhongjieHtml.add("zhongjie/zhongjiexinleisiwei001.html");
		// #################高级
		List<String> gaojihtml = new ArrayList<String>();
		gaojihtml.add("gaoji/gaojixinleisiwei007.html");
		gaojihtml.add("gaoji/gaojixinleisiwei006.html");
		gaojihtml.add("gaoji/gaojixinleisiwei005.html");
		gaojihtml.add("gaoji/gaojixinleisiwei004.html");
		gaojihtml.add("gaoji/gaojixinleisiwei003.html");
		gaojihtml.add("gaoji/gaojixinleisiwei002.html");
		gaojihtml.add("gaoji/gaojixinleisiwei001.html");

		gaojihtml.add("gaoji/gaojixinleidaoyin001.html");
		gaojihtml.add("gaoji/gaojixinleidaoyin002.html");
		gaojihtml.add("gaoji/gaojixinleidaoyin003.html");
		gaojihtml.add("gaoji/gaojixinleidaoyin004.html");

		gaojihtml.add("gaoji/gaojixinleibaiwen001.html");

		gaojihtml.add("gaoji/gaojixinleifangan001.html");

		// Uses the same case values as getData, so titles and paths always come from the same
		// stage.
		switch (IntpassJieduan) {
		case 1:
			gethtml = rumenHtml;
			break;
		case 2:
			gethtml = zhongjieHtml;
			break;
		case 3:
			gethtml = gaojihtml;
			break;
		default:
			break;

		}
		return gethtml;
	}
	

	// 返回键：回到主界面并带回名字
	@Override
	public void onBackPressed() {
		// Instead of simply closing, this starts P_eng_2Activity explicitly so the name can be
		// handed back in a new bundle.
		Intent intent = new Intent();
		intent.setClass(listAct.this, P_eng_2Activity.class);
	
		Bundle backBundle = new Bundle();
		backBundle.putString("strPassName", strPassName);
		intent.putExtras(backBundle);
		
		startActivity(intent);
		// Finishing keeps this list from staying beneath the main screen.
		finish();
	}
}
