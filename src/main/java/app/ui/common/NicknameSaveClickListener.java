package app.ui.common;

import android.content.Context;
import android.view.View;

import analytics.AnalyticsTracker;
import app.account.profile.PersonInfoPresenter;
import app.click.PersonInfoClickListener;
import app.dialog.AlertDialog2;
import app.account.ui.NicknameEditor;
import com.transsion.hubsdk.aosp.trandreamanimation.CommonUtils;
import com.transsion.xuanniao.account.center.view.PersonInfoActivity;
import com.transsion.xuanniao.account.comm.widget.NickNameInput;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/** 
* Implementation of OnClickListener to handle the click event and update profile nickname. 
*/
public final class NicknameSaveClickListener implements View.OnClickListener 
{
    /**
     * Fields b, c and d are read as AlertDialog2, PersonInfoClickListener and NickNameInput. Each cast
     * throws if the type differs.
     */
    public final NicknameEditor dialog;
    public final WeakReference contextRef;

    public NicknameSaveClickListener(NicknameEditor dialog, WeakReference contextRef)
    {
        this.dialog = dialog;
        this.contextRef = contextRef;
    }

    @Override
    public void onClick(View v)
    {
        ((AlertDialog2) dialog.b).dismiss();
        // The weak reference does not keep the context alive. Once it is cleared, the analytics
        // event is skipped.
        if (contextRef.get()!=null) {
        	CommonUtils.sendBundleString(
                AnalyticsTracker.getInstance((Context)(contextRef.get())), "button", "confirm", "modify_nickname_cl");
        }
        PersonInfoClickListener callback = (PersonInfoClickListener) dialog.c;
        // The dialog is already dismissed here. Without a callback nothing is saved.
        if(callback==null) return;
        NickNameInput nickNameInput = (NickNameInput) dialog.d;
        String value = nickNameInput.getText();
        HashMap map = new HashMap();
       
        map.put("nickname",value);
        // callback.target must hold a PersonInfoActivity.
        PersonInfoActivity activity = (PersonInfoActivity) callback.target;
        PersonInfoPresenter presenter = activity.presenter;
        // The presenter's new nickname, which the save's callback shows, is set before the map, keyed
        // "nickname", is submitted.
        presenter.newNickname = (value);
        presenter.submitProfileMap(map, "nickname", true);
    }
}
