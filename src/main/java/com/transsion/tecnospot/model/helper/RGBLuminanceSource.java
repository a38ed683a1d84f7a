package com.transsion.tecnospot.model.helper;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * 
 * {@code LuminanceSource} used for converting a Bitmap locally to a 2D binary Matrix
 * 
 *
 */
public class RGBLuminanceSource extends LuminanceSource {	
	
	private byte[] bitmapPixels;

	/**
	 * Instantiates a new RGB luminance source.
	 *
	 * @param bitmap the bitmap to be converted
	 */
	public RGBLuminanceSource(Bitmap bitmap){
		super(bitmap.getWidth(), bitmap.getHeight());			
	
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmapPixels = new byte[bitmap.getWidth() * bitmap.getHeight()];
		// The stride equals the width, so pixel (x, y) sits at index y * width + x.
		bitmap.getPixels(pixels, 0, getWidth(), 0, 0, getWidth(), getHeight());		
		
		for (int i = 0; i < pixels.length; i++) {
			// The narrowing cast keeps only the low 8 bits of each ARGB int, the blue channel.
			bitmapPixels[i] = (byte) pixels[i];
		}
	}
	
	
	@Override
	public byte[] getMatrix() {
		return bitmapPixels;	    				        
	}
	
	@Override
	public byte[] getRow(int y, byte[] row) {
		System.arraycopy(bitmapPixels, y * getWidth(), row, 0, getWidth());						
		return row;
	}	
}
