/*
 * Shows one question image and its answer image at a time from an asset folder named by the
 * "strPassName" extra, and lets the user swipe between questions. onCreate reads that folder's
 * text file into strAlltest, then calls ClickTImu. ClickTImu advances intImpor, takes that
 * question's answer letter out of strAlltest, and loads the matching question and answer JPEGs
 * scaled to the screen width. The nested gesture listener calls ClickTImu again on horizontal
 * flings, first moving intImpor back by two when going backward. strResult and intTimuAll work
 * from the shared counters and strAlltest, and the back key reopens P_eng_5Activity.
 */
package p.huaxue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class kantiAct extends Activity {
	int intImpor = 0;// 当前题号
	int intTimuCount;// 随即10道题的累计数
	TextView mTextView;
	EditText mEditText;
	Button mButton;
	ImageView imageview;
	ImageView AnswView;
	/**
	 * Pixel size of the answer image most recently decoded by ClickTImu.
	 */
	int answHeight;
	int answWidth;
	String strAlltest;// 存储读取到的txt文件内容
	String strSpec;
	/**
	 * Built from intImpor's starting value of 0 at construction; ClickTImu rewrites it after each
	 * increment.
	 */
	String strImporString = String.valueOf(intImpor);
	String strPassNameString;// 传递的访问路径
	String strAnsString;//存储答案
	InputStream IsTimuImage;
	InputStream IsAnswImage;
	GestureDetector detector;
	ScrollView myScrollView;
	int intButTimes;// 点击万继续框的次数
	int intCorrectCount;// 正确率累计值
	int intPassJieduan;// 传递阶段数：1是入门 2是中级 3是高级
	DisplayMetrics dm;// 存储屏幕信息
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		detector = new GestureDetector(
				new LearnGestureListener());// 绑定手势事件
		setContentView(R.layout.maiprac);
		mButton = (Button) findViewById(R.id.button1);
		Button mButton2 = (Button) findViewById(R.id.button2);
		Button mButton3 = (Button) findViewById(R.id.button3);
		Button mButton4 = (Button) findViewById(R.id.button4);
		Button mButton5 = (Button) findViewById(R.id.button5);
		Button mButton6 = (Button) findViewById(R.id.button6);

		mButton.setVisibility(View.INVISIBLE);
		mButton2.setVisibility(View.INVISIBLE);
		mButton3.setVisibility(View.INVISIBLE);
		mButton4.setVisibility(View.INVISIBLE);
		mButton5.setVisibility(View.INVISIBLE);
		mButton6.setVisibility(View.INVISIBLE);
		mEditText = (EditText) findViewById(R.id.searchC);
		myScrollView = (ScrollView) findViewById(R.id.ScrollView1);
		imageview = (ImageView) findViewById(R.id.imageView1);
		AnswView = (ImageView) findViewById(R.id.imageView2);
		dm = new DisplayMetrics();// 获取当前窗口数据
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		IsTimuImage = null;
		IsAnswImage = null;

		// The extras must exist and carry "strPassName", which names both the asset folder and the
		// file prefix, e.g. "abc" gives abc/abc.txt and abc/abc001w.jpg.
		strPassNameString = getIntent().getExtras().getString("strPassName");// 获取传递的值

		InputStream is = null;
		intButTimes = 0;
		intCorrectCount = 0;

		// 尝试读题目文件当中的内容
		try {
			is = getResources().getAssets().open(
					strPassNameString + "/" + strPassNameString + ".txt");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// Reading is in a separate try, so a failed open is only logged above and strAlltest then
		// stays null.
		try {
			strAlltest = inputStream2String(is);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// intImpor is still 0 here, so this first call shows question 1.
		ClickTImu();// 运行加载题目程序

		// 监听返回下一题目
		myScrollView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Every touch on the scroll view is passed to the gesture detector, whose listener
				// reacts in onFling.
				return detector.onTouchEvent(event);
			}

		});
		Toast.makeText(getApplicationContext(), "左右轻扫切换上下题", 300).show();
	}

	// 方法声明
	public void ClickTImu() {
		myScrollView.scrollTo(0, 0);// 渲染的时候让ScrollView处于重置状态

		// Incremented before use, so a caller that wants question n sets intImpor to n-1 first.
		intImpor++;
		strImporString = String.valueOf(intImpor);
		// /////////////// 加载图片///////////////////////
		// 判断是四位数还是三位数
		intTimuCount = 0;
		// An answer entry is a zero-padded three-digit number followed by its letter. For question
		// 5 the search key is "005", and the one character at offset 3 (e.g. "B" in "005B")
		// becomes strAnsString. indexOf returns the first match anywhere in the joined text.
		if (intImpor < 9) {
			strAnsString = strAlltest.substring(strAlltest.indexOf("00"
					+ strImporString)
					+ 3,
					strAlltest.indexOf("00" + strImporString)
							+ 4);
		} else if (intImpor == 9) {
			strAnsString = strAlltest.substring(strAlltest.indexOf("00"
					+ strImporString)
					+ 3,
					strAlltest.indexOf("00" + strImporString)
							+ 4);
		} else if (intImpor > 9) {
			// Numbers above 9 get a single leading zero, so question 12 searches "012" and "012C"
			// yields "C".
			strAnsString = strAlltest.substring(strAlltest.indexOf("0"
					+ strImporString)
					+ 3,
					strAlltest.indexOf("0" + strImporString)
							+ 4);
		}

		try {
			// Image names use the same padding: question 7 opens <name>007w.jpg for the question
			// and <name>007a.jpg for the answer, and question 12 opens <name>012w.jpg.
			if (intImpor < 10) {
				IsTimuImage = getResources().getAssets().open(
						strPassNameString + "/" + strPassNameString
								+ "00" + intImpor + "w" + ".jpg");
				IsAnswImage = getResources().getAssets().open(
						strPassNameString + "/" + strPassNameString
								+ "00" + intImpor + "a" + ".jpg");
			} else if (intImpor >= 10) {
				IsTimuImage = getResources().getAssets().open(
						strPassNameString + "/" + strPassNameString
								+ "0" + intImpor + "w" + ".jpg");
				IsAnswImage = getResources().getAssets().open(
						strPassNameString + "/" + strPassNameString
								+ "0" + intImpor + "a" + ".jpg");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bitmap queBitmap = BitmapFactory.decodeStream(IsTimuImage);
		Bitmap answBitmap = BitmapFactory.decodeStream(IsAnswImage);
		// decodeStream has already read the streams, so they are closed right after decoding.
		try {
			IsTimuImage.close();
			IsAnswImage.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		int queHeight = queBitmap.getHeight();
		int queWidth = queBitmap.getWidth();
		answHeight = answBitmap.getHeight();
		answWidth = answBitmap.getWidth();
		// 获取屏幕大小
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		// 按屏幕宽度等比缩放图片高度
		int QHeight = queHeight * screenWidth / queWidth;
		// Multiplying before dividing keeps integer precision: an 800-wide, 600-high image on a
		// 1080-pixel-wide screen gets height 600*1080/800 = 810.
		int AHeight = answHeight * screenWidth / answWidth;

		LinearLayout.LayoutParams Queslp = new LinearLayout.LayoutParams(screenWidth,
				QHeight);
		Queslp.setMargins(0, 0, 0, 0);// ltrb
		LinearLayout.LayoutParams Answlp = new LinearLayout.LayoutParams(screenWidth,
				AHeight);
		// The 10-pixel top margin separates the answer image from the question image above it.
		Answlp.setMargins(0, 10, 0, 0);// ltrb
		
		// The scroll view takes the full display size, so images taller than the screen scroll
		// inside it.
		RelativeLayout.LayoutParams Scrolp = new RelativeLayout.LayoutParams(screenWidth, screenHeight);

		imageview.setLayoutParams(Queslp);
		AnswView.setLayoutParams(Answlp);
		myScrollView.setLayoutParams(Scrolp);
		
		imageview.setImageBitmap(queBitmap);
		AnswView.setImageBitmap(answBitmap);

		// intButTimes counts loaded questions. On the ninth call it is 8, so it restarts at 1 and
		// intCorrectCount is cleared, which groups scoring into blocks of eight.
		if (intButTimes == 8) {
			intButTimes = 0;
			intCorrectCount = 0;
		}
		intButTimes++;
	}

	// Toast正确时候
	public void toastResultRight() {
		Toast.makeText(getApplicationContext(), "答对了", Toast.LENGTH_LONG).show();
	}

	// Toast错误时候
	public void toastResultWrong() {
		Toast.makeText(getApplicationContext(), "答错了", Toast.LENGTH_LONG).show();
	}

	/**
	 * Maps intCorrectCount to a level and stores it in intPassJieduan: 0–2 gives 1, 3–5 gives 2,
	 * and 6 or more gives 3, so 4 correct yields level 2. The ranges don't overlap, so at most one
	 * branch sets the result. A negative count returns null and leaves intPassJieduan unchanged.
	 */
	public String strResult() {// 判定当前阶段
		boolean bresult = false;
		String strresult = null;
		bresult = intCorrectCount >= 0 & intCorrectCount <= 2;// 正确率判定阶段
		if (bresult) {
			strresult = "你英语水平很差，请看入门和初级的学习方法";
			intPassJieduan = 1;
		}
		bresult = intCorrectCount >= 3 & intCorrectCount < 6;// 正确率判定阶段
		if (bresult) {
			strresult = "你英语水平中等，请看中级学习方法";
			intPassJieduan = 2;
		}
		bresult = intCorrectCount == 6 | intCorrectCount >= 7;// 正确率判定阶段
		if (bresult) {
			strresult = "你英语水平很好，请看高级学习方法";
			intPassJieduan = 3;
		}
		return strresult;
	}
	
	
	public ArrayList<Integer> intTimuAll() { // 随机抽取10道题的序号
		// The last question number is the two characters after the leading "0" of the text's
		// last four-character entry. For example, "...012B" gives 12 and "...020A" gives 20.
		String strTheLastTiString = strAlltest.substring(strAlltest
				.lastIndexOf("0", strAlltest.length() - 4) + 1,
				strAlltest.lastIndexOf("0", strAlltest.length() - 4) + 3);
		int intLastTiNum = Integer.valueOf(strTheLastTiString);
		ArrayList<Integer> intTimuList = new ArrayList<Integer>();
		ArrayList<Integer> intPickedList = new ArrayList<Integer>();
		// Candidates are 0-based indices, 0 through last-1.
		for (int i = 0; i < intLastTiNum; i++) {
			intTimuList.add(i);
		}
		// Draws 10 distinct indices without replacement by picking a random position in the
		// shrinking list and removing it. At least 10 questions are needed, because a draw from an
		// empty list throws.
		for (int i = 0; i < 10; i++) {
			int a = (int) (Math.random() * (intLastTiNum - i));
			intPickedList.add(intTimuList.get(a));
			intTimuList.remove(a);
		}
		return intPickedList;
	}
	
	/**
	 * readLine drops line breaks, so all lines are joined into one string; the answer and
	 * last-number lookups scan this joined text.
	 */
	String inputStream2String(InputStream is) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(is));
		StringBuffer buffer = new StringBuffer();
		String line = "";
		while ((line = in.readLine()) != null) {
			buffer.append(line);
		}
		// Closing the reader also closes the underlying asset stream.
		in.close();
		return buffer.toString();
	}

	// 监听返回键实现回退
	@Override
	public void onBackPressed() {

		// 接受上一个activity的数据
		Bundle bundle1 = getIntent().getExtras();
		Bundle bundle2 = new Bundle();
		// Only "radio" is carried back to P_eng_5Activity, and only when this screen received
		// extras.
		if (bundle1 != null) {
			int radio = bundle1.getInt("radio");
			bundle2.putInt("radio", radio);
		}
		Intent intent = new Intent();
		intent.putExtras(bundle2);
		intent.setClass(this, P_eng_5Activity.class);
		startActivity(intent);
		// finish removes this screen, so it is not returned to from P_eng_5Activity.
		finish();

	}

	/**
	 * Turns horizontal flings into question changes; a fling that moves further vertically than
	 * horizontally changes nothing.
	 */
	class LearnGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			int distanceX, distanceY;
			boolean goFront;// 判断是否向右移动
			boolean goNext;// 判断是否向左移动
			// Absolute x and y distances between the fling's start and end decide whether it
			// counts as horizontal.
			if (e1.getX() - e2.getX() < 0) {
				distanceX = (int) (e2.getX() - e1.getX());
			} else {
				distanceX = (int) (e1.getX() - e2.getX());
			}
			if (e1.getY() - e2.getY() < 0) {
				distanceY = (int) (e2.getY() - e1.getY());
			} else {
				distanceY = (int) (e1.getY() - e2.getY());
			}
			if (distanceX > distanceY) {
				// A right-to-left swipe (start x greater than end x) moves forward, but only while
				// intImpor is below the last question number, which is found in the text the same
				// way as in intTimuAll.
				goNext = e1.getX() - e2.getX() > 0;
				if (goNext) {
					String strTheLastTiString = strAlltest
							.substring(strAlltest.lastIndexOf("0", strAlltest.length() - 4) + 1,
									strAlltest.lastIndexOf("0", strAlltest.length() - 4) + 3);
					int intLastTiNum = Integer.valueOf(strTheLastTiString);
					if (intImpor < intLastTiNum) {
						// 加载下一题
						ClickTImu();
					} else {
						Toast.makeText(getApplicationContext(), "最后一题了！", 300)
								.show();
					}
				}

				// A left-to-right swipe goes back. goNext and goFront can't both be true, and
				// neither is when the two x values are equal.
				goFront = e2.getX() - e1.getX() > 0;
				if (goFront) {
					if (intImpor > 1) {// 已是第一题时不再后退
						// Subtracts two because ClickTImu adds one, so from question 5 this loads
						// question 4.
						intImpor = intImpor - 2;
						// 加载上一题
						ClickTImu();
					} else {
						Toast.makeText(getApplicationContext(), "第一题了！", 300)
								.show();
					}

				}
			}
			Log.d("!1x", String.valueOf(e1.getX()));
			Log.d("!2x", String.valueOf(e2.getX()));
			Log.d("!1y", String.valueOf(e1.getY()));
			Log.d("!2y", String.valueOf(e2.getY()));
			// Returns true for every fling, whether or not it changed the question.
			return true;
		}
	}
	
}
