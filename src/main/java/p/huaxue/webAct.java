/*
 * Shows an asset HTML page named by the "htmlPass" extra in a WebView with JavaScript and zoom
 * turned on. It keeps the stage and pass name it was given, so the back key can reopen listAct
 * with them.
 */
package p.huaxue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

public class webAct extends Activity {
	String strPassName;//获取传递的文件名
	String strbackString;//存储上一个页面传递的文件名
	String strJieduanString;//根据阶段判断文件名
	int jieduan;
	int htmlNum;
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main3);
		WebView webView = (WebView) findViewById(R.id.webView1);
		webView.getSettings().setJavaScriptEnabled(true);//设置是否执行JavaScript解析脚本
		webView.getSettings().setSupportZoom(true);//支持缩放
		webView.getSettings().setBuiltInZoomControls(true);//设置缩放工具
		//接受上一个activity的数据并同时显示出来
		Bundle bundle = getIntent().getExtras();
		jieduan=bundle.getInt("intPassjieduan");
		htmlNum=bundle.getInt("intpasshtml");
		strPassName=bundle.getString("strPassName");
		strbackString = bundle.getString("htmlPass");
		
		// Stages 1, 2 and 3 map to the names "rumen", "zhongjie" and "gaoji"; any other value
		// leaves strJieduanString null.
		switch (jieduan) {
		case 1:
			strJieduanString="rumen";
			break;
		case 2:
			strJieduanString="zhongjie";
			break;
		case 3:
			strJieduanString="gaoji";
			break;
		}
		webView.loadUrl("file:///android_asset/"+strbackString);

	}
	//监听返回键实现回退
	@Override
    public void onBackPressed(){
    	Intent intent=new Intent();
     Bundle bundle =new Bundle();
        	 // The stage goes back under the key "intJieduan", alongside strPassName.
        	 bundle.putInt("intJieduan",jieduan);//存储值
        	 bundle.putString("strPassName", strPassName);
        	 intent.putExtras(bundle);
    	 intent.setClass(webAct.this, listAct.class);
    	 startActivity(intent);
    	 webAct.this.finish();     	 
    }
}
