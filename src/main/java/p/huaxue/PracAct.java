/*
 * Runs a picture-based multiple-choice quiz for one topic, using the name from the intent to find
 * a text answer key and per-question image pairs in the assets. ClickTImu advances the shared
 * counter intImpor, takes the correct letter from the key, and loads and sizes the question and
 * answer images. The four letter buttons reveal the answer image and compare against that letter.
 * Previous/next buttons and horizontal flings move the counter: a step back subtracts two before
 * ClickTImu adds one. Back returns to the topic list with the radio value this screen was given.
 */
package p.huaxue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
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

public class PracAct extends Activity {

	TextView mTextView;
	ScrollView myScrollView;
	Button mButton;
	ImageView imageview;
	ImageView AnswView;

	DisplayMetrics dm;

	/**
	 * Streams for the current question and answer images; each ClickTImu call reassigns and closes
	 * them.
	 */
	InputStream IsTimuImage;
	InputStream IsAnswImage;

	String strAlltest;

	/**
	 * Pixel size of the answer bitmap, reused as the scroll target when an answer is revealed.
	 */
	int answWidth, answHeight;

	String strSpec;

	/**
	 * Correct letter for the current question, one character taken from the key.
	 */
	String strAnsString;
	/**
	 * Counts ClickTImu calls in groups of eight; see the reset at the end of ClickTImu.
	 */
	int intButTimes;
	int intCorrectCount;
	/**
	 * Set by strResult to 1, 2 or 3.
	 */
	int intPassJieduan;

	String strPassNameString;

	/* 导入用变量 */
	int intImpor = 0;
	int intTimuCount;
	/**
	 * Decimal text of intImpor, used to build the key search string.
	 */
	String strImporString = String.valueOf(intImpor);

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before the scroll view's touch listener, which forwards every event to it.
		detector = new GestureDetector(new LearnGestureListener());
		setContentView(R.layout.maiprac);

		mButton = (Button) PracAct.this.findViewById(R.id.button1);
		
		final Button mButton2 = (Button) PracAct.this
				.findViewById(R.id.button2);
		final Button mButton3 = (Button) PracAct.this
				.findViewById(R.id.button3);
		final Button mButton4 = (Button) PracAct.this
				.findViewById(R.id.button4);
		final Button button5 = (Button) PracAct.this.findViewById(R.id.button5);
		final Button button6 = (Button) PracAct.this.findViewById(R.id.button6);

		myScrollView = (ScrollView) PracAct.this.findViewById(R.id.ScrollView1);
		imageview = (ImageView) PracAct.this.findViewById(R.id.imageView1);
		AnswView = (ImageView) PracAct.this.findViewById(R.id.imageView2);

		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		IsTimuImage = null;
		IsAnswImage = null;

		Bundle bundle = this.getIntent().getExtras();
		// Requires extras carrying strPassName; every asset path below is built from it, e.g.
		// "hlizi" opens "hlizi/hlizi.txt".
		strPassNameString = bundle.getString("strPassName");

		/* txt文档 */
		InputStream is = null;
		intButTimes = 0;
		intCorrectCount = 0;
		try {
			is = getResources().getAssets().open(
					strPassNameString + "/" + strPassNameString + ".txt");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			// The whole key must be loaded before ClickTImu, which searches it by index.
			strAlltest = inputStream2String(is);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The first call moves intImpor from 0 to 1 and shows question 1.
		ClickTImu();

		mButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AnswView.setVisibility(View.VISIBLE);
				// Scrolls by the answer bitmap's own width and height so the revealed answer comes
				// into view.
				myScrollView.scrollTo(answWidth, answHeight);

				// Buttons 1 to 4 stand for A to D; each correct tap adds one, including repeated
				// taps on the same question.
				if (strAnsString.equals("A")) {
					toastResultRight();
					intCorrectCount++;
				} else {
					toastResultWrong();
				}

				new Handler().postDelayed(new Runnable() {
					public void run() {

					}
				}, 1000);
			}
		});

		mButton2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AnswView.setVisibility(View.VISIBLE);
				myScrollView.scrollTo(answWidth, answHeight);
				if (strAnsString.equals("B")) {
					toastResultRight();
					intCorrectCount++;
				} else {
					toastResultWrong();
				}

				new Handler().postDelayed(new Runnable() {
					public void run() {
					}
				}, 1000);
			}
		});

		mButton3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AnswView.setVisibility(View.VISIBLE);
				myScrollView.scrollTo(answWidth, answHeight);
				if (strAnsString.equals("C")) {
					toastResultRight();
					intCorrectCount++;
				} else {
					toastResultWrong();
				}

				new Handler().postDelayed(new Runnable() {
					public void run() {
					}
				}, 1000);
			}
		});

		mButton4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AnswView.setVisibility(View.VISIBLE);
				myScrollView.scrollTo(answWidth, answHeight);
				if (strAnsString.equals("D")) {
					toastResultRight();
					intCorrectCount++;
				} else {
					toastResultWrong();
				}

				new Handler().postDelayed(new Runnable() {
					public void run() {
					}
				}, 1000);
			}
		});
		

		button5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Subtracting two and letting ClickTImu add one gives a net step back: from
				// question 5, intImpor goes 5 to 3 to 4. The guard stops at question 1.
				if (intImpor > 1) {
					/* 导入上一题 */
					intImpor--;
					intImpor--;

					ClickTImu();

				} else {
					Toast.makeText(getApplicationContext(), "第一题了！", 300).show();
				}
			}
		});

		button6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The last question number is the two characters after the leading "0" of the
				// key's last four-character entry. For example, a key ending "019C" gives "19", and
				// one ending "020A" gives "20".
				String strTheLastTiString = strAlltest.substring(strAlltest
						.lastIndexOf("0", strAlltest.length() - 4) + 1, strAlltest
						.lastIndexOf("0", strAlltest.length() - 4) + 3);
				int intLastTiNum = Integer.valueOf(strTheLastTiString);

				// Next is allowed while intImpor is below the last number; ClickTImu then
				// increments it, so from 18 with a last number of 19 it shows 19.
				if (intImpor < (intLastTiNum)) {
					ClickTImu();
				} else {
					Toast.makeText(getApplicationContext(), "最后一题了！", 300).show();
				}
			}
		});

		myScrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning the detector's result lets a handled fling consume the touch.
				return detector.onTouchEvent(event);
			}
		});
	}

	public void ClickTImu() {
		AnswView.setVisibility(View.INVISIBLE);

		myScrollView.scrollTo(0, 0);

		// 题目序号
		intImpor++;
		strImporString = String.valueOf(intImpor);
		intTimuCount = 0;

		// txt转换量
		if (intImpor < 9) {
			// Each key entry is a zero-padded number followed by its letter. For question 7 the
			// search string is "007" and the letter is the fourth character of the match; from 10
			// on it is "0" plus two digits, e.g. "012".
			strAnsString = strAlltest.substring(strAlltest.indexOf("00"
					+ strImporString) + 3, strAlltest.indexOf("00"
					+ strImporString) + 4);
		} else if (intImpor == 9) {
			strAnsString = strAlltest.substring(strAlltest.indexOf("00"
					+ strImporString) + 3, strAlltest.indexOf("00"
					+ strImporString) + 4);
		} else if (intImpor > 9) {
			strAnsString = strAlltest.substring(strAlltest.indexOf("0"
					+ strImporString) + 3, strAlltest.indexOf("0"
					+ strImporString) + 4);
		}

		// 题目
		try {
			// Question 7 loads name + "007w.jpg" and name + "007a.jpg"; question 12 loads
			// "012w.jpg" and "012a.jpg", all inside the topic's folder.
			if (intImpor < 10) {
				IsTimuImage = getResources().getAssets().open(
						strPassNameString + "/" + strPassNameString + "00"
								+ intImpor + "w.jpg");
				IsAnswImage = getResources().getAssets().open(
						strPassNameString + "/" + strPassNameString + "00"
								+ intImpor + "a.jpg");
			} else if (intImpor >= 10) {
				IsTimuImage = getResources().getAssets().open(
						strPassNameString + "/" + strPassNameString + "0"
								+ intImpor + "w.jpg");
				IsAnswImage = getResources().getAssets().open(
						strPassNameString + "/" + strPassNameString + "0"
								+ intImpor + "a.jpg");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		Bitmap queBitmap = BitmapFactory.decodeStream(IsTimuImage);
		Bitmap answBitmap = BitmapFactory.decodeStream(IsAnswImage);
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

		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		// Heights keep each image's aspect ratio at full screen width: a 600×300 image on a
		// 1080-pixel-wide screen gets 300*1080/600 = 540. Multiplying before dividing keeps
		// integer precision.
		int QHeight = queHeight * screenWidth / queWidth;
		int AHeight = answHeight * screenWidth / answWidth;

		LinearLayout.LayoutParams Queslp = new LinearLayout.LayoutParams(
				screenWidth, QHeight);
		Queslp.setMargins(0, 0, 0, 0);

		LinearLayout.LayoutParams Answlp = new LinearLayout.LayoutParams(
				screenWidth, AHeight);
		// The answer image sits 10 pixels below the question.
		Answlp.setMargins(0, 10, 0, 0);

		// The scroll view takes two thirds of the screen height, e.g. 1920 gives 1280.
		RelativeLayout.LayoutParams Scrolp = new RelativeLayout.LayoutParams(
				screenWidth, screenHeight * 2 / 3);

		imageview.setLayoutParams(Queslp);
		AnswView.setLayoutParams(Answlp);
		myScrollView.setLayoutParams(Scrolp);

		imageview.setImageBitmap(queBitmap);
		AnswView.setImageBitmap(answBitmap);

		// Calls 1 to 8 bring intButTimes to 1 through 8; the ninth call clears both counters and
		// then counts 1 again.
		if (intButTimes == 8) {
			intButTimes = 0;
			intCorrectCount = 0;
		}
		intButTimes++;
	}

	/* 确认答案 */
	public void toastResultRight() {
		Toast.makeText(getApplicationContext(), "答对了", Toast.LENGTH_LONG).show();
	}

	public void toastResultWrong() {
		Toast.makeText(getApplicationContext(), "答错了", Toast.LENGTH_LONG).show();
	}

	/* 结束页面 */
	public String strResult() {
		// Maps intCorrectCount to a message and a level: 0–2 gives 1, 3–5 gives 2, 6 or more gives
		// 3. A negative count matches no branch and returns null.
		String strresult = null;

		boolean boo1, boo2, boo3;

		boo1 = (intCorrectCount >= 0) & (intCorrectCount <= 2);
		boo2 = (intCorrectCount >= 3) & (intCorrectCount < 6);
		boo3 = (intCorrectCount == 6) | (intCorrectCount >= 7);
		if (boo1) {
			strresult = "你英语水平很差，请看入门和初级的学习方法";
			intPassJieduan = 1;
		}
		if (boo2) {
			strresult = "你英语水平中等，请看中级学习方法";
			intPassJieduan = 2;
		}
		if (boo3) {
			strresult = "你英语水平很好，请看高级学习方法";
			intPassJieduan = 3;
		}
		return strresult;
	}

	/* back */
	@Override
	public void onBackPressed() {

		// Sends the radio value back so the list restores the same mode; without extras an empty
		// bundle is sent and no button is set there.
		int radioCheck = 0;
		Bundle bundle1 = this.getIntent().getExtras();
		final Bundle bundle2 = new Bundle();
		if (bundle1 != null) {
			radioCheck = bundle1.getInt("radio");
			bundle2.putInt("radio", radioCheck);
		}

		Intent intent = new Intent();
		intent.putExtras(bundle2);
		intent.setClass(PracAct.this, P_eng_5Activity.class);
		startActivity(intent);
		PracAct.this.finish();
	}

	/* inputStream转成string */
	static String inputStream2String(InputStream is) throws IOException {
		// readLine strips line terminators, so the result is the lines joined directly; closing
		// the reader also closes is.
		BufferedReader in = new BufferedReader(new InputStreamReader(is));
		StringBuffer buffer = new StringBuffer();
		String line = "";
		while ((line = in.readLine()) != null) {
			buffer.append(line);
		}
		in.close();
		return buffer.toString();
	}

	/**
	 * Assigned in onCreate before any touch can reach it.
	 */
	GestureDetector detector;

	/**
	 * Turns horizontal flings into the same navigation as the previous and next buttons.
	 */
	class LearnGestureListener extends GestureDetector.SimpleOnGestureListener {
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			// 手势识别
			int distanceX; // 计算x轴方向的移动距离
			if (e1.getX() - e2.getX() < 0)
				distanceX = (int) (e2.getX() - e1.getX());
			else
				distanceX = (int) (e1.getX() - e2.getX());

			int distanceY; // 计算y轴方向的移动距离
			if (e1.getY() - e2.getY() < 0)
				distanceY = (int) (e2.getY() - e1.getY());
			else
				distanceY = (int) (e1.getY() - e2.getY());

			// A fling counts only when its x travel exceeds its y travel. Right-to-left (b2) goes
			// forward, left-to-right (b3) goes back. Example: x from 500 to 200 with a y change of
			// 40 gives distanceX 300 > 40 and b2 true, so the next question shows.
			boolean b1 = (distanceX > distanceY);
			boolean b2 = (e1.getX() - e2.getX()) > 0;
			boolean b3 = (e2.getX() - e1.getX()) > 0;

			if (b1 & b2) {

				String strTheLastTiString = strAlltest.substring(strAlltest
						.lastIndexOf("0", strAlltest.length() - 4) + 1, strAlltest
						.lastIndexOf("0", strAlltest.length() - 4) + 3);
				int intLastTiNum = Integer.valueOf(strTheLastTiString);

				if (intImpor < (intLastTiNum)) {
					ClickTImu();
				} else {
					Toast.makeText(getApplicationContext(), "最后一题了！", 300)
							.show();
				}

			}
			if (b1 & b3) {

				if (intImpor > 1) {
					/* 导入上一题 */
					intImpor--;
					intImpor--;

					ClickTImu();

				} else {
					Toast.makeText(getApplicationContext(), "第一题了！", 300).show();
				}

			}

			// 开启日志，查看获得坐标是否正确
			Log.d("!1x", String.valueOf(e1.getX()));
			Log.d("!2x", String.valueOf(e2.getX()));
			Log.d("!1y", String.valueOf(e1.getY()));
			Log.d("!2y", String.valueOf(e2.getY()));

			// The fling is reported as handled even when it was mostly vertical and nothing
			// changed.
			return true;
		}
	}

}
