/*
 * Full-screen viewer for a local image file whose path arrives in the "path" intent extra: it
 * shows the file name as the title and the decoded bitmap in a zoomable view, and the back arrow
 * finishes the activity.
 */
package com.transsion.tecnospot.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.view.ZoomableImageView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ShowImageActivity extends BaseActivity {
	
	private ZoomableImageView dragImageView;
	private TextView mPicName;
	private ImageView back;
	private String mPath;
	
	private static final String TEMP_IMAGE_NAME = "temp_picture.jpg";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_image);
		Intent mIntent = getIntent();
		mPath = mIntent.getStringExtra("path");
		
		mPicName = findViewById(R.id.picname);
		mPicName.setText(getPictureName(mPath));
		
		
		getPictureName(mPath);
		
		dragImageView = findViewById(R.id.imageView);
		dragImageView.setImageBitmap(getLoacalBitmap(mPath));
		
		back = findViewById(R.id.arrow_left);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		
	}
	
	
	/**
	 * Returns the text after the last '/'; for example "/sdcard/DCIM/a.jpg" gives "a.jpg". A path
	 * of "/" splits to an empty array, because trailing empty strings are dropped, so
	 * TEMP_IMAGE_NAME is used.
	 */
	public String getPictureName(String path){
		String name;
		String[] split = path.split("\\/");
		if(split != null && split.length!=0){
			name = split[split.length - 1];
		}else{
			name = TEMP_IMAGE_NAME;
		}
		return name;
	}

	
	/**
	 * Decodes the whole file at full size; a missing file gives null, and the stream is closed in
	 * finally on every path.
	 */
	public Bitmap getLoacalBitmap(String url) {
	     FileInputStream fis = null;
	     try {
	          fis = new FileInputStream(url);
	          return BitmapFactory.decodeStream(fis);
	     } catch (FileNotFoundException e) {
	          e.printStackTrace();
	          return null;
	     } finally {
	          if (fis != null) {
	               try {
	                    fis.close();
	               } catch (IOException e) {
	                    e.printStackTrace();
	               }
	          }
	     }
	}

}
