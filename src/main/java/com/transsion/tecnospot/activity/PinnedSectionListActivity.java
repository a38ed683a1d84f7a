/*
 * Shows an alphabetical country list with pinned letter headers, a fast-scroll index and a
 * jump-to-prefix search box, then saves the chosen country and returns it to the caller. onCreate
 * calls generateData first, which reads a JSON asset into two maps: names grouped by first letter,
 * and name to code. The adapter built next reads the grouped map in its constructor and lays out
 * one header per letter A to Z, each followed by that letter's names. Every item is stamped with
 * its section index and list position. Typing moves the selection to the first matching item, and
 * tapping a name stores it through CountryUtil and finishes with RESULT_OK.
 */
package com.transsion.tecnospot.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.utils.ConfigUtil;
import com.transsion.tecnospot.utils.CountryUtil;
import com.transsion.tecnospot.utils.KeyboardUtil;
import com.transsion.tecnospot.view.ui.PinnedSectionListView;
import com.transsion.tecnospot.view.ui.RippleView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PinnedSectionListActivity extends ListActivity implements View.OnClickListener{

    private EditText searchBox;
    
    /**
     * Maps a first character to that character's country names joined by "-", for example 'A' to
     * "Algeria-Angola" after those two entries are read.
     */
    private HashMap<Character, String> maps;
    /**
     * Maps a country name to the value of its "pcc" field; onListItemClick looks the name up here
     * again.
     */
    private HashMap<String, String> maps_code;

    
    FastScrollAdapter adapter;
    
    ImageView mBack ;
    RippleView mRvBack;
	ImageView mIcon1;
	ImageView mIcon2;
	TextView mHint;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigUtil.setTranslucentStatus(this);
        setContentView(R.layout.pinned_secton_list);
        
        
        searchBox = findViewById(R.id.search_box);
        mRvBack = findViewById(R.id.search_back); 
    	mBack = findViewById(R.id.search_back_in); 
    	mIcon1 = findViewById(R.id.search_icon_left);
    	mIcon2 = findViewById(R.id.search_icon_center);
    	mHint = findViewById(R.id.search_hint);
        searchBox.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        
    	mBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_back)); 
        
        initializeAdapter();
        
        mRvBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			@Override
			public void onComplete(RippleView rippleView) {
				// The back control waits for its ripple to finish, then calls the keyboard helper
				// and closes the screen.
				KeyboardUtil.displaySoftInput(PinnedSectionListActivity.this);
		    	finish();
			}
		});
        
        searchBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		
			@Override
			public void onFocusChange(View v, boolean hasFocus) { 
		        // Focus shows the left icon and hides the centered icon and hint; losing focus
		        // reverses this and keeps the left icon's space with INVISIBLE.
		        if(hasFocus){
		         	mIcon1.setVisibility(View.VISIBLE);
		           	mIcon2.setVisibility(View.GONE);
		           	mHint.setVisibility(View.GONE); 
		        }else{  
		         	mIcon1.setVisibility(View.INVISIBLE);
		           	mIcon2.setVisibility(View.VISIBLE);
		           	mHint.setVisibility(View.VISIBLE); 
		        }
			}
		});
        
        searchBox.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				
				// On every edit this scans from the top and jumps to the first item whose text
				// starts with the typed text, ignoring case. Headers are scanned too, so typing
				// "b" lands on the B header before any B country. Empty text returns to the top.
				int textlength = s.length();
				if(textlength>0){
					for(int i=0;i<getListView().getAdapter().getCount();i++)
					{
						Item item= (Item)getListView().getAdapter().getItem(i);
						if(item.text.toLowerCase().startsWith(s.toString().toLowerCase()))
						{
							// listPosition equals i here, because generateDataset numbers items in
							// the same order it adds them.
							getListView().setSelection(item.listPosition);
							break;
						}
					}
				}else
				{
					getListView().setSelection(0);
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) 
			{
				
			 
			}
			
			@Override
			public void afterTextChanged(Editable s) 
			{
				
			 
			}
		});

    }
    
    @Override
	public void onClick(View v) {
	 }
    
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
    	
    	// Items whose text is a single character are the letter headers built by generateDataset.
    	Item item = (Item) getListView().getAdapter().getItem(position);
    	if(item==null)
    		return;
    	// single-letter entries are section headers
    	if(item.toString()
    			.length()==1)
    		return;
    	
    	// The chosen name and its code go both into the result intent and into CountryUtil's
    	// storage before the screen closes.
    	Intent it=new Intent();
    	it.putExtra("country", item.text);
    	it.putExtra("countryCode", maps_code.get(item.text));
        CountryUtil.setCountry(getApplicationContext(),item.text);
        CountryUtil.setCountryCode(getApplicationContext(),maps_code.get(item.text));
    	setResult(Activity.RESULT_OK, it);
    	finish();
    }

    /**
     * Initialize FastScrollAdapter.
     */
    @SuppressLint("NewApi") 
    private void initializeAdapter() {
        // load country names from assets
    	generateData();
        // The fast-scroll call is made only on API 11 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            getListView().setFastScrollAlwaysVisible(true);
        // generateData must already have run, because this constructor reads maps while it builds
        // the dataset.
        adapter = new FastScrollAdapter(PinnedSectionListActivity.this,
                android.R.layout.simple_list_item_1, android.R.id.text1);
        setListAdapter(adapter);
    }

  

    /**
     * Reads the whole asset into memory in 4096-byte chunks, decodes it with the platform default
     * charset, and parses it as one JSON array of objects.
     */
    public void generateData() {
    	AssetManager assets = getAssets();
    	InputStream is = null;
		try {
			is = assets.open("mcc2mnc.txt");
			ByteArrayOutputStream outputsteam = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len = 0;
			while ((len = is.read(buffer, 0, buffer.length)) > 0)
				outputsteam.write(buffer, 0, len);
			String s = new String(outputsteam.toByteArray());
			// Both maps are created only after the asset has been fully read; an exception thrown
			// earlier is caught below and leaves them unset.
			maps= new HashMap<Character, String>();
			maps_code = new HashMap<String, String>();
			JSONArray arr=new JSONArray(s);
			for(int i=0;i<arr.length();i++)
			{
				JSONObject obj=arr.getJSONObject(i);
				String cn = obj.optString("cn", "");
				String code=obj.optString("pcc", "");
				// Entries without a "cn" name are skipped, and a missing "pcc" stores an empty
				// code. A repeated name overwrites its code and is appended to the grouped string
				// a second time.
				if("".equals(cn)) continue;
				maps_code.put(cn, code);
				// group country names by first letter, joined with "-"
				char c=cn.charAt(0);
				// The key is the raw first character, so generateDataset, which asks only for 'A'
				// to 'Z', lists only names beginning with an uppercase Latin letter.
				String s1= maps.get(c);
				if(s1!=null)
				{
					StringBuffer str=new StringBuffer(s1);
					str.append("-");
					str.append(cn);
				    maps.put(c,str.toString());
				}
				else
				{
					 maps.put(c,cn);
				}
			}
			
		} catch (Exception e) {
			// A failure partway through keeps the entries parsed before it and only prints the
			// stack trace.
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
         
    }

    /**
     * One list row, either a letter header (SECTION) or a country (ITEM). type also serves as the
     * view-type index, so its two values must stay within getViewTypeCount's range of 2.
     */
    static class Item {

        public static final int ITEM = 0;
        public static final int SECTION = 1;
        public final int type;
        public final String text;
        public int sectionPosition;
        public int listPosition;
        public Item(int type, String text) {
            this.type = type;
            this.text = text;
        }
        @Override
        public String toString() {
            return text;
        }

    }
    /**
     * Adapter with a section index for fast scrolling.
     */
    class FastScrollAdapter extends SimpleAdapter implements SectionIndexer {

        /**
         * Filled during the superclass constructor through prepareSections and onSectionAdded.
         * Because the field has no initializer, Java keeps that array after super returns instead
         * of resetting it.
         */
        private Item[] sections;

        public FastScrollAdapter(Context context, int layoutResourceId,
                int textViewResourceId) {
            super(context, layoutResourceId, textViewResourceId);
        }

        @Override
        protected void prepareSections(int sectionsNumber) {
            sections = new Item[sectionsNumber];
        }

        @Override
        protected void onSectionAdded(Item section, int sectionPosition) {
            sections[sectionPosition] = section;
        }

        @Override
        public Item[] getSections() {
            return sections;
        }

        @Override
        public int getPositionForSection(int section) {
            // Clamps a too-large index to the last section; with 26 sections, section 30 becomes
            // 25 and returns the Z header's position.
            if (section >= sections.length) {
                section = sections.length - 1;
            }
            return sections[section].listPosition;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Clamps to the last item before reading the section index stored on it.
            if (position >= getCount()) {
                position = getCount() - 1;
            }
            return getItem(position).sectionPosition;
        }

    }

    class SimpleAdapter extends ArrayAdapter<Item> implements PinnedSectionListView.PinnedSectionListAdapter {

     

        public SimpleAdapter(Context context, int layoutResourceId, int textViewResourceId) {
            super(context, layoutResourceId, textViewResourceId);
            // The whole dataset is built inside this constructor, so FastScrollAdapter's overrides
            // of prepareSections and onSectionAdded run before its own constructor body.
            generateDataset('A', 'Z', false);
        }

        public void generateDataset(char from, char to, boolean clear) {
            if (clear) {
                clear();
            }
            // For 'A' to 'Z' this gives 26 sections.
            final int sectionsNumber = to - from + 1;
            prepareSections(sectionsNumber);

            int sectionPosition = 0, listPosition = 0;
            for (char c = from; c <= to; c++) {
            	// With from set to 'A' this is just c; each header's text is that single letter.
            	String section = String.valueOf((char) ('A' + c - from));
                Item holder = new Item(Item.SECTION, section);
                holder.sectionPosition = sectionPosition;
                // Positions count across headers and names alike. With Algeria and Angola under A:
                // header A is 0, Algeria 1, Angola 2, and header B is 3.
                holder.listPosition = listPosition++;
                onSectionAdded(holder, sectionPosition);
                add(holder);
                String names=maps.get(c);
                
                if(names!=null)
                {
                	String[] ss=names.split("-");
                	for(int i=0;i<ss.length;i++)
                	{
                		  Item holder_name = new Item(Item.ITEM,ss[i]);
                          holder_name.sectionPosition = sectionPosition;
                          holder_name.listPosition = listPosition++;
                          add(holder_name);
                	}
                }
                sectionPosition++;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	
            View view = super.getView(position, convertView, parent);
            TextView textView = (TextView) view;
            // Tags each row view with its current position as a string.
            textView.setTag("" + position);
            Item item = getItem(position);
            
            // Text colors depend on CountryUtil.getIsA6. Otherwise headers get a white background
            // and turn blue when Build.BRAND contains the checked brand string in any letter case.
            if (CountryUtil.getIsA6(PinnedSectionListActivity.this)) {
                textView.setTextColor(getResources().getColor(R.color.title_color));
                if (item.type == Item.SECTION) {
                    textView.setTextColor(parent.getResources().getColor(R.color.title_color));
                }
            } else {
                textView.setTextColor(Color.DKGRAY);
                if (item.type == Item.SECTION) {
                    textView.setBackgroundColor(parent.getResources().getColor(R.color.white));
                    if ("TECNO".equals(Build.BRAND) || "tecno".equals(Build.BRAND)
                            || Build.BRAND.toLowerCase().contains("tecno")) {
                        textView.setTextColor(parent.getResources().getColor(R.color.blue));
                    }
                }
            }
            return view;
        }

        @Override
        public int getItemViewType(int position) {
            // Returns 0 for countries and 1 for headers, matching the two view types declared
            // below.
            return getItem(position).type;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
             // Only header rows stay pinned at the top while the list scrolls.
             return viewType == Item.SECTION;
        }
        
        /**
         * Empty hooks that generateDataset calls; FastScrollAdapter overrides them to record the
         * headers.
         */
        protected void prepareSections(int sectionsNumber) {}
        
        protected void onSectionAdded(Item section, int sectionPosition) {}
    }

    
    
}
