/*
 * One field that takes a phone number, an e-mail address or a user name, reclassifies its text
 * after every edit and switches its left-hand views, length limit and an e-mail suggestion popup
 * to match. The constructor wires a text watcher that calls refreshInputState(1), which uses
 * isPhoneNumber and isEmailOrUserName to show either the cc layout or the logo and to open or
 * dismiss the popup. showPopup builds the PopupWindow and its adapter on demand and sizes and
 * places it through computePopupOffset, which updatePopupPosition also uses. The emailOnly and
 * supportUserName flags, set through setCodeLoginEmailOnly and setSupportUserName, change the
 * classification, and getType reports it as 1, 2 or 3. A layout listener is added when the view is
 * attached and removed when it is detached.
 */
package com.transsion.xuanniao.account.comm.widget;


import account.EditFocusListener;
import account.InputListener;
import account.KeyboardLayoutListener;

import app.click.AccountInputClickListener;
import app.ui.common.EmailSuggestAdapter;

import gslb.GslbHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.BidiFormatter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.TextKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.transsion.tecnospot.R;

import util.DensityUtil;

import styleable.AccountInputStyleable;

import views.ListViews;

public class AccountInput extends FrameLayout {


    public EditText edit;
    public RelativeLayout leftLayout;
    public TextView ccView;
    public ImageView logo;

    /**
     * When true, only text containing '@' counts as e-mail or user name; when false, any non-empty
     * text that is not all digits does.
     */
    public boolean supportUserName;

    /**
     * When true, isPhoneNumber returns false, getType returns 2 and refreshInputState takes its
     * first branch whatever the text holds.
     */
    public boolean emailOnly;

    public int mode;
    public BidiFormatter bidiFormatter;



    /**
     * popupWindow, listView and adapter are all replaced by showPopup whenever the window is null
     * or not showing.
     */
    public PopupWindow popupWindow;
    public ListView listView;
    public EmailSuggestAdapter adapter;

    /**
     * Set by showPopup just before the delayed show; updatePopupPosition only runs when this is
     * non-null. The constructor's lineView is a separate local.
     */
    public View lineView;
    public EditFocusListener editFocusListener;
    /**
     * Checked inside the delayed show; it starts false, so no popup appears until
     * setCanShowPopView(true).
     */
    public boolean canShowPopView=false;
    public InputListener inputListener;


    public int count=0;

    public EditText getEdit() {
        return edit;
    }

    /**
     * One-shot flag: it is set when a suggestion is picked so that the resulting setText does not
     * reopen the list, and the next showPopup call clears it and returns.
     */
    public boolean skipPopup;

    private KeyboardLayoutListener keyboardLayoutListener;


    /**
     * mode is 0 from setCodeLoginEmailOnly, 1 from the text watcher and 2 from setSupportUserName;
     * the popup is only considered when mode is 0 or 1, so changing supportUserName reclassifies
     * the text without opening it.
     */
    public final void refreshInputState(int mode) {

        //cc+phone
        //email
        //username

        if(emailOnly){
            logo.setVisibility(VISIBLE);
            leftLayout.setVisibility(GONE);
            logo.setImageResource(2131231795);

            // setFilters replaces the whole filter array, so any length limit from the layout is
            // dropped; each branch installs its own.
            edit.setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(100),

            });

            if(mode<=1) {
                if (!TextUtils.isEmpty(getText())) {
                    showPopup();
                }
            }

            setLogoColor(true);

            return;
        }

        // The phone check runs first. Examples with supportUserName false: "123" is a phone number
        // (cc layout shown, limit 15, popup dismissed); "12" is too short for a phone and all
        // digits, so it falls to the last branch (limit 50); "ab1" goes to the e-mail branch
        // (limit 100, popup offered). Empty text also takes the last branch.
        if(isPhoneNumber(getText())){
            logo.setVisibility(GONE);
            leftLayout.setVisibility(VISIBLE);

            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }

            edit.setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(15),

            });


        } else if(isEmailOrUserName(getText())){
            logo.setVisibility(VISIBLE);
            leftLayout.setVisibility(GONE);
            logo.setImageResource(2131231795);

            if(mode<=1) {
                showPopup();
            }
            edit.setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(100),

            });

            setLogoColor(true);
        }else {
            logo.setVisibility(VISIBLE);
            leftLayout.setVisibility(GONE);
            logo.setImageResource(2131231791);

            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            edit.setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(50),

            });
            setLogoColor(true);
        }

    }

    public final boolean isEmailOrUserName(String text){
        if(TextUtils.isEmpty(text)){
            return false;
        }

        // With user names allowed, '@' is the only sign of an address. The phone check is "3 or
        // more digits only", so the two tests never both hold for the same string in either
        // setting.
        if(supportUserName){
            return text.contains("@")?true:false;
        }

        return !TextUtils.isEmpty(text)?!text.matches("[0-9]+"):false;
    }

    /**
     * 计算弹出窗口的偏移量和高度
     */
    public final int[] computePopupOffset(View anchorView) {
        Rect displayFrame = new Rect();
        anchorView.getWindowVisibleDisplayFrame(displayFrame);

        final int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int anchorY = location[1];
        final int anchorHeight = anchorView.getHeight();
        final int anchorBottom = anchorY + anchorHeight;

        final int[] rootViewLocation = new int[2];
        getLocationOnScreen(rootViewLocation);
        int rootTop = rootViewLocation[1];

        // The space below is measured from the anchor's bottom, and the space above from this
        // view's top, so a popup placed above never covers the field; both are clamped at 0.
        int spaceAvailable = Math.max(displayFrame.bottom - anchorBottom, 0);
        int spaceAvailableAbove = Math.max(rootTop - displayFrame.top, 0);

        int minRequiredHeight = DensityUtil.dp2px(90);
        int maxHeightLimit = DensityUtil.dp2px(240); // 设置一个最大高度上限
        int calculatedHeight = 0;

        // Each suggestion row is measured at screen width minus 52 dp with no height limit, and
        // the heights are summed. Example: three rows of 120 px give 360 px; 16 dp of padding is
        // then added and the total is clamped between 90 dp and 240 dp.
        if (adapter != null && adapter.getCount() != 0 && listView != null) {
            int screenWidth = GslbHelper.getContext()!=null?DensityUtil.getDisplayMetrics().widthPixels : ViewGroup.LayoutParams.MATCH_PARENT;
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(screenWidth - DensityUtil.dp2px(52), View.MeasureSpec.AT_MOST);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < adapter.getCount(); i++) {
                View view = adapter.getView(i, null, listView);
                view.measure(widthMeasureSpec, heightMeasureSpec);
                calculatedHeight += view.getMeasuredHeight();
            }
        }

        calculatedHeight += DensityUtil.dp2px(16);
        calculatedHeight = Math.max(calculatedHeight, minRequiredHeight);
        calculatedHeight = Math.min(calculatedHeight, maxHeightLimit);

        // A tie goes below. The returned pair is {vertical offset from the anchor's bottom,
        // height}.
        if (spaceAvailable >= spaceAvailableAbove) {
            // Position below the anchor view if there's more space below
            int finalHeight = Math.min(calculatedHeight, spaceAvailable);
            return new int[]{0, finalHeight};
        } else {
            // Position above the anchor view if there's more space above
            int finalHeightAbove = Math.min(calculatedHeight, spaceAvailableAbove);
            // The popup goes above only when strictly more than 90 dp fits there; otherwise it
            // goes below at whatever height fits, which is 0 if the space below is 0.
            if (finalHeightAbove > minRequiredHeight) {
                // Calculate the offset to position above
                int offset = rootTop - finalHeightAbove - anchorBottom;
                return new int[]{offset, finalHeightAbove};
            } else {
                // Fallback to below if the space above is too small
                int finalHeightBelow = Math.min(calculatedHeight, spaceAvailable);
                return new int[]{0, finalHeightBelow};
            }
        }
    }
    /**
     * 解除弹出窗口
     */
    public final void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 更新弹出窗口的位置
     */
    public final void updatePopupPosition(View anchorView) {
        if (popupWindow != null && popupWindow.isShowing()) {
            int[] offset = computePopupOffset(anchorView);
            // A height of 0 means there is no room below, so the window keeps its current height
            // instead of collapsing.
            int popupHeight = offset[1] <= 0 ? popupWindow.getHeight() : offset[1];
            popupWindow.update(anchorView, 0, offset[0], popupWindow.getWidth(), popupHeight);
        }
    }

    public final boolean isPhoneNumber(String text){

        if(emailOnly){
            return false;
        }

        // The text must be at least 3 characters long and contain only the ASCII digits 0 to 9.
        // "12" fails on length and "12a" fails on the pattern.
        return TextUtils.isEmpty(text) ? false : text.length() >= 3 && text.matches("[0-9]+");
    }

    /**
     * 显示弹出邮箱关联窗口。
     * 根据当前输入状态和配置，决定是否显示或更新弹出窗口的内容和位置。
     */
    public final void showPopup() {
        // 如果配置为跳过弹出窗口显示，则直接返回。
        if(skipPopup){
            skipPopup = false;

            return;
        }

        // 如果弹出窗口已经显示，则不再重复创建。
        boolean showing = false;
        // The assignment inside the condition records whether the window was already showing; a
        // dismissed window is not reused but rebuilt with a fresh adapter and list.
        if (popupWindow == null || !(showing = popupWindow.isShowing())) {
            // 初始化弹出窗口布局和窗口对象。
            final View popupView = LayoutInflater.from(getContext()).inflate(R.layout.xn_email_association, null);
            popupWindow = new PopupWindow(getContext(), null, 0, R.style.OsListPopupWindowStyle);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            // 设置弹出窗口的宽度为屏幕宽度减去一定的边距。
            int screenWidth = GslbHelper.getContext()!=null?DensityUtil.getDisplayMetrics().widthPixels : ViewGroup.LayoutParams.MATCH_PARENT;
            popupWindow.setWidth(screenWidth - DensityUtil.dp2px(32));
            popupWindow.setContentView(popupView);
            // 设置列表视图及其适配器。
            listView = popupView.findViewById(R.id.listView);
            adapter = new EmailSuggestAdapter(getContext());
            listView.setAdapter(adapter);
            // 设置列表项点击监听器。
            listView.setOnItemClickListener((adapterView, itemView, position, id) -> {
                // The flag must be set before setText: setText fires the watcher, which calls
                // refreshInputState(1) and then showPopup, and that call consumes the flag instead
                // of reopening the list for the chosen address.
                skipPopup = true;
                setText(adapter.buildAddress(position));
                popupWindow.dismiss();
            });
            ListViews.setHeightToContent(listView);
        }

        // 更新弹出窗口的内容并决定是否显示。
        boolean suggestVisible = adapter.updateSuggestions(getText());
        if (showing) {
            // 如果没有邮箱建议内容，则收起弹出窗口；否则更新其位置。
            if (!suggestVisible) {
                popupWindow.dismiss();
            } else if (lineView != null) {
                updatePopupPosition(lineView);

            }
        } else if (suggestVisible) {
            // 如果有邮箱建议内容且窗口未显示，则获取输入框底部视图并延迟执行任务。
            lineView = findViewById(R.id.line);
            // The show runs 200 ms later, and the text, canShowPopView and suggestions are checked
            // again at that point because they may have changed in the meantime.
            lineView.postDelayed(() -> {
                // Shows the suggestion popup below the input line.
                try {
                    if (canShowPopView && !TextUtils.isEmpty(getText()) && adapter.updateSuggestions(getText())) {
                        int[] popupSize = computePopupOffset(lineView);
                        // A measured height of 0 or less falls back to WRAP_CONTENT. popupSize[0]
                        // is the vertical offset.
                        popupWindow.setHeight(popupSize[1] > 0 ? popupSize[1] : ViewGroup.LayoutParams.WRAP_CONTENT);
                        popupWindow.showAsDropDown(lineView, 0, popupSize[0], Gravity.START);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }, 200);
        }
    }



    public String getCc(){
        return ccView.getText().toString();
    }


    /**
     * The codes follow refreshInputState's branches: 3 for a phone number, 2 for e-mail or user
     * name or when emailOnly is set, and 1 for everything else, including empty text.
     */
    public int getType(){
        if(emailOnly){
            return 2;
        }
        if(isPhoneNumber(getText())){
            return 3;
        } else if(isEmailOrUserName(getText())){
            return 2;
        } else {
            return 1;
        }
    }

    public void setCanShowPopView(boolean canShowPopView) {
        this.canShowPopView = canShowPopView;
    }

    /**
     * The value is wrapped as left-to-right so its characters keep their order in a right-to-left
     * layout. Padding then shrinks as the trimmed value grows: 2 characters get 16 dp left and 10
     * dp right, and 5 get 2 dp and 1 dp. Other lengths, including blank values, keep the current
     * padding.
     */
    public void setCc(String cc) {

         String newCc = bidiFormatter.unicodeWrap(cc, TextDirectionHeuristics.LTR);
         ccView.setText(newCc);


        if(!TextUtils.isEmpty(cc)){
            if(!TextUtils.isEmpty(cc.trim())) {
                int length = cc.trim().length();
                if(length ==2){
                    int l = DensityUtil.dp2px(16);
                    int ll = DensityUtil.dp2px(10);
                    ccView.setPadding(l, 0, ll, 0);
                }else if (length ==3){
                    int l = DensityUtil.dp2px(10);
                    int ll = DensityUtil.dp2px(8);
                    ccView.setPadding(l, 0, ll, 0);
                }else if (length ==4){
                    int l = DensityUtil.dp2px(6);
                    int ll = DensityUtil.dp2px(5);
                    ccView.setPadding(l, 0, ll, 0);
                }else if (length ==5){
                    int l = DensityUtil.dp2px(2);
                    int ll = DensityUtil.dp2px(1);
                    ccView.setPadding(l, 0, ll, 0);
                }
            }
        }

    }

    /**
     * Both branches install TextKeyListener, which replaces the digits-only listener from
     * setOnlyPhoneNum. The final refreshInputState(0) makes the views match the text already
     * present and may open the popup.
     */
    public void setCodeLoginEmailOnly(boolean emailOnly){
        this.emailOnly = emailOnly;

        if(emailOnly){
            edit.setKeyListener(TextKeyListener.getInstance());
            edit.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    | InputType.TYPE_CLASS_TEXT);
            setHint(getContext().getString(R.string.xn_email));



            leftLayout.setVisibility(GONE);
            logo.setVisibility(VISIBLE);
            logo.setImageResource(2131231795);

            edit.setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(100),

            });

        }else{


            edit.setKeyListener(TextKeyListener.getInstance());
            edit.setInputType(InputType.TYPE_CLASS_TEXT);

        }

        refreshInputState(0);

    }

    public void setEditFocus(EditFocusListener editFocusListener) {
        this.editFocusListener = editFocusListener;
    }

    public void setHint(String hint) {
        edit.setHint(hint);
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * Every call in this widget passes true, which picks the _s tint and the font_black_14 style
     * for the cc view.
     */
    public void setLogoColor(boolean light){

        AppCompatImageView img = findViewById(R.id.logo);

        img.getDrawable().setTint(getResources().getColor( light?R.color.xn_input_logo_color_s:R.color.xn_input_logo_color, null));

        int resid = light? R.style.font_black_14:R.style.font_black_14_t40;


        ccView.setTextAppearance(resid);

    }

    /**
     * Only the digits 0 to 9 can be typed afterwards. Nothing is refreshed here, so the views
     * change on the next edit.
     */
    public void setOnlyPhoneNum(){
        emailOnly=false;
        edit.setHint(R.string.xn_phone_num);
        edit.setInputType(InputType.TYPE_CLASS_PHONE);
        edit.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
    }

    public void setSupportUserName(boolean supportUserName) {

        this.supportUserName = supportUserName;

        // Mode 2 reclassifies the current text under the new rule but never opens the popup.
        refreshInputState(2);
    }

    public String getText(){
        return edit.getText().toString();
    }


    /**
     * The limit is chosen from the new string before it is inserted, because setText runs it
     * through the filters. Example: a 20-character address replacing a phone number would
     * otherwise be cut to 15. The watcher then calls refreshInputState(1), which sets the filters
     * again.
     */
    public void setText(String str) {

        if(emailOnly){
            edit.setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(100),

            });
        }else{

            if(isEmailOrUserName(str)){
                edit.setFilters(new InputFilter[] {
                        new InputFilter.LengthFilter(100),

                });
            } else if(isPhoneNumber(str)){
                edit.setFilters(new InputFilter[] {
                        new InputFilter.LengthFilter(15),

                });
            } else{
                edit.setFilters(new InputFilter[] {
                        new InputFilter.LengthFilter(50),

                });
            }

        }

        edit.setText(str);
        Editable editable = edit.getText();
        edit.setSelection(editable.length());// 移动光标到文本末尾
    }

    public AccountInput(Context context) {
        super(context);
    }

    public AccountInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.xn_account_input, this, true);

        // As in AccountIdInput, index 1 is read as the hint and index 4 as the line flag, and the
        // line is shown by default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AccountInputStyleable.ACCOUNT_INPUT);

        String hint = typedArray.getString(1);
        boolean showLine = typedArray.getBoolean(4, true);

        View lineView = findViewById(R.id.line);
        lineView.setVisibility(showLine ? VISIBLE : INVISIBLE);

        if(hint !=null && !hint.isEmpty()){
            EditText editText = findViewById(R.id.edit);
            editText.setHint(hint);
        }
        typedArray.recycle();

        edit = findViewById(R.id.edit);
        leftLayout = findViewById(R.id.accountLeftL);

        ccView = findViewById(R.id.cc);
        logo = findViewById(R.id.logo);

        ccView.setOnClickListener(new AccountInputClickListener(this));
        // The lambda captures the local lineView, so it keeps working even though the lineView
        // field is only set later by showPopup.
        edit.setOnFocusChangeListener((v, hasFocus) -> lineView.setSelected(hasFocus));

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Typing re-detects the kind of account and may offer e-mail suggestions.
            @Override
            public void afterTextChanged(Editable s) {
                refreshInputState(1);
            }
        });
        // Registered while attached; it fires on every layout pass of this view's tree,
        // including keyboard show and hide.
        keyboardLayoutListener = new KeyboardLayoutListener(this);
        // setCc relies on this formatter, which exists only after the two-argument constructor has
        // run.
        bidiFormatter = BidiFormatter.getInstance();

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is null only for views built with the one-argument constructor.
        if (keyboardLayoutListener != null) {
            getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the listener on detach pairs with the add on attach, so the listener does not
        // stay registered after the view leaves the window.
        if (keyboardLayoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        }
        super.onDetachedFromWindow();
    }
}
