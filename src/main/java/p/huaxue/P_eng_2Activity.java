/*
 * Runs an eight-question multiple-choice test read from the asset folder passed in "strPassName".
 * onCreate loads that folder's answer text once into strAlltest, then ClickTImu advances the
 * shared counter intImpor, takes the answer letter for that question and shows its image scaled to
 * the screen width. Each of the four buttons compares its letter with strAnsString and counts
 * right answers. After the eighth press, showResult turns intCorrectCount into a stage through
 * strResult and hands the stage and folder to listAct. Back returns to P_eng_5Activity with the
 * "radio" extra.
 */
package p.huaxue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

/**
 * Level test: shows the questions of the asset folder named by "strPassName" one at a time from
 * question 1. After 8 answers it shows the level and opens listAct for it.
 */
public class P_eng_2Activity extends Activity {

	ScrollView myScrollView;
	ImageView imageview;

	DisplayMetrics dm;

	String strAlltest;
	String strAnsString;
	String strPassNameString;

	/**
	 * Starts at 0 so the first ClickTImu call shows question 1.
	 */
	int intImpor = 0;
	/**
	 * Counts presses, right or wrong, so the test always ends after exactly eight answers.
	 */
	int intButTimes;
	int intCorrectCount;
	/**
	 * Set only by strResult, which runs while the dialog is built, so it holds the stage before
	 * the dialog's button can read it.
	 */
	int intPassJieduan;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main2);

		myScrollView = (ScrollView) P_eng_2Activity.this.findViewById(R.id.ScrollView1);
		imageview = (ImageView) P_eng_2Activity.this.findViewById(R.id.imageView1);

		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// The name is both the folder and the file prefix, so "hlizi" reads "hlizi/hlizi.txt".
		strPassNameString = this.getIntent().getExtras().getString("strPassName");
		try {
			strAlltest = PracAct.inputStream2String(getResources().getAssets().open(
					strPassNameString + "/" + strPassNameString + ".txt"));
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Must follow the load of strAlltest, which it reads, and precede any button press, so
		// strAnsString is set before the first comparison.
		ClickTImu();

		final String[] strLetters = { "A", "B", "C", "D" };
		int[] intButtonIds = { R.id.button1, R.id.button2, R.id.button3, R.id.button4 };
		for (int i = 0; i < 4; i++) {
			// Copied into a final local so each anonymous listener captures its own button's
			// letter.
			final String strLetter = strLetters[i];
			findViewById(intButtonIds[i]).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (strAnsString.equals(strLetter)) {
						toastResultRight();
						intCorrectCount++;
					} else {
						toastResultWrong();
					}
					intButTimes++;
					// On the eighth press no further question is loaded, so intImpor stays at 8
					// while the dialog shows.
					if (intButTimes == 8) {
						showResult();
					} else {
						ClickTImu();
					}
				}
			});
		}
	}

	/**
	 * Moves to the next question (1 to 8), reads its answer letter and shows its image at the
	 * screen width.
	 */
	public void ClickTImu() {
		myScrollView.scrollTo(0, 0);
		intImpor++;
		// The letter is the character right after the three-digit tag; in "001A002C003B", "003" is
		// found at index 8, so index 11 gives "B". The "00" prefix only forms three digits for
		// questions 1 to 9.
		int intAnsIndex = strAlltest.indexOf("00" + intImpor) + 3;
		strAnsString = strAlltest.substring(intAnsIndex, intAnsIndex + 1);

		Bitmap queBitmap = null;
		try {
			InputStream IsTimuImage = getResources().getAssets().open(
					strPassNameString + "/" + strPassNameString + "00" + intImpor + "w.jpg");
			queBitmap = BitmapFactory.decodeStream(IsTimuImage);
			IsTimuImage.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		int screenWidth = dm.widthPixels;
		// Height keeps the image's aspect ratio: a 600 by 400 image on a 1080-pixel-wide screen
		// gets 400 * 1080 / 600 = 720. Multiplying before dividing keeps integer precision.
		int QHeight = queBitmap.getHeight() * screenWidth / queBitmap.getWidth();
		imageview.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, QHeight));
		// The scroll view is fixed at two thirds of the screen height, so taller images scroll
		// inside it; the scroll to the top at the start of this method resets each new question.
		myScrollView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth,
				dm.heightPixels * 2 / 3));
		imageview.setImageBitmap(queBitmap);
	}

	/* 显示测试结果，继续则进入该阶段的学习方法 */
	void showResult() {
		// Not cancelable, so the only way out is the button, which forwards the stage and folder
		// and finishes this screen.
		new AlertDialog.Builder(this).setMessage(strResult()).setCancelable(false)
				.setPositiveButton("继续", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Bundle bundle = new Bundle();
						bundle.putInt("intJieduan", intPassJieduan);
						bundle.putString("strPassName", strPassNameString);
						Intent intent = new Intent();
						intent.putExtras(bundle);
						intent.setClass(P_eng_2Activity.this, listAct.class);
						startActivity(intent);
						P_eng_2Activity.this.finish();
					}
				}).show();
	}

	public void toastResultRight() {
		Toast.makeText(getApplicationContext(), "答对了", Toast.LENGTH_LONG).show();
	}

	public void toastResultWrong() {
		Toast.makeText(getApplicationContext(), "答错了", Toast.LENGTH_LONG).show();
	}

	/* 0-2 题对为入门，3-5 为中级，6 以上为高级 */
	public String strResult() {
		// For example, 5 right answers fail this test and pass the next one, giving stage 2.
		if (intCorrectCount <= 2) {
			intPassJieduan = 1;
			return "你英语水平很差，请看入门和初级的学习方法";
		}
		if (intCorrectCount < 6) {
			intPassJieduan = 2;
			return "你英语水平中等，请看中级学习方法";
		}
		intPassJieduan = 3;
		return "你英语水平很好，请看高级学习方法";
	}

	@Override
	public void onBackPressed() {
		Bundle bundle2 = new Bundle();
		// The radio value is copied only when extras exist; a missing key reads as 0 from getInt.
		Bundle bundle1 = this.getIntent().getExtras();
		if (bundle1 != null) {
			bundle2.putInt("radio", bundle1.getInt("radio"));
		}
		Intent intent = new Intent();
		intent.putExtras(bundle2);
		intent.setClass(P_eng_2Activity.this, P_eng_5Activity.class);
		startActivity(intent);
		P_eng_2Activity.this.finish();
	}
}
