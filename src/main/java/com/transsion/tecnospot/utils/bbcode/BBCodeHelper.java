/*
 * Turns BBCode text into HTML by lowercasing tag names and then running a shared KefirBB
 * TextProcessor, wrapping the result in an html element.
 */
package com.transsion.tecnospot.utils.bbcode;

import com.transsion.tecnospot.MyApp;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.perm.kefir.bbcode.BBProcessorFactory;
import ru.perm.kefir.bbcode.TextProcessor;

public class BBCodeHelper {

	private static Pattern bbcodeOpen = Pattern.compile("\\[([a-z,A-Z]+)([^\\[]+)?\\]");
	private static Pattern bbcodeClose = Pattern.compile("\\[/([a-z,A-Z]+)\\]");
	private static TextProcessor bbcodeProcessor = null;
	/**
	 * The processor is built once from the kefirbb.xml asset and kept in a static field; if the
	 * asset cannot be opened, the factory's default configuration is used instead. Tag names are
	 * lowercased before processing, so "[URL=x]t[/URL]" becomes "[url=x]t[/url]" with the
	 * attribute text unchanged.
	 */
	public static String toHtml(String input){
		if(bbcodeProcessor==null){
			try (InputStream in = MyApp.getGlobalContext().getResources().getAssets().open("kefirbb.xml")) {
				bbcodeProcessor = BBProcessorFactory.getInstance().create(in);
	        } catch (IOException e) {
	        	e.printStackTrace();
	        	bbcodeProcessor = BBProcessorFactory.getInstance().create();
	        }
		}
		Matcher m = bbcodeOpen.matcher(input);
		StringBuilder sb = new StringBuilder();
		int nextStart = 0;
		while(m.find()){
			sb.append(input.substring(nextStart, m.start()));
			String g2= m.group(2)!=null?m.group(2):"";
			String bbcode = "["+m.group(1).toLowerCase()+g2+"]";
			sb.append(bbcode);
			nextStart = m.end();
		}
		sb.append(input.substring(nextStart));
		input = sb.toString();
		m = bbcodeClose.matcher(input);
		sb.setLength(0);
		nextStart = 0;
		while(m.find()){
			sb.append(input.substring(nextStart,m.start()));
			sb.append(m.group().toLowerCase());
			nextStart = m.end();
		}
		sb.append(input.substring(nextStart));
		input = sb.toString();
		sb.setLength(0);
		return "<html>"+bbcodeProcessor.process(input)+"</html>";
	}
}
